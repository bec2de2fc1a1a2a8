/*
 * Fetches permissions for cache keys, returning each key's matching permission ids together with
 * the permission objects those ids name.
 */
package org.jalrenor.access.client.cache;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;
import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;

public interface PermissionsLoader {
    Pair<Map<CacheKey, Set<String>>, Collection<AdvancedCachePermission>> load(Set<CacheKey> keys);
}
