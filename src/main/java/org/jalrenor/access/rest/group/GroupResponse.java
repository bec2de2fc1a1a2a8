/*
 * Jackson fills this group view when reading, and code can set the name through the chaining
 * setter. Lookups by key read from the customData map.
 */
package org.jalrenor.access.rest.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.annotation.Nullable;

import java.util.Map;

import lombok.Getter;

/**
 * JSON view of a group as returned by the groups API.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupResponse implements Group {

    private String name;
    private Map<String, String> customData;

    public GroupResponse name(String name) {
        this.name = name;
        return this;
    }

    @Nullable
    @Override
    public String getCustomData(String key) {
        // A group read without customData yields null for every key instead of throwing.
        return customData == null ? null : customData.get(key);
    }
}
