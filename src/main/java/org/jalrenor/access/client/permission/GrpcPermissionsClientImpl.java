/*
 * Offers permission lookups and a subscription to permission-change events over gRPC, using the
 * gRPC client and the context held by the base class. A lookup sends a streaming request on a
 * blocking stub, collects every response and then maps them through GrpcPermissionMapper. All
 * subscriptions share one AffectedEntitiesStreamObserver. It is created with the first handler and
 * registered to be closed before the gRPC client shuts down; later handlers are only added to it.
 */
package org.jalrenor.access.client.permission;

import jakarta.annotation.Nonnull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.grpc.ClientIdGenerator;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.proto.generated.ListPermissionsStreamRequest;
import org.jalrenor.access.proto.generated.ListPermissionsStreamResponse;
import org.jalrenor.access.proto.generated.OnPermissionsAffectedRequest;
import org.jalrenor.access.proto.generated.PermissionResourceGrpc;
import org.jalrenor.access.proto.generated.PermissionResourceGrpc.PermissionResourceBlockingStub;
import org.jalrenor.access.proto.generated.PermissionResourceGrpc.PermissionResourceStub;
import org.jalrenor.access.rest.permission.Permission;

/**
 * A client that enables subscribing to affected permission events sent by Access.
 */
@Slf4j
public class GrpcPermissionsClientImpl extends AccessClientBaseImpl<GrpcPermissionsClient> implements GrpcPermissionsClient {

    private static final ClientIdGenerator ID_GENERATOR = new ClientIdGenerator("Access Permission Client");
    /**
     * Created on the first onPermissionsAffected call and reused afterwards. It is read and
     * written only inside that synchronized method.
     */
    private AffectedEntitiesStreamObserver responseObserver;

    public GrpcPermissionsClientImpl(@Nonnull AccessHttpClient accessHttpClient, @Nonnull AccessGrpcClient accessGrpcClient, @Nonnull AccessClientContext context) {
        super(accessHttpClient, accessGrpcClient, context);
    }

    @Override
    public synchronized void onPermissionsAffected(Consumer<GrpcAffectedEntitiesResponse> handler) {
        // A new ID is drawn on every call, but only the first call's ID names the observer. Later
        // IDs appear only in the debug log.
        String clientID = ID_GENERATOR.next();
        log.debug("Adding a permission change handler {} to {}", handler.getClass(), clientID);
        // Because the method is synchronized, this check and the creation happen together, so
        // concurrent first calls still open only one stream.
        if (responseObserver == null) {
            responseObserver = startListeningToChanges(clientID);
        }
        responseObserver.addHandler(handler);
    }

    /**
     * Starts listening to permission changes.
     *
     * @param clientID The ID of the client.
     * @return the stream observer
     */
    private AffectedEntitiesStreamObserver startListeningToChanges(String clientID) {
        log.debug("{} starts listening to permissions changes", clientID);
        // All calls to onPermissionsAffected() go through our wrapper to assure resilience of the connection.
        AffectedEntitiesStreamObserver observer = new AffectedEntitiesStreamObserver(clientID, this::getPermissionResourceStub, context().getGrpcClientKeepAliveTimeout(), context().getGrpcClientResubscribeDelay());
        // Registering the observer with the gRPC client lets it be closed ahead of that client's
        // shutdown.
        accessGrpcClient().closeBeforeShutdown(observer);
        // The first subscription and the observer's resubscribe both get their stub from
        // getPermissionResourceStub. Both send the same wait-for-ready call with a one-day
        // deadline.
        getPermissionResourceStub().withWaitForReady().withDeadlineAfter(1 , TimeUnit.DAYS)
                .onPermissionsAffected(OnPermissionsAffectedRequest.getDefaultInstance(), observer);
        return observer;
    }

    @Override
    public List<Permission> listByUserGroups(Collection<String> usernames, Collection<String> groupNames) {
        return listPermissionStream(GrpcPermissionMapper.toListPermissionsStreamRequest(usernames, groupNames));
    }

    /**
     * A type the enum mapper maps to null cannot be set on the request, because protobuf setters
     * reject null, so such a type yields an empty list.
     */
    public List<Permission> findPermissionsByResourceType(ResourceType resourceType) {
        // For example, USER maps to null, so findPermissionsByResourceType(USER) returns an empty
        // list without any server call.
        org.jalrenor.access.proto.generated.ResourceType protoResourceType = GrpcPermissionMapper.toProtoResourceType(resourceType);
        if (protoResourceType == null) {
            return new ArrayList<>();
        }
        return listPermissionStream(ListPermissionsStreamRequest.newBuilder()
                .setResourceType(protoResourceType).build());
    }

    private List<Permission> listPermissionStream(ListPermissionsStreamRequest request) {
        List<ListPermissionsStreamResponse> all = new ArrayList<>();
        // The blocking iterator is drained fully before mapping, so this returns only after the
        // server ends the stream. A stream error is thrown from forEachRemaining.
        getPermissionBlockingResourceStub().listPermissionsStream(request).forEachRemaining(all::add);
        return GrpcPermissionMapper.toListPermissions(all);
    }

    /**
     * A new stub is created on each call rather than cached. The async stub serves subscriptions,
     * and the blocking stub below serves lookups.
     */
    private PermissionResourceStub getPermissionResourceStub() {
        return accessGrpcClient().createStub(PermissionResourceGrpc::newStub);
    }

    private PermissionResourceBlockingStub getPermissionBlockingResourceStub() {
        return accessGrpcClient().createStub(PermissionResourceGrpc::newBlockingStub);
    }
}
