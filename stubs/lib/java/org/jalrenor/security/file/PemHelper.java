// Stand-in for the maker's general library (not served by any registry): reads and writes X.509 certificates as PEM files.
package org.jalrenor.security.file;

import jakarta.annotation.Nonnull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Base64;

public final class PemHelper {

    private static final String BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----";
    private static final String END_CERTIFICATE = "-----END CERTIFICATE-----";

    private PemHelper() {
    }

    /**
     * @return the first certificate in the file (PEM, or DER)
     */
    public static Certificate readCertificate(@Nonnull File file) throws IOException {
        try (InputStream in = Files.newInputStream(file.toPath())) {
            return CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (CertificateException e) {
            throw new IOException("Failed to read certificate from " + file.getName(), e);
        }
    }

    /**
     * Writes the certificate as PEM, replacing the file's content.
     */
    public static void saveCertificate(@Nonnull File file, @Nonnull Certificate certificate) throws IOException {
        String base64;
        try {
            base64 = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII))
                    .encodeToString(certificate.getEncoded());
        } catch (CertificateEncodingException e) {
            throw new IOException("Failed to encode certificate", e);
        }
        String pem = BEGIN_CERTIFICATE + "\n" + base64 + "\n" + END_CERTIFICATE + "\n";
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        Files.writeString(file.toPath(), pem, StandardCharsets.US_ASCII);
    }
}
