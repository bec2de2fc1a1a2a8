package org.jalrenor.access.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;

/**
 * Password rules: the least number of digits, lowercase letters, uppercase letters and special
 * characters a password must hold, and its least length.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordPolicyConfig {

    /**
     * Each field is a primitive and reads as 0 when it is missing from the JSON.
     */
    private int digit;
    private int lowercase;
    private int uppercase;
    private int specialChar;
    private int length;
}
