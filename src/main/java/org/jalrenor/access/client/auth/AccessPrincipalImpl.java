/*
 * Builds a read-only principal either from a verified JWT access token plus an optional user, or
 * from a user and/or group names with no token. The token path derives the name, the combined
 * scope list and a service id from the token subject. It rejects a principal that ends up with
 * both a user and a service id. The token-less path builds scope strings itself, so getAccessToken
 * returns null and isService is false. Both paths fix the scope lists at construction, and
 * toString returns the same value as getName.
 */
package org.jalrenor.access.client.auth;

import com.google.common.collect.ImmutableList;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.common.SubjectFQN;
import org.jalrenor.access.rest.user.User;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.common.ArgUtils;

/**
 * Implementation of the user's principal. It can be created based on a user or a scope list.
 */
public class AccessPrincipalImpl implements AccessPrincipal {
    @Nonnull
    private final String name;
    @Nullable
    private final User user;
    @Nullable
    private final JwtAccessToken accessToken;
    @Nonnull
    private final List<String> additionalScopes;
    @Nonnull
    private final List<String> allScopes;

    @Nullable
    private final ServiceId serviceId;

    AccessPrincipalImpl(@Nullable User user, @Nonnull JwtAccessToken accessToken) {
        this(user, accessToken, null);
    }

    /**
     * The additional scopes are copied, with null read as empty. allScopes lists the token's
     * scopes first and the additional ones after, keeping duplicates.
     */
    AccessPrincipalImpl(@Nullable User user, @Nonnull JwtAccessToken accessToken, @Nullable Collection<String> additionalScopes) {
        this.user = user;
        this.accessToken = ArgUtils.requireNonNull(accessToken, "access token is required");
        this.additionalScopes = (additionalScopes == null) ? Collections.emptyList() : ImmutableList.copyOf(additionalScopes);

        this.name = extractName(user, accessToken);
        this.allScopes = combineLists(accessToken.getScope(), this.additionalScopes);
        this.serviceId = extractServiceId(accessToken);
        // The check runs after every field is set, so a user passed with a token whose subject
        // parses as a ServiceId fails construction with IllegalStateException.
        if (this.user != null && serviceId != null) {
            throw new IllegalStateException("A principal can represent either a user or a service, cannot be both");
        }
    }

    /**
     * The token-less path has an empty-string name when there is no user. Its allScopes holds only
     * the given scopes, since no token supplies more.
     */
    private AccessPrincipalImpl(@Nullable User user, @Nonnull Collection<String> additionalScopes) {
        this.user = user;
        this.accessToken = null;
        this.additionalScopes = ImmutableList.copyOf(additionalScopes);

        this.name = (user != null) ? user.getUsername() : "";
        this.allScopes = ImmutableList.copyOf(additionalScopes);
        this.serviceId = null;
    }

    public static AccessPrincipalImpl create(@Nullable User user, @Nonnull JwtAccessToken accessToken) {
        return new AccessPrincipalImpl(user, accessToken, null);
    }

    /**
     * The constructor is chosen by whether a token is present, so a principal that had no token
     * stays token-less when rebuilt.
     */
    protected static AccessPrincipalImpl create(@Nullable User user, @Nullable JwtAccessToken accessToken, @Nonnull Collection<String> additionalScopes) {
        if (accessToken == null) {
            return new AccessPrincipalImpl(user, additionalScopes);
        }
        return new AccessPrincipalImpl(user, accessToken, additionalScopes);
    }

    /**
     * At least a user or a non-empty group list is required. For example, user null and groups
     * ["dev","qa"] yield the single scope applied-permissions/groups:"dev,qa".
     */
    public static AccessPrincipalImpl create(@Nullable User user, @Nullable Collection<String> groups) {
        if (user == null && CollectionUtils.isEmpty(groups)) {
            throw new IllegalStateException("A principal should be created with at list one user/group name");
        }
        return new AccessPrincipalImpl(user, createScopeList(user, groups));
    }

    @Nonnull
    private static String extractName(User user, JwtAccessToken accessToken) {
        if (user != null) {
            return user.getUsername();
        }

        // Use the username from the subject when present, otherwise the whole subject
        return SubjectFQN.tryExtractUsername(accessToken.getSubject()).orElse(accessToken.getSubject());
    }

    @Nullable
    private static ServiceId extractServiceId(JwtAccessToken accessToken) {
        try {
            return ServiceId.fromFormattedName(accessToken.getSubject());
        } catch (IllegalArgumentException ignored) {
            // Not a service ID
            return null;
        }
    }

    @Nonnull
    private static List<String> combineLists(List<String> first, List<String> second) {
        List<String> result = new ArrayList<>(first);
        result.addAll(second);
        return List.copyOf(result);
    }

    private static List<String> createScopeList(@Nullable User user, @Nullable Collection<String> groups) {
        List<String> scopes = new ArrayList<>();

        // Grant user permissions to the requesting principal
        if (user != null) {
            scopes.add("applied-permissions/user");
        }

        // Grant the group permissions to the requesting principal
        if (groups != null && !groups.isEmpty()) {
            // Groups are joined with commas inside double quotes, as in "a,b". An empty collection
            // adds no group scope at all.
            scopes.add("applied-permissions/groups:\"" + String.join(",", groups) + "\"");
        }

        return scopes;
    }

    @Override
    @Nonnull
    public Optional<User> getUser() {
        return Optional.ofNullable(user);
    }

    @Override
    @Nullable
    public JwtAccessToken getAccessToken() {
        return accessToken;
    }

    @Nonnull
    @Override
    public List<String> getAdditionalScopes() {
        return additionalScopes;
    }

    @Nonnull
    @Override
    public List<String> getAllScopes() {
        return allScopes;
    }

    @Override
    public boolean isService() {
        return serviceId != null;
    }

    @Override
    @Nonnull
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
