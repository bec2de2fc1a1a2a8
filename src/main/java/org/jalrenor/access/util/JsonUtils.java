package org.jalrenor.access.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * Static JSON helpers.
 */
public final class JsonUtils {

    /**
     * Shared by all calls. With FAIL_ON_EMPTY_BEANS off, an object with no properties is written
     * as {} instead of failing.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    private JsonUtils() {
    }

    /**
     * Meant for toString: a value that cannot be written gives its class name and the error
     * instead of an exception.
     *
     * @return the value as JSON
     */
    @Nonnull
    public static String valueToJsonString(@Nullable Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            // getOriginalMessage leaves out the location details Jackson adds to its message.
            return (value == null ? "null" : value.getClass().getSimpleName()) + " (not writable as JSON: " + e.getOriginalMessage() + ")";
        }
    }
}
