package org.jalrenor.access.client.system.federation;

import java.util.List;
import java.util.Optional;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.rest.system.federation.FederationServer;
import org.jalrenor.access.rest.system.federation.FederationServerRegisterRequest;
import org.jalrenor.access.rest.system.federation.FederationServerUpdateRequest;

/**
 * The servers this Access server is federated with.
 */
public interface FederationClient extends AccessClientBase<FederationClient> {

    /**
     * @return all federated servers
     */
    List<FederationServer> getServers();

    /**
     * @return the federated server, if it exists
     */
    Optional<FederationServer> getServer(String serverName);

    /**
     * @return the registered server
     */
    FederationServer registerServer(FederationServerRegisterRequest registerRequest);

    /**
     * @return the server after the request's fields were merged in
     */
    FederationServer updateServer(String serverName, FederationServerUpdateRequest updateRequest);

    /**
     * Ends the federation with the named server.
     */
    void unregisterServer(String serverName);

    /**
     * Starts a full synchronization with the server.
     */
    void invokeFullSync(String serverName);

    /**
     * Checks that the server can federate with this one, reachable at the given URL.
     */
    void validateServer(String localServerUrl);
}
