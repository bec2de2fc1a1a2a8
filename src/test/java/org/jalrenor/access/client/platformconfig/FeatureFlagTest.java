/*
 * Checks that feature flags are read as platform-config values and that defaults apply when a key
 * is unset or the server fails. The server is shared, so serveAgain clears any failure after each
 * test. When the server has no value, a system default given to the client builder takes
 * precedence over the caller's default. When the server fails, only the caller's default is used.
 */
package org.jalrenor.access.client.platformconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.grpc.Status;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FeatureFlagTest extends StandInServerTestBase {

    private static final ServiceId SERVICE = ServiceId.fromFormattedName("svc@featureflag-test");

    @AfterEach
    void serveAgain() {
        // null stops the forced failure, so later tests see a working server.
        server.platformConfig.failWith(null);
    }

    @Test
    void readsTheServersValue() throws Exception {
        try (AccessClient client = joinedClient(SERVICE)) {
            GrpcPlatformConfigClient configs = client.cachedGrpcPlatformConfigs();
            // A flag is stored as the platform-config key of the same name.
            configs.setConfig("flag.dark-mode", "true", false);
            configs.setConfig("flag.max-items", "42", false);
            configs.setConfig("flag.theme", "blue", false);

            assertTrue(configs.getBooleanFeatureFlag("flag.dark-mode", false));
            // "42" is parsed to 42; the default 7 is used only when no value is found.
            assertEquals(42, configs.getIntFeatureFlag("flag.max-items", 7));
            assertEquals("blue", configs.getStringFeatureFlag("flag.theme", "red"));
        }
    }

    @Test
    void answersTheDefaultWhenTheServerHasNoneOrFails() throws Exception {
        try (AccessClient client = joinedClient(builder().serviceId(SERVICE)
                .featureFlagSystemDefaults(key -> key.startsWith("flag.system") ? "true" : null), SERVICE)) {
            GrpcPlatformConfigClient configs = client.cachedGrpcPlatformConfigs();

            // Unset and without a system default, so the caller's 7 comes back.
            assertEquals(7, configs.getIntFeatureFlag("flag.unset", 7));
            // Unset, but the system default "true" wins over the caller's false.
            assertTrue(configs.getBooleanFeatureFlag("flag.system.unset", false));

            // From here every platform-config call fails with INTERNAL until serveAgain runs.
            server.platformConfig.failWith(Status.INTERNAL);
            // A failure answers the caller's default, not the system default.
            assertFalse(configs.getBooleanFeatureFlag("flag.system.failing", false));
        }
    }
}
