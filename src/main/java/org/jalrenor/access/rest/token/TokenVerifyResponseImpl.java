/*
 * Immutable verification result that Jackson builds through the annotated constructor, mapping the
 * snake_case access_token key onto the token field; the same property names on the getters make it
 * write back out under identical keys.
 */
package org.jalrenor.access.rest.token;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.annotation.Nullable;

import lombok.ToString;

import org.jalrenor.access.common.token.TokenVerifyResponse;

/**
 * The access server's answer to a token verification, also as JSON:
 * {@code {"access_token": ..., "successful": ..., "reason": ...}}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ToString(exclude = "accessToken")
public class TokenVerifyResponseImpl implements TokenVerifyResponse {

    /**
     * Left out of toString, so printing the object never shows the token value.
     */
    @Nullable
    private final String accessToken;
    private final boolean successful;
    @Nullable
    private final String reason;

    @JsonCreator
    public TokenVerifyResponseImpl(@JsonProperty("access_token") @Nullable String accessToken,
            @JsonProperty("successful") boolean successful,
            @JsonProperty("reason") @Nullable String reason) {
        this.accessToken = accessToken;
        this.successful = successful;
        this.reason = reason;
    }

    /**
     * Uses the same JSON name as the constructor parameter, so a response written out reads back
     * into this class unchanged.
     */
    @Nullable
    @Override
    @JsonProperty("access_token")
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    @JsonProperty("successful")
    public boolean isSuccessful() {
        return successful;
    }

    @Nullable
    @Override
    @JsonProperty("reason")
    public String getReason() {
        return reason;
    }
}
