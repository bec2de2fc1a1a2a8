package org.jalrenor.access.token.verifier;

import jakarta.annotation.Nonnull;

import java.security.cert.Certificate;
import java.util.function.Function;

import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.token.JwtAccessToken;

/**
 * Verify context of an access client set to bypass the access server: tokens are verified locally
 * only (signature, audience, expiry) and are not checked for revocation. Reference tokens are
 * still resolved through the server.
 */
public class ClientTokenVerifyBypassServerContext extends ClientTokenVerifyContext {

    /**
     * Uses the constructor without the existence and server-verify callbacks, so isServerBypassed
     * is true and verifyOnServer returns null.
     */
    public ClientTokenVerifyBypassServerContext(@Nonnull ServiceId serviceId, @Nonnull Certificate rootCertificate,
            @Nonnull Function<String, JwtAccessToken> resolveReference, long revocableExpiryThreshold) {
        super(serviceId, rootCertificate, resolveReference, revocableExpiryThreshold);
    }
}
