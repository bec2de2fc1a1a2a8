package org.jalrenor.access.client.permission;

import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.rest.permission.Permission;

/**
 * Permissions over gRPC: change events and streamed listings.
 */
public interface GrpcPermissionsClient extends AccessClientBase<GrpcPermissionsClient> {

    /**
     * Subscribes a handler to the events that tell which permissions, users and groups changed.
     */
    void onPermissionsAffected(Consumer<GrpcAffectedEntitiesResponse> handler);

    /**
     * @param usernames  user names (may be null)
     * @param groupNames group names (may be null)
     * @return the permissions that name any of the users or groups
     */
    List<Permission> listByUserGroups(Collection<String> usernames, Collection<String> groupNames);

    /**
     * @return the permissions of one resource type
     */
    List<Permission> findPermissionsByResourceType(ResourceType resourceType);
}
