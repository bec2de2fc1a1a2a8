/*
 * Apache HttpClient authentication scheme that turns the password of the supplied credentials into
 * an "Authorization: Bearer <token>" header. It needs no challenge round-trip: it reports itself
 * complete and not tied to a connection, so it can be applied before any response arrives. It
 * pairs with TokenCredentials, whose password is the token.
 */
package org.jalrenor.access.client.http.auth;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.Credentials;
import org.apache.http.impl.auth.RFC2617Scheme;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class AccessBearerScheme extends RFC2617Scheme {

    @Override
    public String getSchemeName() {
        return "Bearer";
    }

    @Override
    public boolean isConnectionBased() {
        return false;
    }

    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public Header authenticate(Credentials credentials, HttpRequest request) throws AuthenticationException {
        // The two-argument form delegates with a fresh empty context, which the three-argument
        // form never reads.
        return authenticate(credentials, request, new BasicHttpContext());
    }

    @Override
    public Header authenticate(Credentials credentials, HttpRequest request, HttpContext httpContext) throws AuthenticationException {
        Objects.requireNonNull(credentials, "Credentials cannot be null");
        Objects.requireNonNull(request, "Request cannot be null");
        // The token is read from the password slot, so any Credentials implementation works; a
        // null, empty or whitespace-only token fails instead of sending an empty bearer header.
        String token = credentials.getPassword();
        if (StringUtils.isBlank(token)) {
            // The method and URI serve only to identify the request in the exception message.
            String req = request.getRequestLine().getMethod() + " " + request.getRequestLine().getUri();
            throw new AuthenticationException("Cannot Authenticate request " + req + ", cannot retrieve token.");
        } else {
            return new BasicHeader("Authorization", "Bearer " + token);
        }
    }
}
