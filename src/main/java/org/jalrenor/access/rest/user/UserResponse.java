/*
 * Read-only user record filled from JSON that guards both hand-written accessors against absent
 * fields.
 */
package org.jalrenor.access.rest.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.annotation.Nonnull;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import lombok.Getter;

import org.jalrenor.access.model.UserStatus;

/**
 * JSON view of a user as returned by the users API.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserResponse implements User {

    private String username;
    private String email;
    private UserStatus status;
    private Set<String> groups;
    private Map<String, String> customData;

    @Nonnull
    @Override
    public Set<String> getGroups() {
        // A missing groups field becomes an empty set, so callers need no null check.
        return groups == null ? Collections.emptySet() : groups;
    }

    @Override
    public boolean getBooleanCustomData(String key) {
        // Boolean.parseBoolean gives true for "TRUE" but false for "yes" or a missing key.
        return customData != null && Boolean.parseBoolean(customData.get(key));
    }
}
