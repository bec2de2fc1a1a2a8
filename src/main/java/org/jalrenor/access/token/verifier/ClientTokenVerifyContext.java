package org.jalrenor.access.token.verifier;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Objects;
import java.util.function.Function;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.common.token.TokenVerifyResponse;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.access.token.exception.InvalidReferenceTokenException;

/**
 * Verify context of an access client connected to the access server.
 * <p>
 * A token is checked for revocation when it never expires or lives at least the revocable expiry
 * threshold: the server keeps only such tokens, so a shorter-lived one cannot be looked up.
 */
@Slf4j
public class ClientTokenVerifyContext implements TokenVerifyContext {

    private final ServiceId serviceId;
    private final Certificate rootCertificate;
    @Nullable
    private final Function<JwtAccessToken, Boolean> tokenExists;
    @Nullable
    private final Function<JwtAccessToken, TokenVerifyResponse> verifyOnServer;
    private final Function<String, JwtAccessToken> resolveReference;
    private final long revocableExpiryThreshold;
    /**
     * Volatile, so a flag set by one thread is seen by the threads verifying with this context.
     * Each cache key copies its value.
     */
    private volatile boolean authenticationFlow;

    /**
     * @param serviceId                the service the tokens must be meant for
     * @param rootCertificate          the access server's root certificate
     * @param tokenExists              tells whether the server still holds a token
     * @param verifyOnServer           verifies a token on the server (used in the authentication
     *                                 flow)
     * @param resolveReference         resolves a reference token on the server
     * @param revocableExpiryThreshold the lifetime, in seconds, from which an expiring token is
     *                                 revocable
     */
    public ClientTokenVerifyContext(@Nonnull ServiceId serviceId, @Nonnull Certificate rootCertificate,
            @Nonnull Function<JwtAccessToken, Boolean> tokenExists,
            @Nonnull Function<JwtAccessToken, TokenVerifyResponse> verifyOnServer,
            @Nonnull Function<String, JwtAccessToken> resolveReference,
            long revocableExpiryThreshold) {
        this.serviceId = Objects.requireNonNull(serviceId, "service ID is required");
        this.rootCertificate = Objects.requireNonNull(rootCertificate, "root certificate is required");
        this.tokenExists = Objects.requireNonNull(tokenExists, "token exists function is required");
        this.verifyOnServer = Objects.requireNonNull(verifyOnServer, "verify on server function is required");
        this.resolveReference = Objects.requireNonNull(resolveReference, "resolve reference function is required");
        // The threshold is not range-checked; 0 makes every token with a non-negative lifetime
        // revocable.
        this.revocableExpiryThreshold = revocableExpiryThreshold;
    }

    /**
     * Without the existence and server-verify callbacks the server is bypassed.
     */
    protected ClientTokenVerifyContext(@Nonnull ServiceId serviceId, @Nonnull Certificate rootCertificate,
            @Nonnull Function<String, JwtAccessToken> resolveReference, long revocableExpiryThreshold) {
        this.serviceId = Objects.requireNonNull(serviceId, "service ID is required");
        this.rootCertificate = Objects.requireNonNull(rootCertificate, "root certificate is required");
        this.tokenExists = null;
        this.verifyOnServer = null;
        this.resolveReference = Objects.requireNonNull(resolveReference, "resolve reference function is required");
        this.revocableExpiryThreshold = revocableExpiryThreshold;
    }

    @Nonnull
    @Override
    public ServiceId getServiceId() {
        return serviceId;
    }

    @Nonnull
    @Override
    public Certificate getRootCertificate() {
        return rootCertificate;
    }

    @Nonnull
    @Override
    public PublicKey getPublicKey() {
        return rootCertificate.getPublicKey();
    }

    @Override
    public void setAuthenticationFlow(boolean authenticationFlow) {
        this.authenticationFlow = authenticationFlow;
    }

    @Override
    public boolean isAuthenticationFlow() {
        return authenticationFlow;
    }

    @Override
    public boolean isServerBypassed() {
        return tokenExists == null;
    }

    /**
     * With the server bypassed nothing counts as revoked. Otherwise a token the server does not
     * hold, or does not answer for, is revoked.
     */
    @Override
    public boolean tokenRevoked(@Nonnull JwtAccessToken accessToken) {
        if (tokenExists == null) {
            log.debug("Server bypassed - token '{}' is not checked for revocation", accessToken.getTokenId());
            return false;
        }
        return !Boolean.TRUE.equals(tokenExists.apply(accessToken));
    }

    /**
     * Tokens without expiry, or without issue time, are always revocable.
     */
    @Override
    public boolean isRevocable(@Nonnull JwtAccessToken accessToken) {
        Long expiry = accessToken.getExpiry();
        Long issuedAt = accessToken.getIssuedAt();
        if (expiry == null || issuedAt == null) {
            return true;
        }
        // Integer division truncates, e.g. 3,599,999 ms is 3599 s and misses a threshold of 3600.
        // An expiry before the issue time gives a negative lifetime.
        long lifetimeSeconds = (expiry - issuedAt) / 1000L;
        return lifetimeSeconds >= revocableExpiryThreshold;
    }

    @Nonnull
    @Override
    public JwtAccessToken resolveReference(@Nonnull String referenceToken) {
        JwtAccessToken accessToken = resolveReference.apply(referenceToken);
        // A null from the callback becomes InvalidReferenceTokenException, which the verification
        // manager reports as a failed result rather than an error.
        if (accessToken == null) {
            throw new InvalidReferenceTokenException("Reference token could not be resolved");
        }
        return accessToken;
    }

    @Nullable
    @Override
    public TokenVerifyResponse verifyOnServer(@Nonnull JwtAccessToken accessToken) {
        // Null when bypassed. The manager does not call this in that case, since null would fail
        // the token.
        return verifyOnServer == null ? null : verifyOnServer.apply(accessToken);
    }
}
