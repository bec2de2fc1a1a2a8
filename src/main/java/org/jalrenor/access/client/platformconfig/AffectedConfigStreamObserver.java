/*
 * Keeps a server stream of configuration-change notifications open for one client, limited to a
 * set of relevant keys. The gRPC base class owns the stream, maps each response through
 * AffectedConfigsClientMapper and hands the model to the handler. On resubscription this class
 * reopens the call with the same keys and this observer. It then pushes a full-invalidation
 * message so the handler can treat every key as possibly changed.
 */
package org.jalrenor.access.client.platformconfig;

import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.grpc.GrpcStreamObserver;
import org.jalrenor.access.common.PlatformConfigUpdateType;
import org.jalrenor.access.proto.generated.AffectedConfigsResponse;
import org.jalrenor.access.proto.generated.OnConfigAffectedRequest;
import org.jalrenor.access.proto.generated.PlatformConfigResourceGrpc;
import org.mapstruct.factory.Mappers;

/**
 * Handles streaming response from platform-config service.
 */
@Slf4j
class AffectedConfigStreamObserver extends GrpcStreamObserver<OnConfigAffectedRequest, AffectedConfigsResponse,
        AffectedConfigsModel, PlatformConfigResourceGrpc.PlatformConfigResourceStub> {
    /**
     * Shared instance with only the type set; configuration, key and revision stay unset. It is
     * reused on every resubscription.
     */
    private static final AffectedConfigsModelImpl FULL_INVALIDATION_MESSAGE = AffectedConfigsModelImpl.builder().type(PlatformConfigUpdateType.FULL_INVALIDATION).build();
    private final Set<String> relevantKeys;

    public AffectedConfigStreamObserver(String clientID, Consumer<AffectedConfigsModel> handler, Set<String> relevantKeys, Supplier<PlatformConfigResourceGrpc.PlatformConfigResourceStub> grpcStubSupplier, int keepAliveTimeout, int resubscribeDelay) {
        super(clientID, handler, grpcStubSupplier, Mappers.getMapper(AffectedConfigsClientMapper.class), keepAliveTimeout, resubscribeDelay);
        this.relevantKeys = relevantKeys;
    }

    @Override
    protected void resubscribe() {
        log.info("publishing full invalidation and attempting to resubscribe to affected configuration changes");
        // withWaitForReady makes the call wait for the channel instead of failing while the server
        // is unreachable. The one-day deadline bounds how long a single call may stay open.
        getGrpcStubSupplier().get().withWaitForReady()
                .withDeadlineAfter(1, TimeUnit.DAYS)
                .onConfigAffected(OnConfigAffectedRequest.newBuilder().addAllRelevantKeys(relevantKeys).build(), this);
        // Published only after the new call has been issued, so changes that arrive after the
        // handler reacts are covered by the new stream.
        accept(FULL_INVALIDATION_MESSAGE);
    }
}
