package org.jalrenor.access.client.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.Map;
import java.util.Optional;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientBuilder;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.proto.generated.PingRequest;
import org.jalrenor.access.proto.generated.SystemResourceGrpc;
import org.jalrenor.access.server.StandInAccessServer;
import org.jalrenor.access.version.AccessVersion;
import org.junit.jupiter.api.Test;

class SystemClientTest extends StandInServerTestBase {

    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@system-test");

    @Test
    void identifiesTheServer() {
        SystemClient system = builder().create().system();
        assertEquals("stand-in-access", system.getAccessServerName());
        assertEquals(AccessVersion.current().getName(), system.getInfo().getVersion().getVersion());
        assertEquals(StandInAccessServer.SERVICE_ID, system.getServiceInfo().getServiceId());
        assertEquals(ServiceId.fromFormattedName(StandInAccessServer.SERVICE_ID), system.getAccessServiceId());
    }

    @Test
    void importRestoresTheExportedBackup() {
        AccessClient client = joinedClient(SERVICE_ID);
        client.config().updateConfigurationModel(Map.of("backup_test", Map.of("value", "exported")));
        client.system().exportAccessServer();

        // Changes the value after the export, so the import can pass only by bringing back
        // "exported".
        client.config().updateConfigurationModel(Map.of("backup_test", Map.of("value", "changed")));
        client.system().importAccessServer();
        assertTrue(client.config().getConfiguration().contains("exported"));

        // Changes the value again so the SaaS migration import is checked on its own and not
        // carried by the first import's result.
        client.config().updateConfigurationModel(Map.of("backup_test", Map.of("value", "changed")));
        client.system().importAccessServerSaasMigration();
        assertTrue(client.config().getConfiguration().contains("exported"));
    }

    @Test
    void supportBundleIsMadeOnlyForAJoinedNode() {
        SystemClient system = joinedClient(SERVICE_ID).system();
        Optional<byte[]> bundle = system.createSupportBundle("{\"logs\":true}", "node-1", SERVICE_ID.getFormattedName(), 10_000);
        assertTrue(new String(bundle.orElseThrow()).contains("\"logs\":true"));
        // The same request for "node-2" must come back empty, while "node-1" got a bundle that
        // echoes the requested options.
        assertEquals(Optional.empty(), system.createSupportBundle("{}", "node-2", SERVICE_ID.getFormattedName(), 10_000));
    }

    @Test
    void startupPingRetriesComeFromTheBuilder() {
        assertEquals(7, builder().startupPingRetries(7).create().system().getStartupPingRetries());
    }

    @Test
    void grpcPingFailsWithAccessClientExceptionWhenTheServerIsUnreachable() throws Exception {
        // A ping against the working server first shows the setup is sound, so the later failure
        // comes only from the unreachable address.
        joinedClient(SERVICE_ID).grpcSystem().ping();

        int closedPort;
        // Binding port 0 takes a free port; closing the socket right away leaves nothing listening
        // there, so connecting fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AccessClient unreachable = AccessClientBuilder.newBuilder().serverUrl(server.restUrl())
                .grpcUrl("localhost:" + closedPort).create();
        assertThrows(AccessClientException.class, () -> unreachable.grpcSystem().ping());
    }

    @Test
    void aGrpcStubTimesOutEachCallFromItsOwnStart() throws Exception {
        // The cast reaches the gRPC client, which the public client interface does not expose.
        AccessClientBaseImpl<?> client = (AccessClientBaseImpl<?>) joinedClient(
                builder().serviceId(SERVICE_ID).socketTimeout(500), SERVICE_ID);
        SystemResourceGrpc.SystemResourceBlockingStub stub = client.accessGrpcClient().createStub(SystemResourceGrpc::newBlockingStub);
        // Waits 700 ms, past the 500 ms timeout; the ping still succeeds because its deadline is
        // set when the call starts, not when the stub is built.
        Thread.sleep(700);
        stub.ping(PingRequest.getDefaultInstance());
    }
}
