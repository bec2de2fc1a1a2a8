/*
 * Implements the shared client side of token handling: issuing tokens with a cache in front,
 * revoking them over REST, resolving reference tokens over gRPC, verifying and parsing tokens, and
 * reading token listings. Token creation asks a TokenCache first and calls the subclass's
 * createTokenResponse only on a miss. Verification builds a verify context of callbacks (existence
 * check, server-side verification, reference lookup) plus the revocable expiry threshold. It then
 * passes that context to a TokenVerificationManager, which shares the context's verify-result
 * cache that parse also reads.
 */
package org.jalrenor.access.client.token;

import jakarta.annotation.Nonnull;

import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.Objects;
import java.util.Optional;

import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.AccessAuthToken;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientBootstrap;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.client.AccessClientHttpException;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.http.HttpUtils;
import org.jalrenor.access.client.model.MessageModel;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.common.token.TokenVerifyResponse;
import org.jalrenor.access.common.token.TokenVerifyResult;
import org.jalrenor.access.proto.generated.GetTokenByReferenceRequest;
import org.jalrenor.access.proto.generated.GetTokenByReferenceResponse;
import org.jalrenor.access.proto.generated.TokenResourceGrpc;
import org.jalrenor.access.token.AccessAuthenticationResolver;
import org.jalrenor.access.token.AccessTokenType;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.access.token.JwtAccessTokenImpl;
import org.jalrenor.access.token.ReferenceToken;
import org.jalrenor.access.token.exception.InvalidReferenceTokenException;
import org.jalrenor.access.token.verifier.ClientTokenVerifyBypassServerContext;
import org.jalrenor.access.token.verifier.ClientTokenVerifyContext;
import org.jalrenor.access.token.verifier.TokenVerificationManager;
import org.jalrenor.access.token.verifier.TokenVerifyContext;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.common.JsonUtils;
import org.mapstruct.factory.Mappers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TokenClientImplBase extends AccessClientBaseImpl<TokenClient> implements TokenClient {

    private static final Logger log = LoggerFactory.getLogger(TokenClientImplBase.class);
    /**
     * Loaded by MapStruct's naming convention, so this resolves to TokenPayloadGrpcMapperImpl; it
     * is built by reflection here, not injected, and the same instance serves every client.
     */
    private static final TokenPayloadGrpcMapper tokenPayloadMapper = Mappers.getMapper(TokenPayloadGrpcMapper.class);
    protected static final String OAUTH_TOKEN_ENDPOINT = "/api/v1/oauth/token";
    /**
     * The username and subject endpoints end in a slash because a value is appended to them; the
     * plain token endpoint gets "/" plus the ID added in revokeById.
     */
    protected static final String OAUTH_TOKEN_USERNAME_ENDPOINT = "/api/v1/oauth/token/username/";
    protected static final String OAUTH_TOKEN_SUBJECT_ENDPOINT = "/api/v1/oauth/token/subject/";

    /**
     * Built over the context's verify-result cache, so results stored by verify are the same
     * entries parse later looks up.
     */
    protected final TokenVerificationManager tokenVerifier;
    protected final JsonUtils jsonUtils = JsonUtils.getInstance();
    private final AccessAudienceTokenVerifier accessAudienceTokenVerifier;
    /**
     * Holds issued token responses per request so repeated create calls with an equal request can
     * reuse a still-valid token.
     */
    private final TokenCache tokenCache;

    public TokenClientImplBase(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient, AccessClientContext accessClientContext) {
        super(accessHttpClient, grpcClient, accessClientContext);
        this.tokenVerifier = new TokenVerificationManager(accessClientContext.tokenVerifyResultCache());
        this.accessAudienceTokenVerifier = new AccessAudienceTokenVerifier(accessClientContext, this);
        this.tokenCache = new TokenCache(context().createTokenCacheEntryCache());
    }

    @Override
    public TokenResponse create(@Nonnull TokenRequest tokenRequest) {
        // Read once per call so the cache lookup and the later store use the same threshold value.
        long revokableExpiryThreshold = context().getRevocableExpiryThreshold(accessHttpClient(), accessGrpcClient());
        Optional<TokenResponse> tokenResponseOp = tokenCache.getToken(tokenRequest, revokableExpiryThreshold);
        // orElseGet keeps the server round trip lazy: createTokenResponse runs only when the cache
        // has no usable entry, and the fresh response is cached before being returned.
        return tokenResponseOp.orElseGet(() -> {
            TokenResponse tokenResponse = createTokenResponse(tokenRequest);
            tokenCache.addToken(tokenRequest, tokenResponse, revokableExpiryThreshold);
            return tokenResponse;
        });
    }

    /**
     * Subclasses perform the actual issuing call; create wraps it with the cache, so callers
     * should go through create rather than this method.
     */
    @Nonnull
    protected abstract TokenResponse createTokenResponse(@Nonnull TokenRequest tokenRequest);

    @Override
    public void revoke(@Nonnull String tokenValue) {
        MessageModel result = revokeToken(tokenValue);
        // The server reports the outcome in the message body, so the code is mapped back to
        // HTTP-style exceptions: NOT_FOUND becomes 404, BAD_REQUEST becomes 400, and any other
        // non-OK code is treated as unexpected.
        switch (result.getCode()) {
            case "OK":
                return;
            case "NOT_FOUND":
                throw new AccessClientHttpException(404, result.getMessage(), result.getMessage());
            case "BAD_REQUEST":
                throw new AccessClientHttpException(400, result.getMessage(), result.getMessage());
            default:
                throw new AccessClientException("Unexpected revoke token response message: " + result);
        }
    }

    private MessageModel revokeToken(@Nonnull String tokenValue) {
        RevokeTokenRequest body = new RevokeTokenRequest(tokenValue);
        RestRequest request = RestRequest.post("/api/v1/oauth/token/revoke")
                .body(jsonUtils.valueToString(body), StandardCharsets.UTF_8)
                .contentType(ContentType.APPLICATION_JSON.getMimeType())
                .build();
        try {
            byte[] responseBody = accessHttpClient().restCall(request, true).getBody();
            return jsonUtils.readValue(responseBody, MessageModel.class);
        } catch (AccessClientHttpException e) {
            // HTTP failures are only logged at trace level and rethrown unchanged, so revoke never
            // sees them as a MessageModel.
            log.trace("Revoking token failed with error: {}", e.getMessage());
            throw e;
        }
    }

    @Override
    public boolean revokeById(@Nonnull String tokenId) {
        RestRequest deleteRequest = RestRequest
                .delete(OAUTH_TOKEN_ENDPOINT + "/" + tokenId)
                .build();
        try {
            accessHttpClient().restCall(deleteRequest, true);
            return true;
        } catch (AccessClientHttpException e) {
            log.trace("Revoking token by ID failed with error: {}", e.getMessage());
            // A missing token is reported as false instead of an exception, so callers can tell
            // "already gone" apart from other failures, which are rethrown.
            if (e.getStatusCode() == 404) {
                return false;
            }
            throw e;
        }
    }

    @Override
    public void revokeAllForUser(@Nonnull String username) {
        deleteByParams(OAUTH_TOKEN_USERNAME_ENDPOINT, username);
    }

    @Override
    public void revokeAllForUserAndScope(@Nonnull String username, @Nonnull String scope) {
        // Same endpoint as revokeAllForUser, with the scope passed as an extra parameter to narrow
        // which tokens are removed.
        deleteByParams(OAUTH_TOKEN_USERNAME_ENDPOINT, username, scope);
    }

    @Override
    public TokenVerifyResult verify(@Nonnull String tokenValue) {
        // Both values are required up front; a null fails fast with the given message before any
        // verification work starts.
        ServiceId serviceId = Objects.requireNonNull(context().serviceId(), "service ID is required for token verification");
        Certificate rootCertificate = Objects.requireNonNull(context().getRootCertificate(), "root certificate is required for token verification");
        TokenVerifyContext verifyContext = new ClientTokenVerifyContext(serviceId, rootCertificate,
                this::tokenExists,
                (token) -> verifyTokenOnServer(token, serviceId.getFormattedName()),
                this::getTokenByReference,
                context().getRevocableExpiryThreshold(accessHttpClient(), accessGrpcClient())
        );
        // The result comes entirely from the manager; this method only decides which callbacks and
        // threshold it may use.
        return tokenVerifier.verify(tokenValue, verifyContext, false);
    }

    private TokenVerifyResponse verifyTokenOnServer(JwtAccessToken token, String audienceServiceIdOverride) {
        // A token without a raw value cannot be sent to the server, so null is returned as the
        // response in that case.
        if (token.getTokenValue() != null) {
            return verifyOnServer(token.getTokenValue(), audienceServiceIdOverride);
        }
        return null;
    }

    public TokenVerifyResponse verifyWithAccessAudience(String tokenValue) {
        return accessAudienceTokenVerifier.verifyWithAccessAudience(tokenValue);
    }

    private boolean tokenExists(@Nonnull JwtAccessToken accessToken) {
        return exists(accessToken.getTokenId());
    }

    @Override
    public JwtAccessToken getTokenByReference(String referenceToken) {
        // Checked locally first so a malformed or expired reference is rejected without a gRPC
        // call.
        if (!isValidReferenceToken(referenceToken)) {
            log.trace("Not a valid token reference");
            throw new InvalidReferenceTokenException("Not a valid token reference (expired or bad format)");
        }
        GetTokenByReferenceResponse tokenRes = getTokenByReferenceOnServer(referenceToken);
        // A response without a payload is treated like an invalid reference rather than mapped
        // into an empty token.
        if (!tokenRes.hasTokenPayload()) {
            log.error("No token payload");
            throw new InvalidReferenceTokenException("No token payload");
        }
        // The reference string itself becomes the resulting token's value, alongside the fields
        // copied from the payload.
        return tokenPayloadMapper.toAccessReferenceTokenPayload(tokenRes.getTokenPayload(), referenceToken);
    }

    @Nonnull
    @Override
    public JwtAccessToken parse(@Nonnull String tokenValue) throws IllegalArgumentException {
        // A prior verification result takes priority over parsing; only when nothing is cached is
        // the raw value parsed directly.
        TokenVerifyResult verifyResult = context().tokenVerifyResultCache().getIfPresent(tokenValue);
        if (verifyResult == null) {
            return JwtAccessTokenImpl.parseTokenValue(tokenValue);
        }
        JwtAccessToken accessToken = verifyResult.getAccessToken();
        if (accessToken != null) {
            return accessToken;
        }
        // A cached result without an access token means verification already failed, so the value
        // is rejected instead of being parsed again.
        throw new IllegalArgumentException("Failed to parse token.");
    }

    @Override
    @Nonnull
    public AccessTokenType getAccessTokenType(@Nonnull String tokenValue) {
        return AccessAuthenticationResolver.getAccessTokenType(tokenValue);
    }

    @Nonnull
    public TokenResponse createServiceAdminToken(@Nonnull ServiceId serviceId) {
        // Scope is the service ID's string form plus ":admin", while the subject uses its
        // formatted name; the token is non-refreshable with a fixed expiry.
        TokenRequest tokenRequest = TokenRequest
                .scopes(serviceId + ":admin")
                .nonRefreshable()
                .subject(serviceId.getFormattedName())
                .expiresIn(AccessClientBootstrap.SERVICE_ADMIN_TOKEN_EXPIRY)
                .build();
        // Going through create means a repeat call with an equal request may return the cached
        // admin token.
        return create(tokenRequest);
    }

    @Override
    public boolean verifyAdminToken(@Nonnull String adminToken) {
        try {
            // A copy of the HTTP client authenticated with the given token makes a readiness call;
            // success means the server accepted the token.
            AccessHttpClient accessHttpClient = accessHttpClient().useAuth(new AccessAuthToken(adminToken), null);
            accessHttpClient.readiness();
            return true;
        } catch (AccessClientHttpException e) {
            // Only authentication and authorization refusals mean "not an admin token"; other HTTP
            // errors still propagate.
            if (e.getStatusCode() == 401 || e.getStatusCode() == 403) {
                return false;
            } else {
                throw e;
            }
        }
    }

    @Nonnull
    @Override
    public TokensInfoResponse getTokensInfo() {
        RestRequest request = RestRequest.get(OAUTH_TOKEN_ENDPOINT).build();
        byte[] json = accessHttpClient().restCall(request, true).getBody();
        // The whole listing is read in one GET and bound to the JSON-mapped implementation class.
        return jsonUtils.readValue(json, TokensInfoResponseImpl.class);
    }

    @Nonnull
    @Override
    public TokensInfoResponse getTokensInfosForSubject(@Nonnull String subject) {
        // The subject goes through HttpUtils.escapePathParam before being appended, then the
        // inherited findAll fetches and binds the result.
        String path = OAUTH_TOKEN_SUBJECT_ENDPOINT + HttpUtils.escapePathParam(subject);
        return findAll(path, TokensInfoResponseImpl.class);
    }

    public boolean isValidReferenceToken(String referenceTokenString) {
        try {
            // Parsing failures and expiry both yield false; only a parseable, unexpired reference
            // passes.
            ReferenceToken referenceToken = ReferenceToken.fromString(referenceTokenString);
            boolean isValid = !referenceToken.isExpired();
            if(!isValid) {
                log.debug("Token is expired");
            }
            return isValid;
        } catch (IllegalArgumentException e) {
            log.trace("Illegal reference token -{}", e.getMessage());
            return false;
        }
    }

    @Nonnull
    public GetTokenByReferenceResponse getTokenByReferenceOnServer(String referenceToken) {
        GetTokenByReferenceRequest request = GetTokenByReferenceRequest.newBuilder().setReferenceToken(referenceToken).build();
        // The label names this call for the gRPC client, which runs the blocking stub call inside
        // it.
        return accessGrpcClient().call("get token by reference", () -> getTokenResourceStub().getTokenByReference(request));
    }

    protected TokenResourceGrpc.TokenResourceBlockingStub getTokenResourceStub() {
        // A new blocking stub is requested on each call; protected so subclasses can supply a
        // different stub.
        return accessGrpcClient().createStub(TokenResourceGrpc::newBlockingStub);
    }

    @Override
    public TokenVerifyResult verifyTokenServerBypass(String tokenValue) {
        // Guards against use when the context is not configured to bypass the server; this context
        // omits the existence and server-verification callbacks.
        if (!context().shouldBypassServer()) {
            throw new IllegalArgumentException("Server by pass should be true");
        }
        ServiceId serviceId = Objects.requireNonNull(context().serviceId(), "service ID is required for token verification");
        Certificate rootCertificate = Objects.requireNonNull(context().getRootCertificate(), "root certificate is required for token verification");
        TokenVerifyContext verifyContext = new ClientTokenVerifyBypassServerContext(serviceId, rootCertificate,
                this::getTokenByReference,
                context().getRevocableExpiryThreshold(accessHttpClient(), accessGrpcClient())
        );
        return tokenVerifier.verify(tokenValue, verifyContext, false);
    }
}
