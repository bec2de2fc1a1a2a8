/*
 * Tests the cached gRPC platform-config client: waiting at start-up, typed reads and writes,
 * revision updates, deletes, encrypted values, fallback copies, update tasks and resubscription. A
 * client keeps a copy of what it reads. Whether another client's write replaces that copy depends
 * on the keys passed to cachedGrpcPlatformConfigs and on the update stream, so some tests pass
 * Set.of("unrelated") to keep a stale copy on purpose. Tests that force failures through failWith
 * rely on serveAgain resetting the server after each test, and eventually retries checks that wait
 * on stream events.
 */
package org.jalrenor.access.client.platformconfig;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.proto.generated.ConfigModel;
import org.jalrenor.security.crypto.EncryptionWrapper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class GrpcPlatformConfigClientTest extends StandInServerTestBase {

    private static final ServiceId SERVICE = ServiceId.fromFormattedName("svc@platformconfig-test");
    private static final ServiceId OTHER_SERVICE = ServiceId.fromFormattedName("svc@platformconfig-other");

    /**
     * Records implementing ConfigurationModel serve as typed config values.
     */
    record Mail(String host, int port) implements ConfigurationModel {
    }

    record Relay(String url) implements ConfigurationModel {
    }

    /**
     * Used to trace how updateConfig moves the revision.
     */
    record Counter(int count) implements ConfigurationModel {
    }

    @AfterEach
    void serveAgain() {
        server.platformConfig.failWith(null);
    }

    @Test
    void waitsForTheServerAtStartUpAndGivesUpAfterItsRetries() throws Exception {
        try (AccessClient client = joinedClient(SERVICE);
             AccessClient impatient = joinedClient(builder().serviceId(SERVICE).platformConfigStartupPingRetries(1), SERVICE)) {
            // Fails before either client has fetched its config client, so both start-up pings
            // fail.
            server.platformConfig.failWith(Status.UNAVAILABLE);
            // The default client keeps waiting in a background thread.
            CompletableFuture<GrpcPlatformConfigClient> waiting = CompletableFuture.supplyAsync(client::cachedGrpcPlatformConfigs);
            // The impatient client gives up after its single retry, and the failure surfaces as
            // ExecutionException.
            assertThrows(ExecutionException.class, impatient::cachedGrpcPlatformConfigs);
            assertFalse(waiting.isDone());
            server.platformConfig.failWith(null);
            // Once the server serves again the waiting call completes within 10 s, and the client
            // it returns can write.
            waiting.get(10, SECONDS).setConfig("startup.done", "yes", false);
        }
    }

    @Test
    void setsAndReadsConfigsByClassTypeReferenceFunctionAndPattern() throws Exception {
        try (AccessClient client = joinedClient(SERVICE)) {
            GrpcPlatformConfigClient configs = client.cachedGrpcPlatformConfigs();
            Mail eu = new Mail("eu.example", 25);
            Mail us = new Mail("us.example", 587);
            configs.setConfig("mail.server.eu", eu, false);
            configs.setConfig("mail.server.us", us, false);
            configs.setConfig("mail.servers", List.of(eu, us), false);
            configs.setConfig("mail.relay", "smtp://relay:25", false);

            assertEquals(Optional.of(eu), configs.getConfig("mail.server.eu", Mail.class));
            // A list value needs a TypeReference to keep its element type.
            assertEquals(List.of(eu, us), configs.getConfig("mail.servers", new TypeReference<List<Mail>>() {
            }));
            // The function form builds the value from the stored string, here through Relay::new.
            assertEquals(Optional.of(new Relay("smtp://relay:25")), configs.getConfig("mail.relay", Relay::new));
            assertEquals(Set.of(eu, us), Set.copyOf(configs.getConfigByPattern("mail.server.*", Mail.class)));
            // A missing key answers empty rather than throwing.
            assertEquals(Optional.empty(), configs.getConfig("mail.server.none", Mail.class));
        }
    }

    @Test
    void updateConfigRaisesTheRevisionAndReadsAgainAfterAConflict() throws Exception {
        try (AccessClient client = joinedClient(SERVICE)) {
            // Neither client follows the key, so the first keeps its copy of revision 1.
            GrpcPlatformConfigClient first = client.cachedGrpcPlatformConfigs(Set.of("unrelated"));
            GrpcPlatformConfigClient second = client.cachedGrpcPlatformConfigs(Set.of("unrelated"));
            // Trace: this write is revision 1 and the read caches it. second reads 1 and writes 2.
            // first still holds 1, so its update conflicts, reads again, gets Counter(2) and
            // writes Counter(3) as revision 3.
            first.setConfig("counter", new Counter(1), false);
            assertEquals(Optional.of(new Counter(1)), first.getConfig("counter", Counter.class));

            second.updateConfig("counter", counter -> new Counter(counter.count() + 1), Counter.class, false);
            first.updateConfig("counter", counter -> new Counter(counter.count() + 1), Counter.class, false);

            ConfigModel stored = server.platformConfig.stored("counter").orElseThrow();
            assertEquals(3, stored.getRevision());
            assertEquals(Optional.of(new Counter(3)), first.getConfig("counter", Counter.class));
        }
    }

    @Test
    void deleteConfigRemovesTheKeyForThisAndOtherClients() throws Exception {
        try (AccessClient client = joinedClient(SERVICE); AccessClient other = joinedClient(OTHER_SERVICE)) {
            GrpcPlatformConfigClient configs = client.cachedGrpcPlatformConfigs();
            GrpcPlatformConfigClient otherConfigs = other.cachedGrpcPlatformConfigs();
            configs.setConfig("mail.old", new Mail("old.example", 25), false);
            // The other client reads the key now, so it holds a copy the delete must clear.
            assertTrue(otherConfigs.getConfig("mail.old", Mail.class).isPresent());

            configs.deleteConfig("mail.old");

            // The deleting client drops its copy at once; the other learns of it over the stream,
            // hence eventually.
            assertEquals(Optional.empty(), configs.getConfig("mail.old", Mail.class));
            eventually(() -> assertEquals(Optional.empty(), otherConfigs.getConfig("mail.old", Mail.class)));
        }
    }

    @Test
    void encryptedSetIsStoredEncryptedAndReadBackDecrypted() throws Exception {
        try (AccessClient client = joinedClient(SERVICE)) {
            GrpcPlatformConfigClient configs = client.cachedGrpcPlatformConfigs();
            Mail secret = new Mail("secret.example", 465);
            // With no encryption wrapper set, an encrypted write throws IllegalStateException.
            assertThrows(IllegalStateException.class, () -> configs.setConfig("mail.secret", secret, true, true));

            configs.setEncryptionWrapper(new EncryptionWrapper(new byte[32]));
            configs.setConfig("mail.secret", secret, true, true);

            ConfigModel stored = server.platformConfig.stored("mail.secret").orElseThrow();
            assertTrue(stored.getIsSecret());
            // The stored text does not contain the plain host name.
            assertFalse(stored.getConfig().contains("secret.example"));
            // The read decrypts with the wrapper set above.
            assertEquals(Optional.of(secret), configs.getConfig("mail.secret", Mail.class));
        }
    }

    @Test
    void servesTheLastCopyOnlyWhileTheServerIsUnavailable() throws Exception {
        try (AccessClient client = joinedClient(SERVICE);
             AccessClient strict = joinedClient(builder().serviceId(SERVICE).platformConfigFallbackCacheIgnored(true), SERVICE)) {
            GrpcPlatformConfigClient configs = client.cachedGrpcPlatformConfigs();
            GrpcPlatformConfigClient strictConfigs = strict.cachedGrpcPlatformConfigs();
            Mail old = new Mail("old.example", 25);
            // Each client now has old as its last read copy while the server holds the newer
            // value.
            readThenOverwrite(configs, "mail.fallback", old);
            readThenOverwrite(strictConfigs, "mail.strict", old);

            server.platformConfig.failWith(Status.INTERNAL);
            // INTERNAL is not answered from the copy.
            assertThrows(StatusRuntimeException.class, () -> configs.getConfig("mail.fallback", Mail.class));
            server.platformConfig.failWith(Status.UNAVAILABLE);
            // UNAVAILABLE is answered with the last read copy, old, not the newer stored value;
            // retried until the client switches to its copy.
            eventually(() -> assertEquals(Optional.of(old), configs.getConfig("mail.fallback", Mail.class)));
            // A key never read has no copy, so the failure surfaces.
            assertThrows(StatusRuntimeException.class, () -> configs.getConfig("mail.never-read", Mail.class));
            // A client built with platformConfigFallbackCacheIgnored(true) never uses its copy.
            assertThrows(StatusRuntimeException.class, () -> strictConfigs.getConfig("mail.strict", Mail.class));
        }
    }

    @Test
    void anUpdateThroughAnotherClientRunsTheUpdateTaskOnTheNewValue() throws Exception {
        try (AccessClient client = joinedClient(SERVICE); AccessClient other = joinedClient(OTHER_SERVICE)) {
            GrpcPlatformConfigClient watcher = client.cachedGrpcPlatformConfigs(Set.of("mail.watched"));
            // Read once while empty; the key is in the followed set, so the other client's write
            // reaches this client.
            assertEquals(Optional.empty(), watcher.getConfig("mail.watched", Mail.class));
            AtomicReference<Optional<Mail>> seen = new AtomicReference<>();
            CountDownLatch updated = new CountDownLatch(1);
            // The task reads the key itself, which shows the new value is already visible when the
            // task runs.
            watcher.addOnUpdateTask("mail.watched", () -> {
                seen.set(watcher.getConfig("mail.watched", Mail.class));
                updated.countDown();
            });

            Mail watched = new Mail("watched.example", 25);
            // Written through a client of another service.
            other.cachedGrpcPlatformConfigs().setConfig("mail.watched", watched, false);

            assertTrue(updated.await(10, SECONDS));
            assertEquals(Optional.of(watched), seen.get());
        }
    }

    @Test
    void aResubscribeInvalidatesEverything() throws Exception {
        // Sets the delay after which this client resubscribes once its stream ends.
        try (AccessClient client = joinedClient(builder().serviceId(SERVICE).grpcClientResubscribeDelay(100), SERVICE);
             AccessClient other = joinedClient(OTHER_SERVICE)) {
            // This client does not follow the key, so only the resubscribe tells it to read again.
            GrpcPlatformConfigClient configs = client.cachedGrpcPlatformConfigs(Set.of("unrelated"));
            GrpcPlatformConfigClient writer = other.cachedGrpcPlatformConfigs();
            Mail before = new Mail("before.example", 25);
            Mail after = new Mail("after.example", 25);
            writer.setConfig("mail.resubscribe", before, false);
            assertEquals(Optional.of(before), configs.getConfig("mail.resubscribe", Mail.class));
            writer.setConfig("mail.resubscribe", after, false);
            // Still before: the key is not followed, so the write does not reach this client's
            // copy.
            assertEquals(Optional.of(before), configs.getConfig("mail.resubscribe", Mail.class));

            // Ending the streams makes the client resubscribe, and the resubscribe invalidates
            // every cached key.
            server.platformConfig.endStreams();

            // After resubscribing the client reads again and gets after.
            eventually(() -> assertEquals(Optional.of(after), configs.getConfig("mail.resubscribe", Mail.class)));
        }
    }

    /** The client reads the key, then its own write drops the key from its cache. */
    private static void readThenOverwrite(GrpcPlatformConfigClient configs, String key, Mail old) {
        configs.setConfig(key, old, false);
        // This read makes old the client's last copy before the overwrite below.
        configs.getConfig(key, Mail.class);
        configs.setConfig(key, new Mail("new.example", 25), false);
    }

    /** Retries the check for up to 10 s. */
    static void eventually(Runnable check) throws InterruptedException {
        // Wall-clock deadline of 10 s; StatusRuntimeException and other RuntimeExceptions are
        // retried like failed assertions every 50 ms, and the last one is rethrown once the
        // deadline passes.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            try {
                check.run();
                return;
            } catch (RuntimeException | AssertionError e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
                Thread.sleep(50);
            }
        }
    }
}
