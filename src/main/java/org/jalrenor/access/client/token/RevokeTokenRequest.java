package org.jalrenor.access.client.token;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.annotation.Nonnull;

/**
 * JSON body of {@code POST /api/v1/oauth/token/revoke}: the token travels in the body, not the
 * path.
 */
public class RevokeTokenRequest {

    @JsonProperty("token")
    private final String token;

    public RevokeTokenRequest(@Nonnull String token) {
        this.token = token;
    }
}
