package org.jalrenor.access.client.permission;

import org.jalrenor.access.client.AccessClientBase;

/**
 * Permissions over the V2 gRPC service.
 */
public interface GrpcPermissionsV2Client extends AccessClientBase<GrpcPermissionsV2Client> {

    /**
     * Tells the server that a resource is gone, so its permissions can be dropped.
     */
    void deleteResource(String resourceType, String resourceName);
}
