package org.jalrenor.access.rest.system.federation;

/**
 * A federation server as the access server returns it.
 */
public interface FederationServerResponse extends FederationServer {
}
