/*
 * Checks that AccessClientBootstrap joins the access server with the join key during its
 * constructor, saves the server's root certificate and an admin token in the config store, and
 * leaves the client authenticated. Other cases cover a refused join key, waiting for a server that
 * is not yet up, rejoining after the server drops the stored token, router registration, and
 * useAuth. All tests share one server started by the base class and the same service ID, so
 * whatever one test leaves on the server can still be there in the next test.
 */
package org.jalrenor.access.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.jalrenor.access.client.confstore.inmemory.InMemoryAccessClientConfigStore;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.router.registration.RouterRegistrationData;
import org.jalrenor.access.server.StandInAccessServer;
import org.junit.jupiter.api.Test;

class AccessClientBootstrapTest extends StandInServerTestBase {

    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@bootstrap-test");

    @Test
    void joinStoresTheRootCertificateAndAdminTokenAndAuthenticatesTheClient() {
        // Each test uses a fresh store, so no admin token exists before the constructor runs; the
        // assertions right after it rely on the join having finished inside the constructor.
        InMemoryAccessClientConfigStore store = new InMemoryAccessClientConfigStore(SERVICE_ID, "node-1");
        AccessClientBootstrap bootstrap = new AccessClientBootstrap(builder().serviceId(SERVICE_ID).create(),
                () -> store, () -> JOIN_KEY);

        assertEquals(server.rootCertificate(), store.getRootCertificate());
        assertTrue(store.isAdminTokenExists());
        assertTrue(bootstrap.getAccessClient().hasAuth());
        // The server records the node ID of each joined service, keyed by the formatted service
        // name.
        assertEquals("node-1", server.core.joinedNodes.get(SERVICE_ID.getFormattedName()));
        assertTrue(bootstrap.getAccessClient().token().verifyAdminToken(store.getAdminToken()));
    }

    @Test
    void aWrongJoinKeyIsRefused() {
        InMemoryAccessClientConfigStore store = new InMemoryAccessClientConfigStore(SERVICE_ID, "node-1");
        // A refused join surfaces as an exception from the constructor, not as a client without
        // auth; the store must then still hold no admin token.
        AccessClientHttpException refused = assertThrows(AccessClientHttpException.class,
                () -> new AccessClientBootstrap(builder().serviceId(SERVICE_ID).create(), () -> store,
                        () -> "not-the-join-key-of-this-server"));
        assertEquals(403, refused.getStatusCode());
        assertTrue(!store.isAdminTokenExists());
    }

    @Test
    void waitsForTheServerToStart() throws Exception {
        int port;
        // Binding to port 0 gets a free port; closing the socket leaves nothing listening there
        // until the server below is started on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        InMemoryAccessClientConfigStore store = new InMemoryAccessClientConfigStore(SERVICE_ID, "node-1");
        AccessClient client = AccessClientBuilder.newBuilder().serverUrl("http://localhost:" + port + "/access")
                .serviceId(SERVICE_ID).create();
        // The constructor blocks until the join succeeds, so it runs on another thread while the
        // test starts the server later.
        CompletableFuture<AccessClientBootstrap> bootstrap = CompletableFuture.supplyAsync(
                () -> new AccessClientBootstrap(client, () -> store, () -> JOIN_KEY));
        Thread.sleep(1500);
        // After 1.5 s without a server the bootstrap must still be waiting, not failed.
        assertTrue(!bootstrap.isDone());
        try (StandInAccessServer late = StandInAccessServer.start(port, 0, JOIN_KEY)) {
            // Waits at most 30 s for the join to finish once the server is listening.
            assertTrue(bootstrap.get(30, TimeUnit.SECONDS).getAccessClient().hasAuth());
            assertEquals(late.rootCertificate(), store.getRootCertificate());
        }
    }

    @Test
    void rejoinsWhenTheServerRefusesTheStoredToken() throws Exception {
        InMemoryAccessClientConfigStore store = new InMemoryAccessClientConfigStore(SERVICE_ID, "node-1");
        AccessClient client = new AccessClientBootstrap(builder().serviceId(SERVICE_ID).create(), () -> store,
                () -> JOIN_KEY).getAccessClient();
        String firstToken = store.getAdminToken();
        // Rejoin attempts are throttled to one per five seconds since the join.
        Thread.sleep(5500);
        // Deletes the first admin token on the server, so its next use is refused.
        server.tokens().values().removeIf(token -> token.value().equals(firstToken));

        // The first call after the removal fails with 401 instead of being retried transparently.
        assertEquals(401, assertThrows(AccessClientHttpException.class, client::readiness).getStatusCode());
        long deadline = System.currentTimeMillis() + 10_000;
        // A missing admin token counts as still the first one, so the loop keeps waiting while the
        // store is empty during the rejoin; it gives up after 10 s.
        while (firstToken.equals(store.isAdminTokenExists() ? store.getAdminToken() : firstToken)
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertNotEquals(firstToken, store.getAdminToken());
        // The same client instance must now work, so it picks up the new token from the store.
        client.readiness();
    }

    @Test
    void routerRegistrationConstructorRegistersTheService() {
        InMemoryAccessClientConfigStore store = new InMemoryAccessClientConfigStore(SERVICE_ID, "node-7");
        // The extra supplier gives the router registration data; the server should record it under
        // the formatted service name with node "node-7".
        new AccessClientBootstrap(builder().serviceId(SERVICE_ID).create(), () -> store, () -> JOIN_KEY,
                () -> RouterRegistrationData.builder().serviceId(SERVICE_ID).nodeId("node-7")
                        .url("http://localhost:8081").build());

        assertNotNull(server.core.routedServices.get(SERVICE_ID.getFormattedName()));
        assertEquals("node-7", server.core.routedServices.get(SERVICE_ID.getFormattedName()).getNodeId());
    }

    @Test
    void useAuthGivesANewClientThatSendsItsOwnAuth() {
        AccessClient joined = joinedClient(SERVICE_ID);
        AccessClient other = joined.useAuth(new AccessAuthToken("not-a-token-of-this-server"));

        // The new client sends its own invalid token and gets 401, while the joined client still
        // succeeds, so useAuth leaves the original client's auth unchanged.
        assertEquals(401, assertThrows(AccessClientHttpException.class, other::readiness).getStatusCode());
        joined.readiness();
        assertNotEquals(joined.getAuth(), other.getAuth());
    }
}
