/*
 * Checks that the gRPC server answers by sending an empty ping through a blocking stub from the
 * shared AccessGrpcClient. Any exception is logged at debug level and rethrown as
 * AccessClientException, so callers see one exception type.
 */
package org.jalrenor.access.client.system;

import jakarta.annotation.Nonnull;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.proto.generated.PingRequest;
import org.jalrenor.access.proto.generated.SystemResourceGrpc;

/**
 * @see GrpcSystemClient
 */
@Slf4j
public class GrpcSystemClientImpl extends AccessClientBaseImpl<GrpcSystemClient> implements GrpcSystemClient {
    public GrpcSystemClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                                @Nonnull AccessGrpcClient accessGrpcClient,
                                @Nonnull AccessClientContext context) {
        super(accessHttpClient, accessGrpcClient, context);
    }

    private SystemResourceGrpc.SystemResourceBlockingStub getStub() {
        // A fresh stub is built on each call rather than kept in a field.
        return accessGrpcClient().createStub(SystemResourceGrpc::newBlockingStub);
    }

    @Override
    public void ping() {
        try {
            // The response is ignored; only whether the call throws matters.
            getStub().ping(PingRequest.getDefaultInstance());
        } catch (Exception e) {
            log.debug("Could not ping gRPC server", e);
            throw new AccessClientException(e);
        }
    }
}
