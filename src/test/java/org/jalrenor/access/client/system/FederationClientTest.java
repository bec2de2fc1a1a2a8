/*
 * Drives the federation calls of a joined client against the test server. One test takes a
 * federation server named east through register, list, URL update, full sync, unregister and a
 * refused sync. The other test checks which URLs validation accepts. The federation field is an
 * instance field, so under JUnit's default per-method lifecycle each test joins its own client.
 */
package org.jalrenor.access.client.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.jalrenor.access.client.AccessClientHttpException;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.client.system.federation.FederationClient;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.rest.system.federation.FederationServer;
import org.jalrenor.access.rest.system.federation.FederationServerRegisterRequest;
import org.jalrenor.access.rest.system.federation.FederationServerUpdateRequest;
import org.jalrenor.access.rest.system.federation.FederationServerResponseImpl;
import org.junit.jupiter.api.Test;

class FederationClientTest extends StandInServerTestBase {

    private final FederationClient federation =
            joinedClient(ServiceId.fromFormattedName("svc@federation-test")).system().federation();

    @Test
    void registersUpdatesSyncsAndUnregistersAServer() {
        FederationServer registered = federation.registerServer(new FederationServerRegisterRequest("east", "http://east:8082"));
        assertEquals("east", registered.getName());
        assertEquals(List.of("east"), federation.getServers().stream().map(FederationServer::getName).toList());

        // The update request carries only the new URL, and the name argument picks which
        // registered server it applies to.
        federation.updateServer("east", FederationServerUpdateRequest.builder().url("http://east:9092").build());
        // getServer yields the interface type, and the URL is read through
        // FederationServerResponseImpl, so this cast fails if the client returns any other
        // implementation.
        assertEquals("http://east:9092", ((FederationServerResponseImpl) federation.getServer("east").orElseThrow()).getUrl());
        federation.invokeFullSync("east");

        federation.unregisterServer("east");
        assertTrue(federation.getServer("east").isEmpty());
        // Once east is unregistered, a sync by that name must fail with an
        // AccessClientHttpException whose status is 404, instead of passing quietly.
        assertEquals(404, assertThrows(AccessClientHttpException.class, () -> federation.invokeFullSync("east")).getStatusCode());
    }

    @Test
    void validatesTheLocalServerUrl() {
        federation.validateServer("http://local:8082/access");
        // A full URL validates without an exception, while a bare word is answered with HTTP 400.
        assertEquals(400, assertThrows(AccessClientHttpException.class, () -> federation.validateServer("local")).getStatusCode());
    }
}
