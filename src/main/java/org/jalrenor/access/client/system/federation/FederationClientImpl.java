/*
 * Manages federation servers over a REST API rooted at one base path: listing, lookup by name,
 * registration, merge-style updates, removal, full sync requests and URL validation. Each method
 * logs its intent at debug level, then delegates to a helper inherited from AccessClientBaseImpl.
 * Lookup, registration and update also log the outcome, warning when nothing comes back.
 */
package org.jalrenor.access.client.system.federation;

import jakarta.annotation.Nonnull;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.http.HttpUtils;
import org.jalrenor.access.rest.system.federation.FederationServer;
import org.jalrenor.access.rest.system.federation.FederationServerRegisterRequest;
import org.jalrenor.access.rest.system.federation.FederationServerResponse;
import org.jalrenor.access.rest.system.federation.FederationServerResponseImpl;
import org.jalrenor.access.rest.system.federation.FederationServerUpdateRequest;
import org.jalrenor.access.rest.system.federation.FederationServersResponse;
import org.jalrenor.access.rest.system.federation.ValidateServerRequest;

/**
 * @see FederationClient
 */
@Slf4j
public class FederationClientImpl extends AccessClientBaseImpl<FederationClient> implements FederationClient {

    /**
     * Ends with a slash so names and suffixes can be appended directly; validate_server gives
     * /api/v1/system/federation/validate_server.
     */
    private static final String FEDERATION_API_PATH = "/api/v1/system/federation/";

    public FederationClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                                AccessGrpcClient grpcClient,
                                @Nonnull AccessClientContext context) {
        super(accessHttpClient, grpcClient, context);
    }

    @Override
    public List<FederationServer> getServers() {
        log.debug("Requesting all Federation Servers");
        FederationServersResponse response = findAll(FEDERATION_API_PATH, FederationServersResponse.class);
        // Copies the targets into a new ArrayList, so the caller gets a list separate from the
        // response object.
        ArrayList<FederationServer> servers = new ArrayList<>(response.getTargets());
        // The name list is built only when debug logging is enabled, which skips the stream work
        // otherwise.
        if (log.isDebugEnabled()) {
            if (servers.isEmpty()) {
                log.debug("No Federation Servers found");
            } else {
                log.debug("Federation Servers {} retrieved", servers.stream().map(FederationServer::getName).collect(Collectors.toList()));
            }
        }
        return servers;
    }

    @Override
    public Optional<FederationServer> getServer(String servername) {
        log.debug("Requesting Federation Server {}", servername);
        Optional<FederationServer> optServer =
                findByName(FEDERATION_API_PATH, servername, FederationServer.class, FederationServerResponseImpl.class);
        if (optServer.isPresent()) {
            log.debug("Federation Server {} retrieved", optServer.get().getName());
        } else {
            // A missing server is logged as a warning and returned as an empty Optional rather
            // than thrown.
            log.warn("Federation Server {} NOT retrieved", servername);
        }
        return optServer;
    }

    @Override
    public FederationServer registerServer(FederationServerRegisterRequest federationServerRegisterRequest) {
        log.debug("Registering Federation Server {}", federationServerRegisterRequest.getName());
        FederationServerResponse result = create(FEDERATION_API_PATH, federationServerRegisterRequest, FederationServerResponseImpl.class);
        // A null result is only logged; the null is still returned to the caller.
        if (result == null) {
            log.warn("Could Not Register Federation Server {}", federationServerRegisterRequest.getName());
        } else {
            log.debug("Federation Server {} registered", federationServerRegisterRequest.getName());
        }
        return result;
    }

    @Override
    public FederationServer updateServer(String serverName, FederationServerUpdateRequest federationServer) {
        log.debug("Updating Federation Server {}", serverName);
        // The update is sent as the JSON merge string from toJsonMerge, not as the request object
        // itself.
        String asJsonMerge = federationServer.toJsonMerge();
        FederationServerResponseImpl response =
                updateByName(FEDERATION_API_PATH, serverName, asJsonMerge, FederationServerResponseImpl.class);
        if (response == null) {
            log.warn("Could Not Updated Federation Server {}", serverName);
        } else {
            log.debug("Federation Server {} updated", serverName);
        }
        return response;
    }

    @Override
    public void unregisterServer(final String serverName) {
        log.debug("Unregistering Federation Server {}", serverName);
        deleteByParams(FEDERATION_API_PATH, serverName);
    }

    @Override
    public void invokeFullSync(final String serverName) {
        log.debug("Requesting full Federation sync for Server {}", serverName);
        // The null argument fills the slot after the path, and no body is sent.
        putWithoutBody(buildFullBroadcastPath(serverName), null);
    }

    @Override
    public void validateServer(final String localServerUrl) {
        log.debug("Requesting validate Federation Server at {}", localServerUrl);
        create(FEDERATION_API_PATH + "validate_server", new ValidateServerRequest(localServerUrl), null);
    }

    private static String buildFullBroadcastPath(String servername) {
        // The server name is escaped with HttpUtils.escapePathParam before it is placed between
        // the base path and /full_broadcast; for a server named east the path is
        // /api/v1/system/federation/east/full_broadcast.
        return FEDERATION_API_PATH + HttpUtils.escapePathParam(servername) + "/full_broadcast";
    }
}
