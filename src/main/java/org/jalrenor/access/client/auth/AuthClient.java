package org.jalrenor.access.client.auth;

import jakarta.annotation.Nonnull;

import java.util.Set;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.client.auth.exception.PasswordPolicyException;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.token.TokenVerifyResponse;
import org.jalrenor.access.rest.user.LoginRequest;
import org.jalrenor.access.rest.user.UserWithGroups;

/**
 * Login, token verification and permission checks for principals.
 */
public interface AuthClient extends AccessClientBase<AuthClient> {

    /**
     * Logs a user in with the client's own auth.
     */
    @Nonnull
    UserWithGroups login(@Nonnull LoginRequest loginRequest);

    /**
     * Authenticates a user's credentials without sending any client auth.
     */
    @Nonnull
    UserWithGroups authenticate(@Nonnull LoginRequest loginRequest);

    /**
     * Verifies a token on the server against this service's audience.
     */
    TokenVerifyResponse verifyToken(@Nonnull String token);

    /**
     * Verifies a token on the server against the given audience (null for this service).
     */
    TokenVerifyResponse verifyToken(@Nonnull String token, String audienceServiceId);

    /**
     * Checks a password against the server's password policy, when the policy is enabled.
     *
     * @throws PasswordPolicyException if the password breaks a rule of the policy
     */
    void verifyPassword(String password) throws PasswordPolicyException;

    /**
     * Resets the multi-factor authentication status of a user.
     */
    void resetUserMFAStatus(@Nonnull String username);

    /**
     * Logs in with an HTTP Authorization header value ("Bearer &lt;token&gt;").
     */
    @Nonnull
    LoginResult loginByAuthHeader(@Nonnull String authHeader);

    /**
     * @param useAdvancedCache whether the scoped principal authorizer may be consulted
     * @return true if the principal may act on the permission scope
     */
    boolean principalCanDo(@Nonnull AccessPrincipal principal, @Nonnull PermissionScope permissionScope, boolean useAdvancedCache);

    /**
     * @return true if the principal may act on the permission scope
     */
    boolean principalCanDo(@Nonnull AccessPrincipal principal, @Nonnull PermissionScope permissionScope);

    /**
     * @return true if the principal may act on at least one of the (non-empty) permission scopes
     */
    boolean principalCanDoAny(@Nonnull AccessPrincipal principal, @Nonnull Set<PermissionScope> permissionScopes, boolean useAdvancedCache);

    /**
     * @return true if the principal may act on every one of the (non-empty) permission scopes
     */
    boolean principalCanDoAll(@Nonnull AccessPrincipal principal, @Nonnull Set<PermissionScope> permissionScopes, boolean useAdvancedCache);

    /**
     * @return the principal with admin permissions added (the principal itself if it is an admin)
     */
    @Nonnull
    AccessPrincipal elevatePrincipal(@Nonnull AccessPrincipal principal);

    /**
     * @return a client for mTLS authentication
     */
    MTlsClient mtls();
}
