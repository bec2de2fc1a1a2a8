/*
 * Contract for one verification step: return an empty Optional to pass, or a failure result to
 * stop the chain.
 */
package org.jalrenor.access.client.token.verifier;

import java.util.Optional;

import javax.annotation.Nonnull;

import org.jalrenor.access.client.token.TokenVerifyResult;
import org.jalrenor.access.token.JwtAccessToken;

public interface TokenVerifier {

    /**
     * Must not return null, since the manager tests the Optional directly.
     */
    @Nonnull Optional<TokenVerifyResult> verify(@Nonnull JwtAccessToken accessToken, @Nonnull TokenVerifyContext verifyContext);
}
