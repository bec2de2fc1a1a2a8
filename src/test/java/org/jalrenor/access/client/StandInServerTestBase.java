package org.jalrenor.access.client;

import org.jalrenor.access.client.confstore.inmemory.InMemoryAccessClientConfigStore;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.server.StandInAccessServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the stand-in access server in-process on free ports for a test class, and builds clients against it as
 * a service does: {@link AccessClientBuilder}, then a join with the join key through {@link AccessClientBootstrap}.
 */
public abstract class StandInServerTestBase {

    /**
     * The server is started with this key, so any other key is refused.
     */
    protected static final String JOIN_KEY = "4d1f0c5e2b7a49c8a6e3f1d2c4b5a697";

    protected static StandInAccessServer server;

    @BeforeAll
    static void startServer() throws Exception {
        // Zero lets the server take free ports, so test classes need no fixed ports.
        server = StandInAccessServer.start(0, 0, JOIN_KEY);
    }

    @AfterAll
    static void stopServer() {
        // One server serves all tests of a class and is closed once after them.
        server.close();
    }

    /** A builder pointed at the stand-in's REST URL and gRPC target, with no auth. */
    protected static AccessClientBuilder builder() {
        return AccessClientBuilder.newBuilder().serverUrl(server.restUrl()).grpcUrl(server.grpcTarget());
    }

    /** A client of the given service, joined with the join key and authenticated with its service admin token. */
    protected static AccessClient joinedClient(ServiceId serviceId) {
        return joinedClient(builder().serviceId(serviceId), serviceId);
    }

    protected static AccessClient joinedClient(AccessClientBuilder builder, ServiceId serviceId) {
        // Each call gets a fresh store, so every client joins again and holds its own admin token.
        InMemoryAccessClientConfigStore store = new InMemoryAccessClientConfigStore(serviceId, "node-1");
        return new AccessClientBootstrap(builder.create(), () -> store, () -> JOIN_KEY).getAccessClient();
    }
}
