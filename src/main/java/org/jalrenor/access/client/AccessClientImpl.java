/*
 * Builds the Access client's HTTP transport from builder settings, pairs it with a gRPC client and
 * a shared context, and hands out per-domain sub-clients, each constructed over those same three
 * objects. Most accessors build a new sub-client on every call; cachedAuth, cachedUsers,
 * permissions, notifications and grpcProjectClient instead create one instance lazily under
 * double-checked locking and reuse it. Many gRPC-backed accessors first call initGrpcInfoIfNeeded,
 * which copies the gRPC address from the context once and stores an empty string when it is blank,
 * so the lookup is not repeated. token() picks gRPC or REST through shouldUseGrpc, and close
 * releases the HTTP client, the gRPC client and the context in that order.
 */
package org.jalrenor.access.client;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.IOException;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.Collections;
import java.util.Optional;
import java.util.Set;

import javax.annotation.concurrent.ThreadSafe;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.config.RequestConfig;
import org.jalrenor.access.client.auth.AuthClient;
import org.jalrenor.access.client.auth.AuthClientImpl;
import org.jalrenor.access.client.auth.GrpcAuthClient;
import org.jalrenor.access.client.auth.GrpcAuthClientImpl;
import org.jalrenor.access.client.auth.ldap.AuthSettingsClient;
import org.jalrenor.access.client.cert.CertClient;
import org.jalrenor.access.client.cert.CertClientImpl;
import org.jalrenor.access.client.config.ConfigClient;
import org.jalrenor.access.client.config.ConfigClientImpl;
import org.jalrenor.access.client.group.GroupsClient;
import org.jalrenor.access.client.group.GroupsClientImpl;
import org.jalrenor.access.client.group.GrpcGroupsClient;
import org.jalrenor.access.client.group.GrpcGroupsClientImpl;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.grpc.RouterGrpcClientImpl;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.http.AccessTraceInterceptor;
import org.jalrenor.access.client.http.HttpClientContext;
import org.jalrenor.access.client.imports.ImportClient;
import org.jalrenor.access.client.imports.ImportClientImpl;
import org.jalrenor.access.client.lock.LockClient;
import org.jalrenor.access.client.lock.LockClientImpl;
import org.jalrenor.access.client.notify.NotifyClient;
import org.jalrenor.access.client.notify.NotifyClientImpl;
import org.jalrenor.access.client.permission.GrpcPermissionsClient;
import org.jalrenor.access.client.permission.GrpcPermissionsClientImpl;
import org.jalrenor.access.client.permission.GrpcPermissionsV2Client;
import org.jalrenor.access.client.permission.GrpcPermissionsV2ClientImpl;
import org.jalrenor.access.client.permission.PermissionsClient;
import org.jalrenor.access.client.permission.PermissionsClientImpl;
import org.jalrenor.access.client.platformconfig.AuthSettingsClientImpl;
import org.jalrenor.access.client.platformconfig.GrpcPlatformConfigClient;
import org.jalrenor.access.client.platformconfig.GrpcPlatformConfigClientImpl;
import org.jalrenor.access.client.platformconfig.LicenseClient;
import org.jalrenor.access.client.platformconfig.LicenseClientImpl;
import org.jalrenor.access.client.project.GrpcProjectClient;
import org.jalrenor.access.client.project.GrpcProjectClientImpl;
import org.jalrenor.access.client.project.GrpcProjectClientV2Impl;
import org.jalrenor.access.client.project.IgnoredGrpcProjectClientImpl;
import org.jalrenor.access.client.registry.RegistryClient;
import org.jalrenor.access.client.registry.RegistryClientImpl;
import org.jalrenor.access.client.system.GrpcSystemClient;
import org.jalrenor.access.client.system.GrpcSystemClientImpl;
import org.jalrenor.access.client.system.SystemClient;
import org.jalrenor.access.client.system.SystemClientImpl;
import org.jalrenor.access.client.token.GrpcTokenClientImpl;
import org.jalrenor.access.client.token.RestTokenClientImpl;
import org.jalrenor.access.client.token.TokenClient;
import org.jalrenor.access.client.topology.TopologyClient;
import org.jalrenor.access.client.topology.TopologyClientImpl;
import org.jalrenor.access.client.user.GrpcUsersClient;
import org.jalrenor.access.client.user.GrpcUsersClientImpl;
import org.jalrenor.access.client.user.UsersClient;
import org.jalrenor.access.client.user.UsersClientImpl;
import org.jalrenor.access.client.vaults.AccessVaultClient;
import org.jalrenor.access.client.vaults.AccessVaultClientImpl;
import org.jalrenor.access.common.AccessClientVersionGenerator;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.router.RouterGrpcClient;
import org.jalrenor.client.http.CloseableHttpClientDecorator;
import org.jalrenor.client.http.HttpBuilder;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.client.http.ServiceHttpBuilder;
import org.jalrenor.security.crypto.EncryptionWrapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The default implementation of AccessClient.
 */
@ThreadSafe
public class AccessClientImpl extends AccessClientBaseImpl<AccessClient> implements AccessClient {

    private static final Logger log = LoggerFactory.getLogger(AccessClientImpl.class);

    private GrpcProjectClient grpcProjectClient;
    private PermissionsClient permissionsClient;
    private volatile AuthClient authClient;
    private volatile UsersClient usersClient;
    private NotifyClient notifyClients;

    private final Object permissionsClientLock = new Object();
    private final Object authClientLock = new Object();
    private final Object usersClientLock = new Object();
    private final Object notifyClientLock = new Object();

    /**
     * The gRPC client must be set before setSystemClient(system()) runs, because system() passes
     * accessGrpcClient() into the new SystemClientImpl.
     */
    AccessClientImpl(AccessClientBuilder builder) {
        super(createAccessHttpClient(builder), new AccessClientContext(builder));
        setGrpcClient(new AccessGrpcClient(builder.getDefaultAuth(), context()));
        accessGrpcClient().setSystemClient(system());
    }

    /**
     * The cast assumes build() returns a CloseableHttpClientDecorator. The default request config
     * is read from the builder after build() and is combined with the origin user, origin IP and
     * tenant provider into the HttpClientContext.
     */
    private static AccessHttpClient createAccessHttpClient(AccessClientBuilder builder) {
        HttpBuilder httpBuilder = createHttpClient(builder);
        CloseableHttpClientDecorator clientDecorator = (CloseableHttpClientDecorator) httpBuilder.build();
        RequestConfig postBuildRequestConfig = httpBuilder.getDefaultRequestConfig();
        HttpClientContext httpClientContext = new HttpClientContext(postBuildRequestConfig, builder.getOriginUser(),
            builder.getOriginUserIp(), builder.getTenantProvider());
        return new AccessHttpClient(builder.getServerUrl(), clientDecorator,
            httpClientContext, builder.getDefaultAuth(), null
        );
    }

    /**
     * The user agent comes from a version string generated from the builder's server info. The
     * same max-connections value caps both the whole pool and each route, so one route may take
     * every connection. The trace interceptor is added before the builder's own HTTP processor,
     * which is registered for both requests and responses. Self-signed certificates are not
     * trusted.
     */
    private static HttpBuilder createHttpClient(AccessClientBuilder builder) {
        AccessClientVersionGenerator accessClientVersionGenerator = new AccessClientVersionGenerator(builder.serverInfo());
        return new ServiceHttpBuilder(ServiceHttpBuilder.JFrogService.ACCESS, builder.getServicelistLoader())
                .userAgent(accessClientVersionGenerator.generateAccessClientVersionString())
                .connectionTimeout(builder.getConnectionTimeout())
                .socketTimeout(builder.getSocketTimeout())
                .addRequestInterceptor(new AccessTraceInterceptor(builder.traceHeaderInjector()))
                .maxTotalConnections(builder.getMaxConnections())
                .maxConnectionsPerRoute(builder.getMaxConnections())
                .proxy(builder.getProxyConfig())
                .noHostVerification(builder.isNoHostVerification())
                .sslContextBuilder(builder.getSslContextBuilder())
                .addRequestInterceptor(builder.httpProcessor())
                .addResponseInterceptor(builder.httpProcessor())
                .trustSelfSignCert(false);
    }

    /**
     * Creates a client from already built http and grpc clients and context.
     * @param accessHttpClient The {@link AccessHttpClient} to be used.
     */
    public AccessClientImpl(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient, AccessClientContext context) {
       super(accessHttpClient, grpcClient, context);
    }

    /**
     * @see AccessClient#token()
     */
    @Nonnull
    @Override
    public TokenClient token() {
        // shouldUseGrpc runs on every call, so the choice between gRPC and REST tracks the current
        // context flags and the stored gRPC info.
        if (shouldUseGrpc()) {
            return new GrpcTokenClientImpl(accessHttpClient(), accessGrpcClient(), context());
        }
        return new RestTokenClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    private boolean shouldUseGrpc() {
        // If force REST is set, return false immediately
        if (context().isForceRest()) {
            return false;
        }

        // If force gRPC is not set and Access server URL is not blank and does not start with "http://localhost", return false
        if (!context().isForceGrpc() && StringUtils.isNotBlank(accessHttpClient().getAccessServerUrl()) && !accessHttpClient().getAccessServerUrl().startsWith("http://localhost")) {
            return false;
        }

        // If gRPC URL is not blank, set the gRPC info
        if (StringUtils.isNotBlank(context().getGrpcUrl())) {
            // This overwrites the gRPC info on every call while the context holds a URL, so a
            // changed context value is picked up.
            accessGrpcClient().setGrpcInfo(context().getGrpcUrl());
        }

        initGrpcInfoIfNeeded();

        // Return true if the gRPC info is not blank, otherwise, false
        return StringUtils.isNotBlank(accessGrpcClient().getGrpcInfo());
    }

    /**
     * A null gRPC info means "not resolved yet". An empty string means "resolved, no gRPC", which
     * makes later calls skip the lookup.
     */
    private void initGrpcInfoIfNeeded() {
        if (accessGrpcClient().getGrpcInfo() == null) {
            accessGrpcClient().setGrpcInfo(retrieveGrpcUrl());
            if (StringUtils.isBlank(accessGrpcClient().getGrpcInfo())) {
                log.info("grpc info from Access server is empty. Using REST");
                // A blank value such as "  " is normalized to "". This keeps the field non-null,
                // so the check above does not retry, and shouldUseGrpc then falls back to REST.
                accessGrpcClient().setGrpcInfo("");
            }
        }
    }

    /**
     * @see AccessClient#cert()
     */
    @Nonnull
    @Override
    public CertClient cert() {
        return new CertClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    /**
     * @see AccessClient#system()
     */
    @Nonnull
    @Override
    public SystemClient system() {
        // A new SystemClientImpl is built on every call. The constructor uses this to hand a
        // system client to the gRPC client.
        return new SystemClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    @Nonnull
    public GrpcSystemClient grpcSystem() {
        initGrpcInfoIfNeeded();
        return new GrpcSystemClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    @Nonnull
    public AuthClient auth() {
        // Each call builds a fresh AuthClientImpl with the uncached users() client and a final
        // flag of false. It still shares the memoized project client from grpcProjectClient().
        return new AuthClientImpl(accessHttpClient(), accessGrpcClient(), context(), token(), users(), config(),
                grpcPermissions(), groups(), grpcProjectClient(), false);
    }

     @Nonnull
    public AuthClient cachedAuth() {
        // This relies on the volatile field and the second null check under authClientLock, so
        // only one AuthClientImpl is stored. It is wired with cachedUsers() and a final flag of
        // true.
        if (authClient == null) {
           synchronized (authClientLock) {
               if (authClient == null) {
                   authClient = new AuthClientImpl(accessHttpClient(), accessGrpcClient(), context(), token(), cachedUsers(),
                           config(), grpcPermissions(), groups(), grpcProjectClient(), true);
               }
           }
        }
        return authClient;
    }

    @Nonnull
    public GrpcAuthClient grpcAuth(AuthSettingsClient authSettingsClient) {
        // Making sure the client is properly initialized.
        initGrpcInfoIfNeeded();
        return new GrpcAuthClientImpl(accessHttpClient(), accessGrpcClient(), context(), authSettingsClient, token());
    }

    /**
     * @see AccessClient#users()
     */
    @Nonnull
    @Override
    public UsersClient users() {
        // The project and permissions collaborators are passed as null here, unlike cachedUsers.
        return new UsersClientImpl(accessHttpClient(), accessGrpcClient(), context(), null, null);
    }

    @Nonnull
    public UsersClient cachedUsers() {
        if (usersClient == null) {
            synchronized (usersClientLock) {
                if (usersClient == null) {
                    // This receives a fresh project client from cachedGrpcProject() rather than
                    // the one memoized by grpcProjectClient().
                    usersClient = new UsersClientImpl(accessHttpClient(), accessGrpcClient(), context(), cachedGrpcProject(), grpcPermissions());
                }
            }
        }
        return usersClient;
    }

    @Nonnull
    public GrpcUsersClient grpcUsers() {
        return new GrpcUsersClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    /**
     * @see AccessClient#groups()
     */
    @Nonnull
    @Override
    public GroupsClient groups() {
        return new GroupsClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    @Nonnull
    public GrpcGroupsClient grpcGroups() {
        return new GrpcGroupsClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    /**
     * @see AccessClient#permissions()
     */
    @Nonnull
    @Override
    public PermissionsClient permissions() {
        // The field is read into a local for the fast path and checked again under the lock.
        // Concurrent first callers therefore build at most one client.
        PermissionsClient permissionClient = permissionsClient;
        if (permissionClient == null) {
            synchronized (permissionsClientLock) {
                if (permissionsClient == null) {
                    permissionsClient = createPermissionsClient();
                }
            }
        }
        return permissionsClient;
    }

    @Nonnull
    public NotifyClient notifications() {
        // The client is built once with a GrpcPermissionsV2 client, using the same check-then-lock
        // pattern as permissions().
        NotifyClient notifyClient = notifyClients;
        if (notifyClient == null) {
            synchronized (notifyClientLock) {
                if (notifyClients == null) {
                    notifyClients = new NotifyClientImpl(accessHttpClient, accessGrpcClient(), context(), grpcPermissionsV2());
                }
            }
        }
        return notifyClients;
    }

    private PermissionsClientImpl createPermissionsClient() {
        // This is called only from permissions() while permissionsClientLock is held. Each call
        // creates a new gRPC permissions client for it.
        return new PermissionsClientImpl(accessHttpClient(), accessGrpcClient(), grpcPermissions(), context());
    }

    @Nonnull
    @Override
    public GrpcPermissionsClient grpcPermissions() {
        initGrpcInfoIfNeeded();
        return new GrpcPermissionsClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    @Nonnull
    public GrpcPermissionsV2Client grpcPermissionsV2() {
        initGrpcInfoIfNeeded();
        return new GrpcPermissionsV2ClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    @Nonnull
    public GrpcPlatformConfigClient cachedGrpcPlatformConfigs() {
        // This delegates with an empty key set. Despite the name, each call constructs a new
        // GrpcPlatformConfigClientImpl.
        return cachedGrpcPlatformConfigs(Collections.emptySet());
    }

    @Nonnull
    public GrpcPlatformConfigClient cachedGrpcPlatformConfigs(final Set<String> relevantKeys) {
        initGrpcInfoIfNeeded();
        return new GrpcPlatformConfigClientImpl(accessHttpClient(), accessGrpcClient(), context(), relevantKeys);
    }

    public LicenseClient cachedLicense() {
        initGrpcInfoIfNeeded();
        return new LicenseClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    public AuthSettingsClient cachedAuthSettingClient(EncryptionWrapper encryptionWrapper) {
        initGrpcInfoIfNeeded();
        // The settings client gets the encryption wrapper and a new ConfigClient along with the
        // shared transports.
        return new AuthSettingsClientImpl(accessHttpClient(), accessGrpcClient(), context(), encryptionWrapper, config());
    }

    /**
     * @see AccessClient#registry()
     */
    @Nonnull
    @Override
    public RegistryClient registry() {
        return new RegistryClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    @Nonnull
    public ImportClient imports() {
        return new ImportClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    /**
     * @see AccessClient#config()
     */
    @Nonnull
    @Override
    public ConfigClient config() {
        return new ConfigClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    @Deprecated
    @Override
    public void ping()  {
        // AccessServerStartupValidator calls this ping in its retry loop to detect when the server
        // becomes available.
        accessHttpClient().ping();
    }

    public void readiness()  {
        accessHttpClient().readiness();
    }

    public void liveness()  {
        accessHttpClient().liveness();
    }

    @Override
    public void updateRootCertificate(@Nullable Certificate rootCertificate) {
        // The certificate is stored in the context object that every sub-client receives, not in
        // any single sub-client.
        context().setRootCertificate(rootCertificate);
    }

    @Override
    public void updateServiceId(@Nullable ServiceId serviceId) {
        context().setServiceId(serviceId);
    }

    @Nonnull
    public RestResponse restCall(RestRequest request) {
        return accessHttpClient().restCall(request);
    }

    @Nonnull
    @Override
    public String getAccessServerUrl() {
        return accessHttpClient.getAccessServerUrl();
    }

    @Nonnull
    public boolean isServerBypassed() {
        return context().shouldBypassServer();
    }

    @Nonnull
    @Override
    public boolean shouldSkipNodeRegistration() {
        return context().shouldSkipNodeRegistration();
    }

    @Nonnull
    @Override
    public RouterGrpcClient router() {
        return new RouterGrpcClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    @Nonnull
    public TopologyClient topology() {
        return new TopologyClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    public AccessVaultClient vaults() {
        return new AccessVaultClientImpl(accessHttpClient, accessGrpcClient(), context());
    }

    @Nonnull
    public GrpcProjectClient cachedGrpcProject() {
        initGrpcInfoIfNeeded();
        // The order of checks matters. The ignore flag wins first, then the V2 check (which
        // receives the HTTP and gRPC clients), and otherwise the V1 implementation is used. A new
        // instance is returned on every call.
        if (context().isProjectsConfigIgnored()) {
            log.info("Projects configuration is set to be ignored. Using IgnoredGrpcProjectClientImpl.");
            return new IgnoredGrpcProjectClientImpl(accessHttpClient, accessGrpcClient(), context());
        }
        if (context().isProjectV2Enabled(accessHttpClient, accessGrpcClient())) {
            return new GrpcProjectClientV2Impl(accessHttpClient, accessGrpcClient(), context());
        }
        return new GrpcProjectClientImpl(accessHttpClient(), accessGrpcClient(), context());
    }

    @Nonnull
    public LockClient lock(String lockName, String owner, Duration staleDuration) {
        initGrpcInfoIfNeeded();
        return new LockClientImpl(accessHttpClient(), accessGrpcClient(), context(), lockName, owner, staleDuration);
    }

    @Nonnull
    private GrpcProjectClient grpcProjectClient() {
        GrpcProjectClient projectClient = grpcProjectClient;
        if (projectClient == null) {
            // The lock is the GrpcProjectClient class object, so it is shared by every
            // AccessClientImpl instance in the JVM.
            synchronized (GrpcProjectClient.class) {
                if (grpcProjectClient == null) {
                    grpcProjectClient = cachedGrpcProject();
                }
            }
        }
        return grpcProjectClient;
    }

    public void close() throws IOException {
        log.debug("Shutting down access client");
        shutdown();
    }

    /**
     * Each part is null-checked and shut down in the order HTTP, then gRPC, then context.
     */
    void shutdown() {
        if (accessHttpClient() != null) {
            log.debug("Shutting down http access client");
            accessHttpClient().shutdown();
        }
        if (accessGrpcClient() != null) {
            log.debug("Shutting down grpc access client");
            accessGrpcClient().shutdown();
        }
        if (context() != null) {
            context().close();
        }
    }

    private String retrieveGrpcUrl() {
        // The gRPC address always comes from the context, so initGrpcInfoIfNeeded can only copy
        // the configured URL or store "".
        String grpcUrl = context().getGrpcUrl();
        log.info("grpc retrieved from context: {}", grpcUrl);
        return grpcUrl;
    }

    @Nonnull
    @Override
    public Optional<String> getTenantID() {
        return context().getTenantID();
    }
}
