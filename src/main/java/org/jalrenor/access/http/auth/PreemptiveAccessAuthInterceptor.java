package org.jalrenor.access.http.auth;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthState;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.protocol.HttpContext;
import org.jalrenor.access.client.http.auth.AccessBearerScheme;
import org.jalrenor.access.client.http.auth.TokenCredentials;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Preemptively apply authentication scheme to HTTP request, before waiting for HTTP response.
 * Subclasses supply the bearer token.
 */
public abstract class PreemptiveAccessAuthInterceptor implements HttpRequestInterceptor {

    private static final Logger log = LoggerFactory.getLogger(PreemptiveAccessAuthInterceptor.class);

    @Override
    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        // adapt gives typed access to the target auth state and host held in the plain context.
        HttpClientContext clientContext = HttpClientContext.adapt(context);
        AuthState authState = clientContext.getTargetAuthState();
        // Only fills in auth when no scheme is set yet, so credentials already placed on this
        // request are left alone.
        if (authState.getAuthScheme() == null) {
            // Called for every request that has no scheme yet. Any caching or renewal of the token
            // is left to the subclass.
            String token = getOrCreateToken();
            HttpHost targetHost = clientContext.getTargetHost();
            log.debug("Updating credentials for host {}", targetHost);
            // Setting scheme and credentials here sends the bearer header on the first attempt,
            // instead of after a 401 challenge.
            authState.update(new AccessBearerScheme(), new TokenCredentials(token));
        }
    }

    /**
     * Create a new token if it isn't already exists or is invalid.
     *
     * @return Bearer token.
     */
    protected abstract String getOrCreateToken();
}
