package org.jalrenor.access.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;

/**
 * Whether an access token may be given as the password of basic authentication.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenAllowBasicAuthConfig {

    /**
     * This reads as false when the field is missing from the JSON.
     */
    private boolean enabled;
}
