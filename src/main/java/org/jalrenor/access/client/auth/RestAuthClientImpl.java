package org.jalrenor.access.client.auth;

import javax.annotation.Nonnull;

import org.apache.commons.io.Charsets;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.token.TokenVerifyResponse;
import org.jalrenor.access.rest.token.TokenVerifyResponseImpl;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.common.JsonUtils;

/**
 * Implementation of client to the REST service authentication API.
 *
 */
public class RestAuthClientImpl extends AuthClientImplBase {

    public RestAuthClientImpl(
        @Nonnull AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient, @Nonnull AccessClientContext context) {
        super(accessHttpClient, grpcClient, context);
    }

    /**
     * Verify an access token.
     *
     * @param token The token for verification.
     * @param audienceServiceId The service ID the token is made for. Optional extra parameter.
     * @return TokenVerifyResponse
     */
    @Override
    public TokenVerifyResponse verifyToken(@Nonnull final String token, final String audienceServiceId) {
        // The raw token string is sent as the request body, not wrapped in JSON.
        RestRequest request = RestRequest.post("/api/v1/auth/verify")
            .body(token, Charsets.UTF_8)
            .queryParam("audience_service_id", audienceServiceId)
            .build();
        RestResponse response = accessHttpClient().restCall(request, true);
        // The body is parsed into TokenVerifyResponseImpl and exposed only through the
        // TokenVerifyResponse interface.
        return JsonUtils.getInstance()
            .readValue(response.getBody(), TokenVerifyResponseImpl.class);
    }
}
