/*
 * Immutable input to a permission check: the acting principals, the requested scope, and whether
 * the caller is admin, which makes AuthorizationCache also try match-all permissions.
 */
package org.jalrenor.access.client.cache;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Value;

import org.jalrenor.access.common.PermissionScope;

@Value
@AllArgsConstructor
@Builder(toBuilder = true)
public class CanDoRequest {

    Set<Principal> principals;
    PermissionScope permissionScope;
    boolean isAdmin;

    /**
     * Optional config pass through; null when not set.
     */
    Boolean shouldUseMatchStart;

    /**
     * Three-argument form for callers without the pass-through option, leaving it unset.
     */
    public CanDoRequest(Set<Principal> principals, PermissionScope permissionScope, boolean isAdmin) {
        this.principals = principals;
        this.permissionScope = permissionScope;
        this.isAdmin = isAdmin;
        this.shouldUseMatchStart = null;
    }
}
