/*
 * Takes the proxy REST client through create, update, read, list and delete against the test
 * base's server. ProxyClientImpl is built directly from the joined client's HTTP and gRPC clients.
 */
package org.jalrenor.access.client.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.AccessClientImpl;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.rest.proxy.DeleteProxiesRestModel;
import org.jalrenor.access.rest.proxy.ProxyBasicInfoRestModel;
import org.jalrenor.access.rest.proxy.ProxyRestModel;
import org.junit.jupiter.api.Test;

class ProxyClientTest extends StandInServerTestBase {

    @Test
    void managesProxies() {
        AccessClientImpl client = (AccessClientImpl) joinedClient(ServiceId.fromFormattedName("svc@proxy-test"));
        ProxyClient proxies = new ProxyClientImpl(client.accessHttpClient(), client.accessGrpcClient(),
                new AccessClientContext(builder()));

        proxies.createProxy(ProxyRestModel.builder().key("corp").host("proxy.corp").port(3128).password("secret").build());
        proxies.createProxy(ProxyRestModel.builder().key("lab").host("proxy.lab").port(8080).build());
        // The update replaces corp's host and port, so the reads below show proxy2.corp and 3129.
        proxies.updateProxy("corp", ProxyRestModel.builder().key("corp").host("proxy2.corp").port(3129).build());

        assertEquals("proxy2.corp", proxies.getProxy("corp").orElseThrow().getHost());
        // Both listings give corp and then lab.
        assertEquals(List.of("corp", "lab"), proxies.getProxies().stream().map(ProxyRestModel::getKey).toList());
        assertEquals(List.of("corp", "lab"), proxies.getProxyKeys());
        // The non-admin view still gives ports, here corp's updated 3129 and lab's 8080.
        assertEquals(List.of(3129, 8080), proxies.getNonAdminProxies().stream().map(ProxyBasicInfoRestModel::getPort).toList());

        // Deletion takes a model with a list of keys. Afterwards the lookup of corp is empty and
        // only lab is left.
        proxies.deleteProxies(new DeleteProxiesRestModel(List.of("corp")));
        assertTrue(proxies.getProxy("corp").isEmpty());
        assertEquals(List.of("lab"), proxies.getProxyKeys());
    }
}
