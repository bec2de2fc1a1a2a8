package org.jalrenor.access.client.token;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Specification of a token to create. Immutable; equal requests share one entry in the token
 * cache, so every field takes part in equals and hashCode.
 */
@Getter
@EqualsAndHashCode
public final class TokenRequest {

    /**
     * Scopes of the token, sent space-joined.
     */
    @Nonnull
    private final List<String> scope;
    private final boolean refreshable;
    private final boolean includeReferenceToken;
    @Nullable
    private final String subject;
    /**
     * Seconds until the token expires; null leaves the server default.
     */
    @Nullable
    private final Long expiresIn;
    @Nullable
    private final String extension;
    @Nonnull
    private final List<String> audience;
    @Nullable
    private final String issuer;
    @Nullable
    private final String description;
    /**
     * How long an equal request may be answered from the token cache; null means never.
     */
    @Nullable
    private final Long allowedCacheExpiredInMinutes;

    /**
     * Copies the builder's values, so later builder calls do not change a request already built.
     */
    private TokenRequest(Builder builder) {
        this.scope = builder.scope;
        this.refreshable = builder.refreshable;
        this.includeReferenceToken = builder.includeReferenceToken;
        this.subject = builder.subject;
        this.expiresIn = builder.expiresIn;
        // The builder does not set the remaining fields, so the server defaults apply to them.
        this.extension = null;
        // An empty list, not null, so CreateTokenRequest leaves audience out of the JSON.
        this.audience = List.of();
        this.issuer = null;
        this.description = null;
        // Takes part in equals and hashCode, so requests that differ only in this value get
        // separate cache entries.
        this.allowedCacheExpiredInMinutes = builder.allowedCacheExpiredInMinutes;
    }

    /**
     * Starts a token request with the given scopes. The token is refreshable unless
     * {@link Builder#nonRefreshable()} is called.
     *
     * @param scopes the token scopes (not null)
     * @return a builder
     */
    @Nonnull
    public static Builder scopes(@Nonnull String... scopes) {
        // Rejects a null array; List.copyOf then also throws on any null element.
        Objects.requireNonNull(scopes, "scopes are required");
        // Copied, so later changes to the caller's array do not alter the request.
        return new Builder(List.copyOf(Arrays.asList(scopes)));
    }

    /**
     * Builder of {@link TokenRequest}.
     */
    public static final class Builder {
        private final List<String> scope;
        /**
         * True by default; only nonRefreshable turns it off.
         */
        private boolean refreshable = true;
        private String subject;
        private Long expiresIn;
        private boolean includeReferenceToken;
        /**
         * Null unless allowedCacheExpiredInMinutes is called, which means the cache is never used.
         */
        private Long allowedCacheExpiredInMinutes;

        private Builder(List<String> scope) {
            this.scope = scope;
        }

        /**
         * The token gets no refresh token.
         */
        @Nonnull
        public Builder nonRefreshable() {
            this.refreshable = false;
            return this;
        }

        /**
         * @param subject the token subject (sent as the user name)
         */
        @Nonnull
        public Builder subject(@Nullable String subject) {
            this.subject = subject;
            return this;
        }

        /**
         * @param expiresIn seconds until the token expires
         */
        @Nonnull
        public Builder expiresIn(long expiresIn) {
            // Boxed into the Long field; once set it cannot be reset to null.
            this.expiresIn = expiresIn;
            return this;
        }

        /**
         * The server also returns a reference token standing for the token.
         */
        @Nonnull
        public Builder includeReferenceToken() {
            this.includeReferenceToken = true;
            return this;
        }

        /**
         * @param minutes how long an equal request may be answered from the token cache
         */
        @Nonnull
        public Builder allowedCacheExpiredInMinutes(long minutes) {
            // E.g. 30 lets an equal request reuse a cached token for up to 30 minutes.
            this.allowedCacheExpiredInMinutes = minutes;
            return this;
        }

        @Nonnull
        public TokenRequest build() {
            return new TokenRequest(this);
        }
    }
}
