/*
 * Package-private verify context that fixes the service ID and public key used by the audience and
 * signature verifiers. It answers revocation by asking a supplied function whether the token still
 * exists. All three values are required and cannot change after construction.
 */
package org.jalrenor.access.client.token;

import java.security.PublicKey;
import java.util.Objects;
import java.util.function.Function;

import javax.annotation.Nonnull;

import org.jalrenor.access.client.token.verifier.TokenVerifyContext;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.token.JwtAccessToken;

class TokenVerifyContextImpl implements TokenVerifyContext {

    private final ServiceId serviceId;
    private final PublicKey publicKey;
    /**
     * Returns true while the token is still known; tokenRevoked inverts it.
     */
    private final Function<JwtAccessToken, Boolean> tokenExists;

    TokenVerifyContextImpl(@Nonnull ServiceId serviceId, @Nonnull PublicKey publicKey,
            @Nonnull Function<JwtAccessToken, Boolean> tokenExists) {
        this.serviceId = Objects.requireNonNull(serviceId, "service ID is required");
        this.publicKey = Objects.requireNonNull(publicKey, "public key is required");
        this.tokenExists = Objects.requireNonNull(tokenExists, "token exists function is required");
    }

    @Nonnull
    @Override
    public ServiceId getServiceId() {
        return serviceId;
    }

    @Nonnull
    @Override
    public PublicKey getPublicKey() {
        return publicKey;
    }

    @Override
    public boolean tokenRevoked(@Nonnull JwtAccessToken accessToken) {
        // A token reported as absent counts as revoked: apply returning false makes this return
        // true. A null result from apply throws on unboxing.
        return !this.tokenExists.apply(accessToken);
    }
}
