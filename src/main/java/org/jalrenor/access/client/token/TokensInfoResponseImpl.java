/*
 * Wraps the server's token listing read from JSON, exposing it as a read-only list that is empty
 * when the field was missing.
 */
package org.jalrenor.access.client.token;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.annotation.Nonnull;

import java.util.Collections;
import java.util.List;

public class TokensInfoResponseImpl implements TokensInfoResponse {

    @JsonProperty("tokens")
    private List<TokenInfoImpl> tokens;

    @Nonnull
    @Override
    public List<TokenInfo> getTokens() {
        // Returns an unmodifiable view, so callers cannot change the list.
        return tokens == null ? Collections.emptyList() : Collections.unmodifiableList(tokens);
    }
}
