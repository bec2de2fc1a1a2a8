/*
 * Credentials that carry only a token and return it from getPassword, which is where
 * AccessBearerScheme reads it for the Bearer header.
 */
package org.jalrenor.access.client.http.auth;

import java.security.Principal;
import java.util.Objects;

import org.apache.http.auth.Credentials;

public class TokenCredentials implements Credentials {

    private String token;

    public TokenCredentials(String token) {
        this.token = token;
    }

    @Override
    public Principal getUserPrincipal() {
        // Callers reading the principal get null, because these credentials carry no user.
        return null;
    }

    @Override
    public String getPassword() {
        return getToken();
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TokenCredentials that = (TokenCredentials) o;
        // Equality and hash depend only on the token, so two instances with null tokens are equal.
        return Objects.equals(token, that.token);
    }

    @Override
    public int hashCode() {
        return Objects.hash(token);
    }
}
