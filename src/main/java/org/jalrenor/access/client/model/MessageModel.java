package org.jalrenor.access.client.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.jalrenor.access.util.JsonUtils;

/**
 * A message from the server: a code (e.g. "OK", "NOT_FOUND"), its text and optional detail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageModel {

    /**
     * Jackson fills these private fields by the names given here; the class has no setters.
     */
    @JsonProperty("code")
    private String code;

    @JsonProperty("message")
    private String message;

    @JsonProperty("detail")
    private String detail;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public String toString() {
        // Renders the model as JSON, so a logged message shows code, text and detail together.
        return JsonUtils.valueToJsonString(this);
    }
}
