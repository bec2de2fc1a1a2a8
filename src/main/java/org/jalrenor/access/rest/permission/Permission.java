package org.jalrenor.access.rest.permission;

import org.jalrenor.access.common.ResourceType;

/**
 * A permission as the access server returns it: which users and groups may do which actions on
 * the resources its custom data describes.
 */
public interface Permission {

    String getId();

    String getDisplayName();

    /**
     * @return the resource description as a JSON string, its shape depending on the resource type
     */
    String getCustomData();

    ResourceType getResourceType();

    /**
     * Null when the server sends no actions, since nothing here supplies a default.
     */
    PermissionActionsResponse getActions();

    String getServiceId();
}
