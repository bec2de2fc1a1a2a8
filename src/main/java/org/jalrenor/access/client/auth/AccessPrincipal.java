package org.jalrenor.access.client.auth;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

import org.jalrenor.access.rest.user.User;
import org.jalrenor.access.token.JwtAccessToken;

/**
 * An authenticated user or service. Only the name is required; a principal without a user, token
 * or scopes keeps the defaults.
 */
public interface AccessPrincipal {

    /**
     * @return the principal's user, if it represents one
     */
    @Nonnull
    default Optional<User> getUser() {
        // Principals that are not users keep this empty.
        return Optional.empty();
    }

    /**
     * @return the access token the principal was created from, or null
     */
    @Nullable
    default JwtAccessToken getAccessToken() {
        // Null by default, so callers must check before reading the token.
        return null;
    }

    /**
     * @return scopes granted on top of the token's scopes
     */
    @Nonnull
    default List<String> getAdditionalScopes() {
        // List.of() is immutable, so callers must not add to the returned default.
        return List.of();
    }

    /**
     * @return all scopes of the principal
     */
    @Nonnull
    default List<String> getAllScopes() {
        // Stays empty even when getAdditionalScopes is overridden, so override both together.
        return List.of();
    }

    /**
     * @return true if the principal is a service
     */
    default boolean isService() {
        // False by default, so an implementation for services must override it.
        return false;
    }

    /**
     * @return the principal name
     */
    @Nonnull
    String getName();
}
