/*
 * Answers per-user access questions (admin status, whether an action is allowed on a repository
 * path, which permissions of a resource type apply) from five lazily loaded caches: user name to
 * permission ids, group name to permission ids, permission id to Permission, user name to User,
 * and group name to an admin flag. A check resolves the user's groups (a caller-supplied override
 * or the cached User's groups), returns true at once for admins, then gathers permissions granting
 * the action to the user directly or through a group and matches repo keys and include/exclude
 * path patterns. The loader methods fetch from the access client, and fetching users or groups
 * also stores the Permission objects. prefetch loads the full permission listing into the first
 * three caches. Server-pushed change events invalidate single entries or everything and are then
 * forwarded to registered subscribers.
 */
package org.jalrenor.access.client.permission;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.permission.customdata.ArtifactoryRepoType;
import org.jalrenor.access.client.permission.customdata.CustomData;
import org.jalrenor.access.client.permission.customdata.RepoCustomData;
import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.rest.group.Group;
import org.jalrenor.access.rest.permission.Permission;
import org.jalrenor.access.rest.permission.Permissions;
import org.jalrenor.access.rest.user.User;
import org.jalrenor.client.util.PathUtils;
import org.jalrenor.common.ArgUtils;
import org.jalrenor.common.LazyCache;
import org.jalrenor.common.LazyCacheImpl;
import org.jalrenor.common.PathMatcher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basic permission cache.
 */
public class PermissionsCacheImpl implements PermissionsCache {

    /**
     * Passed as the item expiration of all five caches; 720 minutes is twelve hours.
     */
    public static final int CACHE_EXPIRATION_IN_MINUTES = 720;
    private static final Logger log = LoggerFactory.getLogger(PermissionsCacheImpl.class);
    /**
     * Literal repo key values that isAny treats as wildcards; ANY matches every repo type, the
     * others only their matching ArtifactoryRepoType.
     */
    private static final String ANY = "ANY";
    private static final String ANY_LOCAL = "ANY LOCAL";
    private static final String ANY_REMOTE = "ANY REMOTE";
    private static final String ANY_DISTRIBUTION = "ANY DISTRIBUTION";
    /**
     * Shared log text for prefetch and the three load-all loaders, which all return early when the
     * client config disables prefetching.
     */
    public static final String PRE_FETCHING_IS_DISABLED = "Pre-fetching is disabled";
    private final AccessClient accessClient;
    /**
     * Listeners called by actOnUpdates in insertion order after the caches are invalidated.
     */
    private final List<Consumer<GrpcAffectedEntitiesResponse>> invalidationSubscribers = Lists.newArrayList();

    private final LazyCacheImpl<String, Set<String>> usersCache;
    private final LazyCacheImpl<String, Set<String>> groupsCache;
    private final LazyCacheImpl<String, Permission> permissionCache;
    private final LazyCacheImpl<String, User> userInfoCache;
    private final LazyCacheImpl<String, Boolean> adminGroups;

    /**
     * Fails before any cache exists when the client has no auth, so an unauthenticated client
     * never gets a partially built instance.
     */
    public PermissionsCacheImpl(AccessClient accessClient) {
        this.accessClient = accessClient;
        if (!accessClient.hasAuth()) {
            throw new IllegalStateException("Unable to initialize permissions cache: Unauthenticated client");
        }

        log.debug("Creating permission cache models with item expiration of {} minutes", CACHE_EXPIRATION_IN_MINUTES);

        // Each cache receives a per-key loader (String to value), a batch loader (List to Map) and
        // a load-all loader (no argument to Map), all expiring after CACHE_EXPIRATION_IN_MINUTES.
        this.usersCache = new LazyCacheImpl<>(this::getUserPermissions, this::getUsersPermissions, this::getAllUsersPermissions, CACHE_EXPIRATION_IN_MINUTES);
        this.groupsCache = new LazyCacheImpl<>(this::getGroupPermissions, this::getGroupsPermissions, this::getAllGroupsPermissions, CACHE_EXPIRATION_IN_MINUTES);
        this.permissionCache = new LazyCacheImpl<>(this::getPermission, this::getPermissions, this::getAllPermissions, CACHE_EXPIRATION_IN_MINUTES);
        // userInfoCache gets only a per-key loader, and adminGroups gets per-key and batch loaders
        // but no load-all, so null is passed for the missing ones.
        this.userInfoCache = new LazyCacheImpl<>(this::getUser, null, null, CACHE_EXPIRATION_IN_MINUTES);
        this.adminGroups = new LazyCacheImpl<>(this::getGroup, this::getGroups, null, CACHE_EXPIRATION_IN_MINUTES);

        log.debug("Subscribing to permission cache updates");
        // Registering only after all five caches are assigned keeps an early update event from
        // reaching null fields in actOnUpdates.
        this.accessClient.grpcPermissions().onPermissionsAffected(this::actOnUpdates);
    }

    /**
     * Subscribes to permission invalidations. <br/>
     * Such that subscribers will receive the updated lists of affected user names, group names, and permission ids.
     *
     * @param listener the subscriber to add
     */
    public void subscribeToInvalidations(Consumer<GrpcAffectedEntitiesResponse> listener) {
        log.debug("Adding subscriber to cache invalidations");
        // Subscribers cannot be removed; each one added stays for the life of this cache.
        invalidationSubscribers.add(listener);
    }

    /**
     * Handles permission updates.
     *
     * @param grpcAffectedEntitiesResponse - An object containing the affected user names, group names, permission ids, and a flag to detect a global update.
     */
    private void actOnUpdates(GrpcAffectedEntitiesResponse grpcAffectedEntitiesResponse) {
        // A full invalidation event clears all five caches; otherwise only the named entries are
        // dropped, and the next lookup reloads them through the loaders.
        if (grpcAffectedEntitiesResponse.isFullInvalidationEvent()) {
            log.debug("Received invalidate all permissions update event, cache sizes before invalidations: users {}, groups {}, permissions {}, userInfo {}, adminGroups {}",
                    usersCache.getCacheSize(),
                    groupsCache.getCacheSize(),
                    permissionCache.getCacheSize(),
                    userInfoCache.getCacheSize(),
                    adminGroups.getCacheSize());
            usersCache.invalidateAll();
            groupsCache.invalidateAll();
            permissionCache.invalidateAll();
            userInfoCache.invalidateAll();
            adminGroups.invalidateAll();
        } else {
            log.debug("Received permissions update event, event {}", grpcAffectedEntitiesResponse);
            // User names invalidate both usersCache and userInfoCache, and group names both
            // groupsCache and adminGroups, so admin flags and group membership are refreshed along
            // with permission ids.
            usersCache.invalidate(grpcAffectedEntitiesResponse.getUserNames());
            groupsCache.invalidate(grpcAffectedEntitiesResponse.getGroupNames());
            permissionCache.invalidate(grpcAffectedEntitiesResponse.getPermissionIds());
            userInfoCache.invalidate(grpcAffectedEntitiesResponse.getUserNames());
            adminGroups.invalidate(grpcAffectedEntitiesResponse.getGroupNames());
        }
        log.debug("Notifying other listeners on permissions update event, number of invalidation subscribers {}", invalidationSubscribers.size());
        if (!invalidationSubscribers.isEmpty()) {
            // Subscribers are called only after the caches are invalidated, so a subscriber that
            // queries this cache sees fresh data.
            invalidationSubscribers.forEach(subscriber -> notifySubscriber(grpcAffectedEntitiesResponse, subscriber));
        }
    }

    private void notifySubscriber(GrpcAffectedEntitiesResponse grpcAffectedEntitiesResponse, Consumer<GrpcAffectedEntitiesResponse> subscriber) {
        // Exceptions from one subscriber are caught here so the remaining subscribers in the
        // forEach are still notified.
        try {
            subscriber.accept(grpcAffectedEntitiesResponse);
        } catch (Exception e) {
            // The error level logs only the message; the stack trace goes to debug.
            log.error("Failed to notify invalidation subscriber to changes");
            log.debug("Failed to notify invalidation subscriber to changes", e);
        }
    }

    @Override
    public LazyCache<String, Set<String>> usersCache() {
        return usersCache;
    }

    @Override
    public LazyCache<String, Set<String>> groupsCache() {
        return groupsCache;
    }

    @Override
    public LazyCache<String, Permission> permissionCache() {
        return permissionCache;
    }

    @Override
    public boolean isAdmin(String username, List<String> overridingGroupsNames) {
        // A non-null override replaces the user's stored groups even when empty; null falls back
        // to the cached User's groups, and an unknown user yields an empty set.
        if (overridingGroupsNames != null) {
            boolean isAdmin = isAdminInternal(username, overridingGroupsNames);
            log.debug("Checking if user {} is an admin with user's groups override, isAdmin? {}", username, isAdmin);
            return isAdmin;
        } else {
            boolean isAdmin = isAdminInternal(username, userInfoCache.value(username).map(User::getGroups).orElse(Collections.emptySet()));
            log.debug("Checking if user {} is an admin. isAdmin {}", username, isAdmin);
            return isAdmin;
        }
    }

    private boolean isAdminInternal(String username, Collection<String> groupNames) {
        // True when the cached User carries the admin flag, or when any of the given groups has a
        // loaded admin flag of true; groups whose flag could not be loaded (empty Optional) are
        // ignored. For example, groups [g1, g2] with g1 false and g2 true give true. The user's
        // own flag is checked even when groups are overridden.
        return userInfoCache.value(username).map(this::isAdmin).orElse(false) ||
                adminGroups.getValues(groupNames).values().stream().filter(Optional::isPresent).anyMatch(Optional::get);
    }

    @Override
    public void prefetch() {
        // With prefetching disabled, the caches are filled only on demand through the per-key and
        // batch loaders.
        if (accessClient.config().getCachePrefetchDisabled()) {
            log.debug(PRE_FETCHING_IS_DISABLED);
            return;
        }
        log.debug("Pre-fetching all permissions");
        // One call fetches every permission; addEntirePermissionsToCache then fills the user,
        // group and permission caches from it.
        Permissions permissions = accessClient.permissions().findPermissions();
        addEntirePermissionsToCache(permissions.getPermissions());
    }

    @Override
    public boolean canRead(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames) {
        return canDoAction(username, repo, path, repoType, resourceType, overridingGroupsNames, Action.READ);
    }

    @Override
    public boolean canDeploy(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames) {
        return canDoAction(username, repo, path, repoType, resourceType, overridingGroupsNames, Action.DEPLOY);
    }

    @Override
    public boolean canAnnotate(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames) {
        return canDoAction(username, repo, path, repoType, resourceType, overridingGroupsNames, Action.ANNOTATE);
    }

    @Override
    public boolean canDelete(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames) {
        return canDoAction(username, repo, path, repoType, resourceType, overridingGroupsNames, Action.DELETE);
    }

    @Override
    public boolean canManage(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames) {
        return canDoAction(username, repo, path, repoType, resourceType, overridingGroupsNames, Action.MANAGE);
    }

    @Override
    public boolean canManageData(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames) {
        return canDoAction(username, repo, path, repoType, resourceType, overridingGroupsNames, Action.MANAGE_XRAY_MD);
    }

    @Override
    public boolean canManageWatches(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames) {
        return canDoAction(username, repo, path, repoType, resourceType, overridingGroupsNames, Action.MANAGE_WATCHES);
    }

    @Override
    public boolean canDistribute(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames) {
        return canDoAction(username, repo, path, repoType, resourceType, overridingGroupsNames, Action.DISTRIBUTE);
    }

    @Override
    public boolean canManagePolicies(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames) {
        return canDoAction(username, repo, path, repoType, resourceType, overridingGroupsNames, Action.MANAGE_POLICIES);
    }


    /**
     * Shared by all can* methods; they differ only in the Action passed as requiredAction.
     */
    private boolean canDoAction(String username, String repoKey, String path, String repoTypeName, ResourceType resourceType,
                                List<String> overridingGroupsNames, Action requiredAction) {
        // Blank username or repo, or null resourceType, throws before any cache lookup or remote
        // call.
        validate(username, repoKey, resourceType);
        log.debug("Starting permissions check enrichment for username {}, repoKey {}, path {}, repoType {}, resourceType {}, overridingGroupsNames {}, action {}",
                username, repoKey, path, repoTypeName, resourceType, overridingGroupsNames, requiredAction);
        ArtifactoryRepoType repoType = ArtifactoryRepoType.fromName(repoTypeName);
        // An empty override list is used as is, meaning no group permissions are considered rather
        // than falling back to the user's stored groups.
        List<String> groupNames = overridingGroupsNames != null ? overridingGroupsNames :
                userInfoCache.value(username).map(User::getGroups).map(Lists::newArrayList).orElse(Lists.newArrayList());
        // Admins pass every check regardless of repo, path, resource type or action.
        if (isAdminInternal(username, groupNames)) {
            log.debug("Username {} is an admin, it has permissions of requested path: repoKey {}, path {}, repoType {}, resourceType {}, groupsNames {}, action {}",
                    username, repoKey, path, repoType, resourceType, groupNames, requiredAction);
            return true;
        }
        List<Permission> permissions = Lists.newArrayList();
        // Direct grants: the user's permission ids are resolved in one batch, then kept only when
        // the resource type matches, actions exist and the user's own action set contains
        // requiredAction.
        usersCache.value(username).ifPresent(userPermissions ->
                permissionCache.getValues(userPermissions)
                        .values().stream()
                        .filter(Optional::isPresent)
                        .map(Optional::get)
                        .peek(PermissionsCacheImpl::logResourceNullWarning)
                        .filter(perm -> resourceType.equals(perm.getResourceType()))
                        .filter(perm -> perm.getActions() != null)
                        .filter(perm -> perm.getActions().getUserActions().get(username).contains(requiredAction))
                        .forEach(permissions::add)
        );
        // Group grants: each group's permission ids are resolved one by one, and a permission is
        // kept only when the action set of that specific group contains requiredAction; groups
        // with no loaded entry are skipped.
        Map<String, Optional<Set<String>>> groupsPermissions = groupsCache.getValues(groupNames);
        for (Map.Entry<String, Optional<Set<String>>> groupPermissions : groupsPermissions.entrySet()) {
            Optional<Set<String>> value = groupPermissions.getValue();
            if (value.isEmpty()) {
                continue;
            }
            value.get()
                    .stream()
                    .map(permissionCache::value)
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .peek(PermissionsCacheImpl::logResourceNullWarning)
                    .filter(perm -> resourceType.equals(perm.getResourceType()))
                    .filter(perm -> perm.getActions().getGroupActions().get(groupPermissions.getKey()).contains(requiredAction))
                    .forEach(permissions::add);
        }
        // The permissions collected from the user and groups may repeat the same permission; this
        // only affects how many are tested, since any single match grants access.
        boolean hasPermissionOnPath = hasPermissionOnPath(repoKey, path, resourceType, repoType, permissions);
        log.debug("Does have permissions on path? username {}, hasPermission {}, repoKey {}, path {}, repoType {}, resourceType {}, groupsNames {}, action {}",
                username, hasPermissionOnPath, repoKey, path, repoType, resourceType, groupNames, requiredAction);
        return hasPermissionOnPath;
    }

    /**
     * Runs inside peek so that permissions with no resource type are logged before the resource
     * type filter drops them.
     */
    private static void logResourceNullWarning(Permission perm) {
        if (perm.getResourceType() == null) {
            log.warn("Permission {} has no resource type", perm.getId());
        }
    }

    private boolean hasPermissionOnPath(String repoKey, String path, ResourceType resourceType, ArtifactoryRepoType repoType, List<Permission> permissions) {
        return permissions.stream()
                .anyMatch(permission -> {
                    // Each permission's custom data is read as repository data; the repo key check
                    // comes first so path patterns are tested only for permissions covering the
                    // repo.
                    RepoCustomData customData = (RepoCustomData) CustomData.fromCustomData(permission.getCustomData());
                    if (!repoKeyContained(customData.getRepoKeys(), repoKey, repoType, resourceType)) {
                        log.debug("Custom data doesn't contain the wanted repo details: repoKeysList {}, repoKey {}, repoType {}, resourceType {}",
                                customData.getRepoKeys(), repoKey, repoType, resourceType);
                        return false;
                    }
                    log.debug("Checking permissions on path {} with include pattern {} and exclude pattern {}", path, customData.getIncludePattern(), customData.getExcludePattern());
                    // Include and exclude strings are each split into pattern lists by PathUtils
                    // before matching.
                    return permissionIncludesAndDoesNotExcludePath(path,
                            PathUtils.includesExcludesPatternToStringList(customData.getIncludePattern()),
                            PathUtils.includesExcludesPatternToStringList(customData.getExcludePattern()));
                });
    }

    private boolean permissionIncludesAndDoesNotExcludePath(String path, List<String> includePatterns, List<String> excludePattern) {
        // A path needs at least one include match and no exclude match; an empty include list
        // therefore denies, and an empty exclude list excludes nothing.
        boolean anyInclude = includePatterns.stream().anyMatch(pattern -> PathMatcher.matches(pattern, path));
        if (!anyInclude) {
            return false;
        }
        return excludePattern.stream().noneMatch(pattern -> PathMatcher.matches(pattern, path));
    }

    private boolean repoKeyContained(List<String> repoKeys, String repoKey, ArtifactoryRepoType repoType, ResourceType resourceType) {
        // A permission with no repo keys never covers any repo, even a wildcard request.
        if (repoKeys.isEmpty()) {
            return false;
        }
        // Wildcards are ignored for BUILD resources, which need the exact key. For example, keys
        // [ANY LOCAL] with a LOCAL repo and a non-build resource give true; the same keys with a
        // REMOTE repo fall through to contains(repoKey) and give false unless the literal key is
        // listed.
        if (!resourceType.equals(ResourceType.BUILD) && isAny(repoKeys, repoType)) {
            return true;
        }
        return repoKeys.contains(repoKey);
    }

    private boolean isAny(List<String> repoKeys, ArtifactoryRepoType repoType) {
        // Because && binds tighter than ||, each typed wildcard counts only together with its own
        // repo type, while ANY counts for every type.
        return repoKeys.contains(ANY) ||
                repoKeys.contains(ANY_LOCAL) && repoType.equals(ArtifactoryRepoType.LOCAL) ||
                repoKeys.contains(ANY_REMOTE) && repoType.equals(ArtifactoryRepoType.REMOTE) ||
                repoKeys.contains(ANY_DISTRIBUTION) && repoType.equals(ArtifactoryRepoType.DISTRIBUTION);
    }

    private boolean isAdmin(User user) {
        return user.getBooleanCustomData("artifactory_admin");
    }

    /**
     * Unlike canDoAction, this does not check actions, repo keys or paths; it returns every cached
     * permission of the given type reachable from the user or the user's groups, as an
     * unmodifiable list from Stream.toList.
     */
    public Collection<Permission> getUserPermissionsByType(String username, Collection<String> overridingGroupsNames,
                                                           ResourceType resourceType) {
        ArgUtils.requireNonNull(resourceType, "resource type could not be null");
        log.debug("Getting permissions by type: username {} overridingGroupsNames {} resourceType {}",
                username, overridingGroupsNames, resourceType);

        // Same group rule as isAdmin: a non-null override is used as is, otherwise the cached
        // User's groups, or none for an unknown user.
        Collection<String> groups = overridingGroupsNames == null ?
                userInfoCache.value(username).map(User::getGroups).orElse(Collections.emptySet()) : overridingGroupsNames;

        // Collects the Optional id sets of the user and every group; empty Optionals are dropped
        // below.
        Set<Optional<Set<String>>> permissions = Sets.newHashSet();
        permissions.add(usersCache.value(username));
        permissions.addAll(groupsCache.getValues(groups).values());

        // Merging into a set removes repeats: user ids {p1} and group ids {p1, p2} give {p1, p2},
        // so each permission is fetched and returned once.
        Set<String> permissionIds = permissions.stream()
                .filter(Optional::isPresent)
                .map(Optional::get)
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());

        Collection<Permission> wantedPermissions = permissionCache
                .getValues(permissionIds)
                .values()
                .stream()
                .filter(Optional::isPresent)
                .map(Optional::get)
                .peek(PermissionsCacheImpl::logResourceNullWarning)
                .filter(perm -> resourceType.equals(perm.getResourceType()))
                .toList();
        log.debug("Found permissions for username {}, hasOverridingGroups {}, groupsNames {}, resourceType {},wanted permissions {}",
                username, overridingGroupsNames == null, groups, resourceType, wantedPermissions);
        return wantedPermissions;
    }

    /**
     * Per-key loader built on the batch path; the batch call puts an entry for every requested
     * name, so the lookup by userName finds the set just stored.
     */
    private Set<String> getUserPermissions(String userName) {
        log.debug("Getting user permissions, user {}", userName);
        return getUsersPermissions(Lists.newArrayList(userName)).get(userName);
    }

    /**
     * Same as getUserPermissions but through the group branch of getEntitiesPermissions.
     */
    private Set<String> getGroupPermissions(String groupName) {
        log.debug("Getting group permissions, group {}", groupName);
        return getGroupsPermissions(Lists.newArrayList(groupName)).get(groupName);
    }

    private Permission getPermission(String permissionName) {
        log.debug("Getting permission, permission name {}", permissionName);
        // A permission the server does not return becomes null.
        return this.accessClient.permissions().findPermissionById(permissionName).orElse(null);
    }

    private Map<String, Set<String>> getUsersPermissions(List<String> userNames) {
        return getEntitiesPermissions(userNames, false);
    }

    private Map<String, Set<String>> getGroupsPermissions(List<String> groupNames) {
        return getEntitiesPermissions(groupNames, true);
    }

    /**
     * Batch loader for both users and groups; the boolean chooses which side of listByUserGroups
     * gets the names (the other side is null) and which cache receives the results.
     */
    private Map<String, Set<String>> getEntitiesPermissions(List<String> entityNames, boolean getGroups) {
        log.debug("Getting {} permissions, names {}", getGroups ? "groups" : "users", entityNames);
        // An empty name list returns an empty map without a remote call.
        if (entityNames.isEmpty()) {
            return Maps.newHashMap();
        }
        List<Permission> permissions = getGroups ?
                this.accessClient.grpcPermissions().listByUserGroups(null, entityNames) :
                this.accessClient.grpcPermissions().listByUserGroups(entityNames, null);
        // Stores the fetched Permission objects and an id set for every requested name, including
        // an empty set for a name no permission mentions.
        addPermissionsToCache(permissions, new HashSet<>(entityNames), getGroups);
        // The result is a new map built from the target cache's asMap view taken after the puts
        // above.
        Map<String, Set<String>> map = (getGroups ? groupsCache : usersCache).asMap().entrySet()
                .stream()
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
        log.debug("Getting {} permissions, names {}, fetched keys {}", getGroups ? "groups" : "users", entityNames, map.keySet());
        return map;
    }

    /**
     * Batch loader for permissionCache; it makes one remote call per id, and ids the server does
     * not return get no key in the result.
     */
    private Map<String, Permission> getPermissions(List<String> permissions) {
        final Map<String, Permission> permissionMap = Maps.newHashMap();

        for (String permissionId : permissions) {
            Permission permission = getPermission(permissionId);
            if (permission != null) {
                permissionMap.put(permissionId, permission);
            }
        }
        log.debug("Fetching permissions for {}, got {}", permissions, permissionMap.values());
        return permissionMap;
    }

    private void addPermissionsToCache(List<Permission> permissions, Set<String> entityNames, boolean group) {
        // Chooses whether entity names are matched against the group-action keys or the
        // user-action keys of each permission.
        Map<String, Set<String>> toCache = group ? getPermissionsByEntities(entityNames,
                permissions,
                x -> x.getActions().getGroupActions().keySet()) :
                getPermissionsByEntities(entityNames,
                        permissions,
                        x -> x.getActions().getUserActions().keySet());

        log.debug("Caching permissions {}, to {} {}",
                permissions.stream().map(Permission::getId), group ? "group" : "user", toCache);
        // intern returns the JVM's canonical String, so the same id held in the permission cache
        // and in many user and group sets shares one instance.
        permissions.forEach(p -> permissionCache.put(p.getId().intern(), p));
        if (group) {
            // These puts replace any existing id set for each name rather than merging into it.
            toCache.forEach(groupsCache::put);
        } else {
            toCache.forEach(usersCache::put);
        }
    }

    /**
     * Builds, for each entity, the ids of the permissions whose action keys contain it. For
     * example, entities {u1, u2} with p1 naming u1 and p2 naming u1 and u2 give u1 to {p1, p2} and
     * u2 to {p2}; an entity named by no permission maps to an empty set. Entities come from a Set,
     * so toMap never sees a duplicate key.
     */
    private Map<String, Set<String>> getPermissionsByEntities(Set<String> entities,
                                                              List<Permission> permissions,
                                                              Function<Permission, Set<String>> permissionToEntities) {
        //enrich the permission ids for each user/group
        return entities.stream()
                .map(entity -> Pair.of(entity,
                        permissions.stream()
                                .filter(perm -> permissionToEntities.apply(perm).contains(entity))
                                .map(Permission::getId)
                                .collect(Collectors.toSet())))
                .collect(Collectors.toMap(Pair::getLeft, Pair::getRight));
    }

    /**
     * Used by prefetch: every user and group named in a permission's actions gets that
     * permission's id appended, so each entity collects ids across all permissions in the listing.
     */
    private void addEntirePermissionsToCache(List<Permission> permissions) {
        permissions.forEach(permission -> {
            log.debug("Adding permission to cache, permissionId {} permName {} permServiceId {}, resourceType {}",
                    permission.getId(), permission.getDisplayName(), permission.getServiceId(), permission.getResourceType());
            permission.getActions().getUserActions().keySet().forEach(key -> appendPermissionsToCache(key, permission, usersCache));
            permission.getActions().getGroupActions().keySet().forEach(key -> appendPermissionsToCache(key, permission, groupsCache));
            permissionCache.put(permission.getId().intern(), permission);
        });
    }

    private void appendPermissionsToCache(String key, Permission permission, LazyCache<String, Set<String>> cache) {
        // Reads the current set through valueFromCache, which is not one of the loader methods, so
        // a name not yet cached starts from a new concurrent set instead of triggering a remote
        // fetch.
        Set<String> cachedPermissions = cache.valueFromCache(key);
        if (cachedPermissions == null) {
            cachedPermissions = Sets.newConcurrentHashSet();
        }
        // Adds to the existing set and puts it back, so ids from earlier permissions in the same
        // prefetch are kept.
        cachedPermissions.add(permission.getId().intern());
        cache.put(key, cachedPermissions);
    }

    /**
     * Load-all loader for usersCache; it returns an empty map when prefetching is disabled.
     */
    private Map<String, Set<String>> getAllUsersPermissions() {
        if (accessClient.config().getCachePrefetchDisabled()) {
            log.debug(PRE_FETCHING_IS_DISABLED);
            return Collections.emptyMap();
        }
        long initCacheSize = usersCache.getCacheSize();
        // Filling is done by prefetch, which also refills groupsCache and permissionCache, so
        // loading all users refreshes the other two caches as a side effect.
        Map<String, Set<String>> allUsersPerms = getEntityPermissions(usersCache);
        log.debug("Cache is fetching all the users, init cache size {}, cache size after population {}", initCacheSize, allUsersPerms.size());
        return allUsersPerms;
    }

    private Map<String, Set<String>> getAllGroupsPermissions() {
        if (accessClient.config().getCachePrefetchDisabled()) {
            log.debug(PRE_FETCHING_IS_DISABLED);
            return Collections.emptyMap();
        }
        long initCacheSize = groupsCache.getCacheSize();
        Map<String, Set<String>> allGroupsPerm = getEntityPermissions(groupsCache);
        log.debug("Cache is fetching all the groups, init cache size {}, cache size after population {}", initCacheSize, allGroupsPerm.size());
        return allGroupsPerm;
    }

    /**
     * Same pattern for permissionCache: prefetch fills the caches, and the result is the
     * permission cache's map after filling.
     */
    private Map<String, Permission> getAllPermissions() {
        if (accessClient.config().getCachePrefetchDisabled()) {
            log.debug(PRE_FETCHING_IS_DISABLED);
            return Collections.emptyMap();
        }
        long initCacheSize = permissionCache.getCacheSize();
        prefetch();
        Map<String, Permission> allPerms = permissionCache.asMap();
        log.debug("Cache is fetching all the permissions, init cache size {}, cache size after population {}", initCacheSize, allPerms.size());
        return allPerms;
    }

    /**
     * Both user and group load-all loaders go through here and read the given cache only after
     * prefetch has filled it.
     */
    private Map<String, Set<String>> getEntityPermissions(LazyCacheImpl<String, Set<String>> cache) {
        // prefetch fills the users, groups and permission caches with all permissions
        prefetch();
        return cache.asMap();
    }

    /**
     * Per-key loader for adminGroups; a group the server does not return counts as non-admin
     * (false).
     */
    private Boolean getGroup(String groupName) {

        boolean isAdminGroup = accessClient.groups().findGroupByName(groupName).map(this::isGroupAdmin).orElse(false);
        log.debug("Getting group {}, is admin group? {}", groupName, isAdminGroup);
        return isAdminGroup;
    }

    /**
     * Batch loader for adminGroups; names the server does not return get no key in the map.
     */
    private Map<String, Boolean> getGroups(List<String> groups) {
        Map<String, Boolean> adminGroupsMap = new HashMap<>();
        List<Group> groupsList = accessClient.groups().findGroupsByNames(groups).getGroups();
        List<String> adminGroupsStrList = new ArrayList<>();
        for (Group group : groupsList) {
            boolean isGroupAdmin = isGroupAdmin(group);
            adminGroupsMap.put(group.getName(), isGroupAdmin);
            // Builds name:flag strings only for the debug log line below.
            adminGroupsStrList.add(String.format("%s:%s", group.getName(), isGroupAdmin));
        }
        log.debug("Getting groups with admins check, wanted groups {}, got {}", groups, adminGroupsStrList);

        return adminGroupsMap;
    }

    private User getUser(String username) {
        // An unknown user becomes null.
        User foundUser = accessClient.users().findUserByUsername(username).orElse(null);
        log.debug("Getting user {}, found? {}", username, foundUser != null);
        return foundUser;
    }

    private Boolean isGroupAdmin(Group group) {
        // Boolean.valueOf gives true only for the string "true" in any letter case; any other
        // value, including null, gives false.
        return Boolean.valueOf(group.getCustomData("artifactory_admin"));
    }

    /**
     * Throws through ArgUtils for blank username or repo, or null resourceType; path and repo type
     * are not checked.
     */
    private void validate(String username, String repo, ResourceType resourceType) {
        ArgUtils.requireNonBlank(username, "username could not be blank");
        ArgUtils.requireNonBlank(repo, "repository could not not be blank");
        ArgUtils.requireNonNull(resourceType, "resource type could not be null");
    }
}
