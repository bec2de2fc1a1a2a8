/*
 * Immutable outcome of token verification, built only through the failure and success factories.
 * The verifiers and TokenVerificationManager create failures with a short reason such as "parse",
 * "signature", "audience", "expired" or "revoked". The manager caches these results by token
 * value.
 */
package org.jalrenor.access.client.token.verifier;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.jalrenor.access.client.token.TokenVerifyResult;
import org.jalrenor.access.token.JwtAccessToken;

public class TokenVerifyResultImpl implements TokenVerifyResult {

    // The verified access token, null if it could not be parsed
    private final JwtAccessToken accessToken;
    private final boolean successful;
    private final String reason;

    private TokenVerifyResultImpl(@Nullable JwtAccessToken accessToken, boolean successful, @Nonnull String reason) {
        this.accessToken = accessToken;
        this.successful = successful;
        this.reason = Objects.requireNonNull(reason, "reason is required");
    }

    /**
     * Accepts a null token so that a value which could not be parsed still produces a result.
     */
    public static TokenVerifyResultImpl failure(@Nullable JwtAccessToken accessToken, @Nonnull String reason) {
        return new TokenVerifyResultImpl(accessToken, false, reason);
    }

    public static TokenVerifyResultImpl success(@Nonnull JwtAccessToken accessToken) {
        Objects.requireNonNull(accessToken, "access token is required");
        // Successful results always hold a token and use the reason "none", so getReason never
        // returns null.
        return new TokenVerifyResultImpl(accessToken, true, "none");
    }

    @Nullable
    public JwtAccessToken getAccessToken() {
        return accessToken;
    }

    public boolean isSuccessful() {
        return successful;
    }

    @Nonnull
    public String getReason() {
        return reason;
    }
}
