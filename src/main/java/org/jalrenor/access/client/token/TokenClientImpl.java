/*
 * Client for token operations. Create, refresh, revoke, existence checks, info and admin-token
 * helpers go straight to the HTTP client. Local verification builds a context from the service ID
 * and the root certificate's public key, then passes it to a verification manager that uses the
 * context's shared result cache. During verification the manager can call back into the server
 * existence check through tokenExists. parse reads the same cache first, so a token that was
 * already verified is returned without being parsed again.
 */
package org.jalrenor.access.client.token;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Objects;

import javax.annotation.Nonnull;

import org.jalrenor.access.client.AccessAuthToken;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientBootstrap;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.client.AccessClientHttpException;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.model.MessageModel;
import org.jalrenor.access.client.token.verifier.TokenVerificationManager;
import org.jalrenor.access.client.token.verifier.TokenVerifyContext;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.access.token.JwtAccessTokenImpl;

public class TokenClientImpl extends AccessClientBaseImpl<TokenClient> implements TokenClient {
    private final TokenVerificationManager tokenVerifier;

    public TokenClientImpl(AccessHttpClient accessHttpClient, AccessClientContext accessClientContext) {
        super(accessHttpClient, accessClientContext);
        // The manager and parse share the context's verify-result cache, so results stored during
        // verify decide what parse returns later.
        this.tokenVerifier = new TokenVerificationManager(accessClientContext.tokenVerifyResultCache());
    }

    @Override
    @Nonnull
    public TokenResponse create(@Nonnull TokenRequest tokenRequest) {
        return accessHttpClient().createToken(tokenRequest);
    }

    @Nonnull
    public TokenResponse refresh(@Nonnull String refreshToken, @Nonnull TokenRequest tokenRequest) {
        return accessHttpClient().refreshToken(refreshToken, tokenRequest);
    }

    public void revoke(@Nonnull String tokenValue) {
        MessageModel result = accessHttpClient().revokeToken(tokenValue);

        // The server's message code is mapped to an outcome: OK returns normally, NOT_FOUND
        // becomes a 404 HTTP exception, and any other code becomes a generic client exception that
        // carries the whole message.
        switch (result.getCode()) {
            case "OK": return;
            case "NOT_FOUND": throw new AccessClientHttpException(404, result.getMessage());
            default: throw new AccessClientException("Unexpected revoke token response message: " + result);
        }
    }

    public boolean revokeById(@Nonnull String tokenId) {
        return accessHttpClient().revokeTokenById(tokenId);
    }

    @Override
    public TokenVerifyResult verify(@Nonnull String tokenValue) {
        // Both prerequisites fail fast with NullPointerException before any verification work
        // starts.
        ServiceId serviceId = Objects.requireNonNull(context().serviceId(), "service ID is required for token verification");
        Certificate rootCertificate = Objects.requireNonNull(context().getRootCertificate(), "root certificate is required for token verification");

        PublicKey publicKey = rootCertificate.getPublicKey();
        // The method reference lets the verifier ask the server whether the token's ID still
        // exists.
        TokenVerifyContext verifyContext = new TokenVerifyContextImpl(serviceId, publicKey, this::tokenExists);
        return tokenVerifier.verify(tokenValue, verifyContext);
    }

    private boolean tokenExists(@Nonnull JwtAccessToken accessToken) {
        return exists(accessToken.getTokenId());
    }

    public boolean exists(@Nonnull String tokenId) {
        return accessHttpClient().tokenExists(tokenId);
    }

    @Nonnull
    public JwtAccessToken parse(@Nonnull String tokenValue) throws IllegalArgumentException {
        // On a cache miss the raw value is parsed. On a hit the cached token is reused, and a
        // cached result with no token raises IllegalArgumentException instead of a fresh parse.
        TokenVerifyResult verifyResult = context().tokenVerifyResultCache().getIfPresent(tokenValue);
        if (verifyResult == null) {
            return JwtAccessTokenImpl.parseTokenValue(tokenValue);
        }

        JwtAccessToken accessToken = verifyResult.getAccessToken();

        if (accessToken != null) {
            return accessToken;
        }

        throw new IllegalArgumentException("Failed to parse token.");
    }

    @Nonnull
    public TokenResponse createServiceAdminToken(@Nonnull ServiceId serviceId) {
        // The scope joins the service ID's string form with ":admin", so a service ID rendering as
        // "billing" yields "billing:admin". The token cannot be refreshed.
        TokenRequest tokenRequest = TokenRequest
                .scopes(serviceId + ":" + "admin")
                .nonRefreshable()
                .subject(serviceId.getFormattedName())
                .expiresIn(AccessClientBootstrap.SERVICE_ADMIN_TOKEN_EXPIRY)
                .build();

        return accessHttpClient().createToken(tokenRequest);
    }

    @Override
    public boolean verifyAdminToken(@Nonnull String adminToken) {
        try {
            // A ping authenticated with the candidate token; if it completes, the server accepted
            // the token.
            accessHttpClient().useAuth(new AccessAuthToken(adminToken)).ping();
            return true;
        } catch (AccessClientHttpException ex) {
            // Only 401 and 403 mean the token was rejected; any other HTTP failure is rethrown to
            // the caller.
            if (ex.getStatusCode() == 401 || ex.getStatusCode() == 403) {
                return false;
            } else {
                throw ex;
            }
        }
    }

    @Nonnull
    public TokensInfoResponse getTokensInfo() {
        return accessHttpClient().getTokensInfo();
    }
}
