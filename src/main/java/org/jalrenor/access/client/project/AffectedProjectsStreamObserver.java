/*
 * Opens a streaming gRPC call for project updates and hands each response to the base observer.
 * For UPSERT and REMOVE changes it then sends the message ID back as an acknowledgement on the
 * request stream that the call returned. On resubscribe it opens a new call, replaces the stored
 * request stream and passes a full-invalidation model to accept. Acknowledgements are sent under
 * the instance lock, so two acks never write to the request stream at once.
 */
package org.jalrenor.access.client.project;

import io.grpc.stub.StreamObserver;

import java.util.Collections;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.grpc.GrpcStreamObserver;
import org.jalrenor.access.proto.generated.AffectedProjectsResponse;
import org.jalrenor.access.proto.generated.ConfigChangeType;
import org.jalrenor.access.proto.generated.OnProjectsAffectedRequest;
import org.jalrenor.access.proto.generated.ProjectResourceGrpc;
import org.mapstruct.factory.Mappers;

/**
 * Project resource streaming implementation.
 *
 */
@Slf4j
public class AffectedProjectsStreamObserver extends GrpcStreamObserver<OnProjectsAffectedRequest,
        AffectedProjectsResponse, AffectedProjectsModel, ProjectResourceGrpc.ProjectResourceStub> {

    // Simulate BROADCAST message for all projects
    private static final AffectedProjectsModel FULL_INVALIDATION_MESSAGE =
            AffectedProjectsModel.builder()
                    .messageType(ProjectMessageType.FULL_INVALIDATION)
                    .build();

    // Request stream used to acknowledge received messages
    private StreamObserver<OnProjectsAffectedRequest> requestStreamObserver;

    public AffectedProjectsStreamObserver(String clientID,
            Supplier<ProjectResourceGrpc.ProjectResourceStub> grpcStubSupplier,
            int keepAliveTimeout, int resubscribeDelay) {
        // The base class receives an empty set and a mapper obtained from MapStruct. The stub
        // supplier is kept so that resubscribe can fetch a fresh stub.
        super(clientID, Collections.emptySet(), grpcStubSupplier, Mappers.getMapper(AffectedProjectsMapper.class),
                keepAliveTimeout, resubscribeDelay);
        // The call is opened here, with this object receiving the responses, so an ack can be sent
        // as soon as the first response arrives.
        requestStreamObserver = grpcStubSupplier.get().onProjectsUpdate(this);
    }

    @Override
    public void onNext(AffectedProjectsResponse value) {
        // The base handling runs first, so if it throws, no ack is sent for that response.
        super.onNext(value);
        if (shouldNotify(value)) {
            notifyMessageId(value);
        }
    }

    private boolean shouldNotify(AffectedProjectsResponse value) {
        // Any other change type gets no acknowledgement.
        return value.getType() == ConfigChangeType.UPSERT || value.getType() == ConfigChangeType.REMOVE;
    }

    private synchronized void notifyMessageId(AffectedProjectsResponse value) {
        String messageId = value.getMessageId();
        log.debug("Got message id `{}`; returning ack...", messageId);
        requestStreamObserver.onNext(OnProjectsAffectedRequest.newBuilder().setMessageId(messageId).build());
    }

    @Override
    protected void resubscribe() {
        // Re-subscribe for project updates with a new request stream
        requestStreamObserver = getGrpcStubSupplier().get().onProjectsUpdate(AffectedProjectsStreamObserver.this);
        // Send simulated BROADCAST message
        accept(FULL_INVALIDATION_MESSAGE);
    }
}
