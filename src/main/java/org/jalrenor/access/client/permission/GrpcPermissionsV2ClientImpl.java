/*
 * Deletes a permission resource through the gRPC permissions V2 service, building the request from
 * two strings and sending it on a blocking stub created for each call from the inherited gRPC
 * client.
 */
package org.jalrenor.access.client.permission;

import jakarta.annotation.Nonnull;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.proto.generated.DeleteResourceRequest;
import org.jalrenor.access.proto.generated.PermissionResourceV2Grpc;

@Slf4j
public class GrpcPermissionsV2ClientImpl extends AccessClientBaseImpl<GrpcPermissionsV2Client> implements GrpcPermissionsV2Client {


    public GrpcPermissionsV2ClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                                       @Nonnull AccessGrpcClient accessGrpcClient,
                                       @Nonnull AccessClientContext context) {
        super(accessHttpClient, accessGrpcClient, context);
    }

    /**
     * Blocks until the server replies; the strings go into the request unchecked, a null one makes
     * the protobuf builder throw, and a gRPC failure surfaces as the stub's runtime exception.
     */
    @Override
    public void deleteResource(String resourceType, String resourceName) {
        getPermissionBlockingResourceStub()
                .deleteResource(DeleteResourceRequest.newBuilder().setResourceType(resourceType).setResourceName(resourceName).build());
    }

    /**
     * withWaitForReady makes the call wait for the channel to become ready instead of failing at
     * once while it is connecting or in transient failure.
     */
    private PermissionResourceV2Grpc.PermissionResourceV2BlockingStub getPermissionBlockingResourceStub() {
        return accessGrpcClient().createStub(PermissionResourceV2Grpc::newBlockingStub)
                .withWaitForReady();
    }
}
