/*
 * Answers whether any of a set of groups is an admin group, caching a true/false flag per group
 * name. Lookups go through the loading cache's bulk getAll, which fetches only the uncached names
 * with a single findGroupsByNames call through loadAll. Invalidation responses drop single groups
 * or the whole cache.
 */
package org.jalrenor.access.client.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import jakarta.annotation.Nonnull;

import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.group.GroupsClient;
import org.jalrenor.access.client.permission.GrpcAffectedEntitiesResponse;
import org.jalrenor.access.rest.group.Group;
import org.jalrenor.common.ClockUtils;

@Slf4j
public class AdminGroupCache {

    /**
     * Maps group name to admin flag; misses are filled only through loadAll.
     */
    private final LoadingCache<String, Boolean> cache;
    private final GroupsClient groupsClient;

    public AdminGroupCache(GroupsClient groupsClient, long cacheWriteExpirySeconds) {
        this.groupsClient = groupsClient;
        CacheBuilder<Object, Object> cacheBuilder = CacheBuilder.newBuilder();
        // A non-positive expiry leaves entries with no time limit, so they leave the cache only on
        // invalidation.
        if(cacheWriteExpirySeconds > 0)
            cacheBuilder.expireAfterWrite(Duration.ofSeconds(cacheWriteExpirySeconds));
        cache = cacheBuilder.build(new CacheLoader<String, Boolean>() {
            @Override
            public Boolean load(@Nonnull String key) {
                // Single-key get is not used here; the only lookup, getAll in isAdminGroups,
                // routes misses to loadAll.
                throw new UnsupportedOperationException("Expecting to always load multiple keys");
            }

            @Override
            public Map<String, Boolean> loadAll(Iterable<? extends String> keys) {
                return loadGroups(keys);
            }
        });
    }

    /**
     * Reads each group's admin custom-data value with Boolean.parseBoolean, so a missing value or
     * anything but a case-insensitive "true" counts as false, and logs the remote call's time at
     * trace level. groupNames is iterated twice, once by the client and once to add names the
     * server did not return, so loadAll yields an entry for every requested key. Two returned
     * groups with the same name would make toMap throw.
     */
    private Map<String, Boolean> loadGroups(Iterable<? extends String> groupNames) {
        Map<String, Boolean> res = ClockUtils.measure(
                () -> groupsClient.findGroupsByNames(groupNames)
                        .getGroups()
                        .stream()
                        .collect(Collectors.toMap(Group::getName,
                                group -> Boolean.parseBoolean(group.getCustomData("artifactory_admin")))),
                timeMillis -> log.trace("Loading groups took ms: {}", timeMillis));

        // Groups not returned by the server are not admin groups
        StreamSupport.stream(groupNames.spliterator(), false)
                .filter(Predicate.not(res::containsKey))
                .forEach(groupName -> res.put(groupName, false));
        return res;
    }

    @SneakyThrows
    public boolean isAdminGroups(Set<String> groupNames) {
        if (groupNames.isEmpty()) {
            return false;
        }
        return cache.getAll(groupNames).values().stream().anyMatch(Boolean.TRUE::equals);
    }

    /**
     * A full-invalidation event clears everything; an invalidation event drops only the listed
     * group names and does nothing when that list is null; any other type is only logged.
     */
    public void invalidate(GrpcAffectedEntitiesResponse invalidation) {
        if(invalidation.isFullInvalidationEvent()) {
            log.trace("Admin groups cache - invalidate all entities: {}", invalidation);
            cache.invalidateAll();
            return;
        }

        if (invalidation.isInvalidationEvent()) {
            if (invalidation.getGroupNames() != null) {
                log.trace("Admin groups cache - invalidate entities: {}", invalidation);
                cache.invalidateAll(invalidation.getGroupNames());
            }
            return;
        }

        log.debug("Not handling invalidation type: {}", invalidation.getType());
    }
}
