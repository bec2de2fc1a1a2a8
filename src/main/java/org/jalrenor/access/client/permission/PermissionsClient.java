package org.jalrenor.access.client.permission;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Optional;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.client.auth.AccessPrincipal;
import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.rest.permission.Permission;
import org.jalrenor.access.rest.permission.PermissionRequest;
import org.jalrenor.access.rest.permission.Permissions;
import org.jalrenor.access.rest.permission.UpdatePermissionRequest;

/**
 * Permissions over REST: find, create, change and delete.
 */
public interface PermissionsClient extends AccessClientBase<PermissionsClient> {

    /**
     * @return the created permission
     */
    @Nonnull
    Permission createPermission(@Nonnull PermissionRequest permissionRequest);

    /**
     * @deprecated the name is the id; use {@link #findPermissionById(String)}
     */
    @Nonnull
    @Deprecated
    Optional<Permission> findPermissionByName(@Nonnull String name);

    /**
     * @return the permission, if it exists
     */
    @Nonnull
    Optional<Permission> findPermissionById(@Nonnull String id);

    /**
     * @return the permission of the resource type with the display name, if it exists (cached)
     */
    @Nonnull
    Optional<Permission> findByResourceTypeAndDisplayName(@Nonnull ResourceType resourceType, @Nonnull String displayName);

    /**
     * @return the permission after its fields were replaced
     */
    @Nonnull
    Permission replacePermission(@Nonnull PermissionRequest permissionRequest);

    /**
     * @deprecated the name is the id; use {@link #deletePermissionById(String)}
     */
    @Deprecated
    void deletePermissionByName(@Nonnull String name);

    /**
     * Names the permission by the pair of resource type and display name instead of by id, as
     * findByResourceTypeAndDisplayName does for lookup.
     */
    void deleteByResourceTypeAndDisplayName(@Nonnull ResourceType resourceType, @Nonnull String displayName);

    /**
     * Use this instead of the deprecated deletePermissionByName; the name is the id, so both name
     * the same permission.
     */
    void deletePermissionById(@Nonnull String id);

    /**
     * @return the permission after the request's fields were merged in
     */
    @Nonnull
    Permission updatePermission(@Nonnull UpdatePermissionRequest permissionRequest);

    /**
     * @return all permissions
     */
    @Nonnull
    Permissions findPermissions();

    /**
     * @return the permissions of one resource type
     */
    @Nonnull
    Permissions findPermissionsByResourceType(@Nonnull ResourceType resourceType);

    /**
     * @return when the permissions last changed on the server (0 if unknown)
     */
    long lastUpdated();

    /**
     * @return the permissions that name any of the users or groups (either list may be null)
     */
    @Nonnull
    Permissions findPermissionByUserNamesOrGroupNames(@Nullable List<String> userNames, @Nullable List<String> groupNames);

    /**
     * @param includeInternal whether internal permissions are included
     * @return the permissions of the resource type that grant the principal the action
     */
    @Nonnull
    Permissions findPrincipalPermissionsByResourceTypeAndAction(@Nonnull AccessPrincipal principal, @Nonnull ResourceType resourceType,
                                                                Action action, boolean includeInternal);
}
