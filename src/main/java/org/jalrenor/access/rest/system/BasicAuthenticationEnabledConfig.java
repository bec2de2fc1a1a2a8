/*
 * Maps the server's JSON onto a single flag and ignores other keys; an omitted enabled key leaves
 * it false.
 */
package org.jalrenor.access.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;

/**
 * Whether basic authentication is allowed.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class BasicAuthenticationEnabledConfig {

    private boolean enabled;
}
