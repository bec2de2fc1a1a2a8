/*
 * Carries a username and password as a JSON body, built through the Lombok builder; unknown keys
 * are ignored when reading it.
 */
package org.jalrenor.access.rest.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Credentials posted to the login and authenticate endpoints.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginRequest {

    private String username;
    private String password;
}
