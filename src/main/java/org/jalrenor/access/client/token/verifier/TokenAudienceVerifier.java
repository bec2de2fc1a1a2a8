/*
 * One step of the chain that TokenVerificationManager runs: it passes when the service ID from the
 * context matches the token's audience. Like the other verifiers it returns an empty Optional on
 * success and a failure with reason "audience" otherwise, so the manager can stop at the first
 * failure.
 */
package org.jalrenor.access.client.token.verifier;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nonnull;

import org.jalrenor.access.client.token.TokenVerifyResult;
import org.jalrenor.access.common.AudienceMatcher;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.token.JwtAccessToken;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TokenAudienceVerifier implements TokenVerifier {
    private static final Logger log = LoggerFactory.getLogger(TokenAudienceVerifier.class);

    @Nonnull
    @Override
    public Optional<TokenVerifyResult> verify(@Nonnull JwtAccessToken accessToken, @Nonnull TokenVerifyContext verifyContext) {
        // An empty Optional means this check passed.
        Optional<TokenVerifyResult> failureResult = Optional.empty();

        // Verify audience
        //service id source of truth is in the TokenVerify context - NOT THE TOKEN ITSELF
        ServiceId serviceId = Objects.requireNonNull(verifyContext.getServiceId(), "serviceId is required");
        // AudienceMatcher decides what counts as a match. The matched audience string is used only
        // in the success log, and a null service ID from the context throws before matching.
        Optional<String> matchingAudience = AudienceMatcher.match(serviceId, accessToken.getAudience());
        if (!matchingAudience.isPresent()) {
            log.debug("Token '{}' audience verification failed (aud={}, serviceID='{}')",
                    accessToken.getTokenId(), accessToken.getAudience(), serviceId);
            failureResult = Optional.of(TokenVerifyResultImpl.failure(accessToken, "audience"));
        } else {
            log.debug("Token '{}' audience verification passed successfully (service ID '{}' matches audience '{}')",
                    accessToken.getTokenId(), serviceId, matchingAudience);
        }

        return failureResult;
    }
}
