/*
 * Resolves a principal's authorization data lazily. The first getter that needs principals asks
 * the authorer for them together with their group names, and the other getters derive their values
 * from that one stored result. Each value is computed on its first request and then reused.
 * getPermissions depends on the user name and the group list, so it can trigger the principals
 * lookup before it loads permissions.
 */
package org.jalrenor.access.client.auth;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jalrenor.access.client.cache.Principal;
import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;

/**
 * Memoizing holder for a principal's authorization data. Each of
 * {@link #getUserName()}, {@link #getGroupNamesList()}, {@link #getPermissions()} and
 * {@link #isAdmin()} is cached on the instance once it has been resolved via the authorer.
 */
class ScopedAuthorizationBatch {
    private final AccessPrincipalImpl principalImpl;
    private final ScopedPrincipalAuthorer authorer;

    /**
     * Holds the single authorer lookup that getPrincipals, isAdmin and getGroupNamesList all read
     * from. It is null until that first lookup.
     */
    private ScopedPrincipalAuthorer.PrincipalsResult principalsResult;
    /**
     * Boxed so that null means not yet computed, which is distinct from a computed false.
     */
    private Boolean isAdmin;
    private String userName;
    private List<String> groupNamesList;
    private List<AdvancedCachePermission> permissions;

    private ScopedAuthorizationBatch(AccessPrincipalImpl principalImpl, ScopedPrincipalAuthorer authorer) {
        this.principalImpl = principalImpl;
        this.authorer = authorer;
    }

    static ScopedAuthorizationBatch create(AccessPrincipalImpl principalImpl, ScopedPrincipalAuthorer authorer) {
        return new ScopedAuthorizationBatch(principalImpl, authorer);
    }

    Set<Principal> getPrincipals() {
        return getPrincipalsResult().principals();
    }

    boolean isAdmin() {
        if (isAdmin == null) {
            isAdmin = authorer.isAdmin(principalImpl, getPrincipalsResult().groupNames());
        }
        return isAdmin;
    }

    String getUserName() {
        // If no principal is a user, userName stays null. The scan then runs again on every call
        // and null is returned.
        if (userName == null) {
            for (Principal p : getPrincipals()) {
                if (p.isUser()) {
                    userName = p.getName();
                    break;
                }
            }
        }
        return userName;
    }

    List<String> getGroupNamesList() {
        if (groupNamesList == null) {
            // The stored group names are copied into a list, and that copy is what is cached and
            // returned.
            groupNamesList = new ArrayList<>(getPrincipalsResult().groupNames());
        }
        return groupNamesList;
    }

    List<AdvancedCachePermission> getPermissions() {
        if (permissions == null) {
            // Loads permissions for the user name and groups derived above; the user name is null
            // when no principal is a user.
            permissions = authorer.loadPermissions(getUserName(), getGroupNamesList());
        }
        return permissions;
    }

    private ScopedPrincipalAuthorer.PrincipalsResult getPrincipalsResult() {
        if (principalsResult == null) {
            principalsResult = authorer.getPrincipalsWithGroups(principalImpl);
        }
        return principalsResult;
    }
}
