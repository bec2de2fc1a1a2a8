package org.jalrenor.access.client.token;

import jakarta.annotation.Nonnull;

import java.util.List;

/**
 * A list of token information entries.
 */
public interface TokensInfoResponse {

    /**
     * Never null; an empty list when there are no tokens.
     */
    @Nonnull
    List<TokenInfo> getTokens();
}
