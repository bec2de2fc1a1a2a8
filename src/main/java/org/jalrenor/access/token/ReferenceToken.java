package org.jalrenor.access.token;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A reference token: an opaque value the access server issues in place of an access token and
 * resolves back to it. Its form is {@code rt1-<expiry>-<secret>}: the format version, the expiry
 * in epoch seconds (0 when it never expires) and at least 128 random bits in base64url. The
 * expiry is readable, so an expired reference is rejected without asking the server.
 */
public final class ReferenceToken {

    private static final String PREFIX = "rt1";
    /**
     * The expiry has no leading zeros and at most 18 digits, so it always fits a long. The secret
     * needs at least 22 characters, i.e. 132 bits.
     */
    private static final Pattern FORMAT = Pattern.compile("rt1-(0|[1-9][0-9]{0,17})-([A-Za-z0-9_-]{22,})");
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * 32 bytes encode to 43 base64url characters without padding.
     */
    private static final int SECRET_BYTES = 32;

    private final long expirySeconds;
    private final String secret;

    private ReferenceToken(long expirySeconds, @Nonnull String secret) {
        this.expirySeconds = expirySeconds;
        this.secret = secret;
    }

    /**
     * @throws IllegalArgumentException when the value is not a reference token
     */
    @Nonnull
    public static ReferenceToken fromString(@Nullable String value) {
        if (value == null) {
            throw new IllegalArgumentException("Reference token is required");
        }
        Matcher matcher = FORMAT.matcher(value);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Not a reference token");
        }
        return new ReferenceToken(Long.parseLong(matcher.group(1)), matcher.group(2));
    }

    /**
     * A new reference with a random secret, as the server issues it.
     *
     * @param expiryMillis when the referenced token expires (epoch milliseconds), null if never
     */
    @Nonnull
    public static ReferenceToken generate(@Nullable Long expiryMillis) {
        byte[] secretBytes = new byte[SECRET_BYTES];
        RANDOM.nextBytes(secretBytes);
        // Rounded up, so the reference never expires before the token it stands for.
        long expirySeconds = expiryMillis == null ? 0 : Math.max(1, (expiryMillis + 999) / 1000);
        return new ReferenceToken(expirySeconds, Base64.getUrlEncoder().withoutPadding().encodeToString(secretBytes));
    }

    /**
     * Like the token expiry check, the reference is still valid through the second it expires in.
     */
    public boolean isExpired() {
        // E.g. an expiry of 100 is still valid at 100.999 s and is expired from 101 s.
        return expirySeconds != 0 && System.currentTimeMillis() / 1000L > expirySeconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Both parts are compared, so a token parsed from toString() equals the one it came from.
        return o instanceof ReferenceToken other && expirySeconds == other.expirySeconds && secret.equals(other.secret);
    }

    @Override
    public int hashCode() {
        return Objects.hash(expirySeconds, secret);
    }

    /**
     * @return the reference token value
     */
    @Override
    public String toString() {
        return PREFIX + "-" + expirySeconds + "-" + secret;
    }
}
