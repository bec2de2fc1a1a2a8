/*
 * Checks that the preemptive auth interceptor attaches a token issued for the given spec to
 * outgoing HTTP requests. It must also replace that token once the server no longer accepts it.
 * The server's token records are read directly to see which token the interceptor holds.
 */
package org.jalrenor.access.client.http.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.client.token.TokenRequest;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.server.StandInAccessServer.TokenRecord;
import org.junit.jupiter.api.Test;

class AccessClientPreemptiveAccessAuthInterceptorTest extends StandInServerTestBase {

    @Test
    void putsATokenOnRequestsAndRenewsItOnceItNoLongerVerifies() throws Exception {
        // The spec is what the interceptor uses whenever it needs a token; its scope "interceptor"
        // marks its tokens in the server records.
        TokenRequest spec = TokenRequest.scopes("interceptor").expiresIn(0).build();
        // The interceptor is added first so it runs before the client's other request
        // interceptors, and it reaches the joined client through the supplier.
        try (AccessClient client = joinedClient(ServiceId.fromFormattedName("svc@tokens-test"));
                CloseableHttpClient http = HttpClients.custom()
                .addInterceptorFirst(new AccessClientPreemptiveAccessAuthInterceptor(() -> client, spec)).build()) {
            // Listing tokens needs an authenticated caller.
            assertEquals(200, get(http));
            // The token the interceptor obtained for the first request is found by its scope.
            TokenRecord first = interceptorTokens().getFirst();
            client.token().revoke(first.value());

            // After revocation the request still succeeds, so the interceptor must have fetched a
            // new token.
            assertEquals(200, get(http));
            List<TokenRecord> held = interceptorTokens();
            // Exactly one record with the scope remains, and its ID differs from the revoked one.
            assertEquals(1, held.size());
            assertNotEquals(first.tokenId(), held.getFirst().tokenId());
        }
    }

    private static int get(CloseableHttpClient http) throws Exception {
        // A GET on the token listing endpoint returns the status code alone; the response is
        // closed by try-with-resources.
        try (CloseableHttpResponse response = http.execute(new HttpGet(server.restUrl() + "/api/v1/oauth/token"))) {
            return response.getStatusLine().getStatusCode();
        }
    }

    private static List<TokenRecord> interceptorTokens() {
        // Filters the server's token records to those issued for the interceptor's scope.
        return server.tokens().values().stream().filter(token -> token.scope().equals("interceptor")).toList();
    }
}
