package org.jalrenor.access.rest.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.jalrenor.access.model.UserStatus;

/**
 * Body for creating or replacing a user.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserRequest {

    private String username;
    private String email;
    private String password;
    private UserStatus status;
    private Set<String> groups;
    /**
     * Unlike UpdateUserRequest, null fields are written as JSON null, so every field is sent.
     */
    private Map<String, String> customData;

    /**
     * Extra data a user lookup may ask the server to add to the reply; the constant's name is sent
     * as the "expand" query value.
     */
    public enum Expand {
        /**
         * The name is sent as the query value, so renaming this constant changes the request.
         */
        groups
    }
}
