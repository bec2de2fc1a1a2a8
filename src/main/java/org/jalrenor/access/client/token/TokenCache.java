/*
 * Caches created token responses per TokenRequest, but only for requests that carry allowed cache
 * minutes and an expiry below the revokable threshold; addToken and getToken apply the same check.
 * Each entry stores its insertion time. getToken serves an entry only while its age in whole
 * minutes is below the request's allowed minutes, and evicts it otherwise.
 */
package org.jalrenor.access.client.token;

import com.google.common.cache.Cache;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class TokenCache {

    private final Cache<TokenRequest, CreateTokenCacheEntry> createTokenCache;

    public TokenCache(Cache<TokenRequest, CreateTokenCacheEntry> createTokenCache) {
        this.createTokenCache = createTokenCache;
    }

    /**
     * The threshold is unboxed when it is passed to wouldBeInCache, so a null threshold throws.
     */
    public Optional<TokenResponse> getToken(TokenRequest tokenRequest, Long revokableExpiryThreshold) {
        if (wouldBeInCache(tokenRequest, revokableExpiryThreshold)) {
            // Unboxing is safe here because wouldBeInCache has already confirmed the value is not
            // null.
            long allowedCacheTime = tokenRequest.getAllowedCacheExpiredInMinutes();
            CreateTokenCacheEntry cachedEntry = createTokenCache.getIfPresent(tokenRequest);
            LocalDateTime now = LocalDateTime.now();
            if (cachedEntry == null) {
                return Optional.empty();
            }
            // Age is truncated to whole minutes. With 5 allowed minutes, an entry aged 4 min 59 s
            // is returned and one aged exactly 5 min is evicted.
            if (Duration.between(cachedEntry.timestamp, now).toMinutes() < allowedCacheTime) {
                log.debug("Returning cached token.");
                return Optional.of(cachedEntry.tokenResponse);
            } else {
                createTokenCache.invalidate(tokenRequest);
            }
        }
        return Optional.empty();
    }

    public void addToken(TokenRequest tokenRequest, TokenResponse tokenResponse, long revokableExpiryThreshold) {
        if (wouldBeInCache(tokenRequest, revokableExpiryThreshold)) {
            // The timestamp is taken at insertion, so the allowed minutes count from caching time.
            createTokenCache.put(tokenRequest, new CreateTokenCacheEntry(tokenResponse, LocalDateTime.now()));
        }
    }

    public boolean wouldBeInCache(TokenRequest tokenRequest, long revokableExpiryThreshold) {
        // A request without allowed cache minutes, or without an expiry, is never cached.
        return !Objects.isNull(tokenRequest.getAllowedCacheExpiredInMinutes())
                && !Objects.isNull(tokenRequest.getExpiresIn())
                && !isRevokable(tokenRequest.getExpiresIn(), revokableExpiryThreshold);
    }

    public boolean isRevokable(long tokenExpiresIn, long revokableExpiryThreshold) {
        // Both are in seconds; a 60 second threshold makes expiresIn of 60 or more revokable.
        return tokenExpiresIn >= revokableExpiryThreshold;
    }
}
