/*
 * Checks that a joined client's vault client carries the client's auth and that useAuth(null)
 * returns a vault client without it; try-with-resources closes the client.
 */
package org.jalrenor.access.client.vaults;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.junit.jupiter.api.Test;

class AccessVaultClientTest extends StandInServerTestBase {

    @Test
    void handsOutTheVaultClientWithTheClientsAuth() throws Exception {
        try (AccessClient client = joinedClient(ServiceId.fromFormattedName("svc@vaults-test"))) {
            AccessVaultClient vaults = client.vaults();
            assertTrue(vaults.hasAuth());
            assertFalse(vaults.useAuth(null).hasAuth());
        }
    }
}
