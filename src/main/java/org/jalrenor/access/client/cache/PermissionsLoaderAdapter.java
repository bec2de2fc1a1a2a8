/*
 * Adapts a loader that takes principals into a PermissionsLoader by matching every fetched
 * permission against every key.
 */
package org.jalrenor.access.client.cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.tuple.Pair;
import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;

@Slf4j
public class PermissionsLoaderAdapter implements PermissionsLoader {

    private final Function<Stream<Principal>, Collection<AdvancedCachePermission>> oldPermissionLoader;

    public PermissionsLoaderAdapter(Function<Stream<Principal>, Collection<AdvancedCachePermission>> oldPermissionLoader) {
        this.oldPermissionLoader = oldPermissionLoader;
    }

    @Override
    public Pair<Map<CacheKey, Set<String>>, Collection<AdvancedCachePermission>> load(Set<CacheKey> keys) {
        log.trace("Received load permissions request for keys - {}", keys);
        // Principals are passed as streamed, one per key, so a principal present in several keys
        // appears more than once.
        Collection<AdvancedCachePermission> perms = oldPermissionLoader.apply(keys.stream().map(CacheKey::getPrincipal));
        Set<String> matchedPermIds = new HashSet<>();
        // Each key maps to the ids of the permissions it matches, possibly an empty set; peek
        // records every matched id while the map is built. E.g. keys A and B with p1, p2, p3
        // loaded, A matching p1 and B matching p1 and p3, give A->{p1} and B->{p1,p3}.
        Map<CacheKey, Set<String>> mappedPerms = keys
            .stream()
            .collect(Collectors.toMap(Function.identity(), key -> perms
                .stream()
                .filter(key::matchPerm)
                .map(AdvancedCachePermission::getId)
                .peek(matchedPermIds::add)
                .collect(Collectors.toSet())));

        // Only permissions matched by some key are returned, so p2 in the example above is
        // dropped.
        Set<AdvancedCachePermission> matchedPerms = perms
            .stream()
            .filter(perm -> matchedPermIds.contains(perm.getId()))
            .collect(Collectors.toSet());
        return Pair.of(mappedPerms, matchedPerms);
    }
}
