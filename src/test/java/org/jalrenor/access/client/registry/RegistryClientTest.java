/*
 * Checks that the registry calls change the list of registered service IDs that the topology
 * reports for this test's own service. The test registers two IDs one at a time, replaces them
 * with a single ID, and then unregisters that ID, reading the topology after each step. The
 * assertions compare lists, so they also depend on the server keeping the registration order.
 */
package org.jalrenor.access.client.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.junit.jupiter.api.Test;

class RegistryClientTest extends StandInServerTestBase {

    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@registry-test");

    @Test
    void registersReplacesAndUnregistersServiceIds() {
        AccessClient client = joinedClient(SERVICE_ID);
        RegistryClient registry = client.registry();
        registry.registerServiceId(ServiceId.fromFormattedName("one@a"));
        registry.registerServiceId(ServiceId.fromFormattedName("two@b"));
        assertEquals(List.of("one@a", "two@b"), registered(client));

        registry.registerAndReplaceServiceIds(List.of(ServiceId.fromFormattedName("three@c")));
        assertEquals(List.of("three@c"), registered(client));

        registry.unregisterServiceId(ServiceId.fromFormattedName("three@c"));
        assertEquals(List.of(), registered(client));
    }

    /** The service IDs the topology lists as registered by this test's service. */
    @SuppressWarnings("unchecked")
    private static List<String> registered(AccessClient client) {
        // The topology is an untyped property map in which services maps each formatted service ID
        // to a map holding registeredServiceIds. A missing services entry, or no entry for this
        // service, ends in a NullPointerException rather than an assertion failure, and a value of
        // another shape ends in a ClassCastException.
        Map<String, Object> services = (Map<String, Object>) client.topology().getTopology().getProperties().get("services");
        return (List<String>) ((Map<String, Object>) services.get(SERVICE_ID.getFormattedName())).get("registeredServiceIds");
    }
}
