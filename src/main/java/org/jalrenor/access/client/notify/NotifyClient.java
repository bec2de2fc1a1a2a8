package org.jalrenor.access.client.notify;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.common.ResourceType;

/**
 * Tells the Access server about changes to resources it grants permissions on.
 */
public interface NotifyClient extends AccessClientBase<NotifyClient> {

    /**
     * Tells the server that a resource was deleted.
     */
    void deleteResource(ResourceType resourceType, String resourceName);
}
