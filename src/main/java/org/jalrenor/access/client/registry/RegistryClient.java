package org.jalrenor.access.client.registry;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.common.ServiceId;

/**
 * The service registry: which services are known to the Access server, and joining it.
 */
public interface RegistryClient extends AccessClientBase<RegistryClient> {

    /**
     * Adds a single id; registerAndReplaceServiceIds replaces the whole list at once.
     */
    void registerServiceId(ServiceId serviceId);

    /**
     * Replaces the service ids registered by the calling service with the given list.
     */
    void registerAndReplaceServiceIds(List<ServiceId> serviceIds);

    /**
     * Removes the given service id from the registry.
     */
    void unregisterServiceId(ServiceId serviceId);

    /**
     * Joins the server with a join token signed by the join key.
     *
     * @param jwt the signed join token
     * @return the server's reply, which holds the admin token under "token"
     */
    JsonNode join(String jwt);
}
