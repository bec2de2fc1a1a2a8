/*
 * Runs the health probes and the root certificate read against the shared server, plus one
 * readiness call to a port with nothing listening on it.
 */
package org.jalrenor.access.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

class HealthAndCertTest extends StandInServerTestBase {

    @Test
    void healthProbesAnswer() throws Exception {
        try (AccessClient client = builder().create()) {
            client.ping();
            client.readiness();
            client.liveness();
        }
    }

    @Test
    void readinessFailsWhenTheServerIsDown() throws Exception {
        int unusedPort;
        // The socket is closed before the client is built, so nothing answers on the port.
        try (ServerSocket socket = new ServerSocket(0)) {
            unusedPort = socket.getLocalPort();
        }
        try (AccessClient client = AccessClientBuilder.newBuilder()
                .serverUrl("http://localhost:" + unusedPort + "/access").create()) {
            // A server that cannot be reached fails readiness with an AccessClientException.
            assertThrows(AccessClientException.class, client::readiness);
        }
    }

    @Test
    void rootCertificateIsTheServersOwn() throws Exception {
        try (AccessClient client = builder().create()) {
            // The client must return the same certificate the server uses.
            assertEquals(server.rootCertificate(), client.cert().getRootCertificate());
        }
    }
}
