/*
 * Decides whether a principal may act on a permission scope. It expands the token's scopes into a
 * set of user and group principals, works out admin status, and hands a CanDoRequest to one of two
 * handlers picked once at construction: an ACL-based loading cache or the legacy authorization
 * cache. Both handlers and loadPermissions fetch permissions from the gRPC permissions client and
 * drop any that map to null. init must run for invalidation events to flush the admin-group,
 * user-group and handler caches. canDo answers from cached data first, and only on a miss runs the
 * loading step, optionally bounded by a timeout.
 */
package org.jalrenor.access.client.auth;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.time.Duration;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.tuple.Pair;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.acl.ACLImpl;
import org.jalrenor.access.client.acl.cache.PermissionsLoadingCache;
import org.jalrenor.access.client.acl.loaders.LoadPermissions;
import org.jalrenor.access.client.cache.AdminGroupCache;
import org.jalrenor.access.client.cache.AuthorizationCache;
import org.jalrenor.access.client.cache.CanDoRequest;
import org.jalrenor.access.client.cache.CanDoRequestHandler;
import org.jalrenor.access.client.cache.PermissionsLoaderAdapter;
import org.jalrenor.access.client.cache.Principal;
import org.jalrenor.access.client.cache.UserGroupCache;
import org.jalrenor.access.client.group.GroupsClient;
import org.jalrenor.access.client.permission.AccessPermissionsMapper;
import org.jalrenor.access.client.permission.GrpcPermissionsClient;
import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;
import org.jalrenor.access.client.user.UsersClient;
import org.jalrenor.access.common.AffectedEntitiesType;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.ScopeContainer;
import org.jalrenor.access.rest.user.User;
import org.jalrenor.access.util.TokenScopeUtils;
import org.jalrenor.common.ExecutionUtils;
import org.mapstruct.factory.Mappers;

@Slf4j
public class ScopedPrincipalAuthorer {

    /**
     * Custom-data key on the user whose boolean value makes that user an admin, whatever their
     * groups.
     */
    private static final String ARTIFACTORY_ADMIN = "artifactory_admin";

    private final CanDoRequestHandler canDoRequestHandler;
    private final UserGroupCache userGroupCache;
    private final GrpcPermissionsClient grpcPermissionsClient;
    private final AdminGroupCache adminGroupCache;
    private final AccessClientContext context;

    public ScopedPrincipalAuthorer(AccessClientContext context, UsersClient usersClient,
                                   GrpcPermissionsClient grpcPermissionsClient, GroupsClient groupsClient,
                                   long cacheWriteExpirySeconds) {
        this.context = context;
        // createCanDoRequestHandler reads the context field, so context has to be assigned on the
        // line above or the handler choice would throw.
        this.canDoRequestHandler = createCanDoRequestHandler(cacheWriteExpirySeconds);
        this.userGroupCache = new UserGroupCache(context.getUserGroupCacheExpiry(),
                usersClient::findUserWithGroupsByUsername,
                cacheWriteExpirySeconds);
        this.grpcPermissionsClient = grpcPermissionsClient;
        this.adminGroupCache = new AdminGroupCache(groupsClient, cacheWriteExpirySeconds);
    }

    /**
     * The choice is fixed for this instance's lifetime, and loadUpFront relies on it: it casts the
     * handler to AuthorizationCache whenever the ACL flag reads false.
     */
    private CanDoRequestHandler createCanDoRequestHandler(long cacheWriteExpirySeconds) {
        if (context.isAclBasedCacheEnabled()) {
            log.info("ACL based authorization cache is enabled.");
            return createACL();
        } else {
            log.info("Legacy authorization cache is enabled.");
            return createAuthorizationCache(cacheWriteExpirySeconds);
        }
    }

    private CanDoRequestHandler createAuthorizationCache(long cacheWriteExpirySeconds) {
        AccessPermissionsMapper mapper = Mappers.getMapper(AccessPermissionsMapper.class);
        // Splits the principals into user names and group names so that one listByUserGroups call
        // covers them all.
        Function<Stream<Principal>, Collection<AdvancedCachePermission>> oldPermissionLoader = principals -> {
            Set<String> usernames = new HashSet<>();
            Set<String> groupNames = new HashSet<>();
            principals.forEach(principal -> {
                if (principal.isUser()) {
                    usernames.add(principal.getName());
                } else {
                    groupNames.add(principal.getName());
                }
            });

            return grpcPermissionsClient.listByUserGroups(usernames, groupNames)
                    .stream()
                    .map(mapper::toNewUnsafe)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
        };
        return new AuthorizationCache(new PermissionsLoaderAdapter(oldPermissionLoader), context, cacheWriteExpirySeconds);
    }

    private CanDoRequestHandler createACL() {
        AccessPermissionsMapper mapper = Mappers.getMapper(AccessPermissionsMapper.class);
        LoadPermissions loadPermissions = (userNames, groupNames) -> {
            log.debug("ACL LoadPermissions - loading for users: {}, groups: {}", userNames, groupNames);
            // The incoming collections are copied into HashSets, so the client always receives
            // sets whatever collection type the ACL cache passes.
            return grpcPermissionsClient.listByUserGroups(new HashSet<>(userNames), new HashSet<>(groupNames))
                    .stream()
                    .map(mapper::toNewUnsafe)
                    .filter(Objects::nonNull)
                    .collect(Collectors.toList());
        };

        Duration aclCacheAccessExpiryDuration = Duration.ofSeconds(context.getAclCacheAccessExpirySeconds());
        Duration aclCacheWriteExpiryDuration = Duration.ofSeconds(context.getAclCacheWriteExpirySeconds());
        // The load timeout is the client timeout plus 2000 ms, so a timeout of 5000 gives the
        // cache 7000 ms to load.
        long loadTimeoutMs = context.getTimeout() + TimeUnit.SECONDS.toMillis(2);
        PermissionsLoadingCache permissionsCache = new PermissionsLoadingCache(
                loadPermissions, aclCacheAccessExpiryDuration, aclCacheWriteExpiryDuration, loadTimeoutMs);

        return new ACLImpl(permissionsCache);
    }

    public void init() {
        // Without this subscription, cached groups, admin groups and permissions stay stale until
        // their own expiry.
        grpcPermissionsClient.onPermissionsAffected(invalidation -> {
            if (AffectedEntitiesType.KEEP_ALIVE.equals(invalidation.getType())) {
                // keep alive message is not to be processed during invalidation
                return;
            }
            // All three caches are flushed for the same invalidation, and the elapsed time is
            // logged at debug level.
            ExecutionUtils.execute(() -> {
                long startMillis = System.currentTimeMillis();
                // invalidate cache entry for affected groups/users
                adminGroupCache.invalidate(invalidation);
                userGroupCache.invalidate(invalidation);
                canDoRequestHandler.invalidate(invalidation);
                log.debug("invalidation time: {}ms", System.currentTimeMillis() - startMillis);
            });
        });
    }

    /**
     * Collects only the scopes that cached data cannot already grant, so that they are loaded in
     * one batch. Under the ACL cache the checks still run but nothing is loaded here, because the
     * ACL cache loads on demand.
     */
    public void loadUpFront(@Nonnull AccessPrincipalImpl principalImpl, @Nonnull Set<PermissionScope> permissionScopes) {
        Set<PermissionScope> permissionScopesToLoad = new HashSet<>();
        permissionScopes.forEach(permissionScope -> {
            Pair<Boolean, Supplier<Boolean>> canDoLoadingSeparatedResult = canDoLoadingSeparated(principalImpl, permissionScope);
            boolean canDoWithWhatWeHave = canDoLoadingSeparatedResult.getLeft();
            if (!canDoWithWhatWeHave) {
                permissionScopesToLoad.add(permissionScope);
            }
        });
        // up-front loading only applies to the legacy authorization cache
        if (!context.isAclBasedCacheEnabled() && !permissionScopesToLoad.isEmpty()) {
            log.debug("Loading authorization cache up-front for principal: {}, permissionScopes: {}", principalImpl, permissionScopesToLoad);
            // This cast holds because the handler is built by createAuthorizationCache when the
            // ACL flag is false at construction.
            AuthorizationCache authorizationCache = (AuthorizationCache) canDoRequestHandler;
            authorizationCache.load(getPrincipals(principalImpl), permissionScopesToLoad);
        }
    }

    /**
     * SneakyThrows lets Future.get's checked TimeoutException, ExecutionException and
     * InterruptedException propagate without being declared.
     */
    @SneakyThrows
    public boolean canDo(AccessPrincipalImpl principalImpl, PermissionScope permissionScope) {
        Pair<Boolean, Supplier<Boolean>> canDoLoadingSeparatedResult = canDoLoadingSeparated(principalImpl, permissionScope);
        boolean canDoWithWhatWeHave = canDoLoadingSeparatedResult.getLeft();
        if (canDoWithWhatWeHave) {
            return true;
        }

        Supplier<Boolean> canDoLoading = canDoLoadingSeparatedResult.getRight();
        // A load timeout of zero or less runs the loader directly on the calling thread, with no
        // time bound.
        if (context.getAuthorizationCacheLoadTimeoutMillis() <= 0) {
            return canDoLoading.get();
        }

        Future<Boolean> canDoLoadingFuture = ExecutionUtils.TimeoutFutureAdapter.execute(canDoLoading, false, false);
        // If loading takes longer than the timeout, get throws TimeoutException rather than
        // returning false.
        return canDoLoadingFuture.get(context.getAuthorizationCacheLoadTimeoutMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * The left value is the verdict from cached data alone. The right value is a supplier that
     * loads the missing permissions and gives the final verdict.
     */
    private Pair<Boolean, Supplier<Boolean>> canDoLoadingSeparated(AccessPrincipalImpl principalImpl, PermissionScope permissionScope) {
        Set<Principal> principals = getPrincipals(principalImpl);
        // Only the group principals are passed to the admin check. The user principal is judged by
        // its custom-data flag instead.
        Set<String> groupNames = principals.stream().filter(Principal::isGroup).map(Principal::getName).collect(Collectors.toSet());
        boolean isAdmin = isAdmin(principalImpl, groupNames);
        log.trace("CanDoPrincipal: AccessPrincipalImpl - {}, PermissionScope - {}, isAdmin - {}", principalImpl, permissionScope, isAdmin);
        CanDoRequest canDoRequest = new CanDoRequest(principals, permissionScope, isAdmin);
        return canDoRequestHandler.canDoLoadingSeparated(canDoRequest);
    }

    /**
     * When the principal has no user object, only the group check counts.
     */
    public boolean isAdmin(AccessPrincipalImpl principalImpl, Set<String> groupNames) {
        return principalImpl.getUser()
                .map(user -> user.getBooleanCustomData(ARTIFACTORY_ADMIN))
                .orElse(false)
                || adminGroupCache.isAdminGroups(groupNames);
    }

    /**
     * Unlike getPrincipalsWithGroups, this also adds the groups held on the User object, even when
     * the token grants no user permission.
     */
    public Set<String> getGroupNames(AccessPrincipalImpl principalImpl) {
        Set<Principal> principals = getPrincipals(principalImpl);
        Set<String> groupNames = new HashSet<>();
        principals.stream()
                .filter(Principal::isGroup)
                .map(Principal::getName)
                .forEach(groupNames::add);
        // also add the group names carried by the principal's user
        principalImpl.getUser()
            .map(User::getGroups)
            .ifPresent(groupNames::addAll);
        return groupNames;
    }

    /**
     * The principals of {@link #getPrincipals} with the names of their groups.
     */
    record PrincipalsResult(Set<Principal> principals, Set<String> groupNames) {
    }

    PrincipalsResult getPrincipalsWithGroups(AccessPrincipalImpl principalImpl) {
        Set<Principal> principals = getPrincipals(principalImpl);
        Set<String> groupNames = principals.stream().filter(Principal::isGroup).map(Principal::getName).collect(Collectors.toSet());
        return new PrincipalsResult(principals, groupNames);
    }

    /**
     * The permissions of the user and groups: through the ACL cache when it is enabled, else
     * fetched from the server, as the legacy cache keeps no list per principal.
     */
    List<AdvancedCachePermission> loadPermissions(@Nullable String userName, List<String> groupNames) {
        // The ACL path reuses the ACL cache's loading, so repeated calls can be served from that
        // cache.
        if (canDoRequestHandler instanceof ACLImpl aclImpl) {
            return aclImpl.loadPermissions(userName, groupNames);
        }
        AccessPermissionsMapper mapper = Mappers.getMapper(AccessPermissionsMapper.class);
        // A null user name becomes an empty set, so only the groups' permissions are requested.
        Set<String> userNames = userName == null ? Set.of() : Set.of(userName);
        return grpcPermissionsClient.listByUserGroups(userNames, new HashSet<>(groupNames))
                .stream()
                .map(mapper::toNewUnsafe)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * For example, a token with user permission and group g1, for user alice whose cached groups
     * are a and g1, gives user alice plus groups a and g1. The set keeps g1 only once.
     */
    Set<Principal> getPrincipals(AccessPrincipalImpl principalImpl) {
        ScopeContainer scopeContainer = TokenScopeUtils.scopeToScopeContainer(principalImpl.getAllScopes());

        // Extract the groups defined in the token
        Set<String> groupNames = scopeContainer.getGroups();
        Set<Principal> principals = new HashSet<>();
        if (scopeContainer.hasUserPermission()) {
            // The user principal and the cached group lookup both use the principal's name, so
            // that name must be the username known to UsersClient.
            String username = principalImpl.getName();
            principals.add(Principal.toUser(username));
            // Add the groups from the UserGroupCache
            userGroupCache.get(principalImpl.getName()).stream().map(Principal::toGroup).forEach(principals::add);
        }
        /*
         * Without user permission the user's groups from the cache are not added,
         * only the groups defined in the token
         */
        if (!groupNames.isEmpty()) {
            principals.addAll(groupNames.stream().map(Principal::toGroup).collect(Collectors.toSet()));
        }
        // The result may be empty when the token has neither user permission nor groups. In that
        // case canDo has no principals to grant from.
        return principals;
    }
}
