package org.jalrenor.access.token;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.text.ParseException;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.crypto.SecretKey;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.util.TokenScopeUtils;

/**
 * A signed JWT access token. The claims read are the standard {@code jti}, {@code sub},
 * {@code aud}, {@code iat} and {@code exp}, and {@code scope}: the scopes as one space-separated
 * text (a JSON array of scopes is read too). Access tokens are signed by the access server with
 * RS256 (EC keys are verified too); join tokens are signed by the joining service with HS256.
 */
@Slf4j
public final class JwtAccessTokenImpl implements JwtAccessToken {

    private static final String SCOPE_CLAIM = "scope";

    private final String tokenValue;
    /**
     * Kept to check the signature later; the claims below are read from it once, at parsing.
     */
    private final SignedJWT signedJwt;
    private final String tokenId;
    private final String subject;
    private final List<String> scope;
    private final List<String> audience;
    @Nullable
    private final Long issuedAt;
    @Nullable
    private final Long expiry;

    /**
     * Every claim is read up front, so malformed claims fail the parse rather than a later getter.
     */
    private JwtAccessTokenImpl(@Nonnull String tokenValue, @Nonnull SignedJWT signedJwt) throws ParseException {
        this.tokenValue = tokenValue;
        this.signedJwt = signedJwt;
        JWTClaimsSet claims = signedJwt.getJWTClaimsSet();
        this.tokenId = claims.getJWTID();
        this.subject = claims.getSubject();
        this.scope = readScope(claims.getClaim(SCOPE_CLAIM));
        // List.copyOf rejects null entries; parseTokenValue turns that into an
        // IllegalArgumentException.
        this.audience = List.copyOf(claims.getAudience());
        // JWT times are whole seconds, so these values are multiples of 1000, e.g. an iat of 60
        // reads as 60000.
        this.issuedAt = toMillis(claims.getIssueTime());
        this.expiry = toMillis(claims.getExpirationTime());
    }

    /**
     * Parses the token without verifying it.
     *
     * @throws IllegalArgumentException when the value is not a signed JWT with valid claims
     */
    @Nonnull
    public static JwtAccessToken parseTokenValue(@Nullable String tokenValue) {
        if (tokenValue == null) {
            throw new IllegalArgumentException("Token value is required");
        }
        try {
            return new JwtAccessTokenImpl(tokenValue, SignedJWT.parse(tokenValue));
        } catch (ParseException | RuntimeException e) {
            throw new IllegalArgumentException("Failed to parse access token: " + e.getMessage(), e);
        }
    }

    @Nonnull
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Text is split into scopes. A JSON array keeps its order, drops null entries and turns the
     * rest into text, e.g. ["a", 1] gives [a, 1]. Any other value, or no claim, gives no scopes.
     */
    private static List<String> readScope(@Nullable Object scopeClaim) {
        if (scopeClaim instanceof String scopeText) {
            return TokenScopeUtils.scopeToList(scopeText);
        }
        if (scopeClaim instanceof Collection<?> scopes) {
            return scopes.stream().filter(Objects::nonNull).map(String::valueOf).toList();
        }
        return List.of();
    }

    @Nullable
    private static Long toMillis(@Nullable Date date) {
        return date == null ? null : date.getTime();
    }

    @Override
    public String getTokenValue() {
        return tokenValue;
    }

    @Override
    public String getTokenId() {
        return tokenId;
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Nonnull
    @Override
    public List<String> getScope() {
        return scope;
    }

    @Nonnull
    @Override
    public List<String> getAudience() {
        return audience;
    }

    @Nullable
    @Override
    public Long getIssuedAt() {
        return issuedAt;
    }

    @Nullable
    @Override
    public Long getExpiry() {
        return expiry;
    }

    /**
     * Only asymmetric signatures are checked here: RSA keys verify RS and PS algorithms, EC keys
     * ES algorithms. A token signed with another algorithm (e.g. an HS256 join token) fails.
     */
    @Override
    public boolean verify(@Nonnull PublicKey publicKey) {
        // A null key throws; every other failure is logged at debug and reported as false.
        Objects.requireNonNull(publicKey, "public key is required");
        try {
            JWSVerifier verifier;
            if (publicKey instanceof RSAPublicKey rsaPublicKey) {
                verifier = new RSASSAVerifier(rsaPublicKey);
            } else if (publicKey instanceof ECPublicKey ecPublicKey) {
                verifier = new ECDSAVerifier(ecPublicKey);
            } else {
                // Other key types cannot check an RS, PS or ES signature, so the token is rejected
                // without trying.
                log.debug("Unsupported public key algorithm: {}", publicKey.getAlgorithm());
                return false;
            }
            return signedJwt.verify(verifier);
        } catch (JOSEException | IllegalStateException e) {
            log.debug("Token '{}' signature could not be verified: {}", tokenId, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean verify(@Nonnull Certificate certificate) {
        Objects.requireNonNull(certificate, "certificate is required");
        // Only the certificate's public key is used; the certificate's own dates and chain play no
        // part here.
        return verify(certificate.getPublicKey());
    }

    @Override
    public String toString() {
        // Leaves out the token value and every claim but ID and subject, so the text can be
        // logged.
        return "JwtAccessToken{tokenId=" + tokenId + ", subject=" + subject + "}";
    }

    /**
     * Builds and signs a token with a shared secret, as a service does for the join token.
     */
    public static final class Builder {

        private String issuer;
        private Long issuedAt;
        /**
         * Insertion order is kept; setting a name again replaces its value.
         */
        private final Map<String, Object> customClaims = new LinkedHashMap<>();

        private Builder() {
        }

        @Nonnull
        public Builder issuer(@Nullable String issuer) {
            this.issuer = issuer;
            return this;
        }

        /**
         * @param issuedAt epoch milliseconds (the token keeps whole seconds)
         */
        @Nonnull
        public Builder issuedAt(long issuedAt) {
            this.issuedAt = issuedAt;
            return this;
        }

        @Nonnull
        public Builder customClaim(@Nonnull String name, @Nullable Object value) {
            customClaims.put(Objects.requireNonNull(name, "claim name is required"), value);
            return this;
        }

        /**
         * Signs with HS256.
         *
         * @param secretKey a key of at least 256 bits
         * @param keyId     the key ID written to the token header
         * @throws IllegalStateException when the token cannot be signed, e.g. the key is too short
         */
        @Nonnull
        public JwtAccessToken buildAndSign(@Nonnull SecretKey secretKey, @Nullable String keyId) {
            JWTClaimsSet.Builder claims = new JWTClaimsSet.Builder();
            if (issuer != null) {
                claims.issuer(issuer);
            }
            if (issuedAt != null) {
                // Serializing keeps whole seconds, e.g. 1500 ms becomes an iat of 1.
                claims.issueTime(new Date(issuedAt));
            }
            // Custom claims go in last, so one named iss or iat replaces the issuer or issue time
            // set above.
            customClaims.forEach(claims::claim);
            JWSHeader header = new JWSHeader.Builder(JWSAlgorithm.HS256)
                    .type(JOSEObjectType.JWT)
                    .keyID(keyId)
                    .build();
            SignedJWT jwt = new SignedJWT(header, claims.build());
            try {
                // MACSigner refuses a key under 256 bits with a JOSEException, which becomes the
                // IllegalStateException.
                jwt.sign(new MACSigner(secretKey));
                String tokenValue = jwt.serialize();
                // Parsed back from the serialized text, so the result reads the same claims as
                // parseTokenValue would for that value.
                return new JwtAccessTokenImpl(tokenValue, SignedJWT.parse(tokenValue));
            } catch (JOSEException | ParseException e) {
                throw new IllegalStateException("Failed to sign token", e);
            }
        }
    }
}
