/*
 * Forwards resource deletions to the gRPC permissions V2 client after checking the arguments. The
 * base class receives the HTTP client, the gRPC client and the context. The V2 client is kept here
 * and is used only for deletion.
 */
package org.jalrenor.access.client.notify;

import jakarta.annotation.Nonnull;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.permission.GrpcPermissionsV2Client;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.common.ArgUtils;

/**
 * Implementation of NotifyClient
 */
public class NotifyClientImpl extends AccessClientBaseImpl<NotifyClient> implements NotifyClient {
    private static final String RESOURCE_TYPE_CANNOT_BE_BLANK = "resource type cannot be blank";
    private static final String RESOURCE_NAME_CANNOT_BE_BLANK = "resource name cannot be blank";

    private final GrpcPermissionsV2Client grpcPermissionsV2Client;

    public NotifyClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                            AccessGrpcClient accessGrpcClient,
                            @Nonnull AccessClientContext context,
                            @Nonnull GrpcPermissionsV2Client grpcPermissionsV2Client
    ) {
        super(accessHttpClient, accessGrpcClient, context);
        this.grpcPermissionsV2Client = grpcPermissionsV2Client;
    }

    @Override
    public void deleteResource(ResourceType resourceType, String resourceName) {
        // The type must be non-null and the name non-blank, and both are checked before any remote
        // call is made.
        ArgUtils.requireNonNull(resourceType, RESOURCE_TYPE_CANNOT_BE_BLANK);
        ArgUtils.requireNonBlank(resourceName, RESOURCE_NAME_CANNOT_BE_BLANK);

        // The type's key is sent, except that REPO is sent as ARTIFACT's key. A repository
        // resource and an artifact resource therefore reach the V2 client with the same type.
        String updatedResourceType = resourceType.getKey();
        if (resourceType == ResourceType.REPO) {
            updatedResourceType = ResourceType.ARTIFACT.getKey();
        }
        grpcPermissionsV2Client.deleteResource(updatedResourceType, resourceName);
    }
}
