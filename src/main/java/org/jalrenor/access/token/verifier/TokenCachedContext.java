package org.jalrenor.access.token.verifier;

import jakarta.annotation.Nonnull;

import java.security.cert.Certificate;
import java.util.Objects;

import lombok.EqualsAndHashCode;

import org.jalrenor.access.common.ServiceId;

/**
 * Key of a cached token verification result: the token with what its verification depended on.
 * The same token verified for another service, against another root certificate, with or without
 * the server, or in or out of the authentication flow, is another entry.
 */
@EqualsAndHashCode
public final class TokenCachedContext {

    /**
     * Equality uses all five fields. Certificate equality compares encoded forms, so two copies of
     * the same root certificate give the same key.
     */
    private final String tokenValue;
    private final ServiceId serviceId;
    private final Certificate rootCertificate;
    private final boolean serverBypassed;
    private final boolean authenticationFlow;

    public TokenCachedContext(@Nonnull String tokenValue, @Nonnull TokenVerifyContext verifyContext) {
        this.tokenValue = Objects.requireNonNull(tokenValue, "token value is required");
        this.serviceId = Objects.requireNonNull(verifyContext.getServiceId(), "service ID is required");
        this.rootCertificate = Objects.requireNonNull(verifyContext.getRootCertificate(), "root certificate is required");
        // The flags are copied at construction; changing the context afterwards does not alter
        // this key.
        this.serverBypassed = verifyContext.isServerBypassed();
        this.authenticationFlow = verifyContext.isAuthenticationFlow();
    }

    /**
     * Leaves the token value out, so keys can be logged.
     */
    @Override
    public String toString() {
        return "TokenCachedContext{serviceId=" + serviceId + ", serverBypassed=" + serverBypassed +
                ", authenticationFlow=" + authenticationFlow + "}";
    }
}
