package org.jalrenor.access.client.project;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.jalrenor.access.client.AccessClient;
import org.junit.jupiter.api.Test;

/**
 * The V2 client, chosen once the server's {@code project/v2/client_enabled} setting is on, on the jobs it answers
 * its own way.
 */
class GrpcProjectClientV2Test extends ProjectJobsTestBase {

    @Override
    void prepare(AccessClient client) {
        // setUp runs this before cachedGrpcProject, which chooses the client by this setting.
        client.config().updateConfigurationModel(
                Map.of("project", Map.of("v2", Map.of("client_enabled", Map.of("enabled", true)))));
    }

    @Test
    void choosesTheV2Client() {
        assertEquals(GrpcProjectClientV2Impl.class, projects.getClass());
    }
}
