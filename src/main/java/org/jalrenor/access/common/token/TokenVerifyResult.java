package org.jalrenor.access.common.token;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import org.jalrenor.access.token.JwtAccessToken;

/**
 * The outcome of verifying an access token.
 */
public interface TokenVerifyResult {

    /**
     * @return the verified token; null only when the value could not be parsed
     */
    @Nullable
    JwtAccessToken getAccessToken();

    /**
     * When false, getReason names the failed check, and getAccessToken may be null if parsing
     * failed.
     */
    boolean isSuccessful();

    /**
     * @return "none" on success, otherwise a short tag naming the failed check, such as "parse",
     * "signature", "audience", "expired" or "revoked"
     */
    @Nonnull
    String getReason();
}
