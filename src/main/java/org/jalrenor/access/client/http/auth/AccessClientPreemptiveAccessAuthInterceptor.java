/*
 * Supplies the token for the preemptive-auth interceptor base class. It keeps one token per
 * interceptor and creates a new one through the access client when none is cached or when the
 * client's verify call reports failure. Every token is built from the single TokenRequest given at
 * construction. Once a token is cached, each lookup makes a remote verify call before the token is
 * reused.
 */
package org.jalrenor.access.client.http.auth;

import java.util.Objects;

import org.jalrenor.access.client.AccessClientProvider;
import org.jalrenor.access.client.token.TokenRequest;
import org.jalrenor.access.client.token.TokenResponse;
import org.jalrenor.access.http.auth.PreemptiveAccessAuthInterceptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccessClientPreemptiveAccessAuthInterceptor extends PreemptiveAccessAuthInterceptor {
    private static final Logger log = LoggerFactory.getLogger(AccessClientPreemptiveAccessAuthInterceptor.class);

    private final AccessClientProvider accessClientProvider;
    private final TokenRequest tokenSpec;
    /**
     * Volatile, so a token written by one thread's createNewToken is visible to threads that later
     * call getOrCreateToken.
     */
    private volatile String token;

    public AccessClientPreemptiveAccessAuthInterceptor(AccessClientProvider accessClientProvider, TokenRequest tokenSpec) {
        this.accessClientProvider = Objects.requireNonNull(accessClientProvider, "Access client provider is required");
        this.tokenSpec = Objects.requireNonNull(tokenSpec, "Token specification cannot be null");
    }

    @Override
    protected String getOrCreateToken() {
        if (token == null) {
            log.debug("No token exists -> generating new access token");
            createNewToken();
        } else if (!accessClientProvider.getAccessClient().token().verify(token).isSuccessful()) {
            log.debug("Token in invalid -> generating new access token");
            createNewToken();
        }
        return token;
    }

    /**
     * Overwrites the cached token with whatever value the create response carries, and reuses the
     * same tokenSpec each time.
     */
    private void createNewToken() {
        TokenResponse res = accessClientProvider.getAccessClient().token().create(tokenSpec);
        this.token = res.getTokenValue();
    }
}
