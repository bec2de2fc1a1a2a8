/*
 * Checks that tryAcquire on a lock held by another owner fails at once with the holder named, and
 * that the lock can be taken once its owner closes it.
 */
package org.jalrenor.access.client.lock;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.junit.jupiter.api.Test;

class LockClientTest extends StandInServerTestBase {

    private final AccessClient client = joinedClient(ServiceId.fromFormattedName("svc@lock-test"));

    @Test
    void aHeldLockIsRefusedWithoutRetryingUntilItsOwnerClosesIt() throws Exception {
        // node-a holds "reindex" with a five-minute duration until it is closed below.
        Lock held = client.lock("reindex", "node-a", Duration.ofMinutes(5)).acquire();

        long start = System.nanoTime();
        Exception refused = assertThrows(Exception.class,
                () -> client.lock("reindex", "node-b", Duration.ofMinutes(5)).tryAcquire());
        // The refusal's cause names the current holder; the whole exception is printed if the
        // check fails.
        assertTrue(String.valueOf(refused.getCause()).contains("Lock is held by node-a"), String.valueOf(refused));
        // With retries the refusal would come only after backoffs of 1, 2, 4, 8, 10... seconds.
        assertTrue(Duration.ofNanos(System.nanoTime() - start).toMillis() < 1000);

        // Closing the held lock releases it, so node-b's next attempt succeeds and is closed
        // straight away.
        held.close();
        client.lock("reindex", "node-b", Duration.ofMinutes(5)).tryAcquire().close();
    }
}
