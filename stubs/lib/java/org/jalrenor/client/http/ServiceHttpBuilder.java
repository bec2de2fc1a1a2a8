// Stand-in for the maker's general library (not served by any registry): an HttpBuilder whose host-less requests go to a service's listed URL.
package org.jalrenor.client.http;

import jakarta.annotation.Nonnull;

import java.util.function.Supplier;

import org.jalrenor.client.util.ServicelistLoader;

/**
 * Builds a client for one platform service: a request with no host is sent to the URL the
 * service list gives for that service, looked up on every such request.
 */
public class ServiceHttpBuilder extends HttpBuilder {

    private final JFrogService service;
    private final ServicelistLoader servicelistLoader;

    public ServiceHttpBuilder(@Nonnull JFrogService service, @Nonnull ServicelistLoader servicelistLoader) {
        this.service = service;
        this.servicelistLoader = servicelistLoader;
    }

    @Override
    protected Supplier<String> serviceUrlSupplier() {
        return () -> servicelistLoader.getUrl(service.name());
    }

    /**
     * Platform services; the constant's name is the service's key in the service list.
     */
    public enum JFrogService {
        ACCESS
    }
}
