/*
 * Lets any HTTP method name be sent with a request body through Apache HttpClient.
 */
package org.jalrenor.access.client.http;

import java.util.Objects;

import javax.annotation.Nonnull;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class HttpRequest extends HttpEntityEnclosingRequestBase {

    private final String method;

    public HttpRequest(@Nonnull String method) {
        // Upper-casing with the default locale makes "patch" and "PATCH" produce the same request
        // line.
        this.method = Objects.requireNonNull(method, "method is required").toUpperCase();
    }

    @Override
    public String getMethod() {
        return this.method;
    }
}
