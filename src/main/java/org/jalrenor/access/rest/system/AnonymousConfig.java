/*
 * Jackson fills this flag from the server's JSON and skips any keys it does not know.
 */
package org.jalrenor.access.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;

/**
 * Whether anonymous access is allowed.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnonymousConfig {

    private boolean enabled;
}
