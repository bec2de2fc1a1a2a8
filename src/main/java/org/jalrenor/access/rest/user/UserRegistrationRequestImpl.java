package org.jalrenor.access.rest.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Body for completing an invited user's registration with the token the invitation carried.
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserRegistrationRequestImpl {

    /**
     * The token from the invitation is sent as given and not checked here.
     */
    private String registrationToken;
    private String password;
}
