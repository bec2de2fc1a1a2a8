package org.jalrenor.access.client.cert;

import jakarta.annotation.Nonnull;

import java.security.cert.Certificate;

import org.jalrenor.access.client.AccessClientBase;

/**
 * Certificates of the Access server.
 */
public interface CertClient extends AccessClientBase<CertClient> {

    /**
     * @return the root certificate that signs the server's tokens
     */
    @Nonnull
    Certificate getRootCertificate();
}
