/*
 * Decides whether principals may act on a permission scope, keeping two caches: SemiMatchCache
 * maps each principal-and-resource key to permission ids, and perms maps those ids to permission
 * objects. canDo first checks with what is cached and only then runs the loading supplier. The
 * loader lambda fills perms and a principal-to-keys index that invalidate uses to refresh just the
 * keys of affected users and groups. Both caches share the access expiry from the context.
 */
package org.jalrenor.access.client.cache;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.tuple.Pair;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.permission.GrpcAffectedEntitiesResponse;
import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;
import org.jalrenor.access.common.AffectedEntitiesType;
import org.jalrenor.access.common.PermissionScope;

/**
 * The expected implementation of this cache will be a delegation of such:
 * - Check if perms missing for canDoRequest
 * - If missing, then load to cache -> cacheKey:permsIds -> (PermId:Perms)[]
 * - Check again if can do with what we have in cached.
 * <p>
 * Cache invalidation:
 * - Refresh all entries whose cacheKey principal appears in the invalidate event
 */
@Slf4j
public class AuthorizationCache implements CanDoRequestHandler {

    /**
     * Maps a cache key to permission ids; built with the loader, deletion handler and
     * full-invalidation listener defined in the constructor.
     */
    private final SemiMatchCache<CacheKey, String> semiMatchCache;
    /**
     * Maps a permission id to its permission. It expires on its own schedule, so an id still held
     * by semiMatchCache can resolve to nothing here; canDo drops such nulls.
     */
    private final Cache<String, AdvancedCachePermission> perms;
    /**
     * Reverse index read by invalidate: each principal maps to the cache keys loaded for it,
     * stored in concurrent key sets.
     */
    private final ConcurrentMap<Principal, Set<CacheKey>> principalToCacheKey = new ConcurrentHashMap<>();

    public AuthorizationCache(PermissionsLoader permissionsLoader, AccessClientContext context, long cacheWriteExpirySeconds) {
        // Access expiry always applies; write expiry is added only when positive.
        CacheBuilder<Object, Object> cacheBuilder = CacheBuilder.newBuilder().expireAfterAccess(Duration.ofSeconds(context.getAuthorizationCacheExpirySecs()));
        if(cacheWriteExpirySeconds > 0)
            cacheBuilder.expireAfterWrite(Duration.ofSeconds(cacheWriteExpirySeconds));
        perms = cacheBuilder.build();

        // Loader handed to SemiMatchCache. Permissions are stored in perms before the id map is
        // returned, so the returned ids can already be resolved; each returned key is also
        // recorded under its principal.
        Function<Set<CacheKey>, Map<CacheKey, Set<String>>> permissionIdLoader = cacheKeys -> {
            Pair<Map<CacheKey, Set<String>>, Collection<AdvancedCachePermission>> loaded = permissionsLoader.load(cacheKeys);

            // Save loaded perms to cache
            loaded.getRight().forEach(perm -> perms.put(perm.getId(), perm));

            // Keep track which cache keys an entity had
            loaded.getLeft().keySet()
                    .forEach(key -> principalToCacheKey.computeIfAbsent(key.getPrincipal(), ignored -> ConcurrentHashMap.newKeySet()).add(key));

            return loaded.getLeft();
        };

        // The full-invalidation branch of invalidate goes only through
        // semiMatchCache.invalidateAll; perms and the principal index are emptied only by this
        // listener.
        Runnable fullInvalidationListener = () -> {
            perms.invalidateAll();
            principalToCacheKey.clear();
        };

        // Removes a dropped key from its principal's set; returning null from computeIfPresent
        // removes the principal once its last key is gone, so the index keeps no empty sets.
        Consumer<CacheKey> cacheKeyDeletionHandler = cacheKey -> principalToCacheKey.computeIfPresent(cacheKey.getPrincipal(), (principal, keys) -> {
            keys.remove(cacheKey);
            if (keys.isEmpty()) {
                return null;
            }
            return keys;
        });

        semiMatchCache = new SemiMatchCache<>(permissionIdLoader, cacheKeyDeletionHandler, fullInvalidationListener,
            SemiMatchCache.Config.builder().expirationAfterAccess(Duration.ofSeconds(context.getAuthorizationCacheExpirySecs()))
                .expirationAfterWrite(Duration.ofSeconds(cacheWriteExpirySeconds))
                .build());
    }

    @Override
    public boolean canDo(CanDoRequest canDoRequest) {
        Pair<Boolean, Supplier<Boolean>> canDoLoadingSeparated = canDoLoadingSeparated(canDoRequest);
        boolean canDoWithWhatWeHave = canDoLoadingSeparated.getLeft();
        if (canDoWithWhatWeHave) {
            return true;
        }

        Supplier<Boolean> canDoLoading = canDoLoadingSeparated.getRight();
        return canDoLoading.get();
    }

    /**
     * Preloads keys for every principal and scope pair, e.g. 2 principals and 3 scopes give 6
     * keys.
     */
    public void load(Set<Principal> principals, Set<PermissionScope> permissionScopes) {
        semiMatchCache.load(CacheKey.toCacheKeyStream(principals, permissionScopes).collect(Collectors.toSet()));
    }

    @Override
    public Pair<Boolean, Supplier<Boolean>> canDoLoadingSeparated(CanDoRequest canDoRequest) {
        log.trace("can do request: {}", canDoRequest);
        Pair<Set<String>, Supplier<Set<String>>> permsPair = semiMatchCache.get(CacheKey.toCacheKeyStream(canDoRequest).collect(Collectors.toSet()));
        Set<String> existingPermKeysInCache = permsPair.getLeft();
        if (canDo(canDoRequest, existingPermKeysInCache)) {
            log.trace("Hit. Can do with what we have.");
            return Pair.of(true, () -> true);
        } else {
            log.trace("Miss or cannot do with what we have.");
            return Pair.of(false, () -> {
                Set<String> loadedPermIds = permsPair.getRight().get();
                boolean canDo = canDo(canDoRequest, loadedPermIds);
                log.trace("Loaded. CanDo: {}", canDo);
                return canDo;
            });
        }
    }

    /**
     * True when any candidate permission allows the request. Admin requests also test permissions
     * from generateMatchAllPermission for the request's principals, ahead of cached ones; ids
     * missing from perms are skipped.
     */
    private boolean canDo(CanDoRequest canDoRequest, Collection<String> permIds) {
        List<AdvancedCachePermission> canDoAllPerms = new ArrayList<>();
        if (canDoRequest.isAdmin()) {
            canDoAllPerms = AdvancedCachePermission.generateMatchAllPermission(canDoRequest.getPrincipals());
        }
        return Stream.concat(canDoAllPerms.stream(), permIds.stream().map(perms::getIfPresent))
                .filter(Objects::nonNull)
                .anyMatch(perm -> perm.canDo(canDoRequest));
    }

    @Override
    public void invalidate(GrpcAffectedEntitiesResponse invalidation) {
        log.debug("received invalidation request: {}", invalidation);
        if (AffectedEntitiesType.FULL_INVALIDATION.equals(invalidation.getType())) {
            log.debug("Received a full invalidation request for authorization cache");
            semiMatchCache.invalidateAll();
            return;
        }
        if (AffectedEntitiesType.INVALIDATE.equals(invalidation.getType())) {
            log.debug("Received a invalidate request for authorization cache: {}", invalidation);

            Stream<CacheKey> invalidKeys = Stream.concat(Principal.toGroups(invalidation.getGroupNames()).stream(), Principal.toUsers(invalidation.getUserNames()).stream())
                    .map(principalToCacheKey::get)
                    .filter(Objects::nonNull)
                    .flatMap(Collection::stream);
            semiMatchCache.refresh(invalidKeys);
            return;
        }
        log.debug("Not handling invalidation type: {}", invalidation.getType());
    }
}
