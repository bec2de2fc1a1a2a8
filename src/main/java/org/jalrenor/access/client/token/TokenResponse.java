package org.jalrenor.access.client.token;

import jakarta.annotation.Nonnull;

import java.util.Optional;
import java.util.OptionalLong;

/**
 * A created (or refreshed) token.
 */
public interface TokenResponse {

    /**
     * @return the full access token
     */
    @Nonnull
    String getTokenValue();

    /**
     * @return the refresh token, if the token is refreshable
     */
    @Nonnull
    Optional<String> getRefreshToken();

    /**
     * @return the token type (e.g. "Bearer")
     */
    @Nonnull
    String getTokenType();

    /**
     * @return the time until the token expires, if it expires
     */
    @Nonnull
    OptionalLong getExpiresIn();

    /**
     * @return the reference token, if one was asked for
     */
    @Nonnull
    Optional<String> getReferenceToken();

    /**
     * @return the token description, empty when there is none
     */
    String getDescription();
}
