/*
 * Verification step that fails a token with reason "expired" once the current time is past its
 * expiry, and passes tokens that carry no expiry. TokenVerificationManager also runs it alone on
 * cached successful results, because time is the only input that changes between calls.
 */
package org.jalrenor.access.client.token.verifier;

import java.util.Optional;

import javax.annotation.Nonnull;

import org.jalrenor.access.client.token.TokenVerifyResult;
import org.jalrenor.access.token.JwtAccessToken;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TokenExpiryVerifier implements TokenVerifier {
    private static final Logger log = LoggerFactory.getLogger(TokenExpiryVerifier.class);

    @Nonnull
    @Override
    public Optional<TokenVerifyResult> verify(@Nonnull JwtAccessToken accessToken, @Nonnull TokenVerifyContext verifyContext) {
        Optional<TokenVerifyResult> failureResult = Optional.empty();

        // Verify expiry
        Long tokenExpiry = accessToken.getExpiry();
        if (tokenExpiry != null) {
            // Expiry is in milliseconds, and both sides are truncated to whole seconds. For
            // example, expiry 1500 ms and now 1999 ms both give 1 s, so the token still passes.
            long expirySeconds = tokenExpiry / 1000L;
            long utcNowSeconds = System.currentTimeMillis() / 1000L;
            // Strictly greater: a token still passes during the second in which it expires.
            if (utcNowSeconds > expirySeconds) {
                failureResult = Optional.of(TokenVerifyResultImpl.failure(accessToken, "expired"));
            }
            log.debug("Token '{}' expiry verification {} (expiry={}, utc now={})",
                    accessToken.getTokenId(),
                    failureResult.isPresent() ? "failed" : "passed successfully",
                    expirySeconds,
                    utcNowSeconds);
        } else {
            log.debug("Token '{}' has no expiry - skipping expiry verification.",
                    accessToken.getTokenId());
        }

        return failureResult;
    }
}
