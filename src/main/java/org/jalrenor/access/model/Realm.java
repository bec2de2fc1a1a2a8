package org.jalrenor.access.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Arrays;

/**
 * Where a user is authenticated. The name (lower case) is the form the enabled-realms
 * configuration and JSON use.
 */
public enum Realm {
    /**
     * Users and passwords kept by the access server.
     */
    INTERNAL("internal"),
    LDAP("ldap"),
    SAML("saml"),
    OAUTH("oauth");

    private final String name;

    Realm(String name) {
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
     * @throws IllegalArgumentException when no realm matches
     */
    @JsonCreator
    @Nonnull
    public static Realm fromName(@Nullable String name) {
        // Either form matches, in any case, so "ldap", "LDAP" and "Ldap" all give LDAP. A null
        // name matches nothing and throws.
        return Arrays.stream(values())
                .filter(realm -> realm.name.equalsIgnoreCase(name) || realm.name().equalsIgnoreCase(name))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown realm: " + name));
    }
}
