/*
 * Jackson-bound holder for an "errors" JSON array of messages, which prints itself back as JSON.
 */
package org.jalrenor.access.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

import org.jalrenor.access.util.JsonUtils;

public class ErrorsModel {

    @JsonProperty("errors")
    private List<MessageModel> errors;

    public List<MessageModel> getErrors() {
        // An absent or null errors field reads as an empty list, so callers can iterate without
        // null checks.
        return errors == null ? Collections.emptyList() : errors;
    }

    @Override
    public String toString() {
        return JsonUtils.valueToJsonString(this);
    }
}
