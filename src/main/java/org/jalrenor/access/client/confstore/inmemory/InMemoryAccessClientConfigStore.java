/*
 * Keeps an Access Client's service id, node id, root certificate, admin token and client version
 * in fields, and persists nothing. Only admin-token reads and writes take the ReentrantLock
 * wrapped in a CloseableLock, held through try-with-resources. The certificate and version fields
 * are read and written without the lock. Storing a root certificate first checks the held admin
 * token against the incoming certificate and drops the token if it does not verify. Storing a
 * token later does not check it against the certificate.
 */
package org.jalrenor.access.client.confstore.inmemory;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.security.cert.Certificate;
import java.util.NoSuchElementException;
import java.util.concurrent.locks.ReentrantLock;

import org.jalrenor.access.client.AccessClientBuilder;
import org.jalrenor.access.client.common.CloseableLock;
import org.jalrenor.access.client.confstore.AccessClientConfigStore;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.access.token.JwtAccessTokenImpl;
import org.jalrenor.access.version.AccessVersion;

/**
 * Not thread safe implementation for Access Client configuration store
 * Stores root certificate, admin token in memory
 */
public class InMemoryAccessClientConfigStore implements AccessClientConfigStore {
    private final ServiceId serviceId;
    private final String nodeId;
    /**
     * Guards adminToken only. Each use sits in try-with-resources, so it is released on every
     * exit, including exceptions from token parsing.
     */
    private final CloseableLock<ReentrantLock> lock;
    private String adminToken;
    private Certificate rootCertificate;
    private AccessVersion accessVersion;

    public InMemoryAccessClientConfigStore(@Nonnull ServiceId serviceId, @Nonnull String nodeId) {
        this.serviceId = serviceId;
        this.nodeId = nodeId;
        this.lock = new CloseableLock<>(new ReentrantLock());
    }

    @Nonnull
    public AccessClientBuilder newClientBuilder() {
        // Returns a fresh builder on every call; nothing from this store is set on it.
        return AccessClientBuilder.newBuilder();
    }

    @Nonnull
    @Override
    public ServiceId getServiceId() {
        return serviceId;
    }

    @Nonnull
    @Override
    public String getServiceNodeId() {
        return nodeId;
    }

    @Override
    public void storeRootCertificate(@Nonnull Certificate certificate) {
        // The held token is judged against the new certificate before the old certificate is
        // replaced.
        revokeAdminTokenIfNonMatch(certificate);
        rootCertificate = certificate;
    }

    @Nonnull
    @Override
    public Certificate getRootCertificate() {
        // Throws instead of returning null; callers can test isRootCertificateExists first.
        if (rootCertificate == null) {
            throw new NoSuchElementException("root certificate does not exist in the config store");
        }
        return rootCertificate;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean isRootCertificateExists() {
        return (rootCertificate != null);
    }

    @Override
    public void storeAdminToken(@Nonnull String tokenValue) {
        // Stores the value as given, without verifying it against the root certificate.
        try(CloseableLock<ReentrantLock> ignore = lock.lock()) {
            adminToken = tokenValue;
        }
    }

    @Nonnull
    public String getAdminToken() {
        try(CloseableLock<ReentrantLock> ignore = lock.lock()) {
            if (adminToken == null) {
                throw new NoSuchElementException("admin token does not exist in the config store");
            }
            return adminToken;
        }
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public boolean isAdminTokenExists() {
        try(CloseableLock<ReentrantLock> ignore = lock.lock()) {
            return (adminToken != null);
        }
    }

    @Override
    public void revokeAdminToken() {
        try(CloseableLock<ReentrantLock> ignore = lock.lock()) {
            // After this, getAdminToken throws until a new token is stored.
            adminToken = null;
        }
    }

    /**
     * Does nothing, since this store holds no separate bootstrap credentials.
     */
    @Override
    public void discardBootstrapAdminCredentials() {
    }

    /**
     * Stays null until storeAccessClientVersion has been called.
     */
    @Nullable
    public AccessVersion getAccessClientVersion() {
        return accessVersion;
    }

    @Override
    public void storeAccessClientVersion(@Nonnull AccessVersion accessVersion) {
        this.accessVersion = accessVersion;
    }

    /**
     * The parameter shadows the rootCertificate field. A null certificate drops any token
     * unconditionally. A non-null one parses the token as a JWT and keeps it only if verify
     * succeeds against that certificate.
     */
    private void revokeAdminTokenIfNonMatch(Certificate rootCertificate) {
        try(CloseableLock<ReentrantLock> ignore = lock.lock()) {
            if (adminToken != null) {
                if (rootCertificate != null) {
                    JwtAccessToken accessToken = JwtAccessTokenImpl.parseTokenValue(adminToken);
                    if (!accessToken.verify(rootCertificate)) {
                        adminToken = null;
                    }
                } else {
                    adminToken = null;
                }
            }
        }
    }
}
