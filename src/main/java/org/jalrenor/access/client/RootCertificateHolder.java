package org.jalrenor.access.client;

import jakarta.annotation.Nullable;

import java.security.cert.Certificate;

/**
 * Holds the root certificate that tokens are verified against.
 */
public interface RootCertificateHolder {

    /**
     * @return the held certificate, or null if none is held
     */
    @Nullable
    Certificate get();

    /**
     * Null is allowed and means no certificate is held.
     */
    void set(@Nullable Certificate certificate);
}
