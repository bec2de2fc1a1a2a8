package org.jalrenor.access.client;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.client.model.ErrorsModel;

/**
 * Thrown when the Access server answers a REST call with an unsuccessful status.
 */
public class AccessClientHttpException extends AccessClientException {

    /**
     * Unknown fields are skipped, so an error body carrying extra fields still parses. One shared
     * instance is enough, since ObjectMapper is thread-safe once configured.
     */
    private static final ObjectMapper ERRORS_READER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final int statusCode;
    @Nullable
    private final String responseBody;

    public AccessClientHttpException(int statusCode, String message) {
        // With no body, getErrorsModel always returns null.
        this(statusCode, message, null);
    }

    /**
     * @param responseBody the body the server sent, or what was kept of it
     */
    public AccessClientHttpException(int statusCode, String message, @Nullable String responseBody) {
        super(message);
        this.statusCode = statusCode;
        this.responseBody = responseBody;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * @return the errors the server listed in the response body, or null when the body is not JSON
     */
    @Nullable
    public ErrorsModel getErrorsModel() {
        // A null or blank body gives null without trying to parse.
        if (StringUtils.isBlank(responseBody)) {
            return null;
        }
        try {
            // Parsed on every call; the result is not kept.
            return ERRORS_READER.readValue(responseBody, ErrorsModel.class);
        } catch (Exception e) {
            return null;
        }
    }
}
