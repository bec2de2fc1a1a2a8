package org.jalrenor.access.client.imports;

import jakarta.annotation.Nonnull;

import org.apache.commons.io.Charsets;
import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.model.MessageModel;
import org.jalrenor.access.rest.imports.ImportEntitiesRequest;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.common.JsonUtils;

/**
 * Client for the security import API.
 */
public class ImportClientImpl extends AccessClientBaseImpl<ImportClient> implements ImportClient {

    /**
     * Import can take far longer than an ordinary call, so the read timeout is the client default
     * times 100, for example 60 seconds becomes 6000 seconds.
     */
    private static final int IMPORT_SOCKET_TIMEOUT_MULTIPLIER = 100;

    public ImportClientImpl(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient, AccessClientContext accessClientContext) {
        super(accessHttpClient, grpcClient, accessClientContext);
    }

    /**
     * Imports the entities to the target service instance.
     *
     * @param model    The details of the model to import.
     * @param override Whether to use the override import endpoint.
     */
    @Override
    public void importSecurityEntities(@Nonnull ImportEntitiesRequest model, boolean override) {
        // The override flag only switches the endpoint path, for example
        // "/api/v1/import/entities/override"; the body is the same either way.
        RestRequest request = RestRequest.post("/api/v1/import/entities" + (override ? "/override" : "" ))
                .body(JsonUtils.getInstance().valueToString(model), Charsets.UTF_8)
                .contentType(ContentType.APPLICATION_JSON.getMimeType())
                .connectTimeout(accessHttpClient.getDefaultRequestConfig().getConnectTimeout())
                .socketTimeout(accessHttpClient.getDefaultRequestConfig().getSocketTimeout() * IMPORT_SOCKET_TIMEOUT_MULTIPLIER)
                .build();

        // Parsing the body as a message model makes a malformed response fail the import call even
        // though the parsed value is unused.
        RestResponse restResponse = accessHttpClient().restCall(request, true);
        // The response body is parsed as a message model; the result is discarded
        JsonUtils.getInstance().readValue(restResponse.getBody(), MessageModel.class);
    }
}
