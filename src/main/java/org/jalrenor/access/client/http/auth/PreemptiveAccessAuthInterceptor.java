/*
 * Supplies the bearer token that the inherited interceptor attaches to outgoing requests. It
 * caches that token and asks the access client for a new one when none is cached or when verify
 * reports the cached one unsuccessful.
 */
package org.jalrenor.access.client.http.auth;

import java.util.Objects;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.token.TokenRequest;
import org.jalrenor.access.client.token.TokenResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Preemptively apply authentication scheme to HTTP request, before waiting for HTTP response.
 */
public class PreemptiveAccessAuthInterceptor extends org.jalrenor.access.http.auth.PreemptiveAccessAuthInterceptor {

    private static final Logger log = LoggerFactory.getLogger(PreemptiveAccessAuthInterceptor.class);

    private final AccessClient accessClient;
    private final TokenRequest tokenSpec;
    /**
     * volatile so a token written by one request thread is seen by others; two threads that both
     * find it missing or invalid each create a token, and the last write stays.
     */
    private volatile String token;

    public PreemptiveAccessAuthInterceptor(AccessClient accessClient, TokenRequest tokenSpec) {
        this.accessClient = Objects.requireNonNull(accessClient, "Access client is required");
        this.tokenSpec = Objects.requireNonNull(tokenSpec, "Token specification cannot be null");
    }

    /**
     * Create a new token if it isn't already exists or is invalid.
     *
     * @return Bearer token.
     */
    @Override
    protected String getOrCreateToken() {
        if (token == null) {
            log.debug("No token exists -> generating new access token");
            createNewToken();
        } else if (!accessClient.token().verify(token).isSuccessful()) {
            log.debug("Token in invalid -> generating new access token");
            createNewToken();
        }
        return token;
    }

    private void createNewToken() {
        // The specification given at construction is reused for every new token, so replacements
        // are requested with the same parameters.
        TokenResponse res = accessClient.token().create(tokenSpec);
        token = res.getTokenValue();
    }
}
