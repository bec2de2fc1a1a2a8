package org.jalrenor.access.token.verifier;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.security.cert.Certificate;

import org.jalrenor.access.common.token.TokenVerifyResponse;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.access.token.exception.InvalidReferenceTokenException;

/**
 * What verifying a token needs: the service the token must be meant for, the root certificate its
 * signature is checked with, and the ways to reach the access server (existence of a token,
 * server-side verification, resolution of reference tokens).
 */
public interface TokenVerifyContext extends org.jalrenor.access.client.token.verifier.TokenVerifyContext {

    /**
     * @return the access server's root certificate
     */
    @Nonnull
    Certificate getRootCertificate();

    /**
     * In the authentication flow a token that passes the local checks is also verified by the
     * server, which returns the principal the token authenticates.
     */
    void setAuthenticationFlow(boolean authenticationFlow);

    /**
     * Whether the authentication flow is on, as set with setAuthenticationFlow. When it is, a
     * token that passes the local checks also goes to the server, and the principal comes from the
     * server's answer. The flag is held by the context, so it covers every token checked through
     * the same context.
     */
    boolean isAuthenticationFlow();

    /**
     * @return true if the access server is not asked about tokens: neither revocation nor
     * server-side verification is checked
     */
    boolean isServerBypassed();

    /**
     * @return the access token the reference stands for, as the server returns it
     * @throws InvalidReferenceTokenException when the reference is malformed, expired or unknown
     */
    @Nonnull
    JwtAccessToken resolveReference(@Nonnull String referenceToken);

    /**
     * @return the server's verification of the token, or null if the server gave none
     */
    @Nullable
    TokenVerifyResponse verifyOnServer(@Nonnull JwtAccessToken accessToken);
}
