package org.jalrenor.access.client.token;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;
import java.util.OptionalLong;

/**
 * Immutable result of a token creation. Optional getters hide the nullable fields.
 */
public class TokenResponseImpl implements TokenResponse {

    private final String tokenValue;
    private final String refreshToken;
    private final String tokenType;
    private final Long expiresIn;
    private final String referenceToken;
    private final String description;

    /**
     * @param tokenValue   the full access token
     * @param refreshToken The refresh token string.
     * @param tokenType    The token type string.
     * @param expiresIn    The time until the token expires.
     */
    public TokenResponseImpl(@Nonnull String tokenValue, @Nullable String refreshToken, @Nonnull String tokenType, @Nullable Long expiresIn) {
        // Same as the full constructor with no reference token and no description.
        this(tokenValue, refreshToken, tokenType, expiresIn, null);
    }

    /**
     * @param tokenValue     the full access token
     * @param refreshToken   The refresh token string.
     * @param tokenType      The token type string.
     * @param expiresIn      The time until the token expires.
     * @param referenceToken The reference token string
     */
    public TokenResponseImpl(@Nonnull String tokenValue, @Nullable String refreshToken, @Nonnull String tokenType, @Nullable Long expiresIn, @Nullable String referenceToken) {
        // Same as the full constructor with no description.
        this(tokenValue, refreshToken, tokenType, expiresIn, referenceToken, null);
    }

    /**
     * @param tokenValue     the full access token
     * @param refreshToken   The refresh token string.
     * @param tokenType      The token type string.
     * @param expiresIn      The time until the token expires.
     * @param referenceToken The reference token string
     * @param description    The token description.
     */
    public TokenResponseImpl(@Nonnull String tokenValue, @Nullable String refreshToken, @Nonnull String tokenType, @Nullable Long expiresIn, @Nullable String referenceToken, @Nullable String description) {
        this.tokenValue = tokenValue;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
        this.referenceToken = referenceToken;
        this.description = description;
    }

    @Override
    @Nonnull
    public String getTokenValue() {
        return tokenValue;
    }

    @Nonnull
    public Optional<String> getRefreshToken() {
        return Optional.ofNullable(refreshToken);
    }

    @Nonnull
    public String getTokenType() {
        return tokenType;
    }

    @Nonnull
    public OptionalLong getExpiresIn() {
        // A null expiresIn becomes an empty OptionalLong rather than 0.
        return expiresIn == null ? OptionalLong.empty() : OptionalLong.of(expiresIn);
    }

    @Nonnull
    public Optional<String> getReferenceToken() {
        return Optional.ofNullable(referenceToken);
    }

    public String getDescription() {
        // Never returns null. A missing description reads as the empty string.
        return description == null ? "" : description;
    }
}
