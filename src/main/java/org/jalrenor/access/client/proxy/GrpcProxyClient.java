package org.jalrenor.access.client.proxy;

import java.util.Optional;
import java.util.function.Consumer;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.client.model.ProxySetting;

/**
 * The proxy a service should use, read from the platform configuration.
 */
public interface GrpcProxyClient extends AccessClientBase<GrpcProxyClient> {

    /**
     * @return the proxy configured for this service, if any
     */
    Optional<ProxySetting> getProxy();

    /**
     * Calls the callback whenever the proxy for this service changes.
     */
    void subscribeToProxyChanges(Consumer<Optional<ProxySetting>> onProxyChanged);
}
