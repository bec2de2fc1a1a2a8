/*
 * Verification step that checks the token's signature against the public key from the context and
 * fails with reason "signature". TokenVerificationManager runs it first, so the later checks only
 * see tokens signed by that key.
 */
package org.jalrenor.access.client.token.verifier;

import java.util.Optional;

import javax.annotation.Nonnull;

import org.jalrenor.access.client.token.TokenVerifyResult;
import org.jalrenor.access.token.JwtAccessToken;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TokenSignatureVerifier implements TokenVerifier {
    private static final Logger log = LoggerFactory.getLogger(TokenSignatureVerifier.class);

    @Nonnull
    @Override
    public Optional<TokenVerifyResult> verify(@Nonnull JwtAccessToken accessToken, @Nonnull TokenVerifyContext verifyContext) {
        Optional<TokenVerifyResult> failureResult = Optional.empty();

        // Verify signature
        if (!accessToken.verify(verifyContext.getPublicKey())) {
            // A false result from the token's verify becomes a failure; an exception it throws is
            // not caught here and reaches the caller.
            failureResult = Optional.of(TokenVerifyResultImpl.failure(accessToken, "signature"));
        }

        log.debug("Token '{}' {} signature verification.",
                accessToken.getTokenId(),
                failureResult.isPresent() ? "failed" : "passed successfully");

        return failureResult;
    }
}
