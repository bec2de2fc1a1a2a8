package org.jalrenor.access.rest.system.federation;

/**
 * A server that this access server federates with.
 */
public interface FederationServer {

    /**
     * The name addresses the server in the path of update requests.
     */
    String getName();
}
