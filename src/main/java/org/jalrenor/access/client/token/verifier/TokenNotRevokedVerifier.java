package org.jalrenor.access.client.token.verifier;

import java.util.Optional;

import javax.annotation.Nonnull;

import org.jalrenor.access.client.token.TokenVerifyResult;
import org.jalrenor.access.token.JwtAccessToken;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Verify token has not been revoked.
 * Access Server considers token revoked if the token does not exist, except expirable tokens.
 */
public class TokenNotRevokedVerifier implements TokenVerifier {
    private static final Logger log = LoggerFactory.getLogger(TokenNotRevokedVerifier.class);

    @Nonnull
    @Override
    public Optional<TokenVerifyResult> verify(@Nonnull JwtAccessToken accessToken, @Nonnull TokenVerifyContext verifyContext) {
        Optional<TokenVerifyResult> failureResult = Optional.empty();

        // Check, if revocable token (by default a non-expirable one), it has not been revoked:
        if (verifyContext.isRevocable(accessToken)) {
            // Ask the server only after signature and audience pass, because this is the only step
            // that may call out.
            if (verifyContext.tokenRevoked(accessToken)) {
                failureResult = Optional.of(TokenVerifyResultImpl.failure(accessToken, "revoked"));
            }
            log.debug("Token '{}' {} in the access server.",
                    accessToken.getTokenId(),
                    failureResult.isPresent() ? "does not exist" : "exists");
        } else {
            log.debug("Token '{}' expiry = {}. Skipping revocation checks",
                    accessToken.getTokenId(),
                    accessToken.getExpiry());
        }

        return failureResult;
    }
}
