package org.jalrenor.access.client.token;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * Information about one issued token (not the token itself). Times are in milliseconds.
 */
public interface TokenInfo {

    @Nonnull
    String getTokenId();

    @Nonnull
    String getIssuer();

    @Nonnull
    String getSubject();

    /**
     * @return the expiry time, or null for a token that does not expire
     */
    @Nullable
    Long getExpirationTime();

    /**
     * Issue time in milliseconds; always present, unlike the expiry, which may be null.
     */
    long getIssuedAt();

    boolean isRefreshable();

    /**
     * Carries no nullness annotation, so callers should allow null.
     */
    String getDescription();
}
