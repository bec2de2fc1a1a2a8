/*
 * Checks how the gRPC proxy client picks a proxy for its service type from platform config. The
 * list under PROXY_SETTINGS_ALL_KEY is tried first, and the single setting under
 * PROXY_SETTINGS_CROWD_KEY only as a fallback. The tests write settings through a joined client's
 * platform config client, then build the proxy client directly with the same encryption wrapper,
 * so stored passwords can be decrypted. The last test also checks that subscribers hear a change
 * made while the config stream was down.
 */
package org.jalrenor.access.client.proxy;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.jalrenor.access.client.proxy.GrpcProxyClientImpl.PROXY_SETTINGS_ALL_KEY;
import static org.jalrenor.access.client.proxy.GrpcProxyClientImpl.PROXY_SETTINGS_CROWD_KEY;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.AccessClientBuilder;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.AccessClientImpl;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.client.model.ProxySetting;
import org.jalrenor.access.client.platformconfig.GrpcPlatformConfigClient;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.security.crypto.EncryptionWrapper;
import org.junit.jupiter.api.Test;

class GrpcProxyClientTest extends StandInServerTestBase {

    private static final ServiceId SERVICE = ServiceId.fromFormattedName("svc@proxy-test");
    /**
     * The same wrapper encrypts the stored password and is given to every proxy client, so the
     * client can return it in plain form.
     */
    private static final EncryptionWrapper ENCRYPTION = new EncryptionWrapper(new byte[32]);

    /**
     * The host comes from the key, for example "own" gives own.example. Settings built with the
     * same arguments are therefore equal in the assertions.
     */
    private static ProxySetting proxy(String key, String services, boolean platformDefault) {
        return ProxySetting.builder().key(key).host(key + ".example").port(3128).services(services)
                .platformDefault(platformDefault).build();
    }

    /** A proxy client built as a service builds it: through the public constructor, on a joined client. */
    private static GrpcProxyClient proxyClient(AccessClient client, AccessClientBuilder builder, String serviceType) {
        // The cast reaches the HTTP and gRPC clients of the joined client, which the public
        // constructor needs.
        AccessClientImpl impl = (AccessClientImpl) client;
        return new GrpcProxyClientImpl(impl.accessHttpClient(), impl.accessGrpcClient(), new AccessClientContext(builder),
                ENCRYPTION, serviceType);
    }

    @Test
    void resolvesTheServicesOwnProxyElseThePlatformDefaultWithThePasswordDecrypted() throws Exception {
        // One builder serves both the joined client and the proxy client's context, so both carry
        // the same service id.
        AccessClientBuilder builder = builder().serviceId(SERVICE);
        try (AccessClient client = joinedClient(builder, SERVICE)) {
            GrpcPlatformConfigClient configs = client.cachedGrpcPlatformConfigs();
            ProxySetting platformDefault = proxy("default", null, true);
            // The services value "mail, reports" has a space after the comma; the later match on
            // "reports" shows the entry is still found.
            ProxySetting own = proxy("own", "mail, reports", false).toBuilder()
                    .username("svc").password(ENCRYPTION.encryptIfNeeded("secret")).build();
            configs.setConfig(PROXY_SETTINGS_ALL_KEY, List.of(platformDefault, own), false);

            // reports matches own's services and gets own with the password decrypted to "secret".
            // billing matches no entry and falls back to the platform default.
            assertEquals(Optional.of(own.toBuilder().password("secret").build()), proxyClient(client, builder, "reports").getProxy());
            assertEquals(Optional.of(platformDefault), proxyClient(client, builder, "billing").getProxy());
        }
    }

    @Test
    void usesTheSingleProxyKeyOnlyWhenTheListIsEmptyAndItIsThePlatformDefault() throws Exception {
        AccessClientBuilder builder = builder().serviceId(SERVICE);
        try (AccessClient client = joinedClient(builder, SERVICE)) {
            GrpcPlatformConfigClient configs = client.cachedGrpcPlatformConfigs();
            // With an empty list, the single setting is used only when marked as platform default;
            // once it is not, the result is an empty Optional.
            configs.setConfig(PROXY_SETTINGS_ALL_KEY, List.of(), false);
            configs.setConfig(PROXY_SETTINGS_CROWD_KEY, proxy("single", null, true), false);
            assertEquals(Optional.of(proxy("single", null, true)), proxyClient(client, builder, "mail").getProxy());

            configs.setConfig(PROXY_SETTINGS_CROWD_KEY, proxy("single", null, false), false);
            assertEquals(Optional.empty(), proxyClient(client, builder, "mail").getProxy());
        }
    }

    @Test
    void tellsSubscribersOfAChangeEvenWhenItCameWhileTheStreamWasDown() throws Exception {
        // The resubscribe delay lets the client's config stream come back after the server ends it
        // below.
        AccessClientBuilder builder = builder().serviceId(SERVICE).grpcClientResubscribeDelay(1000);
        // Writes come from a second client, so changes reach the client under test only through
        // the server's stream.
        try (AccessClient client = joinedClient(builder, SERVICE); AccessClient other = joinedClient(SERVICE)) {
            GrpcPlatformConfigClient writer = other.cachedGrpcPlatformConfigs();
            writer.setConfig(PROXY_SETTINGS_ALL_KEY, List.of(proxy("first", "mail", false)), false);
            GrpcProxyClient proxies = proxyClient(client, builder, "mail");
            BlockingQueue<Optional<ProxySetting>> changes = new LinkedBlockingQueue<>();
            // poll returns the head of the queue, so getting "second" first shows the value
            // written before subscribing was not handed to the subscriber.
            proxies.subscribeToProxyChanges(changes::add);

            writer.setConfig(PROXY_SETTINGS_ALL_KEY, List.of(proxy("second", "mail", false)), false);
            assertEquals(Optional.of(proxy("second", "mail", false)), changes.poll(10, SECONDS));

            // The streams are ended and the write lands while they are down. The client must pick
            // the change up after resubscribing, both for the subscriber and for getProxy.
            server.platformConfig.endStreams();
            writer.setConfig(PROXY_SETTINGS_ALL_KEY, List.of(proxy("third", "mail", false)), false);
            assertEquals(Optional.of(proxy("third", "mail", false)), changes.poll(10, SECONDS));
            assertEquals(Optional.of(proxy("third", "mail", false)), proxies.getProxy());
        }
    }
}
