/*
 * Verifies tokens on the server with no audience override and keeps each result in a shared cache
 * from the client context, keyed by the token's SHA-256 hex digest rather than by the raw token. A
 * cache miss runs exactly one server call. Any exception raised during the lookup, including one
 * from the loader, is rethrown wrapped in AccessClientException.
 */
package org.jalrenor.access.client.token;

import com.google.common.cache.Cache;
import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.common.token.TokenVerifyResponse;

@Slf4j
class AccessAudienceTokenVerifier {
    private final Cache<String, TokenVerifyResponse> accessAudienceTokenVerifyCache;
    private final TokenClient tokenClient;


    AccessAudienceTokenVerifier(AccessClientContext accessClientContext, TokenClient tokenClient) {
        this.accessAudienceTokenVerifyCache = accessClientContext.accessAudienceVerifyTokenResultCache();
        this.tokenClient = tokenClient;
    }

    TokenVerifyResponse verifyWithAccessAudience(String tokenValue) {
        // A null token returns null before hashing, because hashString would throw on a null
        // input.
        if (tokenValue == null) return null;

        String tokenHash = Hashing.sha256().hashString(tokenValue, StandardCharsets.UTF_8).toString();
        log.debug("Verifying token with hash: {}", tokenHash);
        try {
            // Cache.get runs the loader only when no entry exists for this hash, so repeated
            // checks of the same token reuse the first server answer, including an unsuccessful
            // one.
            return accessAudienceTokenVerifyCache.get(tokenHash, () -> {
                log.debug("Verifying token with hash {} on Access Server", tokenHash);
                return tokenClient.verifyOnServer(tokenValue, null);
            });
        } catch (Exception e) {
            throw new AccessClientException(e);
        }
    }
}
