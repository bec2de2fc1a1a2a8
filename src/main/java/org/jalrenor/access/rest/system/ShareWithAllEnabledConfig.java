package org.jalrenor.access.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;

/**
 * Whether project resources may be shared with all projects.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareWithAllEnabledConfig {

    /**
     * This reads as false when the field is missing from the JSON.
     */
    private boolean enabled;
}
