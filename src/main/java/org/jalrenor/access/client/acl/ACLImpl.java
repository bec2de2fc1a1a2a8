package org.jalrenor.access.client.acl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.tuple.Pair;
import org.jalrenor.access.client.acl.cache.PermissionsLoadingCache;
import org.jalrenor.access.client.cache.CanDoRequest;
import org.jalrenor.access.client.cache.Principal;
import org.jalrenor.access.client.permission.GrpcAffectedEntitiesResponse;
import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;
import org.jalrenor.access.common.AffectedEntitiesType;

/**
 * Core ACL implementation that checks permissions using
 * the PermissionsLoadingCache.
 *
 * <p>Thread safety: All methods are thread-safe (delegates to thread-safe caches).</p>
 */
@Slf4j
public class ACLImpl implements ACL {
    private final PermissionsLoadingCache permissionsCache;

    /**
     * Creates an instance of ACLImpl.
     *
     * @param permissionsCache The permission data cache
     */
    public ACLImpl(PermissionsLoadingCache permissionsCache) {
        this.permissionsCache = permissionsCache;
    }

    @Override
    public boolean canDo(CanDoRequest canDoRequest) {
        log.debug("ACL canDo - processing request: {}", canDoRequest);

        // In this class the supplier always repeats the immediate answer, and any loading has
        // already happened inside the call, so a false here stays false.
        final Pair<Boolean, Supplier<Boolean>> result = canDoLoadingSeparated(canDoRequest);
        final boolean canDoWithWhatWeHave = result.getLeft();

        if (canDoWithWhatWeHave) {
            log.debug("ACL canDo - immediate result: true");
            return true;
        }

        log.debug("ACL canDo - executing loading supplier");
        final Supplier<Boolean> canDoLoading = result.getRight();
        final boolean finalResult = canDoLoading.get();
        log.debug("ACL canDo - final result: {}", finalResult);
        return finalResult;
    }

    @Override
    public Pair<Boolean, Supplier<Boolean>> canDoLoadingSeparated(CanDoRequest canDoRequest) {
        return canDoLoadingSeparated(canDoRequest, null);
    }

    /**
     * Check permissions with optional bulk pre-loaded permissions.
     * If bulkPermissionsSupplier is provided, it will be called to get permissions.
     * If null, it will use the standard cache loading path.
     *
     * @param canDoRequest                The permission check request
     * @param bulkPermissionsSupplier     Supplier for bulk permissions, or null
     * @return Pair of (immediate_result, supplier_if_needed)
     */
    public Pair<Boolean, Supplier<Boolean>> canDoLoadingSeparated(CanDoRequest canDoRequest,
                                                                   Supplier<List<AdvancedCachePermission>> bulkPermissionsSupplier) {
        log.debug("ACL canDoLoadingSeparated - processing request: {}", canDoRequest);

        // Admin bypass
        if (canDoRequest.isAdmin()) {
            log.debug("ACL canDoLoadingSeparated - admin bypass granted");
            // Admins return before principals are read, so an admin check never loads or touches
            // the cache.
            return Pair.of(true, () -> true);
        }

        // If bulk permissions supplier is provided, use it directly
        if (bulkPermissionsSupplier != null) {
            // The supplier is called right away, not deferred, and its list replaces the cache
            // lookup. The request's principals are then used only by each permission's own check.
            List<AdvancedCachePermission> permissions = bulkPermissionsSupplier.get();
            return canDoWithPermissions(canDoRequest, permissions);
        }

        // Standard path: Extract user and groups from principals
        List<String> groupNames = new ArrayList<>();
        String userName = null;
        // If several user principals are present, the last one wins. Principals that are neither
        // user nor group are ignored. With no principals the cache gets a null user and no groups,
        // returns an empty list, and the request is denied.
        for (Principal principal : canDoRequest.getPrincipals()) {
            if (principal.isUser()) {
                userName = principal.getName();
            } else if (principal.isGroup()) {
                groupNames.add(principal.getName());
            }
        }
        log.debug("ACL canDoLoadingSeparated - extracted user: {}, groups: {}", userName, groupNames);

        return canDo(canDoRequest, userName, groupNames);
    }

    /**
     * Loads permissions from cache.
     * <p>
     * <b>Note:</b> This method blocks while missing entries are loaded.
     *
     * @param userName User name (can be null)
     * @param groupNames List of group names
     * @return List of advanced cache permissions
     */
    public List<AdvancedCachePermission> loadPermissions(String userName, List<String> groupNames) {
        return permissionsCache.permissions(userName, groupNames);
    }

    /**
     * Checks permissions using the provided principals.
     * Loads permissions through the cache as needed.
     *
     * @param canDoRequest The permission check request
     * @param userName User name (can be null)
     * @param groupNames List of group names
     * @return Pair of (immediate_result, supplier_if_needed)
     */
    private Pair<Boolean, Supplier<Boolean>> canDo(CanDoRequest canDoRequest,
                                                     String userName,
                                                     List<String> groupNames) {
        // This blocks while missing entries load. A failed or timed-out load reaches the caller as
        // an exception rather than as a denial.
        List<AdvancedCachePermission> permissions = permissionsCache.permissions(userName, groupNames);
        log.debug("ACL - loaded {} permissions for user: {}, groups: {}", permissions.size(), userName, groupNames);
        return canDoWithPermissions(canDoRequest, permissions);
    }

    /**
     * Performs permission check using a pre-loaded list of permissions
     *
     * @param canDoRequest Permission check request
     * @param permissions Pre-loaded permissions to check against
     * @return Pair of (allowed, supplier returning the same result)
     */
    private Pair<Boolean, Supplier<Boolean>> canDoWithPermissions(CanDoRequest canDoRequest,
                                                                   List<AdvancedCachePermission> permissions) {
        // The first matching permission grants access, so list order does not change the result.
        // An empty list always denies.
        for (AdvancedCachePermission permission : permissions) {
            if (permission.canDo(canDoRequest)) {
                log.debug("ACL - permission {} matches, granting access", permission.getId());
                return Pair.of(true, () -> true);
            }
        }

        log.debug("ACL - no permissions match, denying access");
        return Pair.of(false, () -> false);
    }

    @Override
    public void cleanCache() {
        log.debug("ACL cleanCache");
        // A null cache is tolerated here, so cleaning is a no-op.
        if (permissionsCache != null) {
            permissionsCache.cleanAllCaches();
        }
    }

    @Override
    public void invalidate(GrpcAffectedEntitiesResponse invalidation) {
        log.debug("ACL INVALIDATION - received invalidation request: {}", invalidation);

        // A full invalidation clears both cache levels. Types other than FULL_INVALIDATION and
        // INVALIDATE are only logged.
        if (AffectedEntitiesType.FULL_INVALIDATION.equals(invalidation.getType())) {
            log.debug("ACL INVALIDATION - FULL invalidation");
            if (permissionsCache != null) {
                permissionsCache.cleanAllCaches();
            }
        } else if (AffectedEntitiesType.INVALIDATE.equals(invalidation.getType())) {
            // Null lists become empty, so the emptiness check below works and the cache never
            // receives null.
            List<String> users = invalidation.getUserNames() != null ? invalidation.getUserNames() : new ArrayList<>();
            List<String> groups = invalidation.getGroupNames() != null ? invalidation.getGroupNames() : new ArrayList<>();
            List<String> permissions = invalidation.getPermissionIds() != null ? invalidation.getPermissionIds() : new ArrayList<>();
            log.debug("ACL INVALIDATION - Partial invalidation for users: {}, groups: {}", users, groups);
            // Nothing is touched when the message names no user, group or permission.
            if (!users.isEmpty() || !groups.isEmpty() || !permissions.isEmpty()) {
                permissionsCache.deletePermission(users, groups, permissions);
            }
        } else {
            log.debug("ACL INVALIDATION - Not handling invalidation type: {}",invalidation.getType());
        }
    }
}
