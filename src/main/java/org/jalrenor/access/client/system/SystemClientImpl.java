/*
 * Drives the server's system endpoints over HTTP: backup export and import, a cloud migration
 * import, name, service id and version lookups, and support bundle creation. Most methods build a
 * RestRequest, send it with restCall, and either discard the body or parse it with JsonUtils into
 * a value type. federation() hands the same HTTP client, gRPC client and context to a new
 * FederationClientImpl, so both clients share these objects.
 */
package org.jalrenor.access.client.system;

import jakarta.annotation.Nonnull;

import java.nio.charset.StandardCharsets;
import java.util.Optional;

import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.system.federation.FederationClient;
import org.jalrenor.access.client.system.federation.FederationClientImpl;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.rest.system.backup.ImportRequest;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.common.ArgUtils;
import org.jalrenor.common.JsonUtils;
import org.jalrenor.common.platform.SystemServiceInfo;

/**
 * @see SystemClient
 */
public class SystemClientImpl extends AccessClientBaseImpl<SystemClient> implements SystemClient {

    /**
     * Factor applied to the default socket timeout for the byte-array migration import; a default
     * of 60 becomes 6000 in the same unit.
     */
    private static final int IMPORT_SOCKET_TIMEOUT_MULTIPLIER = 100;
    public static final String X_ARTIFACTORY_NODE_ID = "X-Artifactory-Node-Id";
    public static final String X_SERVICE_ID = "X-Artifactory-Service-Id";

    /**
     * Used only to serialize the ImportRequest body; the read methods call JsonUtils.getInstance()
     * directly.
     */
    private final JsonUtils jsonUtils = JsonUtils.getInstance();

    public SystemClientImpl(AccessHttpClient accessHttpClient,
                            final AccessGrpcClient grpcClient,
                            final AccessClientContext accessClientContext) {
        super(accessHttpClient, grpcClient, accessClientContext);
    }

    @Override
    public void exportAccessServer() {
        RestRequest restRequest = RestRequest.post("/api/v1/system/backup/export")
                .build();
        accessHttpClient().restCall(restRequest, true).getBody();
    }

    @Override
    public void importAccessServer() {
        RestRequest restRequest = RestRequest.post("/api/v1/system/backup/import")
                .build();
        accessHttpClient().restCall(restRequest, true).getBody();
    }

    @Override
    public void importAccessServerSaasMigration(byte[] body) {
        RestRequest restRequest = RestRequest.post("/api/v1/import/entities/cloud")
                .body(body)
                // we want to increase the socket timeout to a higher value
                .connectTimeout(accessHttpClient.getDefaultRequestConfig().getConnectTimeout())
                .socketTimeout(accessHttpClient.getDefaultRequestConfig().getSocketTimeout() * IMPORT_SOCKET_TIMEOUT_MULTIPLIER)
                .build();
        accessHttpClient().restCall(restRequest, true);
    }

    @Override
    public void importAccessServerSaasMigration() {
        // Unlike importAccessServer, this posts to the same path a JSON ImportRequest built with
        // true, encoded as UTF-8 and labelled application/json.
        RestRequest restRequest = RestRequest.post("/api/v1/system/backup/import")
                .body(jsonUtils.valueToString(new ImportRequest(true)), StandardCharsets.UTF_8)
                .contentType(ContentType.APPLICATION_JSON.getMimeType())
                .build();
        accessHttpClient().restCall(restRequest, true).getBody();
    }

    @Override
    public String getAccessServerName() {
        RestRequest getAccessServerName = RestRequest.get("/api/v1/system/server_name").build();
        RestResponse accessServerNameResponse = accessHttpClient().restCall(getAccessServerName, true);
        // A non-successful first response throws IllegalStateException; on success the name
        // returned is the body text of a second call with the same request.
        if (accessServerNameResponse.isSuccessful()) {
            return accessHttpClient().restCall(getAccessServerName, true).getBodyAsString();
        }
        throw new IllegalStateException("Unable to fetch Access server name.");
    }

    @Override
    public SystemInfo getInfo() {
        byte[] systemInfoBytes = accessHttpClient().restCall(RestRequest.get("/system/info").build(), true).getBody();
        // This path has no /api/v1 prefix, and the JSON is bound to SystemInfoImpl, whose version
        // field is read as VersionImpl.
        return JsonUtils.getInstance().readValue(systemInfoBytes, SystemInfoImpl.class);
    }

    @Override
    public SystemServiceInfo getServiceInfo() {
        byte[] systemInfoBytes = accessHttpClient().restCall(RestRequest.get("/api/v1/system/service").build(), true).getBody();
        return JsonUtils.getInstance().readValue(systemInfoBytes, SystemServiceInfo.class);
    }

    @Override
    public ServiceId getAccessServiceId() {
        RestRequest getServiceId = RestRequest.get("/api/v1/system/service_id").build();
        String formattedServiceId = accessHttpClient().restCall(getServiceId, true).getBodyAsString();
        // The plain-text body must be in the formatted-name form that ServiceId.fromFormattedName
        // parses, the same form RegistryClientImpl sends.
        return ServiceId.fromFormattedName(formattedServiceId);
    }

    @Nonnull
    @Override
    public FederationClient federation() {
        // A new instance is returned on every call; no federation client is kept here.
        return new FederationClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    @Override
    public Optional<byte[]> createSupportBundle(String supportBundleInfo, String nodeId, String serviceId, int clientTimeout) {
        ArgUtils.requireNonNull(supportBundleInfo, "Support bundle configuration can't be null");
        // clientTimeout becomes the socket timeout, and nodeId and serviceId travel as headers
        // rather than inside the JSON body string.
        RestRequest request = RestRequest.post("/api/v1/system/support/bundle")
                .socketTimeout(clientTimeout)
                .body(supportBundleInfo, null)
                .contentType(ContentType.APPLICATION_JSON.getMimeType())
                .header(X_ARTIFACTORY_NODE_ID, nodeId)
                .header(X_SERVICE_ID, serviceId)
                .build();
        // Called with false, unlike the other methods; a non-successful response yields
        // Optional.empty, and so does a successful one with a null body, through ofNullable.
        RestResponse response = accessHttpClient().restCall(request, false);
        if (response.isSuccessful()) {
            return Optional.ofNullable(response.getBody());
        }
        return Optional.empty();
    }

    @Override
    public int getStartupPingRetries() {
        // The retry count comes from the shared context, not from the server.
        return context().getStartupPingRetries();
    }
}
