/*
 * Declares the REST operations on proxy settings, each proxy addressed by its key: create, change,
 * list, look up one, delete in bulk, list keys, and a reduced list for non-admin callers.
 */
package org.jalrenor.access.client.proxy;

import jakarta.annotation.Nonnull;

import java.util.List;
import java.util.Optional;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.rest.proxy.DeleteProxiesRestModel;
import org.jalrenor.access.rest.proxy.ProxyBasicInfoRestModel;
import org.jalrenor.access.rest.proxy.ProxyRestModel;

/**
 * Proxy settings over REST.
 */
public interface ProxyClient extends AccessClientBase<ProxyClient> {

    void createProxy(@Nonnull ProxyRestModel model);

    /**
     * The key picks the proxy to change; the model carries its new settings.
     */
    void updateProxy(@Nonnull String proxyKey, @Nonnull ProxyRestModel model);

    @Nonnull
    List<ProxyRestModel> getProxies();

    /**
     * Empty rather than null when no proxy has this key.
     */
    @Nonnull
    Optional<ProxyRestModel> getProxy(@Nonnull String proxyKey);

    void deleteProxies(@Nonnull DeleteProxiesRestModel model);

    @Nonnull
    List<String> getProxyKeys();

    /**
     * @return the proxies as non-admin callers may see them
     */
    @Nonnull
    List<ProxyBasicInfoRestModel> getNonAdminProxies();
}
