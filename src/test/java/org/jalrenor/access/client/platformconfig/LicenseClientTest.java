/*
 * Checks that the license client handed out by a joined access client carries that client's auth.
 * It also checks that calling useAuth with null yields a license client that has none.
 */
package org.jalrenor.access.client.platformconfig;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.junit.jupiter.api.Test;

class LicenseClientTest extends StandInServerTestBase {

    @Test
    void handsOutTheLicenseClientWithTheClientsAuth() throws Exception {
        try (AccessClient client = joinedClient(ServiceId.fromFormattedName("svc@license-test"))) {
            LicenseClient license = client.cachedLicense();
            assertTrue(license.hasAuth());
            // The assertion is made on what useAuth(null) returns, not on license, which is
            // checked above with its auth.
            assertFalse(license.useAuth(null).hasAuth());
        }
    }
}
