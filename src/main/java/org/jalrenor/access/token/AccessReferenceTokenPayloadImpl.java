package org.jalrenor.access.token;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Optional;

import lombok.Builder;
import lombok.Getter;

/**
 * The access token a reference token stands for, as the access server returned it. The token value
 * is the reference itself. It carries no signature: it is trusted because the server resolved it,
 * so {@link #verify} always fails and verification must not check its signature.
 */
@Getter
@Builder(builderClassName = "Builder")
public class AccessReferenceTokenPayloadImpl implements JwtAccessToken {

    private final String tokenId;
    private final String kid;
    private final String issuer;
    private final String subject;
    /**
     * Epoch milliseconds.
     */
    private final Long issuedAt;
    private final String version;
    private final String tokenValue;
    private final List<String> audience;
    private final List<String> scope;
    /**
     * The Optional field itself is null when the builder never set it. getExtension maps that to
     * empty.
     */
    private final Optional<String> extension;
    /**
     * Epoch milliseconds, null if the token never expires.
     */
    private final Long expirationTime;

    @Nonnull
    @Override
    public List<String> getAudience() {
        // A null list becomes an empty immutable list. A set list is returned as is.
        return audience == null ? List.of() : audience;
    }

    @Nonnull
    @Override
    public List<String> getScope() {
        return scope == null ? List.of() : scope;
    }

    @Nonnull
    public Optional<String> getExtension() {
        return extension == null ? Optional.empty() : extension;
    }

    @Nullable
    @Override
    public Long getExpiry() {
        return expirationTime;
    }

    @Override
    public boolean verify(@Nonnull PublicKey publicKey) {
        // This is always false because there is no signature to check, so a caller that verifies
        // signatures rejects this token.
        return false;
    }

    @Override
    public boolean verify(@Nonnull Certificate certificate) {
        return false;
    }

    @Override
    public String toString() {
        // tokenValue is left out because it is the reference itself, so the printed form does not
        // carry it.
        return "AccessReferenceTokenPayload{tokenId=" + tokenId + ", subject=" + subject + "}";
    }
}
