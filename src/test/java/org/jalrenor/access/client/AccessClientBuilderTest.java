/*
 * Builds clients from a REST URL, a gRPC URL and the force flags, and checks which token client
 * each one uses. Every client is closed by its try block.
 */
package org.jalrenor.access.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.jalrenor.access.client.token.GrpcTokenClientImpl;
import org.jalrenor.access.client.token.RestTokenClientImpl;
import org.junit.jupiter.api.Test;

/**
 * {@code AccessClientBuilder.newBuilder()...create()} builds the client and picks REST or gRPC for tokens,
 * without any server.
 */
class AccessClientBuilderTest {

    @Test
    void createBuildsTheClientAndPicksTheTokenTransport() throws Exception {
        // An http server URL with a gRPC URL gives the gRPC token client by default.
        try (AccessClient client = AccessClientBuilder.newBuilder().serverUrl("http://localhost:8040/access")
                .grpcUrl("localhost:8046").create()) {
            assertInstanceOf(AccessClientImpl.class, client);
            assertInstanceOf(GrpcTokenClientImpl.class, client.token());
        }
        try (AccessClient client = AccessClientBuilder.newBuilder().serverUrl("http://localhost:8040/access")
                .grpcUrl("localhost:8046").forceRest(true).create()) {
            assertInstanceOf(RestTokenClientImpl.class, client.token());
        }
        // With an https server URL the default turns to REST, and forceGrpc switches it back to
        // gRPC.
        try (AccessClient client = AccessClientBuilder.newBuilder().serverUrl("https://access.example.com/access")
                .grpcUrl("access.example.com:8046").create()) {
            assertInstanceOf(RestTokenClientImpl.class, client.token());
        }
        try (AccessClient client = AccessClientBuilder.newBuilder().serverUrl("https://access.example.com/access")
                .grpcUrl("access.example.com:8046").forceGrpc(true).create()) {
            assertInstanceOf(GrpcTokenClientImpl.class, client.token());
        }
        // Without a gRPC URL the target comes from the server URL's host, and an http URL with no
        // port gives port 80.
        try (AccessClient client = AccessClientBuilder.newBuilder().serverUrl("http://localhost/access").create()) {
            assertEquals("localhost:80", ((AccessClientImpl) client).context().getGrpcUrl());
        }
    }
}
