package org.jalrenor.access.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;

/**
 * Whether clients use the projects V2 API.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectV2ClientEnabledConfig {

    /**
     * This reads as false when the field is missing from the JSON.
     */
    private boolean enabled;
}
