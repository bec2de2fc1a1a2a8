package org.jalrenor.access.client.token.verifier;

import java.security.PublicKey;

import javax.annotation.Nonnull;

import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.token.JwtAccessToken;

/**
 * The holder provides data required for verifying an access token.
 */
public interface TokenVerifyContext {

    /**
     * @return Service ID of the calling JPD instance.
     */
    @Nonnull
    ServiceId getServiceId();

    /**
     * Return public key of Access Server instance that generated the signing keys.
     *
     * @return Access public key
     */
    @Nonnull
    PublicKey getPublicKey();

    /**
     * @param accessToken Token to check
     * @return True if token already revoked in Access Server.
     */
    boolean tokenRevoked(@Nonnull JwtAccessToken accessToken);

    /**
     * @param accessToken Token to check
     * @return True if the token is checked for revocation: by default only tokens without expiry.
     */
    default boolean isRevocable(@Nonnull JwtAccessToken accessToken) {
        return accessToken.getExpiry() == null;
    }
}
