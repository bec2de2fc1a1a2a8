package org.jalrenor.access.client;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.Closeable;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.Optional;
import java.util.Set;

import org.jalrenor.access.client.auth.AuthClient;
import org.jalrenor.access.client.auth.GrpcAuthClient;
import org.jalrenor.access.client.auth.ldap.AuthSettingsClient;
import org.jalrenor.access.client.cert.CertClient;
import org.jalrenor.access.client.config.ConfigClient;
import org.jalrenor.access.client.group.GroupsClient;
import org.jalrenor.access.client.group.GrpcGroupsClient;
import org.jalrenor.access.client.imports.ImportClient;
import org.jalrenor.access.client.lock.LockClient;
import org.jalrenor.access.client.notify.NotifyClient;
import org.jalrenor.access.client.permission.GrpcPermissionsClient;
import org.jalrenor.access.client.permission.GrpcPermissionsV2Client;
import org.jalrenor.access.client.permission.PermissionsClient;
import org.jalrenor.access.client.platformconfig.GrpcPlatformConfigClient;
import org.jalrenor.access.client.platformconfig.LicenseClient;
import org.jalrenor.access.client.project.GrpcProjectClient;
import org.jalrenor.access.client.registry.RegistryClient;
import org.jalrenor.access.client.system.GrpcSystemClient;
import org.jalrenor.access.client.system.SystemClient;
import org.jalrenor.access.client.token.TokenClient;
import org.jalrenor.access.client.topology.TopologyClient;
import org.jalrenor.access.client.user.GrpcUsersClient;
import org.jalrenor.access.client.user.UsersClient;
import org.jalrenor.access.client.vaults.AccessVaultClient;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.router.RouterGrpcClient;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.security.crypto.EncryptionWrapper;

/**
 * The entry point to the Access server, built by {@link AccessClientBuilder}. Each accessor gives
 * a sub-client that shares this client's connections, settings and authentication. Close the
 * client to release its connections.
 */
public interface AccessClient extends AccessClientBase<AccessClient>, Closeable {

    /**
     * @return the token client, over gRPC when the server offers it and REST otherwise
     */
    @Nonnull
    TokenClient token();

    /**
     * @return the client for the server's root certificate
     */
    @Nonnull
    CertClient cert();

    /**
     * There is a separate grpcSystem() accessor, and the two return different types, so choose by
     * the transport the caller needs.
     */
    @Nonnull
    SystemClient system();

    @Nonnull
    GrpcSystemClient grpcSystem();

    /**
     * @return a new authentication client
     */
    @Nonnull
    AuthClient auth();

    /**
     * @return the authentication client shared by every caller, backed by the cached users client
     */
    @Nonnull
    AuthClient cachedAuth();

    /**
     * @param authSettingsClient gives the HTTP-SSO settings
     */
    @Nonnull
    GrpcAuthClient grpcAuth(AuthSettingsClient authSettingsClient);

    /**
     * Unlike cachedUsers(), this one is not described as shared or cached, so repeated lookups
     * through it are not served from the user cache.
     */
    @Nonnull
    UsersClient users();

    /**
     * @return the users client shared by every caller, with its user cache
     */
    @Nonnull
    UsersClient cachedUsers();

    @Nonnull
    GrpcUsersClient grpcUsers();

    @Nonnull
    GroupsClient groups();

    @Nonnull
    GrpcGroupsClient grpcGroups();

    /**
     * @return the permissions client shared by every caller
     */
    @Nonnull
    PermissionsClient permissions();

    @Nonnull
    GrpcPermissionsClient grpcPermissions();

    @Nonnull
    GrpcPermissionsV2Client grpcPermissionsV2();

    /**
     * @return the notifications client shared by every caller
     */
    @Nonnull
    NotifyClient notifications();

    /**
     * @return a platform configuration client for every key
     */
    @Nonnull
    GrpcPlatformConfigClient cachedGrpcPlatformConfigs();

    /**
     * @param relevantKeys the keys whose changes the client follows
     */
    @Nonnull
    GrpcPlatformConfigClient cachedGrpcPlatformConfigs(Set<String> relevantKeys);

    LicenseClient cachedLicense();

    /**
     * @param encryptionWrapper decrypts the stored settings
     */
    AuthSettingsClient cachedAuthSettingClient(EncryptionWrapper encryptionWrapper);

    @Nonnull
    RegistryClient registry();

    @Nonnull
    ImportClient imports();

    @Nonnull
    ConfigClient config();

    @Nonnull
    TopologyClient topology();

    AccessVaultClient vaults();

    /**
     * @return the client for routing this service through the platform router
     */
    @Nonnull
    RouterGrpcClient router();

    /**
     * @return the projects client that fits the server's projects settings
     */
    @Nonnull
    GrpcProjectClient cachedGrpcProject();

    /**
     * @param lockName      the name of the lock
     * @param owner         who holds the lock
     * @param staleDuration after how long a held lock may be taken over
     */
    @Nonnull
    LockClient lock(String lockName, String owner, Duration staleDuration);

    /**
     * Sends a ping to the server.
     *
     * @throws AccessClientException if the server does not answer successfully
     */
    @Deprecated
    void ping();

    /**
     * @throws AccessClientException if the server is not ready
     */
    void readiness();

    /**
     * @throws AccessClientException if the server is not live
     */
    void liveness();

    /**
     * Sends a request to the server with this client's authentication.
     */
    @Nonnull
    RestResponse restCall(RestRequest request);

    /**
     * Replaces the root certificate tokens are verified against.
     */
    void updateRootCertificate(@Nullable Certificate rootCertificate);

    /**
     * Replaces the service ID of this client.
     */
    void updateServiceId(@Nullable ServiceId serviceId);

    @Nonnull
    String getAccessServerUrl();

    boolean isServerBypassed();

    boolean shouldSkipNodeRegistration();

    /**
     * @return the tenant the calls are made for, if tenants are enabled
     */
    @Nonnull
    Optional<String> getTenantID();
}
