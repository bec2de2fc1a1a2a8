package org.jalrenor.access.util;

import jakarta.annotation.Nonnull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.token.JoinKeyHashPair;

/**
 * Derives the HS256 key that signs join tokens, and its key ID, from a join key. The joining
 * client and the server that checks join tokens use the same derivation.
 */
public final class JoinKeyUtils {

    /**
     * HS256 needs a key of at least 256 bits.
     */
    private static final int MIN_SIGNING_KEY_BYTES = 32;

    private JoinKeyUtils() {
    }

    /**
     * @return the join key's UTF-8 bytes, padded with zero bytes to 32 bytes when shorter
     * @throws IllegalArgumentException when the join key is blank
     */
    @Nonnull
    public static byte[] getSigningKey(@Nonnull String joinKey) {
        // The joining client and the checking server rely on this exact derivation. Changing the
        // charset or the padding makes their signatures stop matching.
        requireJoinKey(joinKey);
        byte[] keyBytes = joinKey.getBytes(StandardCharsets.UTF_8);
        // Length is counted in UTF-8 bytes, not characters. A key of 32 or more bytes is used as
        // is. An 8-character ASCII key becomes its 8 bytes followed by 24 zero bytes.
        return keyBytes.length >= MIN_SIGNING_KEY_BYTES ? keyBytes : Arrays.copyOf(keyBytes, MIN_SIGNING_KEY_BYTES);
    }

    /**
     * @return the ID of the signing key, sent in the join token's header: the join key's hash
     * @throws IllegalArgumentException when the join key is blank
     */
    @Nonnull
    public static String getKeyId(@Nonnull String joinKey) {
        requireJoinKey(joinKey);
        return JoinKeyHashPair.getHash(joinKey);
    }

    private static void requireJoinKey(String joinKey) {
        // isBlank also refuses null and whitespace-only keys.
        if (StringUtils.isBlank(joinKey)) {
            throw new IllegalArgumentException("join key is required");
        }
    }
}
