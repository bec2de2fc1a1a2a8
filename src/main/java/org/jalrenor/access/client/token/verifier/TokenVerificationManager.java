package org.jalrenor.access.client.token.verifier;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.jalrenor.access.client.token.TokenVerifyResult;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.access.token.JwtAccessTokenImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manager for verifying access tokens.
 */
public class TokenVerificationManager {

    private static final Logger log = LoggerFactory.getLogger(TokenVerificationManager.class);

    private static final TokenExpiryVerifier TOKEN_EXPIRY_VERIFIER = new TokenExpiryVerifier();
    private static final TokenNotRevokedVerifier TOKEN_NOT_REVOKED_VERIFIER = new TokenNotRevokedVerifier();
    private static final TokenAudienceVerifier TOKEN_AUDIENCE_VERIFIER = new TokenAudienceVerifier();
    private static final TokenSignatureVerifier TOKEN_SIGNATURE_VERIFIER = new TokenSignatureVerifier();
    /**
     * Order matters: signature first, so later checks only read claims from a signed token; the
     * revocation lookup last, since it is the costly one.
     */
    private static final List<TokenVerifier> VERIFIERS = Collections.unmodifiableList(
            Lists.newArrayList(
                    TOKEN_SIGNATURE_VERIFIER,
                    TOKEN_AUDIENCE_VERIFIER,
                    TOKEN_EXPIRY_VERIFIER,
                    TOKEN_NOT_REVOKED_VERIFIER));

    private final Cache<String, TokenVerifyResult> verifyResultCache;

    public TokenVerificationManager(@Nullable Cache<String, TokenVerifyResult> verifyResultCache) {
        // With no cache given, an empty cache keeps the code free of null checks.
        this.verifyResultCache = verifyResultCache != null ? verifyResultCache : createNullCache();
    }

    private static Cache<String, TokenVerifyResult> createNullCache() {
        return CacheBuilder.newBuilder()
                .maximumSize(0)
                .expireAfterWrite(0, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Given a token's value, i.e. the actual token string, provide a verify result object
     * containing the token's details and indication whether or not verification has passed.
     *
     * @param tokenValue    The token's value, i.e. the actual token string
     * @param verifyContext Context containing all data required for token verification
     * @return Token verification result
     */
    public TokenVerifyResult verify(@Nonnull String tokenValue, @Nonnull TokenVerifyContext verifyContext) {
        Objects.requireNonNull(tokenValue, "token value is required");
        TokenVerifyResult cachedResult = verifyResultCache.getIfPresent(tokenValue);
        if (cachedResult != null) {
            JwtAccessToken accessToken = cachedResult.getAccessToken();
            log.debug("Using cached verify token result: tokenId={}, verified={}, reason={}",
                    accessToken == null ? null : accessToken.getTokenId(),
                    cachedResult.isSuccessful(),
                    cachedResult.getReason());

            // In case the result is a failure, it is cached, and there is no reason to verify other validation logic,
            // therefore we return here
            if (!cachedResult.isSuccessful()) {
                // Failures are final; a cached failure cannot later become a success.
                return cachedResult;
            }

            // Failure can happen only if token is expired
            Optional<TokenVerifyResult> failureResult = TOKEN_EXPIRY_VERIFIER.verify(accessToken, verifyContext);
            if (failureResult.isPresent()) {
                cachedResult = failureResult.get();
                // Stored under the token's own value, which is taken to be the same key as
                // tokenValue.
                verifyResultCache.put(accessToken.getTokenValue(), cachedResult);
            }
            return cachedResult;
        }

        Optional<TokenVerifyResult> failureResult = Optional.empty();

        // Parse token
        JwtAccessToken accessToken = null;
        try {
            accessToken = JwtAccessTokenImpl.parseTokenValue(tokenValue);
        } catch (Exception e) {
            // The exception is dropped, leaving only the "parse" reason and a null token.
            failureResult = Optional.of(TokenVerifyResultImpl.failure(null, "parse"));
        }

        // Verify token content
        Iterator<TokenVerifier> verifiersIterator = VERIFIERS.iterator();
        // Stops at the first failure, so the result's reason names the first check that failed;
        // after a parse failure no verifier runs on the null token.
        while (!failureResult.isPresent() && verifiersIterator.hasNext()) {
            TokenVerifier tokenVerifier = verifiersIterator.next();
            failureResult = tokenVerifier.verify(accessToken, verifyContext);
        }

        // Store result
        JwtAccessToken finalAccessToken = accessToken;
        TokenVerifyResult result = failureResult.orElseGet(() -> TokenVerifyResultImpl.success(finalAccessToken));
        log.debug("Token with ID '{}' verification {} (reason: {})",
                accessToken == null ? null : accessToken.getTokenId(),
                result.isSuccessful() ? "successful" : "failed",
                result.getReason());
        // Failures are cached too, so a bad token repeated many times is parsed only once while
        // its entry lasts.
        verifyResultCache.put(tokenValue, result);

        return result;
    }
}
