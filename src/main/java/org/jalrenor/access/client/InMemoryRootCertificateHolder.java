/*
 * Keeps the root certificate in one field that get reads and set replaces; null, which the
 * constructor also accepts, means no certificate is held.
 */
package org.jalrenor.access.client;

import jakarta.annotation.Nullable;

import java.security.cert.Certificate;

/**
 * Holds the root certificate in memory only.
 */
public class InMemoryRootCertificateHolder implements RootCertificateHolder {

    /**
     * Volatile, so a certificate set on one thread is seen by later gets on other threads.
     */
    private volatile Certificate certificate;

    public InMemoryRootCertificateHolder(@Nullable Certificate certificate) {
        this.certificate = certificate;
    }

    @Nullable
    @Override
    public Certificate get() {
        return certificate;
    }

    @Override
    public void set(@Nullable Certificate certificate) {
        this.certificate = certificate;
    }
}
