package org.jalrenor.access.client.acl.cache;

import com.github.benmanes.caffeine.cache.AsyncCacheLoader;
import com.github.benmanes.caffeine.cache.AsyncLoadingCache;
import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.LoadingCache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.acl.loaders.LoadPermissions;
import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;

/**
 * Caches and loads permissions.
 *
 * <p>Uses a two-level cache:</p>
 * <ol>
 *   <li><b>Entity Cache</b>: Maps "u:username" or "g:groupname" keys → Sets of permission IDs</li>
 *   <li><b>Permission Cache</b>: Maps permission IDs → Permission objects</li>
 * </ol>
 *
 * <p>Thread-safe for concurrent access and supports async loading.</p>
 *
 */
@Slf4j
public class PermissionsLoadingCache {
    /**
     * The prefixes keep users and groups in one key space without collisions, e.g. user "dev" is
     * "u:dev" and group "dev" is "g:dev".
     */
    private static final String USER_PREFIX = "u:";
    private static final String GROUP_PREFIX = "g:";

    // Cache entity -> set of permission IDs
    private final AsyncLoadingCache<String, Set<String>> asyncEntityPermissions;
    private final LoadingCache<String, Set<String>> entityPermissions;
    
    // Cache permission ID -> permission object
    private final Cache<String, AdvancedCachePermission> permissionObjects;

    private final LoadPermissions loadPermissions;

    /**
     * Creates an instance of PermissionsLoadingCache.
     */
    public PermissionsLoadingCache(LoadPermissions loadPermissions,
                                   Duration aclCacheAccessExpiryDuration,
                                   Duration aclCacheWriteExpiryDuration,
                                   long loadTimeoutMs) {
        if (loadPermissions == null) {
            throw new IllegalArgumentException("loadPermissions cannot be null");
        }
        this.loadPermissions = loadPermissions;

        // Create async-capable loading cache for entity permissions
        this.asyncEntityPermissions = Caffeine.newBuilder()
                .expireAfterAccess(aclCacheAccessExpiryDuration)
                .expireAfterWrite(aclCacheWriteExpiryDuration)
                .recordStats()
                .buildAsync(new AsyncCacheLoader<String, Set<String>>() {
                    @Override
                    public CompletableFuture<Set<String>> asyncLoad(String key, Executor executor) {
                        // A single-key load goes through the batch loader. An entity with no
                        // permissions is cached as an empty set, so it is not reloaded on every
                        // check.
                        return CompletableFuture
                                .supplyAsync(() -> loadEntities(Set.of(key)).getOrDefault(key, Set.of()), executor)
                                .orTimeout(loadTimeoutMs, TimeUnit.MILLISECONDS);
                    }

                    // Overriding the bulk load lets getAll fetch every missing key with one loader
                    // call instead of one call per key. Each call fails after loadTimeoutMs.
                    public CompletableFuture<Map<String, Set<String>>> asyncLoadAll(Set<? extends String> keys, Executor executor) {
                        return CompletableFuture
                                .supplyAsync(() -> loadEntities(new HashSet<>(keys)), executor)
                                .orTimeout(loadTimeoutMs, TimeUnit.MILLISECONDS);
                    }
                });
        // The synchronous view shares storage with the async cache, so invalidating through it
        // also clears async entries.
        this.entityPermissions = asyncEntityPermissions.synchronous();

        // Create regular cache for permission objects
        this.permissionObjects = Caffeine.newBuilder()
                .expireAfterAccess(aclCacheAccessExpiryDuration)
                .expireAfterWrite(aclCacheWriteExpiryDuration)
                .build();
    }

    /**
     * Retrieves all permissions for the given user and groups.
     */
    public List<AdvancedCachePermission> permissions(String username, List<String> groupNames) {
        // A null user with no groups yields no keys and returns empty without calling the loader.
        // Cached IDs whose objects have expired or been invalidated are dropped silently until
        // their entity entries reload.
        Set<String> keys = buildEntityKeys(username, groupNames);
        if (keys.isEmpty()) {
            return List.of();
        }

        // Get all entity -> permission IDs mappings
        Map<String, Set<String>> entityToPermIds = entityPermissions.getAll(keys);

        // Collect unique permission IDs from all relevant entities
        Set<String> uniquePermIds = entityToPermIds.values().stream()
                .flatMap(Set::stream)
                .collect(Collectors.toSet());

        // Fetch permission objects from cache
        return uniquePermIds.stream()
                .map(permissionObjects::getIfPresent)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * Builds cache keys for entities
     */
    private Set<String> buildEntityKeys(String username, List<String> groupNames) {
        // groupNames must be non-null. Duplicate names collapse to one key.
        Set<String> keys = new HashSet<>(1 + groupNames.size());
        if (username != null) {
            keys.add(USER_PREFIX + username);
        }
        for (String group : groupNames) {
            keys.add(GROUP_PREFIX + group);
        }
        return keys;
    }

    /**
     * Loads permissions through the loader and returns mapping of entity -> permission IDs.
     * Also populates the permission objects cache as a side effect.
     */
    private Map<String, Set<String>> loadEntities(Set<String> keys) {
        // Separate user and group keys for the loader
        List<String> users = new ArrayList<>();
        List<String> groups = new ArrayList<>();

        // Keys with neither prefix are dropped. buildEntityKeys only produces prefixed keys.
        partitionKeysByType(keys, users, groups);

        log.debug("Cache miss - loading permissions for users: {}, groups: {}", users, groups);

        // Load permissions through the loader
        List<AdvancedCachePermission> loaded = loadPermissions.load(users, groups);

        // Store permission objects in cache
        for (AdvancedCachePermission perm : loaded) {
            // Objects are stored before the mapping is returned, so the getIfPresent calls in
            // permissions() find them. A later load replaces an older object that has the same ID.
            permissionObjects.put(perm.getId(), perm);
        }

        // Build mapping of entity -> permission IDs
        Map<String, Set<String>> result = new HashMap<>();
        // An entity maps to a permission only when its name is a key in that permission's user or
        // group actions map.
        collectPermissionIds(users, USER_PREFIX, loaded, AdvancedCachePermission::getUserActions, result);
        collectPermissionIds(groups, GROUP_PREFIX, loaded, AdvancedCachePermission::getGroupActions, result);

        return result;
    }

    private void partitionKeysByType(Set<String> keys, List<String> users, List<String> groups) {
        for (String key : keys) {
            if (key.startsWith(USER_PREFIX)) {
                users.add(key.substring(USER_PREFIX.length()));
            } else if (key.startsWith(GROUP_PREFIX)) {
                groups.add(key.substring(GROUP_PREFIX.length()));
            }
        }
    }

    private void collectPermissionIds(List<String> entities, String prefix,
                                      List<AdvancedCachePermission> loaded,
                                      Function<AdvancedCachePermission, Map<String, Long>> actionsExtractor,
                                      Map<String, Set<String>> result) {
        for (String entity : entities) {
            Set<String> permIds = new HashSet<>();
            for (AdvancedCachePermission perm : loaded) {
                Map<String, Long> actions = actionsExtractor.apply(perm);
                if (actions != null && actions.containsKey(entity)) {
                    permIds.add(perm.getId());
                }
            }
            // Every requested entity gets an entry, empty if nothing matches, e.g. users ["ann"]
            // with P1 userActions {ann: …} gives "u:ann" → {P1}.
            result.put(prefix + entity, permIds);
        }
    }

    /**
     * Invalidates cache entries for specified users, groups, or permission IDs.
     */
    public void deletePermission(List<String> users, List<String> groups, List<String> permissionIds) {
        // Only the entity mappings are removed here. The permission objects stay until they expire
        // or are named by ID.
        if (users != null) {
            for (String user : users) {
                entityPermissions.invalidate(USER_PREFIX + user);
            }
        }
        if (groups != null) {
            for (String group : groups) {
                entityPermissions.invalidate(GROUP_PREFIX + group);
            }
        }

        // Remove specific permission IDs
        if (permissionIds != null) {
            for (String permId : permissionIds) {
                // The ID stays inside cached entity sets, so permissions() omits this permission
                // until those entities reload.
                permissionObjects.invalidate(permId);
            }
        }
    }

    /**
     * Clears all cached entries in both maps.
     * Called when FULL_INVALIDATION is received.
     */
    public void cleanAllCaches() {
        log.debug("PermissionsLoadingCache - FULL invalidation of all caches");
        entityPermissions.invalidateAll();
        permissionObjects.invalidateAll();
    }
}
