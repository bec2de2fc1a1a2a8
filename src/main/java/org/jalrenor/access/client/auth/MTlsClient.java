package org.jalrenor.access.client.auth;

import jakarta.annotation.Nonnull;

import org.jalrenor.access.client.AccessClientBase;

/**
 * mTLS authentication: maps a request's client certificate header to a user name.
 */
public interface MTlsClient extends AccessClientBase<MTlsClient> {

    /**
     * @return the user name of the certificate in the request's mTLS header, or a failure
     */
    @Nonnull
    AuthenticationResult<String> extractUsername(@Nonnull HttpRequest request);
}
