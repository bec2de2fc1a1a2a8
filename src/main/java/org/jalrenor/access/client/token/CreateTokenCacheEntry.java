/*
 * Pairs a created token response with the time it was stored, which TokenCache compares against
 * the request's allowed cache minutes.
 */
package org.jalrenor.access.client.token;

import java.time.LocalDateTime;

public class CreateTokenCacheEntry {
    TokenResponse tokenResponse;
    LocalDateTime timestamp;

    CreateTokenCacheEntry(TokenResponse tokenResponse, LocalDateTime timestamp) {
        this.tokenResponse = tokenResponse;
        this.timestamp = timestamp;
    }
}
