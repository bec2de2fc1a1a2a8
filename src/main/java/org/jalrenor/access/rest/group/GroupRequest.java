/*
 * Jackson serializes this group body and callers build it with the builder; unknown fields are
 * ignored when it is read back.
 */
package org.jalrenor.access.rest.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Body for creating or replacing a group.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupRequest {

    private String name;
    /**
     * Free string key-value pairs, sent as given.
     */
    private Map<String, String> customData;
}
