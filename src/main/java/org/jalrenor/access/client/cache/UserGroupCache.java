package org.jalrenor.access.client.cache;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.ListenableFuture;

import jakarta.annotation.Nonnull;

import java.time.Duration;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.permission.GrpcAffectedEntitiesResponse;
import org.jalrenor.access.rest.group.GroupResponse;
import org.jalrenor.access.rest.user.UserWithGroups;
import org.jalrenor.common.ClockUtils;
import org.jalrenor.common.ExecutionUtils;

/**
 * Hold user-information with groups.
 * When a group itself changes (used to check multiple groups for the same user) - we can't just invalidate one item since we don't
 * maintain a reverse mapping. We solve this by keeping a map of dirty-groups until we get to make a background full cache scan and
 * invalidate all users that have these groups.
 *
 * The group invalidation is different than the user invalidation - when one user is invalidated, we immediately make a request
 * to refresh it, but in groups - we don't know who contains them exactly (we don't maintain a data-structure for that) -
 * therefore when a group changes we simply gather all dirty groups and perform a full scan that checks for all users that have these
 * groups.
 */
@Slf4j
public class UserGroupCache {

    private final LoadingCache<String, Optional<UserWithGroups>> cache;
    private final Function<String, Optional<UserWithGroups>> loader;
    /**
     * Maps a group name to a sequence number taken when it was marked dirty. A scan removes only the
     * entries it saw when it started, so a group marked while a scan runs stays for the next one.
     */
    private final ConcurrentHashMap<String, Long> dirtyGroups = new ConcurrentHashMap<>();
    private final AtomicLong dirtySequence = new AtomicLong();
    /**
     * True while a background scan is in flight, so at most one scan runs at a time.
     */
    private final AtomicBoolean groupInvalidationWorking = new AtomicBoolean();

    public UserGroupCache(long expiry, Function<String, Optional<UserWithGroups>> loader, long writeExpiry) {
        this.loader = loader;
        CacheBuilder<Object, Object> cacheBuilder = CacheBuilder.newBuilder().expireAfterAccess(Duration.ofSeconds(expiry));
        // A zero or negative writeExpiry leaves only the access-based expiry.
        if (writeExpiry > 0L) {
            cacheBuilder.expireAfterWrite(Duration.ofSeconds(writeExpiry));
        }
        cache = cacheBuilder.build(new CacheLoader<String, Optional<UserWithGroups>>() {
            @Override
            public Optional<UserWithGroups> load(@Nonnull String userName) {
                return loadUserWithGroups(userName);
            }

            @Override
            public ListenableFuture<Optional<UserWithGroups>> reload(
                    @Nonnull String userName, @Nonnull Optional<UserWithGroups> oldValue) {
                // Reload runs on the executor, so refresh returns at once and readers keep the old
                // value until the new one is loaded.
                return ExecutionUtils.submit(() -> loadUserWithGroups(userName));
            }
        });
    }

    private Optional<UserWithGroups> loadUserWithGroups(String userName) {
        Optional<UserWithGroups> res = ClockUtils.measure(() -> loader.apply(userName),
                (timeMillis) -> log.trace("Loading user with groups took ms: {}", timeMillis));
        // A null from the loader becomes an empty Optional, because a Guava loader may not return
        // null. Unknown users are cached as empty too.
        return Optional.ofNullable(res).orElse(Optional.empty());
    }

    /**
     * The checked ExecutionException from cache.get propagates unchecked.
     */
    @SneakyThrows
    public Optional<UserWithGroups> getUserWithGroups(String userName) {
        return cache.get(userName);
    }

    /**
     * Get user's group names.
     *
     * @param userName Username to query
     * @return The names of the groups associated with the user, loading the user if not cached
     */
    @SneakyThrows
    public Set<String> get(String userName) {
        return toGroupNames(cache.get(userName));
    }

    /**
     * An empty Optional gives an empty set.
     */
    static Set<String> toGroupNames(Optional<UserWithGroups> userWithGroups) {
        return userWithGroups.map(UserWithGroups::getGroups).stream().flatMap(Collection::stream).map(GroupResponse::getName)
                .collect(Collectors.toSet());
    }

    public void invalidate(GrpcAffectedEntitiesResponse invalidation) {

        // full invalidation
        if (invalidation.isFullInvalidationEvent()) {
            log.trace("User groups cache - invalidate all entities: {}", invalidation);
            cache.invalidateAll();
            return;
        }

        // invalidate event
        if (invalidation.isInvalidationEvent()) {
            // When an event names users, any group names in the same event are not handled.
            if (!invalidation.getUserNames().isEmpty()) {
                log.debug("User groups cache - invalidate entities: {}", invalidation);
                // Only users already cached are refreshed. Others are loaded fresh on their next
                // get.
                invalidation.getUserNames().stream()
                        .filter(userName -> cache.asMap().containsKey(userName))
                        .forEach(cache::refresh);
            } else if (!invalidation.getGroupNames().isEmpty()) {
                // when a group invalidation happens, we need to refresh all users that have that group
                invalidation.getGroupNames().forEach(groupName -> dirtyGroups.put(groupName, dirtySequence.incrementAndGet()));
                tryFireBackgroundGroupInvalidation();
            }
            return;
        }

        log.debug("Not handling invalidation type: {}", invalidation.getType());
    }

    private void tryFireBackgroundGroupInvalidation() {
        // Losing this race is harmless: the groups just added stay in dirtyGroups, and the running
        // scan's finally block sees them and starts another scan.
        if (!groupInvalidationWorking.compareAndSet(false, true)) {
            return;
        }
        ExecutionUtils.execute(() -> {
            try {
                long loadMillis = System.currentTimeMillis();
                Map<String, Long> scannedGroups = new HashMap<>(dirtyGroups);
                cache.asMap().forEach((username, userWithGroups) -> {
                    Set<String> groupsNames = toGroupNames(userWithGroups);
                    if (groupsNames.stream().anyMatch(scannedGroups::containsKey)) {
                        cache.refresh(username);
                    }
                });
                // Only the entries seen at scan start are dropped. A group marked again or newly
                // during the scan has a new sequence number, so it stays and triggers another scan.
                scannedGroups.forEach(dirtyGroups::remove);
                log.debug("groups invalidation time: {}ms", System.currentTimeMillis() - loadMillis);
            } finally {
                // The flag is cleared before the emptiness check. A concurrent invalidation then
                // either wins the flag itself or has its groups seen by the check below.
                groupInvalidationWorking.set(false);
                // if until the above was running we somehow had more groups -
                // we run the invalidation again to get to them
                if (!dirtyGroups.isEmpty()) {
                    tryFireBackgroundGroupInvalidation();
                }
            }
        });
    }

    protected boolean isEmpty() {
        return cache.size() == 0;
    }
}
