/*
 * Identifies one cached lookup as a principal paired with resource metadata taken from a
 * permission scope; @Value gives equality on both fields, so keys can index maps and sets.
 */
package org.jalrenor.access.client.cache;

import java.util.Set;
import java.util.stream.Stream;

import lombok.Builder;
import lombok.Value;

import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;
import org.jalrenor.access.common.PermissionScope;

@Value
@Builder(toBuilder = true)
public class CacheKey implements Comparable<CacheKey> {
    Principal principal;
    ResourceMeta resourceMeta;

    @Override
    public String toString() {
        return principal + ":" + resourceMeta;
    }

    /**
     * One key per request principal, all sharing the resource metadata of the single request
     * scope.
     */
    public static Stream<CacheKey> toCacheKeyStream(CanDoRequest canDoRequest) {
        return canDoRequest.getPrincipals().stream().map(principal -> CacheKey.builder()
            .principal(principal)
            .resourceMeta(ResourceMeta.builder().extract(canDoRequest.getPermissionScope()).build())
            .build());
    }

    /**
     * Cross product of scopes and principals; duplicates stay in the stream until the caller
     * collects it into a set.
     */
    public static Stream<CacheKey> toCacheKeyStream(Set<Principal> principals, Set<PermissionScope> permissionScopes) {
        return permissionScopes.stream().flatMap(permissionScope ->
            principals.stream().map(principal -> CacheKey.builder()
                .principal(principal)
                .resourceMeta(ResourceMeta.builder().extract(permissionScope).build())
                .build()));
    }

    /**
     * A permission matches only when both the principal part and the resource part match.
     */
    public boolean matchPerm(AdvancedCachePermission perm) {
        return principal.matchPerm(perm) && resourceMeta.matchPerm(perm);
    }

    @Override
    public int compareTo(CacheKey o) {
        int compareTo = principal.compareTo(o.getPrincipal());
        if(compareTo != 0) {
            return compareTo;
        }
        return resourceMeta.compareTo(o.getResourceMeta());
    }
}
