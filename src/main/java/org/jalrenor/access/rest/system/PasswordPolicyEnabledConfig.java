package org.jalrenor.access.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;

/**
 * Whether the password policy is enforced.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordPolicyEnabledConfig {

    /**
     * This is false when the field is missing, so the policy reads as not enforced.
     */
    private boolean enabled;
}
