package org.jalrenor.access.client.auth;

import jakarta.annotation.Nonnull;

import java.util.List;
import java.util.Set;

import lombok.Builder;

import org.jalrenor.access.rest.user.UserWithGroupsResponse;
import org.jalrenor.access.user.UsersUtil;

/**
 * A user the server authenticated, with its groups, the scopes of its token and its built-in
 * properties (own and through its groups).
 */
@Builder
public record UserPrincipal(UserWithGroupsResponse user,
                            Set<String> tokenScopes,
                            Set<UsersUtil.BuiltInUserProperty> userProperties,
                            Set<UsersUtil.BuiltInUserProperty> groupProperties) implements AccessPrincipal {

    /**
     * Throws NullPointerException when the record was built without a user.
     */
    @Override
    @Nonnull
    public String getName() {
        return user.getUsername();
    }

    /**
     * Returns an unmodifiable copy, and a null scope set gives an empty list. List.copyOf rejects
     * a null element inside the set.
     */
    @Override
    @Nonnull
    public List<String> getAllScopes() {
        // The token scopes are the principal's only scopes; no scopes are added on top.
        return tokenScopes == null ? List.of() : List.copyOf(tokenScopes);
    }
}
