package org.jalrenor.access.token;

import com.google.common.hash.Hashing;

import jakarta.annotation.Nonnull;

import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

/**
 * A join key is known to the server by its hash: a joining service names the key it signed with by
 * the hash, and never sends the key itself.
 */
public final class JoinKeyHashPair {

    private JoinKeyHashPair() {
    }

    /**
     * @return the lower-case hex SHA-256 of the join key (its UTF-8 bytes)
     * @throws IllegalArgumentException when the join key is blank
     */
    @Nonnull
    public static String getHash(@Nonnull String joinKey) {
        // Blank keys are refused, so a key of only whitespace never gets a hash.
        if (StringUtils.isBlank(joinKey)) {
            throw new IllegalArgumentException("join key is required");
        }
        // Always 64 hex characters, since SHA-256 gives 32 bytes.
        return Hashing.sha256().hashString(joinKey, StandardCharsets.UTF_8).toString();
    }
}
