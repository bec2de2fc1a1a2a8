// Stand-in for the maker's general library (not served by any registry): read/write view of a lazily loaded cache.
package org.jalrenor.common;

import jakarta.annotation.Nullable;

public interface LazyCache<K, V> {

    void put(K key, V value);

    /**
     * @return the cached value, or null when the key is not cached; never loads
     */
    @Nullable
    V valueFromCache(K key);
}
