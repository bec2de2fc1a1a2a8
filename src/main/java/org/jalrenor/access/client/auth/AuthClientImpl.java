/*
 * Serves login, token verification, password-policy checks and authorization decisions for access
 * principals. loginByAuthHeader parses a Bearer header and verifies the token, either through the
 * server-bypass path or the normal one. When the token carries the user identity scope, it also
 * loads and checks that user, then wraps the result in an AccessPrincipalImpl. principalCanDo
 * applies checks in a fixed order: admin scope, cached scope matchers, project role scopes through
 * the gRPC project client, repository-type rules, and finally the optional
 * ScopedPrincipalAuthorer. The scope matcher cache is shared by all calls. principalCanDoAny and
 * principalCanDoAll may preload the authorer's cache and then run principalCanDo on a parallel
 * stream.
 */
package org.jalrenor.access.client.auth;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import jakarta.annotation.Nonnull;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.auth.exception.PasswordPolicyException;
import org.jalrenor.access.client.common.ClientUtils;
import org.jalrenor.access.client.config.ConfigClient;
import org.jalrenor.access.client.group.GroupsClient;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.permission.GrpcPermissionsClient;
import org.jalrenor.access.client.project.GrpcProjectClient;
import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.client.token.TokenClient;
import org.jalrenor.access.client.user.UsersClient;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.PermissionScopeMatcher;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.access.common.ScopeContainer;
import org.jalrenor.access.common.SubjectFQN;
import org.jalrenor.access.common.token.TokenVerifyResponse;
import org.jalrenor.access.common.token.TokenVerifyResult;
import org.jalrenor.access.model.UserStatus;
import org.jalrenor.access.rest.system.PasswordPolicyConfig;
import org.jalrenor.access.rest.user.LoginRequest;
import org.jalrenor.access.rest.user.User;
import org.jalrenor.access.rest.user.UserWithGroups;
import org.jalrenor.access.rest.user.UserWithGroupsResponse;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.common.ArgUtils;
import org.jalrenor.common.JsonUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default {@link AuthClient} implementation: login, token verification and permission checks.
 */
public class AuthClientImpl extends AccessClientBaseImpl<AuthClient> implements AuthClient {
    private static final Logger log = LoggerFactory.getLogger(AuthClientImpl.class);
    private final TokenClient tokenClient;
    private final UsersClient usersClient;
    private final ConfigClient configClient;
    private final ScopedPrincipalAuthorer scopedPrincipalAuthorer;
    private final GrpcProjectClient grpcProjectClient;
    /**
     * Keyed by the raw scope string. An unparseable scope is cached as an empty Optional, so it is
     * not reparsed on each check.
     */
    private final LoadingCache<String, Optional<PermissionScopeMatcher>> scopeMatcherCache;

    public AuthClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                          AccessGrpcClient grpcClient,
                          @Nonnull AccessClientContext ctx,
                          @Nonnull TokenClient tokenClient,
                          @Nonnull UsersClient usersClient,
                          @Nonnull ConfigClient configClient,
                          GrpcPermissionsClient grpcPermissionsClient,
                          GroupsClient groupsClient,
                          @Nonnull GrpcProjectClient grpcProjectClient,
                          boolean invalidateCache) {
        super(accessHttpClient, grpcClient, ctx);
        this.tokenClient = ArgUtils.requireNonNull(tokenClient, "token client is required");
        this.usersClient = ArgUtils.requireNonNull(usersClient, "users client is required");
        this.configClient = ArgUtils.requireNonNull(configClient, "config client is required");
        this.grpcProjectClient = ArgUtils.requireNonNull(grpcProjectClient, "project client is required");
        // The authorer is null when the context disables scoped authorization. Every later use
        // checks for null first.
        this.scopedPrincipalAuthorer = ctx.isScopedPrincipalAuthorizationEnabled()
                ? new ScopedPrincipalAuthorer(ctx, usersClient, grpcPermissionsClient, groupsClient, getCacheWriteExpirySeconds(accessHttpClient, grpcClient))
                : null;
        // This runs before scopeMatcherCache is assigned, which is fine only because init touches
        // nothing but scopedPrincipalAuthorer.
        if (invalidateCache) {
            init();
        }
        // Entries expire after a period without access, and the cache is bounded by the configured
        // maximum size.
        this.scopeMatcherCache = CacheBuilder.newBuilder()
                .expireAfterAccess(ctx.getScopeMatcherCacheExpiryAfterAccessInSecs(), TimeUnit.SECONDS)
                .maximumSize(ctx.getScopeMatcherCacheMaxSize())
                .build(new CacheLoader<>() {
                    @Override
                    public Optional<PermissionScopeMatcher> load(@Nonnull String scope) {
                        log.debug("Loading scope matcher for scope: {}", scope);
                        return PermissionScopeMatcher.tryParse(scope);
                    }
                });
    }

    public void init() {
        if (scopedPrincipalAuthorer != null) {
            scopedPrincipalAuthorer.init();
        }
    }

    @Override
    @Nonnull
    public UserWithGroups login(@Nonnull LoginRequest userDetailModel) {
        RestRequest request = RestRequest.post("/api/v1/auth/login")
                .body(JsonUtils.getInstance().valueToString(userDetailModel), StandardCharsets.UTF_8)
                .contentType(ContentType.APPLICATION_JSON.getMimeType())
                .build();

        // Login sends the client's configured auth, while authenticate below sends none. Both
        // parse the body as UserWithGroupsResponse.
        RestResponse restResponse = accessHttpClient().useAuth(accessHttpClient().getAuth(), null).restCall(request, true);
        return JsonUtils.getInstance().readValue(restResponse.getBody(), UserWithGroupsResponse.class);
    }

    @Override
    @Nonnull
    public UserWithGroups authenticate(@Nonnull LoginRequest userDetailModel) {
        RestRequest request = RestRequest.post("/api/v1/auth/authenticate")
                .body(JsonUtils.getInstance().valueToString(userDetailModel), StandardCharsets.UTF_8)
                .contentType(ContentType.APPLICATION_JSON.getMimeType())
                .build();
        RestResponse restResponse = accessHttpClient().useAuth(null, null).restCall(request, true);
        return JsonUtils.getInstance().readValue(restResponse.getBody(), UserWithGroupsResponse.class);
    }

    @Override
    public TokenVerifyResponse verifyToken(@Nonnull final String token) {
        return this.verifyToken(token, null);
    }

    @Override
    public TokenVerifyResponse verifyToken(@Nonnull final String token, String audienceServiceId) {
        // The single-argument overload passes a null audience, and both delegate verification to
        // the server through the token client.
        return this.tokenClient.verifyOnServer(token, audienceServiceId);
    }

    @Override
    public void verifyPassword(final String password) throws PasswordPolicyException {
        // The policy is fetched before the enabled flag is read, so both config calls happen even
        // when the policy is disabled.
        final PasswordPolicyConfig passwordPolicyConfig = this.configClient.getPasswordPolicy();

        if (this.configClient.getPasswordPolicyEnabled().isEnabled()) {
            PasswordVerifier.verifyPassword(password, passwordPolicyConfig);
        } else {
            log.debug("password policy is disabled");
        }
    }

    @Override
    public void resetUserMFAStatus(@Nonnull final String username) {
        // The username is trimmed before it becomes a path segment of the MFA status delete.
        deleteByParams("/api/v1/auth/mfa/", username.trim(), "status");
    }

    @Override
    @Nonnull
    public LoginResult loginByAuthHeader(@Nonnull String authHeader) {
        ArgUtils.requireNonNull(authHeader, "authHeader is required");
        // A null header throws, while a blank one returns a failure result instead.
        if (StringUtils.isBlank(authHeader)) {
            return LoginResultImpl.failure("Authorization header is empty");
        }

        // The limit of 2 keeps any further spaces inside the token. "Bearer abc" gives
        // ["Bearer","abc"], and "Bearer" alone gives one part. The scheme comparison is
        // case-sensitive.
        String[] authParts = authHeader.split(" ", 2);
        String authMethod = authParts[0];

        if (!"Bearer".equals(authMethod)) {
            return LoginResultImpl.failure("Unsupported authentication method: " + authMethod);
        }

        // Providing "Bearer" without actual token is considered an error
        if (authParts.length < 2 || authParts[1].isEmpty()) {
            return LoginResultImpl.failure(authMethod + " authentication token is empty");
        }

        String authToken = authParts[1];
        TokenVerifyResult verifyResult;
        // The context decides whether the token is verified through the server-bypass path or the
        // normal verify call.
        if (context().shouldBypassServer()) {
            verifyResult = tokenClient.verifyTokenServerBypass(authToken);
        } else {
            verifyResult = tokenClient.verify(authToken);
        }
        if (!verifyResult.isSuccessful()) {
            return LoginResultImpl.failure("Access token verification failed: " + verifyResult.getReason());
        }

        // Token verified successfully, check if a related user should to be returned
        JwtAccessToken accessToken = verifyResult.getAccessToken();
        // user stays null for tokens without the user identity scope, and the principal is then
        // named from the token subject.
        User user = null;

        // Include user if the token holds a user identity scope
        if (accessToken.getScope().contains("applied-permissions/user")) {
            // Token subject must have username
            if (!SubjectFQN.isUserTokenSubject(accessToken.getSubject())) {
                return LoginResultImpl.failure("Invalid user identity token - subject has no username");
            }

            String username = SubjectFQN.extractUsername(accessToken.getSubject());

            Optional<User> userResult = findUserByUsername(username);
            if (userResult.isEmpty()) {
                return LoginResultImpl.failure("Unauthorized user identity token - user does not exist: " + username);
            }

            user = userResult.get();

            // Now check the return user's status
            if (user.getStatus() != UserStatus.ENABLED) {
                String message = "Unauthorized user identity token - user is " + user.getStatus().getName() + ": " + username;
                return LoginResultImpl.failure(message);
            }
        }

        // Everything seems as it should be
        AccessPrincipal principal = new AccessPrincipalImpl(user, accessToken);
        return LoginResultImpl.success(principal, null);
    }

    private Optional<User> findUserByUsername(String username) {
        return usersClient.findUserByUsername(username, true);
    }

    /**
     * True when at least one scope is an applied-permission scope or an applied-permission group
     * scope.
     */
    private boolean hasAppliedPermissionScope(List<String> scopes) {
        return scopes.stream().anyMatch(
                scope -> ScopeContainer.isAppliedPermissionScope(scope) ||
                        ScopeContainer.isAppliedPermissionGroupScope(scope)
        );
    }

    /**
     * All three must hold: the authorer exists, the caller asked for the advanced cache, and the
     * principal has an applied-permission scope.
     */
    private boolean shouldUseScopedAuthorer(boolean useAdvancedCache, List<String> scopes) {
        return scopedPrincipalAuthorer != null && useAdvancedCache && hasAppliedPermissionScope(scopes);
    }

    @Override
    public boolean principalCanDo(@Nonnull AccessPrincipal principal, @Nonnull PermissionScope permissionScope, boolean useAdvancedCache) {
        // The principal must be an AccessPrincipalImpl, or requireType rejects it before any check
        // runs.
        AccessPrincipalImpl principalImpl = requireAccessPrincipalImpl(principal);

        ArgUtils.requireNonNull(permissionScope, "permission scope is required");

        // Check if permission is granted to the principalImpl as an admin
        if (isAdmin(principalImpl)) {
            // Check if the resource type is INTERNAL
            if (PermissionScopeResourceType.INTERNAL != permissionScope.getResourceType()) {
                log.debug("Can do, Permission granted because principal is an admin and resource type is not internal. Permission scope: {}", permissionScope);
                return true;
            }

            // Check if the admin is service admin
            if (principalImpl.isService()) {
                log.debug("Can do, Permission granted because principal is service admin. Permission scope: {}", permissionScope);
                return true;
            }
        }

        List<String> allScopes = principalImpl.getAllScopes();

        // The first scope whose matcher matches grants access. Scopes that do not parse give an
        // empty matcher and count as no match.
        for (String scope : allScopes) {
            boolean hasPermission = getScopeMatcher(scope)
                    .map(m -> m.matches(permissionScope))
                    .orElse(false);
            if (hasPermission) {
                log.debug("Can do, Permission granted based on a specific permission scope in access token. Scope: {}, Permission scope: {}", scope, permissionScope);
                return true;
            }
        }

        // Check if the scope is project roles scope
        boolean canProjectRoleDo = allScopes.stream().filter(ScopeContainer::isProjectRoleScope)
                .anyMatch(scope -> canProjectRoleDo(scope, permissionScope));
        if (canProjectRoleDo) {
            log.debug(
                    "Can do, Permission granted based on project role scope in access token. Permission scope: {}",
                    permissionScope);

            return true;
        }

        // Check if the permission scope is repository related and attribute is repo type based.
        if (isRepoTypeAttributePresent(permissionScope)) {
            Optional<Boolean> repoTypeResult = evaluateRepoTypePermission(principal, principalImpl, permissionScope);
            if (repoTypeResult.isPresent()) {
                return repoTypeResult.get();
            }
        }

        // Reached only when every earlier check failed to grant, so the authorer's answer is the
        // final one.
        if (shouldUseScopedAuthorer(useAdvancedCache, allScopes)) {
            boolean canDoResult = scopedPrincipalAuthorer.canDo(principalImpl, permissionScope);
            log.debug("Can do result according to scoped principal authorer: {}. Permission scope: {}", canDoResult, permissionScope);
            return canDoResult;
        }

        // Deny by default.
        return false;
    }

    /**
     * Requires all of the following: a REPOSITORY resource, a project key, and attributes that
     * contain the repoType key.
     */
    private static boolean isRepoTypeAttributePresent(PermissionScope permissionScope) {
        return permissionScope.getResourceType().equals(PermissionScopeResourceType.REPOSITORY) &&
                permissionScope.getResourceProjectKey().isPresent() &&
                permissionScope.getAttributes().isPresent() &&
                permissionScope.getAttributes().get().containsKey("repoType");
    }

    private Optional<Boolean> evaluateRepoTypePermission(
            AccessPrincipal principal,
            AccessPrincipalImpl principalImpl,
            PermissionScope permissionScope) {
        // Without an authorer, empty is returned so principalCanDo continues. Its last check also
        // needs the authorer, so it then returns false.
        if (scopedPrincipalAuthorer == null) {
            return Optional.empty();
        }
        // Group names are resolved once and reused for both the admin check and the gRPC action
        // check.
        Set<String> groupNames = scopedPrincipalAuthorer.getGroupNames(principalImpl);

        // The user is an admin, allow as usual
        if (scopedPrincipalAuthorer.isAdmin(principalImpl, groupNames)) {
            log.debug("Can do, Permission granted because principal is an admin and the permission scope is related to repository. " +
                    "Permission scope: {}", permissionScope);
            return Optional.of(true);
        }

        // A repo type and action pair with no mapped role action gives no decision here, leaving
        // it to the later checks.
        Optional<RoleActions> roleAction = ClientUtils.getRoleActionByRepoTypeAndAction(permissionScope);
        if (roleAction.isEmpty()) {
            return Optional.empty();
        }
        // Calling get is guarded by isRepoTypeAttributePresent, which the caller checks before
        // this method runs.
        String projectKey = permissionScope.getResourceProjectKey().get();

        return Optional.of(grpcProjectClient.canDoAction(
                principal.getName(),
                projectKey,
                groupNames,
                roleAction.get()));
    }

    @Override
    public boolean principalCanDo(@Nonnull AccessPrincipal principal, @Nonnull PermissionScope permissionScope) {
        // The two-argument form never uses the scoped authorer, because useAdvancedCache is false.
        return principalCanDo(principal, permissionScope, false);
    }

    @Override
    public boolean principalCanDoAny(@Nonnull AccessPrincipal principal, @Nonnull Set<PermissionScope> permissionScopes, boolean useAdvancedCache) {
        validatePermissionScopes(permissionScopes);
        // Preloading happens once for the whole set before the parallel checks, so each check can
        // hit the authorer's cache.
        if (useAdvancedCache && scopedPrincipalAuthorer != null) {
            // Load up front the advanced cache used by the scoped principal authorer, this will increase performance on the following checks.
            // We must validate the principal type as we are using the scoped principal authorer's methods directly.
            AccessPrincipalImpl principalImpl = requireAccessPrincipalImpl(principal);
            scopedPrincipalAuthorer.loadUpFront(principalImpl, permissionScopes);
        }
        // anyMatch stops at the first granted scope. Scopes are checked on a parallel stream, so
        // evaluation order is not fixed.
        return permissionScopes.parallelStream().anyMatch(permissionScope -> principalCanDo(principal, permissionScope, useAdvancedCache));
    }

    @Override
    public boolean principalCanDoAll(@Nonnull AccessPrincipal principal, @Nonnull Set<PermissionScope> permissionScopes, boolean useAdvancedCache) {
        validatePermissionScopes(permissionScopes);
        if (useAdvancedCache && scopedPrincipalAuthorer != null) {
            // Load up front the advanced cache used by the scoped principal authorer, this will increase performance on the following checks.
            // We must validate the principal type as we are using the scoped principal authorer's methods directly.
            AccessPrincipalImpl principalImpl = requireAccessPrincipalImpl(principal);
            scopedPrincipalAuthorer.loadUpFront(principalImpl, permissionScopes);
        }
        // allMatch stops at the first denied scope, so a single denial makes the whole result
        // false.
        return permissionScopes.parallelStream().allMatch(permissionScope -> principalCanDo(principal, permissionScope, useAdvancedCache));
    }

    /**
     * A null or empty set is rejected, so anyMatch never returns a vacuous false and allMatch
     * never a vacuous true.
     */
    private static void validatePermissionScopes(Set<PermissionScope> permissionScopes) {
        ArgUtils.requireNonNull(permissionScopes, "permission scopes are required");
        ArgUtils.requireSatisfies(permissionScopes, scopes -> !scopes.isEmpty(), "permission scopes must not be empty");
    }

    /**
     * A scope without a project key is denied locally without a gRPC call. Otherwise its roles and
     * key are sent to the project client.
     */
    private boolean canProjectRoleDo(String scope, PermissionScope permissionScope) {
        Optional<String> optionalProjectKey = ScopeContainer.extractProjectKeyFromProjectRoleScope(scope);
        if (optionalProjectKey.isEmpty()) {
            log.debug("Project role can't do action, project key does not exists in scope:{}", scope);
            return false;
        }

        Set<String> rolesFromScope = ScopeContainer.extractRolesFromProjectRoleScope(scope);
        return grpcProjectClient.canProjectRoleDo(permissionScope, optionalProjectKey.get(), rolesFromScope);
    }

    @Nonnull
    @Override
    public AccessPrincipal elevatePrincipal(@Nonnull AccessPrincipal principal) {
        // An admin principal is returned unchanged. Otherwise a new principal gets
        // applied-permissions/admin appended to its additional scopes, and its token scopes are
        // rederived from the same token. A token-less principal keeps only the additional scopes.
        AccessPrincipalImpl principalImpl = requireAccessPrincipalImpl(principal);
        if (isAdmin(principalImpl)) {
            log.debug("No need to elevate principal '{}' - already has admin privileges", principal.getName());
            return principal;
        }
        log.debug("Elevating principal {} - adding admin permissions", principal.getName());
        User user = principalImpl.getUser().orElse(null);
        List<String> elevatedScope = new ArrayList<>(principalImpl.getAdditionalScopes());
        elevatedScope.add("applied-permissions/admin");
        return AccessPrincipalImpl.create(user, principalImpl.getAccessToken(), elevatedScope);
    }

    /**
     * Public so other code can apply the same check. It throws for null and for any other
     * AccessPrincipal implementation.
     */
    public static AccessPrincipalImpl requireAccessPrincipalImpl(AccessPrincipal principal) {
        ArgUtils.requireNonNull(principal, "principal is required");
        return ArgUtils.requireType(principal, AccessPrincipalImpl.class, "unexpected AccessPrincipal implementation type");
    }

    /**
     * Admin status is an exact string match on the combined scope list.
     */
    private static boolean isAdmin(AccessPrincipalImpl principal) {
        return principal.getAllScopes().contains("applied-permissions/admin");
    }

    @Override
    public MTlsClient mtls() {
        // A new MTlsClient sharing this client's transports and context is built on every call.
        return new MTlsClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    /**
     * Any failure from the server lookup is logged and replaced by 0, which is then passed to the
     * ScopedPrincipalAuthorer.
     */
    private Long getCacheWriteExpirySeconds(AccessHttpClient accessHttpClient, AccessGrpcClient accessGrpcClient) {
        try {
            return context().getCacheTtlGlobal(accessHttpClient, accessGrpcClient);
        } catch (Exception e) {
            log.warn("Failed to retrieve cache write expiry seconds from Access server. Using default value", e);
            return 0L;
        }
    }

    /**
     * When the cache loader fails, the scope is parsed directly and the result is not cached, so a
     * later call tries the cache again.
     */
    private Optional<PermissionScopeMatcher> getScopeMatcher(String scope) {
        try {
            return scopeMatcherCache.get(scope);
        } catch (ExecutionException e) {
            log.debug("Failed to load scope matcher for scope: {}", scope, e);
            return PermissionScopeMatcher.tryParse(scope);
        }
    }
}
