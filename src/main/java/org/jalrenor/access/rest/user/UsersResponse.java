package org.jalrenor.access.rest.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.annotation.Nonnull;

import java.util.Collections;
import java.util.List;

/**
 * JSON view of a user list. A new instance holds no users.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsersResponse implements Users {

    /**
     * Entries are read as UserResponse, because Jackson cannot build the User interface itself.
     */
    @JsonDeserialize(contentAs = UserResponse.class)
    private List<User> users;

    @Nonnull
    @Override
    public List<User> getUsers() {
        return users == null ? Collections.emptyList() : users;
    }
}
