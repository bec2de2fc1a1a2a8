package org.jalrenor.access.token.verifier;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.client.token.verifier.TokenAudienceVerifier;
import org.jalrenor.access.client.token.verifier.TokenExpiryVerifier;
import org.jalrenor.access.client.token.verifier.TokenNotRevokedVerifier;
import org.jalrenor.access.client.token.verifier.TokenSignatureVerifier;
import org.jalrenor.access.client.token.verifier.TokenVerifier;
import org.jalrenor.access.client.token.verifier.TokenVerifyResultImpl;
import org.jalrenor.access.common.token.TokenVerifyAuthResult;
import org.jalrenor.access.common.token.TokenVerifyResponse;
import org.jalrenor.access.common.token.TokenVerifyResult;
import org.jalrenor.access.rest.token.TokenVerifyAuthResponseImpl;
import org.jalrenor.access.token.AccessAuthenticationResolver;
import org.jalrenor.access.token.AccessTokenType;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.access.token.JwtAccessTokenImpl;
import org.jalrenor.access.token.exception.InvalidReferenceTokenException;

/**
 * Verifies access and reference tokens for a verify context, and caches the results.
 * <p>
 * An access token is parsed, then checked by the client's token verifiers in their order:
 * signature (against the root certificate), audience (the context's service ID), expiry and, for
 * revocable tokens, revocation. A reference token is first resolved by the server; the token it
 * stands for has no signature of its own and is known to exist, so only its audience and expiry are
 * checked. In the authentication flow a token that passes is then verified by the server, and the
 * principal the server returns comes back in a {@link TokenVerifyAuthResult}.
 * <p>
 * Results, failures included, are cached per {@link TokenCachedContext}; a cached success is
 * checked for expiry again on every use. Errors reaching the server are thrown, not cached.
 */
@Slf4j
public class TokenVerificationManager {

    private static final TokenVerifier TOKEN_SIGNATURE_VERIFIER = new TokenSignatureVerifier();
    private static final TokenVerifier TOKEN_AUDIENCE_VERIFIER = new TokenAudienceVerifier();
    private static final TokenVerifier TOKEN_EXPIRY_VERIFIER = new TokenExpiryVerifier();
    private static final TokenVerifier TOKEN_NOT_REVOKED_VERIFIER = new TokenNotRevokedVerifier();

    /**
     * Signature comes first, so audience, expiry and revocation are judged only on tokens signed
     * with the root certificate's key. Revocation is last, so a token that already fails locally
     * is not looked up.
     */
    private static final List<TokenVerifier> ACCESS_TOKEN_VERIFIERS = List.of(
            TOKEN_SIGNATURE_VERIFIER,
            TOKEN_AUDIENCE_VERIFIER,
            TOKEN_EXPIRY_VERIFIER,
            TOKEN_NOT_REVOKED_VERIFIER);
    private static final List<TokenVerifier> REFERENCE_TOKEN_VERIFIERS = List.of(
            TOKEN_AUDIENCE_VERIFIER,
            TOKEN_EXPIRY_VERIFIER);

    private static final String REASON_PARSE = "parse";
    private static final String REASON_REFERENCE = "reference";
    private static final String REASON_SERVER = "server";

    private final Cache<TokenCachedContext, TokenVerifyResult> verifyResultCache;

    /**
     * @param verifyResultCache where results are cached; null caches nothing
     */
    public TokenVerificationManager(@Nullable Cache<TokenCachedContext, TokenVerifyResult> verifyResultCache) {
        // maximumSize(0) evicts each entry as soon as it is put, so every lookup misses and each
        // call verifies anew.
        this.verifyResultCache = verifyResultCache != null ? verifyResultCache : createNullCache();
    }

    private static Cache<TokenCachedContext, TokenVerifyResult> createNullCache() {
        return CacheBuilder.newBuilder()
                .maximumSize(0)
                .expireAfterWrite(0, TimeUnit.SECONDS)
                .build();
    }

    /**
     * @param tokenValue         an access token or a reference token
     * @param verifyContext      what the token is verified against
     * @param ignoreCachedResult true to verify again even if a result is cached; the new result
     *                           replaces the cached one
     * @return the verification result
     */
    @Nonnull
    public TokenVerifyResult verify(@Nonnull String tokenValue, @Nonnull TokenVerifyContext verifyContext,
            boolean ignoreCachedResult) {
        Objects.requireNonNull(tokenValue, "token value is required");
        Objects.requireNonNull(verifyContext, "verify context is required");
        // Built before verifying, from the context's flags at this moment, so the result is stored
        // under the conditions it was verified in.
        TokenCachedContext cacheKey = new TokenCachedContext(tokenValue, verifyContext);
        if (!ignoreCachedResult) {
            TokenVerifyResult cachedResult = verifyResultCache.getIfPresent(cacheKey);
            if (cachedResult != null) {
                return useCachedResult(cacheKey, cachedResult, verifyContext);
            }
        }

        // An exception from the server callbacks leaves here before the put below, so it is never
        // cached.
        TokenVerifyResult result = verifyToken(tokenValue, verifyContext);
        JwtAccessToken accessToken = result.getAccessToken();
        log.debug("Token with ID '{}' verification {} (reason: {})",
                accessToken == null ? null : accessToken.getTokenId(),
                result.isSuccessful() ? "successful" : "failed",
                result.getReason());
        // Failures are cached too; with ignoreCachedResult this overwrites the previous entry.
        verifyResultCache.put(cacheKey, result);
        return result;
    }

    /**
     * A cached failure stays a failure. A cached success fails once the token expires.
     */
    private TokenVerifyResult useCachedResult(TokenCachedContext cacheKey, TokenVerifyResult cachedResult,
            TokenVerifyContext verifyContext) {
        JwtAccessToken accessToken = cachedResult.getAccessToken();
        log.debug("Using cached verify token result: tokenId={}, verified={}, reason={}",
                accessToken == null ? null : accessToken.getTokenId(),
                cachedResult.isSuccessful(),
                cachedResult.getReason());
        // A null token means parsing or resolving failed, which a later expiry check cannot
        // change.
        if (!cachedResult.isSuccessful() || accessToken == null) {
            return cachedResult;
        }
        // Only expiry is checked again; the other checks keep their cached outcome.
        Optional<? extends TokenVerifyResult> expired = TOKEN_EXPIRY_VERIFIER.verify(accessToken, verifyContext);
        if (expired.isPresent()) {
            // The expiry failure replaces the success, so later uses return it without checking
            // again.
            verifyResultCache.put(cacheKey, expired.get());
            return expired.get();
        }
        return cachedResult;
    }

    private TokenVerifyResult verifyToken(String tokenValue, TokenVerifyContext verifyContext) {
        JwtAccessToken accessToken;
        List<TokenVerifier> verifiers;
        // Any value not typed as a reference, including a value that is no token at all, goes to
        // JWT parsing and fails there with the reason parse.
        if (AccessAuthenticationResolver.getAccessTokenType(tokenValue) == AccessTokenType.REFERENCE_TOKEN) {
            try {
                accessToken = verifyContext.resolveReference(tokenValue);
            } catch (InvalidReferenceTokenException e) {
                log.debug("Reference token could not be resolved: {}", e.getMessage());
                return TokenVerifyResultImpl.failure(null, REASON_REFERENCE);
            }
            verifiers = REFERENCE_TOKEN_VERIFIERS;
        } else {
            try {
                accessToken = JwtAccessTokenImpl.parseTokenValue(tokenValue);
            } catch (IllegalArgumentException e) {
                // A parse failure carries no token, so it is logged and cached with a null token
                // ID.
                return TokenVerifyResultImpl.failure(null, REASON_PARSE);
            }
            verifiers = ACCESS_TOKEN_VERIFIERS;
        }

        // Stops at the first failure, so the reason names the first check that failed.
        for (TokenVerifier verifier : verifiers) {
            Optional<? extends TokenVerifyResult> failure = verifier.verify(accessToken, verifyContext);
            if (failure.isPresent()) {
                return failure.get();
            }
        }

        // A bypassed context has no server to ask, and its verifyOnServer returns null, which
        // would fail every token.
        if (verifyContext.isAuthenticationFlow() && !verifyContext.isServerBypassed()) {
            return authenticateOnServer(accessToken, verifyContext);
        }
        return TokenVerifyResultImpl.success(accessToken);
    }

    /**
     * The server's refusal, or no answer, fails the verification with the server's reason.
     */
    private TokenVerifyResult authenticateOnServer(JwtAccessToken accessToken, TokenVerifyContext verifyContext) {
        TokenVerifyResponse response = verifyContext.verifyOnServer(accessToken);
        if (response == null || !response.isSuccessful()) {
            // A null response or blank reason becomes server, so the failure always names a
            // reason.
            String reason = response == null || StringUtils.isBlank(response.getReason()) ? REASON_SERVER : response.getReason();
            log.debug("Token '{}' was not authenticated by the server: {}", accessToken.getTokenId(), reason);
            return TokenVerifyResultImpl.failure(accessToken, reason);
        }
        // A response without a principal is still a plain success.
        if (response instanceof TokenVerifyAuthResponseImpl authResponse && authResponse.getAccessPrincipal() != null) {
            return new VerifyAuthResult(accessToken, authResponse.getAccessPrincipal());
        }
        return TokenVerifyResultImpl.success(accessToken);
    }

    /**
     * A successful verification with the principal the server authenticated.
     */
    private static final class VerifyAuthResult implements TokenVerifyAuthResult {

        private final JwtAccessToken accessToken;
        private final Object accessPrincipal;

        private VerifyAuthResult(@Nonnull JwtAccessToken accessToken, @Nonnull Object accessPrincipal) {
            this.accessToken = accessToken;
            this.accessPrincipal = accessPrincipal;
        }

        @Nonnull
        @Override
        public JwtAccessToken getAccessToken() {
            return accessToken;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Nonnull
        @Override
        public String getReason() {
            return "none";
        }

        @Override
        public Object getAccessPrincipal() {
            return accessPrincipal;
        }
    }
}
