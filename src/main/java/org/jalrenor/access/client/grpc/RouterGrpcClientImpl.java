/*
 * Registers one service node with the router over gRPC. The registration data is checked and
 * turned into a RegisterServiceRequest of the service id's formatted name, node id and URL, then
 * sent on a blocking stub from the shared gRPC client, whose call wrapper turns a failed status
 * into an AccessClientException.
 */
package org.jalrenor.access.client.grpc;

import jakarta.annotation.Nonnull;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.proto.generated.RegisterServiceRequest;
import org.jalrenor.access.proto.generated.RouterResourceGrpc;
import org.jalrenor.access.router.RouterGrpcClient;
import org.jalrenor.access.router.registration.RouterRegistrationData;
import org.jalrenor.common.ArgUtils;

/**
 * @see RouterGrpcClient
 */
@Slf4j
public class RouterGrpcClientImpl extends AccessClientBaseImpl<RouterGrpcClient> implements RouterGrpcClient {

    public RouterGrpcClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                                @Nonnull AccessGrpcClient accessGrpcClient,
                                @Nonnull AccessClientContext context) {
        super(accessHttpClient, accessGrpcClient, context);
    }

    @Override
    public void registerService(@Nonnull RouterRegistrationData registrationData) {
        // Every field is checked before any call, so a null or blank value fails here with its own
        // message.
        ArgUtils.requireNonNull(registrationData, "router registration data can't be null");
        RegisterServiceRequest request = RegisterServiceRequest.newBuilder()
                .setServiceId(ArgUtils.requireNonNull(registrationData.getServiceId(), "service id can't be null").getFormattedName())
                .setNodeId(ArgUtils.requireNonBlank(registrationData.getNodeId(), "node id can't be blank"))
                .setUrl(ArgUtils.requireNonBlank(registrationData.getUrl(), "service url can't be blank"))
                .build();
        log.debug("Registering service {} node {} at {} in the router", request.getServiceId(), request.getNodeId(), request.getUrl());
        // withWaitForReady makes the call wait for the channel to become ready instead of failing
        // at once. It still ends at the deadline the client's interceptors add when a socket
        // timeout is configured.
        accessGrpcClient().call("register service in router",
                () -> accessGrpcClient().createStub(RouterResourceGrpc::newBlockingStub)
                        .withWaitForReady()
                        .registerService(request));
    }
}
