// Stand-in for the maker's general library (not served by any registry): encrypts and decrypts string values with AES-GCM from JCE.
package org.jalrenor.security.crypto;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts string values with AES-GCM under one key. An encrypted value is
 * {@code {aesgcm}} followed by the Base64 of a random 12-byte nonce and the ciphertext with its
 * tag; values without that prefix are taken as plain text.
 */
public class EncryptionWrapper {

    static final String ENCRYPTED_PREFIX = "{aesgcm}";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int NONCE_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    /**
     * @param keyBytes an AES key of 16, 24 or 32 bytes
     */
    public EncryptionWrapper(@Nonnull byte[] keyBytes) {
        if (keyBytes == null || (keyBytes.length != 16 && keyBytes.length != 24 && keyBytes.length != 32)) {
            throw new IllegalArgumentException("An AES key of 16, 24 or 32 bytes is required");
        }
        this.key = new SecretKeySpec(keyBytes.clone(), "AES");
    }

    /**
     * @return the value encrypted, or the value itself when it is null or already encrypted
     */
    @Nullable
    public String encryptIfNeeded(@Nullable String value) {
        if (value == null || isEncrypted(value)) {
            return value;
        }
        try {
            byte[] nonce = new byte[NONCE_LENGTH];
            random.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_LENGTH_BITS, nonce));
            byte[] cipherText = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = ByteBuffer.allocate(nonce.length + cipherText.length).put(nonce).put(cipherText).array();
            return ENCRYPTED_PREFIX + Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Failed to encrypt value", e);
        }
    }

    /**
     * @return the plain text: decrypted when the value is encrypted, unchanged otherwise
     * @throws IllegalStateException when an encrypted value does not decrypt under this key
     */
    public DecryptionResult decryptIfNeeded(@Nullable String value) {
        if (value == null || !isEncrypted(value)) {
            return new DecryptionResult(value);
        }
        try {
            byte[] in = Base64.getDecoder().decode(value.substring(ENCRYPTED_PREFIX.length()));
            if (in.length <= NONCE_LENGTH) {
                throw new IllegalStateException("Encrypted value is too short");
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_LENGTH_BITS, in, 0, NONCE_LENGTH));
            byte[] plain = cipher.doFinal(in, NONCE_LENGTH, in.length - NONCE_LENGTH);
            return new DecryptionResult(new String(plain, StandardCharsets.UTF_8));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("Failed to decrypt value; it may have been encrypted with another key", e);
        }
    }

    private static boolean isEncrypted(String value) {
        return value.startsWith(ENCRYPTED_PREFIX);
    }

    /**
     * The plain text of a value given to {@link #decryptIfNeeded(String)}.
     */
    public static final class DecryptionResult {
        @Nullable
        private final String decryptedData;

        private DecryptionResult(@Nullable String decryptedData) {
            this.decryptedData = decryptedData;
        }

        @Nullable
        public String getDecryptedData() {
            return decryptedData;
        }
    }
}
