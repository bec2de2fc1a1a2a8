package org.jalrenor.access.rest.permission;

import java.util.List;

/**
 * A list of permissions as returned by the permissions API.
 */
public interface Permissions {

    /**
     * Any Permission implementation may appear. PermissionsResponse fills the list with
     * PermissionResponse instances.
     */
    List<Permission> getPermissions();
}
