package org.jalrenor.access.client.confstore;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.security.cert.Certificate;
import java.util.NoSuchElementException;

import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.version.AccessVersion;

/**
 * Keeps what a service needs to stay joined to Access: its identity, the root certificate, the
 * admin token and the client version.
 */
public interface AccessClientConfigStore {

    @Nonnull
    ServiceId getServiceId();

    @Nonnull
    String getServiceNodeId();

    /**
     * Stores the root certificate; an admin token that does not verify against it is dropped.
     */
    void storeRootCertificate(@Nullable Certificate certificate);

    /**
     * @throws NoSuchElementException if no root certificate is stored
     */
    @Nonnull
    Certificate getRootCertificate();

    /**
     * Check this first, because getRootCertificate throws NoSuchElementException when none is
     * stored.
     */
    boolean isRootCertificateExists();

    /**
     * Storing the root certificate afterwards drops this token if it does not verify against that
     * certificate.
     */
    void storeAdminToken(@Nonnull String tokenValue);

    void revokeAdminToken();

    /**
     * Drops the credentials used only for the first join.
     */
    void discardBootstrapAdminCredentials();

    void storeAccessClientVersion(@Nonnull AccessVersion accessVersion);
}
