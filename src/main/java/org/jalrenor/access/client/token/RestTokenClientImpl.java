/*
 * Implements the token client over HTTP with JSON. Create and refresh each build a
 * CreateTokenRequest and share getTokenResponse, which POSTs it and maps the reply model into a
 * TokenResponseImpl. Existence is checked with a HEAD request and verification with a POST of the
 * raw token. Every request goes through accessHttpClient().restCall with true as the second
 * argument.
 */
package org.jalrenor.access.client.token;

import jakarta.annotation.Nonnull;

import java.nio.charset.StandardCharsets;

import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.AccessClientHttpException;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.common.token.TokenVerifyResponse;
import org.jalrenor.access.model.TokenResponseModel;
import org.jalrenor.access.rest.token.TokenVerifyResponseImpl;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.common.JsonUtils;

public class RestTokenClientImpl extends TokenClientImplBase {

    public RestTokenClientImpl(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient, AccessClientContext accessClientContext) {
        super(accessHttpClient, grpcClient, accessClientContext);
    }

    @Override
    @Nonnull
    public TokenResponse createTokenResponse(@Nonnull TokenRequest tokenRequest) {
        // The CreateTokenRequest factories supply the grant type and request fields, so this class
        // only sends the request and maps the reply.
        CreateTokenRequest createTokenRequest = CreateTokenRequest.createClientCredentialsToken(tokenRequest);
        return getTokenResponse(createTokenRequest);
    }

    @Nonnull
    public TokenResponse refresh(@Nonnull String refreshToken, @Nonnull TokenRequest tokenRequest) {
        CreateTokenRequest createTokenRequest = CreateTokenRequest.createRefreshToken(tokenRequest, refreshToken);
        return getTokenResponse(createTokenRequest);
    }

    @Override
    public boolean exists(@Nonnull String tokenId) {
        RestRequest request = RestRequest.head("/api/v1/oauth/token/" + tokenId)
                .build();

        // A call that returns without AccessClientHttpException counts as existing. A 404 means
        // the token is absent, and any other status error is rethrown unchanged.
        try {
            accessHttpClient().restCall(request, true);
            return true;
        } catch (AccessClientHttpException e) {
            if (e.getStatusCode() == 404) {
                return false;
            } else throw e;
        }
    }

    private TokenResponse getTokenResponse(CreateTokenRequest createTokenRequest) {
        // The request is serialized with the jsonUtils field and sent as a UTF-8 JSON body.
        RestRequest request = RestRequest.post("/api/v1/oauth/token")
                .body(jsonUtils.valueToString(createTokenRequest), StandardCharsets.UTF_8)
                .contentType(ContentType.APPLICATION_JSON.getMimeType())
                .build();

        byte[] result = accessHttpClient().restCall(request, true).getBody();
        // Model fields are passed straight to TokenResponseImpl, without the presence checks the
        // gRPC client needs for wrapper fields.
        TokenResponseModel tokenModel = jsonUtils.readValue(result, TokenResponseModel.class);

        return new TokenResponseImpl(
                tokenModel.getAccessToken(),
                tokenModel.getRefreshToken(),
                tokenModel.getTokenType(),
                tokenModel.getExpiresIn(),
                tokenModel.getReferenceToken());
    }

    @Override
    public TokenVerifyResponse verifyOnServer(String tokenValue, String audienceServiceIdOverride) {
        // The body is the bare token text, not JSON, and the audience override travels as the
        // audience_service_id query parameter.
        RestRequest request = RestRequest
                .post("/api/v1/auth/verify")
                .body(tokenValue, StandardCharsets.UTF_8)
                .queryParam("audience_service_id", audienceServiceIdOverride)
                .build();

        RestResponse restResponse = accessHttpClient().restCall(request, true);

        // The reply is parsed with the static JsonUtils instance, not the jsonUtils field that
        // getTokenResponse uses.
        return JsonUtils.getInstance().readValue(restResponse.getBody(), TokenVerifyResponseImpl.class);
    }

    public TokenVerifyResponse verifyBackOfficeOnServer(String tokenValue, String audienceServiceIdOverride) {
        throw new UnsupportedOperationException("Rest Endpoint not supported yet. Use GRPC endpoint.");
    }
}
