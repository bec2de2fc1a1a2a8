/*
 * Carries one token's metadata as read from the server's JSON, with fields filled by Jackson under
 * snake_case names. The server sends times in seconds, and the getters convert them to
 * milliseconds, so an expiry of 1700 is returned as 1700000. A missing expiry stays null, meaning
 * the token has none.
 */
package org.jalrenor.access.client.token;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

public class TokenInfoImpl implements TokenInfo {

    @JsonProperty("token_id")
    private String tokenId;

    @JsonProperty("issuer")
    private String issuer;

    @JsonProperty("subject")
    private String subject;

    @JsonProperty("expiry")
    private Long expiry;

    @JsonProperty("issued_at")
    private long issuedAt;

    @JsonProperty("refreshable")
    private boolean refreshable;

    @JsonProperty("description")
    private String description;

    @Nonnull
    @Override
    public String getTokenId() {
        return tokenId;
    }

    @Nonnull
    @Override
    public String getIssuer() {
        return issuer;
    }

    @Nonnull
    public String getSubject() {
        return subject;
    }

    @Nullable
    @Override
    public Long getExpirationTime() {
        // Null is kept as null; otherwise seconds become milliseconds.
        return expiry == null ? null : expiry * 1000;
    }

    @Override
    public long getIssuedAt() {
        return issuedAt * 1000;
    }

    @Override
    public boolean isRefreshable() {
        return refreshable;
    }

    @Override
    public String getDescription() {
        return description;
    }
}
