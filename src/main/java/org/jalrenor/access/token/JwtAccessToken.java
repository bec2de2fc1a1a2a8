package org.jalrenor.access.token;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.List;

/**
 * An access token and its claims.
 */
public interface JwtAccessToken {

    /**
     * @return the token as sent by clients
     */
    String getTokenValue();

    /**
     * @return the token's unique ID (the JWT ID)
     */
    String getTokenId();

    /**
     * @return the subject, a formatted service ID or a user subject
     */
    String getSubject();

    @Nonnull
    List<String> getScope();

    @Nonnull
    List<String> getAudience();

    /**
     * @return when the token was issued, in epoch milliseconds, or null if unknown
     */
    @Nullable
    Long getIssuedAt();

    /**
     * @return when the token expires, in epoch milliseconds, or null if it never expires
     */
    @Nullable
    Long getExpiry();

    /**
     * @return true if the token is signed with the private key of the given public key
     */
    boolean verify(@Nonnull PublicKey publicKey);

    /**
     * @return true if the token is signed with the private key of the certificate's public key
     */
    boolean verify(@Nonnull Certificate certificate);
}
