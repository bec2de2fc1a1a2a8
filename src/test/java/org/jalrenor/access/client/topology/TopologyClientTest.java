/*
 * Joins a client under a new service ID and checks that the topology names the server's own
 * service ID and lists the joined service on node node-1.
 */
package org.jalrenor.access.client.topology;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.rest.topology.TopologyResponse;
import org.jalrenor.access.server.StandInAccessServer;
import org.junit.jupiter.api.Test;

class TopologyClientTest extends StandInServerTestBase {

    @Test
    void listsTheJoinedServiceWithItsNode() {
        TopologyResponse topology = joinedClient(ServiceId.fromFormattedName("svc@topology-test")).topology().getTopology();
        assertEquals(StandInAccessServer.SERVICE_ID, topology.getProperties().get("serviceId"));
        // The properties are untyped maps, and services is keyed by the formatted service ID of
        // each joined service.
        Map<?, ?> services = (Map<?, ?>) topology.getProperties().get("services");
        assertEquals("node-1", ((Map<?, ?>) services.get("svc@topology-test")).get("nodeId"));
    }
}
