package org.jalrenor.access.client.cache;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.Striped;

import java.time.Duration;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.NonNull;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.tuple.Pair;
import org.jalrenor.common.ExecutionUtils;

/**
 * a guava cache wrapper which is able to find semi matches insert these matches, and evict the inner structures
 * accordingly.
 *
 * @param <K> comparable
 * @param <V> any type
 */
@Slf4j
public class SemiMatchCache<K extends Comparable<K>, V> {
    private final Cache<K, Set<V>> cache;
    private final Function<Set<K>, Map<K, Set<V>>> loader;
    /**
     * Maps each dirty key to the time it was marked, so a reload only clears marks made before
     * that reload started.
     */
    private final Map<K, Long> dirtyKeys = new ConcurrentHashMap<>();
    private final Consumer<K> keyDeletionListener;
    private final Runnable fullInvalidationListener;
    /**
     * Zero means no full invalidation is pending; any other value is the time it was requested.
     */
    private final AtomicLong dirtyAll = new AtomicLong();
    private final AtomicBoolean invalidatorWorking = new AtomicBoolean(false);
    private final ReadWriteLock fullInvalidationLock = new ReentrantReadWriteLock();
    // striped locks held by strong references, not weak ones
    private final Striped<ReadWriteLock> keyLoadDeleteLocks;

    public SemiMatchCache(Function<Set<K>, Map<K, Set<V>>> loader, Consumer<K> keyDeletionListener, Runnable fullInvalidationListener, Config config) {
        // Each of the 100 stripes is shared by many keys, so unrelated keys can block one another
        // but cannot deadlock when locked in sorted order.
        this.keyLoadDeleteLocks = Striped.readWriteLock(100);
        this.loader = loader;
        this.keyDeletionListener = keyDeletionListener;
        this.fullInvalidationListener = fullInvalidationListener;
        CacheBuilder<K, Set<V>> cacheBuilder = CacheBuilder.newBuilder()
                .expireAfterAccess(config.expirationAfterAccess)
                .removalListener(new RemovalListener());
        // A zero write expiry means no write-based expiry at all; only access expiry applies.
        if (!config.expirationAfterWrite.equals(Duration.ZERO)) {
            cacheBuilder.expireAfterWrite(config.expirationAfterWrite);
        }
        this.cache = cacheBuilder.build();
    }

    /**
     * The first part of the pair is what is cached now. The supplier reloads only missing or dirty
     * keys and is evaluated only if the caller invokes it.
     */
    public Pair<Set<V>, Supplier<Set<V>>> get(Set<K> keys) {
        log.trace("Keys to get from permission cache - {};", keys);
        Map<K, Set<V>> collected = new HashMap<>();
        Set<V> values = keys.stream().flatMap(key -> {
            Set<V> valuesInner = cache.getIfPresent(key);
            if (valuesInner == null) {
                // A null value marks a miss so that loadInvalid will load this key.
                collected.put(key, null);
                return Stream.<V>empty();
            }
            collected.put(key, valuesInner);
            return valuesInner.stream();
        }).collect(Collectors.toSet());

        return Pair.of(
                values,
                () -> loadInvalid(collected)
        );
    }

    @NonNull
    private Set<V> loadInvalid(Map<K, Set<V>> collected) {
        Set<K> invalidKeys = new HashSet<>();
        collected.forEach((key, valuesInner) -> {
            // While a full invalidation is pending, every requested key counts as invalid, even if
            // it is present in the cache.
            if (valuesInner == null || dirtyAll.get() != 0L || dirtyKeys.containsKey(key)) {
                invalidKeys.add(key);
            }
        });
        if (invalidKeys.isEmpty()) {
            return Collections.emptySet();
        }
        return load(invalidKeys).values().stream().flatMap(Collection::stream).collect(Collectors.toSet());
    }

    public Map<K, Set<V>> load(Set<K> keys) {
        log.trace("Loading: {}", keys);
        // The shared lock lets loads run side by side but keeps them out of a running
        // fullInvalidation, which takes the write side.
        this.fullInvalidationLock.readLock().lock();
        SortedSet<K> sortedLockedKeys = lockLoad(keys);
        try {
            // The loader gets the sorted key set, and only the keys it returns are put in the
            // cache.
            Map<K, Set<V>> loaded = this.loader.apply(sortedLockedKeys);
            cache.putAll(loaded);
            log.trace("Loaded: {}", loaded);
            return loaded;
        } finally {
            releaseLoad(sortedLockedKeys);
            this.fullInvalidationLock.readLock().unlock();
        }
    }

    public void invalidateAll() {
        log.debug("received full invalidation request");
        dirtyAll.set(System.currentTimeMillis());
        tryFireInvalidation();
    }

    public void refresh(Stream<K> dirtyKeys) {
        log.debug("received invalidation request. dirtyKeys: {}.", dirtyKeys);
        final long invalidationMillis = System.currentTimeMillis();
        // Keys not in the cache are skipped, since the next get will load them anyway.
        dirtyKeys
                .filter(dirtyKey -> cache.asMap().containsKey(dirtyKey))
                .forEach(dirtyKey -> this.dirtyKeys.put(dirtyKey, invalidationMillis));
        tryFireInvalidation();
    }

    private void tryFireInvalidation() {
        // Only one thread runs invalidation at a time; requests from other threads are picked up
        // by the re-check in invalidate's finally block.
        if (!invalidatorWorking.compareAndSet(false, true)) {
            // invalidation is already invoked by some other thread
            return;
        }
        long startMillis = System.currentTimeMillis();
        invalidate();
        log.trace("invalidation time (ms): " + (System.currentTimeMillis() - startMillis));
    }

    private void invalidate() {
        log.trace("Handling invalidation. dirtyAll: {}. dirtyKeys: {}", dirtyAll, dirtyKeys);
        boolean failed = false;
        try {
            if (dirtyAll.get() != 0L) {
                fullInvalidation();
            } else {
                refreshDirty();
            }
        } catch (Exception e) {
            log.error("Error during invalidation.", e);
            failed = true;
        } finally {
            // The flag is cleared before the re-check, so a request that arrives just after the
            // check still starts its own run.
            invalidatorWorking.set(false);
            // if during the invalidation cycle, an invalidation was requested again,
            // we'd like to invoke it after the previous inner status fires and clears
            if (!failed && (dirtyAll.get() != 0L || dirtyKeys.size() > 0)) {
                tryFireInvalidation();
            }
        }
    }

    private void fullInvalidation() {
        // exclusive lock is taken here --> the whole loading
        // locks are going to be held => is is ok to clear the internal structure here
        this.fullInvalidationLock.writeLock().lock();
        try {
            // The compareAndSet below clears the flag only if no newer full request came in during
            // this run; otherwise another pass follows.
            long loadMillis = dirtyAll.get();
            cache.invalidateAll();
            dirtyKeys.clear(); // it's here and not in the listener to prevent a potential race
            this.fullInvalidationListener.run();
            dirtyAll.compareAndSet(loadMillis, 0); // it's here and not in the listener to prevent a potential race
        } finally {
            this.fullInvalidationLock.writeLock().unlock();
        }
    }

    private void refreshDirty() {
        // The timestamp is taken before loading, so keys marked dirty again during the load keep
        // their newer mark and stay dirty.
        long loadMillis = System.currentTimeMillis();
        load(dirtyKeys.keySet());
        dirtyKeys.entrySet().removeIf(entry -> entry.getValue() < loadMillis);
    }

    // it's important to lock the keys in some determined order
    // other wise we might experience a deadlock
    private SortedSet<K> lockLoad(Set<K> keys) {
        // Sorting gives every caller the same locking order across stripes.
        SortedSet<K> lockedKeys = new TreeSet<>(keys);
        // Loads hold read locks, so loads of the same stripe can overlap but are excluded while a
        // deletion holds the write lock.
        this.keyLoadDeleteLocks.bulkGet(lockedKeys).forEach(lock -> lock.readLock().lock());
        return lockedKeys;
    }

    // if the keys were locked in treeSet it's ok to unlock them in any order
    private void releaseLoad(SortedSet<K> lockedKeys) {
        this.keyLoadDeleteLocks.bulkGet(lockedKeys).forEach(lock -> lock.readLock().unlock());
    }

    private void lockDelete(K key) {
        this.keyLoadDeleteLocks.get(key).writeLock().lock();
    }

    private void releaseDelete(K key) {
        this.keyLoadDeleteLocks.get(key).writeLock().unlock();
    }

    @Value
    @lombok.Builder(builderClassName = "ConfigBuilder")
    public static class Config {
        @lombok.Builder.Default
        Duration expirationAfterAccess = Duration.ofHours(1);
        @lombok.Builder.Default
        Duration expirationAfterWrite = Duration.ZERO;
    }

    private class RemovalListener implements com.google.common.cache.RemovalListener<K, Set<V>> {
        private final Set<K> keysToDelete = ConcurrentHashMap.newKeySet();
        private final AtomicBoolean backgroundKeyDeletionWorking = new AtomicBoolean();

        @Override
        public void onRemoval(RemovalNotification<K, Set<V>> notification) {
            // Explicit invalidations, replacements and putAll overwrites are ignored here; only
            // size or time expiry reaches the deletion listener.
            if (!notification.wasEvicted()) {
                // if the entry is removed as a result of an explicit invalidation
                // we want our code to fire, not the users
                return;
            }
            K key = notification.getKey();
            Set<V> values = notification.getValue();
            log.trace("entry removed from cache. key: {}. values: {}", key, values);
            keysToDelete.add(key);
            tryFireBackgroundKeyDeletion();
        }

        private void tryFireBackgroundKeyDeletion() {
            if (!backgroundKeyDeletionWorking.compareAndSet(false, true)) {
                // this cache is already being scanned
                return;
            }
            // Deletion runs off the cache thread. A key added after forEach has passed stays
            // queued until the next eviction triggers a run.
            ExecutionUtils.execute(() -> {
                long startMillis = System.currentTimeMillis();
                try {
                    keysToDelete.forEach(key -> {
                        keysToDelete.remove(key);
                        // the entry is already reloaded
                        if (SemiMatchCache.this.cache.getIfPresent(key) != null) {
                            return;
                        }
                        SemiMatchCache.this.lockDelete(key);
                        try {
                            // from cache pov, the entry is evicted
                            if (SemiMatchCache.this.cache.getIfPresent(key) == null) {
                                // we can trigger our logic for evicted entry from the inner structure
                                SemiMatchCache.this.keyDeletionListener.accept(key);
                            }
                        } finally {
                            SemiMatchCache.this.releaseDelete(key);
                        }
                    });
                } finally {
                    backgroundKeyDeletionWorking.set(false);
                }
                log.trace("Background deletion time (ms): " + (System.currentTimeMillis() - startMillis));
            });
        }
    }
}
