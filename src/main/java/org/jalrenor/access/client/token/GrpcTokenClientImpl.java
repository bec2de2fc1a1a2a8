/*
 * Implements the token client over gRPC. Create and refresh both build one
 * TokenCreateRefreshRequest that differs only in grant type and refresh token, and both use
 * getTokenResponse to call the server and map the reply into a TokenResponseImpl. Revoke, exists
 * and the two verify methods each send one request through accessGrpcClient().call with a label
 * naming the operation. Optional proto fields use wrapper types, so unset request values are left
 * out and unset reply values become null. The token stub comes from the base class, while the
 * authentication stub is requested from the gRPC client each time it is needed.
 */
package org.jalrenor.access.client.token;

import com.google.protobuf.Int64Value;
import com.google.protobuf.StringValue;

import jakarta.annotation.Nonnull;

import java.util.Optional;

import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.common.token.TokenVerifyResponse;
import org.jalrenor.access.proto.generated.AuthenticationResourceGrpc;
import org.jalrenor.access.proto.generated.CreatedTokenResponse;
import org.jalrenor.access.proto.generated.TokenCreateRefreshRequest;
import org.jalrenor.access.proto.generated.TokenExistsRequest;
import org.jalrenor.access.proto.generated.TokenVerifyRequest;
import org.jalrenor.access.rest.token.TokenVerifyResponseImpl;

public class GrpcTokenClientImpl extends TokenClientImplBase {

    public GrpcTokenClientImpl(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient, AccessClientContext accessClientContext) {
        super(accessHttpClient, grpcClient, accessClientContext);
    }

    @Override
    @Nonnull
    public TokenResponse createTokenResponse(@Nonnull TokenRequest tokenRequest) {
        TokenCreateRefreshRequest.Builder builder = TokenCreateRefreshRequest.newBuilder();
        // The grant type is the only difference from refresh here; every other field is added by
        // the same helper.
        builder.setGrantType("client_credentials");
        addTokenRequestParams(tokenRequest, builder);

        return getTokenResponse(builder.build());
    }

    @Nonnull
    public TokenResponse refresh(@Nonnull String refreshToken, @Nonnull TokenRequest tokenRequest) {

        TokenCreateRefreshRequest.Builder builder = TokenCreateRefreshRequest.newBuilder();
        builder.setGrantType("refresh_token");
        builder.setRefreshToken(StringValue.of(refreshToken));
        // A null tokenRequest is tolerated. In that case only the grant type and the refresh token
        // are sent, and scope, refreshable and the other fields keep their proto defaults.
        if (tokenRequest != null) {
            addTokenRequestParams(tokenRequest, builder);
        }

        return getTokenResponse(builder.build());
    }

    @Override
    public void revoke(@Nonnull String tokenValue) {
        // The revoke reply is ignored; only the call itself matters.
        accessGrpcClient().call("revoke token",
                () -> getTokenResourceStub().revokeToken(org.jalrenor.access.proto.generated.RevokeTokenRequest.newBuilder().setToken(tokenValue).build()));
    }

    @Override
    public boolean exists(@Nonnull String tokenId) {
        return accessGrpcClient().call("check if token exists",
                () -> getTokenResourceStub().exists(TokenExistsRequest.newBuilder().setTokenId(tokenId).build()).getExists());
    }

    /**
     * Both create and refresh end here, so reply mapping changes apply to both grant types.
     */
    private TokenResponse getTokenResponse(TokenCreateRefreshRequest request) {
        CreatedTokenResponse result = accessGrpcClient().call("get token response",
                () -> getTokenResourceStub().createOrRefreshToken(request));
        // hasRefreshToken and hasReferenceToken detect absent wrapper fields, which become null.
        // Access token, type and expiresIn are plain fields and are always copied.
        return new TokenResponseImpl(
                result.getAccessToken(),
                result.hasRefreshToken() ? result.getRefreshToken().getValue() : null,
                result.getTokenType(),
                result.getExpiresIn(),
                result.hasReferenceToken() ? result.getReferenceToken().getValue() : null);
    }

    private void addTokenRequestParams(@Nonnull TokenRequest tokenRequest, TokenCreateRefreshRequest.Builder builder) {

        // Scopes are joined with single spaces, so [read, write] becomes "read write". An empty
        // scope list sends an empty string, whereas an empty audience list below sends nothing.
        builder.setScope(String.join(" ", tokenRequest.getScope()));
        builder.setRefreshable(tokenRequest.isRefreshable());
        builder.setIncludeReferenceToken(tokenRequest.isIncludeReferenceToken());


        // Each optional value is wrapped only when non-null, because StringValue.of and
        // Int64Value.of cannot take null; a null leaves the field unset.
        if (tokenRequest.getSubject() != null) {
            builder.setUsername(StringValue.of(tokenRequest.getSubject()));
        }
        if (tokenRequest.getExpiresIn() != null) {
            builder.setExpiresIn(Int64Value.of(tokenRequest.getExpiresIn()));
        }
        if (tokenRequest.getExtension() != null) {
            builder.setTokenExtension(StringValue.of(tokenRequest.getExtension()));
        }
        // Audiences are space-joined like scopes, so [a, b] becomes "a b", but only when the list
        // is non-empty.
        if (!tokenRequest.getAudience().isEmpty()) {
            builder.setAudience(StringValue.of(String.join(" ", tokenRequest.getAudience())));
        }
        if (tokenRequest.getIssuer() != null) {
            builder.setIssuer(StringValue.of(tokenRequest.getIssuer()));
        }
        if (tokenRequest.getDescription() != null) {
            builder.setDescription(StringValue.of(tokenRequest.getDescription()));
        }
    }

    @Override
    public TokenVerifyResponse verifyOnServer(String tokenValue, String audienceServiceIdOverride) {
        // A null override is sent as the empty string because proto string setters reject null. In
        // proto3 an empty string is the same as an unset field.
        TokenVerifyRequest verifyRequest = TokenVerifyRequest.newBuilder()
                .setToken(tokenValue)
                .setVerifyAudience(Optional.ofNullable(audienceServiceIdOverride)
                        .orElse(""))
                .build();

        org.jalrenor.access.proto.generated.TokenVerifyResponse verifyRes =
                accessGrpcClient().call("verify token", () -> getAuthenticationResourceStub().verifyToken(verifyRequest));

        // An absent access token wrapper maps to null, while successful and reason are copied as
        // they are.
        return new TokenVerifyResponseImpl(
                verifyRes.hasAccessToken() ? verifyRes.getAccessToken().getValue() : null,
                verifyRes.getSuccessful(),
                verifyRes.getReason());
    }

    /**
     * Verifies a back office token; a non-blank audience service id is required.
     */
    public TokenVerifyResponse verifyBackOfficeOnServer(String tokenValue, String audienceServiceIdOverride) {
        // Unlike verifyOnServer, a null, empty or whitespace-only service id throws
        // IllegalArgumentException before any request is sent; for example, "  " fails the isBlank
        // filter.
        TokenVerifyRequest verifyRequest = TokenVerifyRequest.newBuilder()
                .setToken(tokenValue)
                .setVerifyAudience(Optional.ofNullable(audienceServiceIdOverride)
                        .filter(s -> !s.isBlank())
                        .orElseThrow(() -> new IllegalArgumentException("serviceId is required")))
                .build();

        org.jalrenor.access.proto.generated.TokenVerifyResponse verifyRes =
                accessGrpcClient().call("verify back office token", () -> getAuthenticationResourceStub().verifyBackOfficeToken(verifyRequest));

        return new TokenVerifyResponseImpl(
                verifyRes.hasAccessToken() ? verifyRes.getAccessToken().getValue() : null,
                verifyRes.getSuccessful(),
                verifyRes.getReason());
    }


    /**
     * Passes the generated blocking-stub factory, so the gRPC client decides how the stub is
     * built.
     */
    private AuthenticationResourceGrpc.AuthenticationResourceBlockingStub getAuthenticationResourceStub() {
        return accessGrpcClient().createStub(AuthenticationResourceGrpc::newBlockingStub);
    }


}
