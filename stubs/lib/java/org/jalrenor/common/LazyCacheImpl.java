// Stand-in for the maker's general library (not served by any registry): a Caffeine cache filled by single, batch and load-all loaders.
package org.jalrenor.common;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A cache that loads on demand. The first read calls the load-all loader (when there is one) to
 * fill the cache; later misses go to the batch loader (when there is one) or to the single loader
 * per key. A loader's null value means "not found" and is not cached.
 * <p>
 * Loaders run outside the cache's locks, so they may read and write this cache themselves (for
 * example through {@link #put} or {@link #asMap}). Two threads missing the same key may both load
 * it.
 */
public class LazyCacheImpl<K, V> implements LazyCache<K, V> {

    private final Function<K, V> singleLoader;
    @Nullable
    private final Function<List<K>, Map<K, V>> batchLoader;
    @Nullable
    private final Supplier<Map<K, V>> allLoader;
    private final Cache<K, V> cache;
    private final AtomicBoolean allLoaded = new AtomicBoolean(false);

    /**
     * A cache whose entries stay until invalidated.
     */
    public LazyCacheImpl(@Nonnull Function<K, V> singleLoader, @Nullable Function<List<K>, Map<K, V>> batchLoader,
            @Nullable Supplier<Map<K, V>> allLoader) {
        this(singleLoader, batchLoader, allLoader, Caffeine.newBuilder().build());
    }

    /**
     * A cache whose entries expire the given number of minutes after they were written.
     */
    public LazyCacheImpl(@Nonnull Function<K, V> singleLoader, @Nullable Function<List<K>, Map<K, V>> batchLoader,
            @Nullable Supplier<Map<K, V>> allLoader, int expirationMinutes) {
        this(singleLoader, batchLoader, allLoader,
                Caffeine.newBuilder().expireAfterWrite(Duration.ofMinutes(expirationMinutes)).build());
    }

    private LazyCacheImpl(Function<K, V> singleLoader, @Nullable Function<List<K>, Map<K, V>> batchLoader,
            @Nullable Supplier<Map<K, V>> allLoader, Cache<K, V> cache) {
        this.singleLoader = ArgUtils.requireNonNull(singleLoader, "single loader is required");
        this.batchLoader = batchLoader;
        this.allLoader = allLoader;
        this.cache = cache;
    }

    /**
     * @return the cached or freshly loaded value, or empty when the loader finds none
     */
    public Optional<V> value(K key) {
        loadAllIfNeeded();
        V value = cache.getIfPresent(key);
        if (value == null) {
            value = singleLoader.apply(key);
            if (value != null) {
                cache.put(key, value);
            }
        }
        return Optional.ofNullable(value);
    }

    /**
     * @return one entry per distinct requested key, in request order; empty for a null collection
     */
    public Map<K, Optional<V>> getValues(@Nullable Collection<? extends K> keys) {
        Map<K, Optional<V>> result = new LinkedHashMap<>();
        if (keys == null || keys.isEmpty()) {
            return result;
        }
        loadAllIfNeeded();
        List<K> missing = new ArrayList<>();
        for (K key : keys) {
            V value = cache.getIfPresent(key);
            if (value == null && !result.containsKey(key)) {
                missing.add(key);
            }
            result.put(key, Optional.ofNullable(value));
        }
        if (!missing.isEmpty()) {
            Map<K, V> loaded = loadMissing(missing);
            for (K key : missing) {
                result.put(key, Optional.ofNullable(loaded.get(key)));
            }
        }
        return result;
    }

    private Map<K, V> loadMissing(List<K> missing) {
        Map<K, V> loaded = new LinkedHashMap<>();
        if (batchLoader != null) {
            Map<K, V> batch = batchLoader.apply(missing);
            if (batch != null) {
                batch.forEach((key, value) -> {
                    if (key != null && value != null) {
                        loaded.put(key, value);
                    }
                });
            }
        } else {
            for (K key : missing) {
                V value = singleLoader.apply(key);
                if (value != null) {
                    loaded.put(key, value);
                }
            }
        }
        cache.putAll(loaded);
        return loaded;
    }

    /**
     * Calls the load-all loader on first use, and again on the first use after {@link #invalidateAll()}.
     */
    private void loadAllIfNeeded() {
        if (allLoader == null || !allLoaded.compareAndSet(false, true)) {
            return;
        }
        try {
            Map<K, V> all = allLoader.get();
            if (all != null) {
                all.forEach((key, value) -> {
                    if (key != null && value != null) {
                        cache.put(key, value);
                    }
                });
            }
        } catch (RuntimeException e) {
            allLoaded.set(false);
            throw e;
        }
    }

    public void invalidate(K key) {
        cache.invalidate(key);
    }

    public void invalidate(@Nullable Collection<? extends K> keys) {
        if (keys != null) {
            cache.invalidateAll(keys);
        }
    }

    public void invalidateAll() {
        cache.invalidateAll();
        allLoaded.set(false);
    }

    /**
     * @return a live view of the cached entries; reading it loads nothing
     */
    public Map<K, V> asMap() {
        return cache.asMap();
    }

    public long getCacheSize() {
        return cache.estimatedSize();
    }

    @Override
    public void put(K key, V value) {
        cache.put(key, value);
    }

    @Override
    @Nullable
    public V valueFromCache(K key) {
        return cache.getIfPresent(key);
    }
}
