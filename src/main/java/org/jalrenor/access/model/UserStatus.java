package org.jalrenor.access.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Arrays;

/**
 * Whether a user may log in. The name (lower case) is the form used in REST queries and JSON.
 */
public enum UserStatus {
    ENABLED("enabled"),
    DISABLED("disabled"),
    /**
     * Locked, e.g. after too many failed logins.
     */
    LOCKED("locked");

    private final String name;

    UserStatus(String name) {
        this.name = name;
    }

    /**
     * Serialised as the lower-case name, which fromName accepts back.
     */
    @JsonValue
    @Nonnull
    public String getName() {
        return name;
    }

    /**
     * Accepts the name or the constant name, in any case.
     *
     * @throws IllegalArgumentException when no status matches
     */
    @JsonCreator
    @Nonnull
    public static UserStatus fromName(@Nullable String name) {
        // Either form matches, in any case, so "locked" and "LOCKED" both give LOCKED. A null name
        // matches nothing and throws.
        return Arrays.stream(values())
                .filter(status -> status.name.equalsIgnoreCase(name) || status.name().equalsIgnoreCase(name))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown user status: " + name));
    }
}
