package org.jalrenor.access.client.acl;

import org.jalrenor.access.client.cache.CanDoRequestHandler;

/**
 * This interface is responsible for ACL calculation
 * Each implementation has its own way of fetching ACLs for a given principal.
 */
public interface ACL extends CanDoRequestHandler {

    /**
     * Clears all cached permission data.
     */
    void cleanCache();


}
