/*
 * Implements the client config store on top of the home folder and its config file. Construction
 * builds the home, which creates the folders, loads the config, then settles the service ID from a
 * bootstrap file, a supplied default, or the stored file, in that priority. The admin token and
 * root certificate are cached in fields and loaded lazily from disk; the token is guarded by a
 * lock and revoked whenever a newly stored root certificate does not verify it. newClientBuilder
 * combines the config settings with the cached token, the service ID and a holder that routes
 * certificate reads and writes back through this store.
 */
package org.jalrenor.access.client.confstore.fsconfig;

import com.google.common.io.Files;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.attribute.PosixFilePermission;
import java.security.cert.Certificate;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.FileUtils;
import org.jalrenor.access.client.AccessAuthToken;
import org.jalrenor.access.client.AccessClientBuilder;
import org.jalrenor.access.client.RootCertificateHolder;
import org.jalrenor.access.client.confstore.AccessClientConfigStore;
import org.jalrenor.access.client.confstore.ClientConfigKeys;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.access.token.JwtAccessTokenImpl;
import org.jalrenor.access.version.AccessVersion;
import org.jalrenor.common.ArgUtils;
import org.jalrenor.security.file.PemHelper;
import org.jalrenor.security.file.SecurityFolderHelper;

/**
 * {@link AccessClientConfigStore} that retrieves all the configuration and credentials from a file system.
 */
public class FileBasedAccessClientConfigStore implements AccessClientConfigStore {
    private final AccessClientHome clientHome;
    private final AccessClientConfig clientConfig;
    private final ServiceId serviceId;
    private final String nodeId;
    /**
     * Cached admin token; null means not yet loaded or absent, so lookups reread the file until a
     * token exists. Volatile for the unlocked first check in getAdminTokenOrNull.
     */
    private volatile String adminTokenValue;
    private final Object adminTokenValueLock = new Object();
    /**
     * Cached root certificate, filled on first read, replaced on store and reset by clearCache.
     */
    private Certificate rootCertificate;

    public FileBasedAccessClientConfigStore(@Nonnull File accessClientDir,
                                            @Nullable Supplier<ServiceId> defaultServiceIdSupplier,
                                            @Nonnull String nodeId) {
        this.clientHome = new AccessClientHome(accessClientDir);
        this.clientConfig = new AccessClientConfig(this.clientHome);
        // The service ID is resolved after the home and config exist, since bootstrapping reads
        // and writes files in the home; the nodeId check runs after this, so a blank node ID fails
        // only once any bootstrap file handling has already changed disk.
        serviceId = bootstrapServiceId(defaultServiceIdSupplier);
        this.nodeId = ArgUtils.requireNonBlank(nodeId, "non-blank nodeId is required");
    }

    public AccessClientHome getClientHome() {
        return clientHome;
    }

    public AccessClientConfig getClientConfig() {
        return clientConfig;
    }

    @Nonnull
    private ServiceId bootstrapServiceId(@Nullable Supplier<ServiceId> defaultServiceIdSupplier) {
        // Inspect the bootstrap file.
        // Need to setup the service ID if there is a bootstrap file but the service ID file doesn't exist.
        // Can't generate it if the service ID already exists.
        File bootstrapServiceIdFile = clientHome.getBootstrapServiceIdFile();
        // A bootstrap file next to an existing service ID file is a conflict: the stored ID is
        // never overwritten and construction fails until the bootstrap file is removed.
        if (bootstrapServiceIdFile.exists()) {
            if (clientHome.getServiceIdFile().exists()) {
                ServiceId existingServiceId = clientHome.getServiceId();
                throw new IllegalStateException("The service already has an ID '" + existingServiceId +
                        "', can't bootstrap a new ID. The bootstrap file needs to be removed: " +
                        bootstrapServiceIdFile.getAbsolutePath());
            } else {
                ServiceId bootstrapServiceId;
                try {
                    String line = Files.readFirstLine(bootstrapServiceIdFile, Charsets.UTF_8);
                    // A line matching the element pattern is passed to generateUniqueId; any other
                    // line must parse as a full formatted ID.
                    if (ServiceId.ELEMENT_PATTERN.matcher(line).matches()) {
                        bootstrapServiceId = ServiceId.generateUniqueId(line);
                    } else {
                        bootstrapServiceId = ServiceId.fromFormattedName(line);
                    }
                } catch (Exception e) {
                    throw new IllegalStateException("Failed to create service ID from bootstrap file: " +
                            bootstrapServiceIdFile.getAbsolutePath(), e);
                }

                // Making sure to save the bootstrap service ID in the service ID location and then remove the bootstrap file
                // (the order is important).
                try {
                    // Saving before deleting means a failure in between leaves both files, and the
                    // next construction then hits the conflict error above instead of losing the
                    // ID.
                    saveServiceId(bootstrapServiceId);
                    FileUtils.forceDelete(bootstrapServiceIdFile);
                    return bootstrapServiceId;
                } catch (Exception e) {
                    throw new IllegalStateException("Failed to bootstrap service ID.", e);
                }
            }
        }
        // The default supplier is consulted only when no bootstrap file exists and no service ID
        // file exists, so an existing ID always wins over it.
        if (defaultServiceIdSupplier != null &&
                !clientHome.getServiceIdFile().exists()) {
            // When a default is provided and one doesn't exist - init the service ID with the default one.
            ServiceId defaultServiceId = defaultServiceIdSupplier.get();
            saveServiceId(defaultServiceId);
            return defaultServiceId;
        }
        // The service ID is required to be set, this will make sure one exists and if not - fail.
        return clientHome.getServiceId();
    }

    private void saveServiceId(@Nonnull ServiceId serviceId) {
        try {
            // Makes sure the keys folder exists before writing into it.
            FileUtils.forceMkdir(clientHome.getServiceIdFile().getParentFile());
            // Written with the platform default charset and no trailing newline; getServiceId
            // reads it back as the first line.
            java.nio.file.Files.write(clientHome.getServiceIdFile().toPath(), serviceId.getFormattedName().getBytes());
            // Restricts the file to owner read and write.
            setPermissionsOnSecurityFile(clientHome.getServiceIdFile(), SecurityFolderHelper.PERMISSIONS_MODE_600);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to save service ID to file.", e);
        }
    }

    @Nonnull
    public AccessClientBuilder newClientBuilder() {
        // The token is read once here, so the builder gets a snapshot; a null token leaves default
        // auth unset.
        String adminToken = getAdminTokenOrNull();
        return AccessClientBuilder.newBuilder()
                .serverUrl(clientConfig.getString(ClientConfigKeys.accessServerUrl))
                .connectionTimeout(clientConfig.getInt(ClientConfigKeys.httpClientConnectTimeout))
                .socketTimeout(clientConfig.getInt(ClientConfigKeys.httpClientSocketTimeout))
                .maxConnections(clientConfig.getInt(ClientConfigKeys.httpClientMaxConnectionsTotal))
                .startupPingRetries(clientConfig.getInt(ClientConfigKeys.serverStartupPingRetries))
                .platformConfigStartupPingRetries(clientConfig.getInt(ClientConfigKeys.platformConfigStartupPingRetries))
                .grpcClientKeepAliveTimeout(clientConfig.getInt(ClientConfigKeys.grpcClientKeepAliveTimeout))
                .grpcClientKeepaliveWithoutCalls(clientConfig.getBoolean(ClientConfigKeys.grpcClientKeepaliveWithoutCalls))
                .grpcClientKeepAliveTime(clientConfig.getLong(ClientConfigKeys.grpcClientKeepAliveTime))
                .grpcClientResubscribeDelay(clientConfig.getInt(ClientConfigKeys.grpcClientResubscribeDelay))
                .grpcChannelInactiveTimeout(clientConfig.getLong(ClientConfigKeys.grpcChannelInactiveTimeout))
                .grpcMaxInboundMessageSize(clientConfig.getInt(ClientConfigKeys.grpcMaxInboundMessageSize))
                .tokenVerificationResultCacheSize(clientConfig.getLong(ClientConfigKeys.tokenVerificationResultCacheSize))
                .tokenVerificationResultCacheExpiry(clientConfig.getLong(ClientConfigKeys.tokenVerificationResultCacheExpiry))
                .platformConfigCacheSize(clientConfig.getLong(ClientConfigKeys.platformConfigCacheSize))
                .platformConfigCacheExpiry(clientConfig.getLong(ClientConfigKeys.platformConfigCacheExpiry))
                .projectsConfigCacheSize(clientConfig.getLong(ClientConfigKeys.projectsConfigCacheSize))
                .projectsConfigCacheExpiry(clientConfig.getLong(ClientConfigKeys.projectsConfigCacheExpiry))
                .projectsConfigIgnored(clientConfig.getBoolean(ClientConfigKeys.projectsConfigIgnored))
                .httpSsoConfigIgnored(clientConfig.getBoolean(ClientConfigKeys.httpSsoConfigIgnored))
                .userGroupCacheExpiry(clientConfig.getLong(ClientConfigKeys.userGroupCacheExpiry))
                .scopedPrincipalAuthorizationEnabled(clientConfig.getBoolean(ClientConfigKeys.scopedPrincipalAuthorizationEnabled))
                .authorizationCacheExpirySecs(clientConfig.getLong(ClientConfigKeys.authorizationCacheExpirySecs))
                .authorizationCacheLoadTimeoutMillis(clientConfig.getLong(ClientConfigKeys.authorizationCacheLoadTimeoutMillis))
                .defaultAuth(adminToken == null ? null : new AccessAuthToken(adminToken))
                .serviceId(serviceId)
                .rootCertificate(newRootCertHolder());
    }

    private RootCertificateHolder newRootCertHolder() {
        // The holder reads and writes through this store, so a certificate set by the client is
        // persisted and checked against the admin token.
        return new RootCertificateHolder() {
            @Nonnull
            @Override
            public Certificate get() {
                return getRootCertificate();
            }

            @Override
            public void set(@Nullable Certificate certificate) {
                storeRootCertificate(certificate);
            }
        };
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
    public void storeRootCertificate(@Nullable Certificate certificate) {
        // Revocation runs before saving so a token that fails verification against the new
        // certificate is removed first; with a null certificate any token is revoked, nothing is
        // written, and the cache is set to null, so the next getRootCertificate reloads whatever
        // PEM file is on disk.
        revokeAdminTokenIfNonMatch(certificate);
        saveCertificateToFile(certificate, clientHome.getAccessRootCertFile());
        rootCertificate = certificate;
    }

    private void revokeAdminTokenIfNonMatch(Certificate rootCertificate) {
        // The lock keeps the read, verify and revoke steps atomic with storeAdminToken and
        // revokeAdminToken.
        synchronized (adminTokenValueLock) {
            String adminTokenValueToRevoke = getAdminTokenOrNull();
            if (adminTokenValueToRevoke != null) {
                if (rootCertificate != null) {
                    JwtAccessToken accessToken = JwtAccessTokenImpl.parseTokenValue(adminTokenValueToRevoke);
                    // A token that does not verify against the new root is deleted from disk and
                    // dropped from the cache.
                    if (!accessToken.verify(rootCertificate)) {
                        revokeAdminToken();
                    }
                } else {
                    revokeAdminToken();
                }
            }
        }
    }

    @Nonnull
    @Override
    public Certificate getRootCertificate() {
        // Loaded lazily from the PEM file; throws NoSuchElementException when the file is absent.
        if (rootCertificate == null) {
            rootCertificate = readCertificateFromFile(clientHome.getAccessRootCertFile(), "root certificate");
        }
        return rootCertificate;
    }

    @Override
    public boolean isRootCertificateExists() {
        // Checks the file rather than the cache.
        return clientHome.getAccessRootCertFile().exists();
    }

    @Override
    public void storeAdminToken(@Nonnull String tokenValue) {
        synchronized (adminTokenValueLock) {
            // The token file name is derived from the service ID file on disk; the file is written
            // before the cache is set, and permissions are tightened afterwards.
            SecurityFolderHelper.saveKeyFile(clientHome.getServiceAdminTokenFile(), writer -> writer.write(tokenValue));
            this.adminTokenValue = tokenValue;
            setPermissionsOnSecurityFile(clientHome.getServiceAdminTokenFile(), SecurityFolderHelper.PERMISSIONS_MODE_600);
        }
    }

    private void setPermissionsOnSecurityFile(File file, Set<PosixFilePermission> permissions) {
        try {
            SecurityFolderHelper.setPermissionsOnSecurityFile(file.toPath(), permissions);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to set permissions on file: " + file.getAbsolutePath(), e);
        }
    }

    @Nonnull
    public String getAdminToken() {
        // Unlike getAdminTokenOrNull, a missing token is an error here.
        String adminToken = getAdminTokenOrNull();
        if (adminToken == null) {
            throw new NoSuchElementException("admin token does not exist in the config store");
        }
        return adminToken;
    }

    @Nullable
    private String getAdminTokenOrNull() {
        // Double-checked locking: once a token is cached the volatile read skips the lock; while
        // no token exists, every call takes the lock and checks the file again.
        if (adminTokenValue == null) {
            synchronized (adminTokenValueLock) {
                if (adminTokenValue == null) {
                    adminTokenValue = initAdminAccessToken();
                }
            }
        }
        return adminTokenValue;
    }

    private String initAdminAccessToken() {
        File tokenFile = clientHome.getServiceAdminTokenFile();
        if (tokenFile.exists()) {
            try {
                // Only the first line is taken as the token; an empty file makes get(0) throw
                // IndexOutOfBoundsException, which this catch does not handle.
                return java.nio.file.Files.readAllLines(tokenFile.toPath()).get(0);
            } catch (IOException e) {
                throw new IllegalStateException("Failed to read service admin token from file.", e);
            }
        }
        return null;
    }

    public boolean isAdminTokenExists() {
        // Checks the file, not the cached value.
        return clientHome.getServiceAdminTokenFile().exists();
    }

    @Nonnull
    public Stream<String> getAllAdminTokenCandidatesWithNullsForMissing() {
        // File based client does not hold more than one admin token.
        return Stream.empty();
    }

    @Override
    public void discardBootstrapAdminCredentials() {
        File bootstrapAccessCredsFile = clientHome.getBootstrapAccessCredsFile();
        // A missing file is a no-op, so repeated calls do nothing after the first delete.
        if (bootstrapAccessCredsFile.exists()) {
            try {
                FileUtils.forceDelete(bootstrapAccessCredsFile);
            } catch (IOException e) {
                throw new IllegalStateException("Failed to delete bootstrap access credentials file.", e);
            }
        }
    }

    public AccessVersion getAccessClientVersion() {
        Properties prop = new Properties();
        File versionPropertiesFile = clientHome.getAccessVersionFile();
        try (FileInputStream fileInputStream = new FileInputStream(versionPropertiesFile)) {
            prop.load(fileInputStream);
        } catch (FileNotFoundException e) {
            // No version file was stored yet
            return null;
        } catch (IOException e) {
            throw new IllegalStateException(String.format("Error occurred while reading version file '%s'",
                    versionPropertiesFile.getAbsolutePath()), e);
        }
        // Parsing of the loaded properties is left to AccessVersion.
        return AccessVersion.read(prop);
    }

    @Override
    public void storeAccessClientVersion(@Nonnull AccessVersion accessVersion) {
        Properties newVersionProps = new Properties();
        accessVersion.write(newVersionProps);
        File accessVersionFile = clientHome.getAccessVersionFile();
        // FileOutputStream truncates, so any previous version file is replaced in full.
        try (FileOutputStream fileOutputStream = new FileOutputStream(accessVersionFile)) {
            newVersionProps.store(fileOutputStream, "JFrog Access version properties file.");
        } catch (IOException e) {
            throw new IllegalStateException("Could not write current version to " + accessVersionFile.getAbsolutePath(), e);
        }
    }

    @Override
    public void revokeAdminToken() {
        synchronized (adminTokenValueLock) {
            try {
                // deleteIfExists makes revoking with no token file a no-op; the cache is cleared
                // only after the delete succeeds, so on failure the old token stays cached.
                java.nio.file.Files.deleteIfExists(clientHome.getServiceAdminTokenFile().toPath());
                adminTokenValue = null;
            } catch (IOException e) {
                throw new IllegalStateException("Failed to revoke admin token of service '" + serviceId + "'", e);
            }
        }
    }

    private void saveCertificateToFile(@Nullable Certificate certificate, @Nonnull File certFile) {
        try {
            // A null certificate writes nothing and keeps any existing file.
            if (certificate != null) {
                PemHelper.saveCertificate(certFile, certificate);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed to save certificate to PEM file.", e);
        }
    }

    @Nonnull
    private Certificate readCertificateFromFile(@Nonnull File certFile, @Nonnull String certificateName) {
        if (certFile.exists()) {
            try {
                return PemHelper.readCertificate(certFile);
            } catch (IOException e) {
                throw new IllegalStateException("Failed to read certificate from PEM file.", e);
            }
        }
        throw new NoSuchElementException(certificateName + " does not exist in the config store");
    }

    public void clearCache() {
        // Only the in-memory caches are dropped, so the next reads go back to disk; the token is
        // cleared here without taking the lock.
        this.adminTokenValue = null;
        this.rootCertificate = null;
    }
}
