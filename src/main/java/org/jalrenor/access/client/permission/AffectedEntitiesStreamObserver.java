/*
 * Keeps a gRPC subscription to permission-affected events open and, on each resubscribe, sends
 * handlers a full-invalidation message. The constructor passes the client ID, an empty starting
 * handler set, the stub supplier, a MapStruct mapper and the keep-alive and resubscribe timings to
 * GrpcStreamObserver. This subclass adds only the resubscribe step and the message it sends.
 */
package org.jalrenor.access.client.permission;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.grpc.GrpcStreamObserver;
import org.jalrenor.access.common.AffectedEntitiesType;
import org.jalrenor.access.proto.generated.AffectedEntitiesResponse;
import org.jalrenor.access.proto.generated.OnPermissionsAffectedRequest;
import org.jalrenor.access.proto.generated.PermissionResourceGrpc.PermissionResourceStub;
import org.mapstruct.factory.Mappers;

/**
 * An implementation of a stream observer for notifying about affected permissions
 */
@Slf4j
class AffectedEntitiesStreamObserver
        extends GrpcStreamObserver<OnPermissionsAffectedRequest, AffectedEntitiesResponse, GrpcAffectedEntitiesResponse, PermissionResourceStub> {

    /**
     * The message to notify handlers with when resubscribing,
     * indicating that we need to invalidate all caches.
     */
    private static final GrpcAffectedEntitiesResponseImpl FULL_INVALIDATION_MESSAGE = GrpcAffectedEntitiesResponseImpl
            .builder()
            .type(AffectedEntitiesType.FULL_INVALIDATION)
            .build();

    public AffectedEntitiesStreamObserver(String clientID, Supplier<PermissionResourceStub> grpcStubSupplier, int keepAliveTimeout, int resubscribeDelay) {
        super(clientID, Collections.emptySet(), grpcStubSupplier, Mappers.getMapper(AffectedEntitiesClientMapper.class), keepAliveTimeout, resubscribeDelay);
    }

    @Override
    protected void resubscribe() {
        log.info("publishing full invalidation and attempting to resubscribe to affected permissions changes");
        // The observer passes itself as the response observer, so events from the new stream come
        // back into this instance. withWaitForReady queues the call until the channel is ready,
        // and the one-day deadline limits how long the stream lives.
        getGrpcStubSupplier().get()
                .withWaitForReady()
                .withDeadlineAfter(1, TimeUnit.DAYS)
                .onPermissionsAffected(OnPermissionsAffectedRequest.getDefaultInstance(), this);
        // Handlers get FULL_INVALIDATION right after the new call is issued, so anything cached
        // before the gap is dropped as a whole rather than patched entity by entity.
        accept(FULL_INVALIDATION_MESSAGE);
    }
}
