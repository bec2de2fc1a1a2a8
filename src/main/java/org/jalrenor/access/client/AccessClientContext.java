/*
 * Holds one client's settings, copied once from an AccessClientBuilder, together with the caches
 * and gRPC channels that the client's HTTP and gRPC calls share. Server configuration is fetched
 * lazily: the first config getter builds a refreshing loading cache whose loader looks up a
 * per-key supplier and calls it on a ConfigClientImpl bound to the clients passed on that first
 * call. gRPC channels are created on demand per target string, in either a per-instance cache or a
 * process-wide static one, and are shut down when they expire, are invalidated, or the JVM exits.
 * Token, user, login and mTLS results are held in separate size- and time-bounded Guava caches
 * that callers reach through getters.
 */
package org.jalrenor.access.client;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.UncheckedExecutionException;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.net.URL;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import javax.annotation.concurrent.ThreadSafe;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.client.auth.AuthenticationResult;
import org.jalrenor.access.client.auth.LoginResult;
import org.jalrenor.access.client.config.ConfigClientImpl;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.token.CreateTokenCacheEntry;
import org.jalrenor.access.client.token.TokenRequest;
import org.jalrenor.access.common.ServerInfo;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.common.rpc.GrpcUtils;
import org.jalrenor.access.common.token.TokenVerifyResponse;
import org.jalrenor.access.common.token.TokenVerifyResult;
import org.jalrenor.access.multitenant.TenantContextProvider;
import org.jalrenor.access.rest.system.AnonymousConfig;
import org.jalrenor.access.rest.system.BasicAuthenticationEnabledConfig;
import org.jalrenor.access.rest.system.EnabledRealmsConfig;
import org.jalrenor.access.rest.system.LdapConfig;
import org.jalrenor.access.rest.system.MTlsConfigurationModel;
import org.jalrenor.access.rest.system.OauthConfig;
import org.jalrenor.access.rest.system.PasswordEncryptionPolicyConfig;
import org.jalrenor.access.rest.system.PasswordPolicyConfig;
import org.jalrenor.access.rest.system.PasswordPolicyEnabledConfig;
import org.jalrenor.access.rest.system.SharedConfigurationModel;
import org.jalrenor.access.rest.system.TokenAllowBasicAuthConfig;
import org.jalrenor.access.rest.system.UserLockPolicyConfig;
import org.jalrenor.access.rest.user.User;
import org.jalrenor.access.token.verifier.TokenCachedContext;
import org.jalrenor.client.http.ServiceHttpBuilder;
import org.jalrenor.common.ExecutionUtils;
import org.jalrenor.common.opentracing.TraceHeaderInjector;

@ThreadSafe
@Slf4j
public class AccessClientContext {
    /**
     * Keys into cachedConfig; each one is paired with a supplier in initConfigCacheIfNeeded, and
     * the typed getters cast whatever that supplier returns.
     */
    private static final String CONFIG_CACHED_SHARED = "shared";
    private static final String CONFIG_CACHED_SECURITY_MTLS = "security/authentication/mtls";
    private static final String CONFIG_CACHED_SECURITY_ANONYMOUS_ACCESS = "security/anonymous";
    private static final String CONFIG_CACHED_SECURITY_USER_LOCK_POLICY = "security/user-lock-policy";
    private static final String CONFIG_CACHED_SECURITY_PASSWORD_ENCRYPTION_POLICY = "security/authentication/password_encryption_policy";
    private static final String CONFIG_CACHED_SECURITY_LDAP_CONFIG = "security/authentication/ldap";
    private static final String CONFIG_CACHED_SECURITY_OAUTH_CONFIG = "security/authentication/oauth";
    private static final String CONFIG_CACHED_SECURITY_ENABLED_REALMS = "security/authentication/enabled_realms";
    private static final String CONFIG_CACHED_SECURITY_BASIC_AUTHENTICATION_ENABLED = "security/authentication/basic_authentication_enabled";
    private static final String CONFIG_CACHED_SECURITY_PASSWORD_POLICY = "system/security/password_policy";
    private static final String CONFIG_CACHED_SECURITY_PASSWORD_POLICY_ENABLED = "security/password_policy_enabled";
    private static final String CONFIG_CACHED_TOKEN_ALLOW_BASIC_AUTH = "token/allow_basic_auth";

    /**
     * Built with the same expiry and size settings as authTokenCache, but it is a separate
     * instance, so entries put in one are not visible in the other.
     */
    private final Cache<TokenCachedContext, TokenVerifyResult> verifyResultCache;
    /**
     * Entries expire a fixed six hours after being written; only the maximum size comes from the
     * builder.
     */
    private final Cache<TokenRequest, CreateTokenCacheEntry> createTokenCacheEntryCache;
    private final Cache<String, TokenVerifyResponse> accessAudienceVerifyTokenResultCache;

    /**
     * Not final and has a setter, so it can change after construction; serviceId() may return
     * null.
     */
    @Setter
    private ServiceId serviceId;
    private final RootCertificateHolder rootCertificateHolder;
    @Getter
    private final boolean forceRest;
    @Getter
    private final boolean forceGrpc;
    @Getter
    private final int timeout;
    @Getter
    private final String grpcUrl;
    /**
     * Used as milliseconds for the refreshAfterWrite interval of cachedConfig.
     */
    private final long cacheRefreshTimeout;

    // gRPC config
    @Getter
    private final int grpcClientKeepAliveTimeout;
    @Getter
    private final boolean grpcClientKeepaliveWithoutCalls;
    @Getter
    private final long grpcClientKeepAliveTime;
    @Getter
    private final int grpcClientResubscribeDelay;
    @Getter
    private final int startupPingRetries;
    @Getter
    private final int platformConfigStartupPingRetries;
    @Getter
    private final long platformConfigCacheSize;
    @Getter
    private final long platformConfigCacheExpiry;
    @Getter
    private final long platformConfigFallbackCacheExpiry;
    @Getter
    private final long featureFlagCacheExpiry;
    @Getter
    private final long featureFlagCacheSize;
    @Getter
    private final long projectsConfigCacheSize;
    @Getter
    private final long projectsConfigCacheExpiry;
    @Getter
    private final long projectKeysCacheExpiry;
    @Getter
    private final long projectKeysCacheSize;
    @Getter
    private final long userGroupCacheExpiry;
    @Getter
    private final boolean scopedPrincipalAuthorizationEnabled;
    @Getter
    private final long authorizationCacheLoadTimeoutMillis;
    @Getter
    private final boolean projectsConfigIgnored;
    @Getter
    private final boolean httpSsoConfigIgnored;
    /**
     * Seconds a channel may go unused before it is evicted and shut down.
     */
    private final long grpcChannelInactiveTimeout;
    private final int grpcMaxInboundMessageSize;
    /**
     * Tells if prefetching of the cached config is disabled.
     */
    @Getter
    private final boolean cachePrefetchDisabled;

    /**
     * Null until the first config getter runs initConfigCacheIfNeeded; invalidateCacheConfig does
     * nothing while it is null.
     */
    private LoadingCache<String, Object> cachedConfig;
    /**
     * Stays null when useSharedGrpcChannel is set, because channels then come from the static
     * provider instead.
     */
    private LoadingCache<String, ManagedChannel> grpcChannelProvider;

    @Getter
    private final Cache<String, User> userCache;
    /**
     * Caches token authentication results.
     */
    @Getter
    private final Cache<TokenCachedContext, TokenVerifyResult> authTokenCache;

    @Getter
    private final Cache<String, LoginResult> authHttpSsoCache;
    @Getter
    private final Cache<String, LoginResult> authMtlsCache;
    @Getter
    private final TraceHeaderInjector traceHeaderInjector;

    /**
     * Created lazily by the first successful getMTlsConfig call; until then
     * getMTlsAuthenticationResultCache returns null.
     */
    private Cache<String, AuthenticationResult<String>> mTlsCache;
    @Getter
    private final ServerInfo serverInfo;
    @Getter
    private final TenantContextProvider tenantProvider;
    private final boolean bypassServer;
    private final boolean skipNodeRegistration;
    private final boolean useSharedGrpcChannel;
    /**
     * Static, so it is shared by every instance that opts into shared channels; the first such
     * instance fixes its inactivity timeout and the channel settings used by buildChannel.
     */
    private static LoadingCache<String, ManagedChannel> sharedGrpcChannelProvider;
    @Getter
    private final long scopeMatcherCacheMaxSize;
    @Getter
    private final long scopeMatcherCacheExpiryAfterAccessInSecs;
    @Getter
    private final String grpcPrefix;
    @Getter
    private UnaryOperator<String> featureFlagSystemDefaults;
    /**
     * ACL cache expiry after access in seconds.
     */
    @Getter
    private final long aclCacheAccessExpirySeconds;
    /**
     * ACL cache expiry after write in seconds.
     */
    @Getter
    private final long aclCacheWriteExpirySeconds;
    @Getter
    private final boolean platformConfigFallbackCacheIgnored;
    @Getter
    private final boolean aclBasedCacheEnabled;
    @Getter
    private final long authorizationCacheExpirySecs;

    /**
     * Copies every setting before calling initGrpcChannelProvider, which must stay last: it reads
     * useSharedGrpcChannel and grpcChannelInactiveTimeout, and buildChannel later reads the
     * keepalive and message-size fields, so moving it earlier would leave them at false or zero.
     */
    public AccessClientContext(@Nonnull AccessClientBuilder clientBuilder) {
        verifyResultCache = createVerifyTokenResultCache(clientBuilder);
        createTokenCacheEntryCache = createTokenCacheResultCache(clientBuilder);
        accessAudienceVerifyTokenResultCache = createAccessAudienceVerifyTokenResultCache(clientBuilder);
        serviceId = clientBuilder.getServiceId();
        // Fails construction with a NullPointerException when the builder has no holder, because
        // the root-certificate methods dereference it without checks.
        rootCertificateHolder =
                Objects.requireNonNull(clientBuilder.getRootCertificateHolder(), "root certificate holder is required");
        forceRest = clientBuilder.isForceRest();
        forceGrpc = clientBuilder.isForceGrpc();
        timeout = clientBuilder.getSocketTimeout();
        // A null or blank gRPC URL from the builder falls back to one derived from the server URL
        // or the service list.
        grpcUrl =
            Optional.ofNullable(clientBuilder.getGrpcUrl())
                .filter(s -> !s.isBlank())
                .orElseGet(() -> extractGrpcUrlFromServerUrl(clientBuilder));
        traceHeaderInjector = clientBuilder.traceHeaderInjector();
        cacheRefreshTimeout = clientBuilder.getCacheRefreshTimeout();
        startupPingRetries = clientBuilder.startupPingRetries();
        platformConfigStartupPingRetries = clientBuilder.platformConfigStartupPingRetries();
        grpcClientKeepAliveTimeout = clientBuilder.grpcClientKeepAliveTimeout();
        grpcClientKeepAliveTime = clientBuilder.grpcClientKeepAliveTime();
        grpcClientKeepaliveWithoutCalls = clientBuilder.grpcClientKeepaliveWithoutCalls();
        grpcClientResubscribeDelay = clientBuilder.grpcClientResubscribeDelay();
        grpcChannelInactiveTimeout = clientBuilder.grpcChannelInactiveTimeout();
        grpcMaxInboundMessageSize = clientBuilder.grpcMaxInboundMessageSize();
        cachePrefetchDisabled = clientBuilder.cachePrefetchDisabled();
        platformConfigCacheSize = clientBuilder.platformConfigCacheSize();
        platformConfigCacheExpiry = clientBuilder.platformConfigCacheExpiry();
        platformConfigFallbackCacheExpiry = clientBuilder.platformConfigFallbackCacheExpiry();
        platformConfigFallbackCacheIgnored = clientBuilder.platformConfigFallbackCacheIgnored();
        featureFlagCacheExpiry = clientBuilder.featureFlagCacheExpiry();
        featureFlagCacheSize = clientBuilder.featureFlagCacheSize();
        projectsConfigCacheSize = clientBuilder.projectsConfigCacheSize();
        projectsConfigCacheExpiry = clientBuilder.projectsConfigCacheExpiry();
        projectsConfigIgnored = clientBuilder.projectsConfigIgnored();
        projectKeysCacheExpiry = clientBuilder.projectKeysCacheExpiry();
        projectKeysCacheSize = clientBuilder.projectKeysCacheSize();
        httpSsoConfigIgnored = clientBuilder.httpSsoConfigIgnored();
        userGroupCacheExpiry = clientBuilder.userGroupCacheExpiry();
        scopedPrincipalAuthorizationEnabled = clientBuilder.scopedPrincipalAuthorizationEnabled();
        authorizationCacheLoadTimeoutMillis = clientBuilder.authorizationCacheLoadTimeoutMillis();
        userCache = createUserCache(clientBuilder);
        authTokenCache = createAuthenticationCache(clientBuilder);
        // Both login caches come from the same factory, so they share the same settings but hold
        // separate entries.
        authHttpSsoCache = createAuthGenericCache(clientBuilder);
        authMtlsCache = createAuthGenericCache(clientBuilder);
        serverInfo = clientBuilder.serverInfo();
        tenantProvider = clientBuilder.getTenantProvider();
        bypassServer = clientBuilder.shouldBypassAccessServer();
        skipNodeRegistration = clientBuilder.shouldSkipNodeRegistration();
        useSharedGrpcChannel = clientBuilder.shouldUseSharedGrpcChannel();
        scopeMatcherCacheMaxSize = clientBuilder.getScopeMatcherCacheMaxSize();
        scopeMatcherCacheExpiryAfterAccessInSecs = clientBuilder.getScopeMatcherCacheExpiryAfterAccessInSecs();
        grpcPrefix = clientBuilder.getGrpcPrefix();
        featureFlagSystemDefaults = clientBuilder.getFeatureFlagSystemDefaults();
        aclCacheAccessExpirySeconds = clientBuilder.aclCacheAccessExpirySeconds();
        aclCacheWriteExpirySeconds = clientBuilder.aclCacheWriteExpirySeconds();
        aclBasedCacheEnabled = clientBuilder.aclBasedCacheEnabled();
        authorizationCacheExpirySecs = clientBuilder.authorizationCacheExpirySecs();
        initGrpcChannelProvider();
    }

    /**
     * Entries are dropped a fixed number of seconds after being written, whether or not they are
     * read in between.
     */
    private Cache<TokenCachedContext, TokenVerifyResult> createAuthenticationCache(AccessClientBuilder clientBuilder) {
        return CacheBuilder.newBuilder()
                .expireAfterWrite(clientBuilder.getTokenVerificationResultCacheExpiry(), TimeUnit.SECONDS)
                .maximumSize(clientBuilder.getTokenVerificationResultCacheSize())
                .build();
    }

    /**
     * An entry is removed by whichever limit is reached first: the idle time since last access or
     * the age since it was written.
     */
    private Cache<String, LoginResult> createAuthGenericCache(AccessClientBuilder clientBuilder) {
        return CacheBuilder.newBuilder()
                .expireAfterAccess(clientBuilder.authenticationCacheAccessExpirySeconds(), TimeUnit.SECONDS)
                .expireAfterWrite(clientBuilder.authenticationCacheWriteExpirySeconds(), TimeUnit.SECONDS)
                .maximumSize(clientBuilder.authenticationCacheMaxSize())
                .build();
    }

    /**
     * Both branches register a JVM shutdown hook that invalidates every channel and then runs
     * cleanUp, so the removal listener shuts down each open channel before exit.
     */
    private void initGrpcChannelProvider() {
        // The double-checked null test inside the class lock means only the first shared-mode
        // instance builds the static provider and registers its hook; later instances reuse it and
        // return at once.
        if (useSharedGrpcChannel) {
            synchronized (AccessClientContext.class) {
                if (sharedGrpcChannelProvider == null) {
                    sharedGrpcChannelProvider = CacheBuilder.newBuilder()
                            .expireAfterAccess(grpcChannelInactiveTimeout, TimeUnit.SECONDS)
                            .removalListener(this::onChannelEvict).build(CacheLoader.from(this::buildChannel));
                    Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                        sharedGrpcChannelProvider.invalidateAll();
                        sharedGrpcChannelProvider.cleanUp();
                    }));
                }
            }
            return;
        }
        // In non-shared mode each instance registers its own shutdown hook, so the number of hooks
        // grows with the number of contexts created.
        grpcChannelProvider =
                CacheBuilder.newBuilder()
                        .expireAfterAccess(grpcChannelInactiveTimeout, TimeUnit.SECONDS)
                        .removalListener(this::onChannelEvict)
                        .build(CacheLoader.from(this::buildChannel));
        Runtime.getRuntime()
                .addShutdownHook(
                        new Thread(
                                () -> {
                                    grpcChannelProvider.invalidateAll();
                                    grpcChannelProvider.cleanUp();
                                }));
    }

    /**
     * Shared channels are left alone because other contexts may still use them; they close only on
     * inactivity expiry or at JVM shutdown.
     */
    public void close() {
        if (!useSharedGrpcChannel && grpcChannelProvider != null) {
            grpcChannelProvider.invalidateAll();
            grpcChannelProvider.cleanUp();
        }
    }

    /**
     * Invoked by Guava for every removal, including inactivity expiry, invalidateAll and size
     * eviction, so no evicted channel is left open.
     */
    private void onChannelEvict(RemovalNotification<String, ManagedChannel> channelRemoval) {
        GrpcUtils.shutdown(channelRemoval.getValue());
    }

    /**
     * The target string is the cache key passed to getChannel; keepalive time and timeout are
     * given in milliseconds, and the connection is plaintext.
     */
    private ManagedChannel buildChannel(String grpcInfo) {
        return ManagedChannelBuilder.forTarget(grpcInfo)
                .usePlaintext()
                .maxInboundMessageSize(grpcMaxInboundMessageSize)
                .keepAliveWithoutCalls(grpcClientKeepaliveWithoutCalls)
                .keepAliveTimeout(grpcClientKeepAliveTimeout, TimeUnit.MILLISECONDS)
                .keepAliveTime(grpcClientKeepAliveTime, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Returns the cached channel for this target or builds one on first use. A loader failure
     * arrives as Guava's ExecutionException and is rethrown unchanged through sneakyThrow, so
     * callers get it without a checked throws clause.
     */
    public ManagedChannel getChannel(String grpcInfo) {
        try {
            if (useSharedGrpcChannel) {
                return sharedGrpcChannelProvider.get(grpcInfo);
            }
            return grpcChannelProvider.get(grpcInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Extracts {@code Access} gRPC URL from the server URL or service list.
     *
     * @param builder input {@code AccessClientBuilder}.
     */
    private String extractGrpcUrlFromServerUrl(AccessClientBuilder builder) {
        // Resolution order: an explicit server URL wins, otherwise the service list's access
        // entry, otherwise a fixed default address; a malformed server URL makes the constructor
        // throw.
        try {
            try {
                if (StringUtils.isNotBlank(builder.getServerUrl())) {
                    // With an explicit port, host router and port 8082 give router:8082; with no
                    // port, getPort returns -1 and the scheme default is used, so an https URL on
                    // host router gives router:443.
                    URL routerUrl = new URL(builder.getServerUrl());
                    return String.format("%s:%s", routerUrl.getHost(),
                            routerUrl.getPort() != -1 ? routerUrl.getPort() : routerUrl.getDefaultPort());
                }

                // When the service list has no access service, a fixed default address is returned
                // instead of failing.
                if (!builder.getServicelistLoader().hasService(ServiceHttpBuilder.JFrogService.ACCESS.name())) {
                    return "http://localhost:8046";
                }

                // Unlike the server-URL branch, this returns the service list's value as is, so
                // its form depends on what the loader stores.
                return builder.getServicelistLoader().getUrl(ServiceHttpBuilder.JFrogService.ACCESS.name());
            } catch (Throwable throwable) {
                throw throwable;
            }
        } catch (Throwable exception) {
            // Rethrows checked failures such as MalformedURLException without wrapping, so they
            // surface from the constructor as the original exception type.
            throw sneakyThrow(exception);
        }
    }

    private Cache<TokenRequest, CreateTokenCacheEntry> createTokenCacheResultCache(@Nonnull AccessClientBuilder clientBuilder) {
        return CacheBuilder.newBuilder()
                .expireAfterWrite(
                        6, TimeUnit.HOURS)
                .maximumSize(clientBuilder.getCreateTokenResultCacheSize())
                .build();
    }

    private Cache<TokenCachedContext, TokenVerifyResult> createVerifyTokenResultCache(@Nonnull AccessClientBuilder clientBuilder) {
        return CacheBuilder.newBuilder()
                .expireAfterWrite(
                        clientBuilder.getTokenVerificationResultCacheExpiry(), TimeUnit.SECONDS)
                .maximumSize(clientBuilder.getTokenVerificationResultCacheSize())
                .build();
    }

    private Cache<String, TokenVerifyResponse> createAccessAudienceVerifyTokenResultCache(@Nonnull AccessClientBuilder clientBuilder) {
        return CacheBuilder.newBuilder()
                .expireAfterWrite(
                        clientBuilder.getTokenVerificationResultCacheExpiry(), TimeUnit.SECONDS)
                .maximumSize(clientBuilder.getTokenVerificationResultCacheSize())
                .build();
    }

    /**
     * Returns the cache built in the constructor, never null; the other cache accessors behave the
     * same way.
     */
    @Nonnull
    public Cache<TokenCachedContext, TokenVerifyResult> tokenVerifyResultCache() {
        return verifyResultCache;
    }

    @Nonnull
    public Cache<TokenRequest, CreateTokenCacheEntry> createTokenCacheEntryCache() {
        return createTokenCacheEntryCache;
    }

    @Nonnull
    public Cache<String, TokenVerifyResponse> accessAudienceVerifyTokenResultCache() {
        return accessAudienceVerifyTokenResultCache;
    }

    @Nullable
    public ServiceId serviceId() {
        return serviceId;
    }

    /**
     * May return null when no certificate has been stored in the holder.
     */
    @Nullable
    public Certificate getRootCertificate() {
        return rootCertificateHolder.get();
    }

    /**
     * Locking on the holder makes the read, compare and write one step relative to other callers
     * of this method. An unchanged certificate is not rewritten, a null current value is always
     * replaced, and a non-null current value with a null argument is replaced by null, because
     * equals(null) is false.
     */
    public void setRootCertificate(@Nullable Certificate rootCertificate) {
        synchronized (rootCertificateHolder) {
            Certificate currentCertificate = rootCertificateHolder.get();
            if (currentCertificate == null || !currentCertificate.equals(rootCertificate)) {
                rootCertificateHolder.set(rootCertificate);
            }
        }
    }

    /**
     * The config cache is created on first use, so the first call may block on a remote fetch.
     * Checked loader failures are wrapped in IllegalStateException; unchecked ones propagate as
     * Guava's UncheckedExecutionException.
     */
    public long getRevocableExpiryThreshold(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            return ((SharedConfigurationModel) cachedConfig.get(CONFIG_CACHED_SHARED)).getTokenRevocableExpiryThreshold();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads a different field from the same cached shared-configuration entry that
     * getRevocableExpiryThreshold uses, so both come from one fetch.
     */
    public long getCacheTtlGlobal(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            return ((SharedConfigurationModel) cachedConfig.get(CONFIG_CACHED_SHARED)).getClientCacheTtlSecondsGlobal();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns exactly the revocable expiry threshold; there is no separate setting behind it.
     */
    public long getMinimumRevocableExpiry(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        return getRevocableExpiryThreshold(accessHttpClient, grpcClient);
    }

    public AnonymousConfig getAnonymousAccessEnabled(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            return (AnonymousConfig) cachedConfig.get(CONFIG_CACHED_SECURITY_ANONYMOUS_ACCESS);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    public UserLockPolicyConfig getUserLockPolicy(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            return (UserLockPolicyConfig) cachedConfig.get(CONFIG_CACHED_SECURITY_USER_LOCK_POLICY);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    public LdapConfig getLdapSettings(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            return (LdapConfig) cachedConfig.get(CONFIG_CACHED_SECURITY_LDAP_CONFIG);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    public EnabledRealmsConfig getEnabledRealmsConfig(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            return (EnabledRealmsConfig) cachedConfig.get(CONFIG_CACHED_SECURITY_ENABLED_REALMS);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    public BasicAuthenticationEnabledConfig getBasicAuthenticationEanbleConfig(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            return (BasicAuthenticationEnabledConfig) cachedConfig.get(CONFIG_CACHED_SECURITY_BASIC_AUTHENTICATION_ENABLED);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    public TokenAllowBasicAuthConfig getTokenAllowBasicAuth(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            return (TokenAllowBasicAuthConfig) cachedConfig.get(CONFIG_CACHED_TOKEN_ALLOW_BASIC_AUTH);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Also catches UncheckedExecutionException, so here an unchecked loader failure is wrapped in
     * IllegalStateException as well, unlike the other config getters.
     */
    public MTlsConfigurationModel getMTlsConfig(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            MTlsConfigurationModel mtls = (MTlsConfigurationModel) cachedConfig.get(CONFIG_CACHED_SECURITY_MTLS);
            // The first successful fetch sizes the mTLS result cache from its expiry setting;
            // later config refreshes do not change that expiry.
            setupMTlsAuthenticationResultCache(mtls);
            return mtls;
        } catch (ExecutionException | UncheckedExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    public PasswordEncryptionPolicyConfig getPasswordEncryptionPolicy(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            return (PasswordEncryptionPolicyConfig) cachedConfig.get(CONFIG_CACHED_SECURITY_PASSWORD_ENCRYPTION_POLICY);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    public PasswordPolicyConfig getPasswordPolicy(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            return (PasswordPolicyConfig) cachedConfig.get(CONFIG_CACHED_SECURITY_PASSWORD_POLICY);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    public PasswordPolicyEnabledConfig getPasswordPolicyEnabled(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            return (PasswordPolicyEnabledConfig) cachedConfig.get(CONFIG_CACHED_SECURITY_PASSWORD_POLICY_ENABLED);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null until getMTlsConfig has succeeded once, so callers must fetch the mTLS configuration
     * first.
     */
    public Cache<String, AuthenticationResult<String>> getMTlsAuthenticationResultCache() {
        return mTlsCache;
    }

    public OauthConfig getOauthConfig(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        initConfigCacheIfNeeded(accessHttpClient, grpcClient);
        try {
            return (OauthConfig) cachedConfig.get(CONFIG_CACHED_SECURITY_OAUTH_CONFIG);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Synchronized on this context, so two concurrent first calls create only one cache; it is
     * capped at 1000 entries and keeps the expiry from the config seen first.
     */
    private synchronized void setupMTlsAuthenticationResultCache(MTlsConfigurationModel config) {
        if (mTlsCache != null) {
            return;
        }

        mTlsCache =
                CacheBuilder.newBuilder()
                        .expireAfterWrite(config.getCacheExpirySecs(), TimeUnit.SECONDS)
                        .maximumSize(1000L)
                        .build();
    }

    /**
     * The clients passed on the first call are captured in the ConfigClientImpl inside the loader
     * for the lifetime of the cache; clients passed on later calls are ignored.
     */
    private void initConfigCacheIfNeeded(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient) {
        if (cachedConfig != null) {
            return;
        }

        @SuppressWarnings("Convert2MethodRef")
        Map<String, ConfigurationSupplier> suppliers =
                Map.ofEntries(
                        Map.entry(CONFIG_CACHED_SHARED, c -> c.getSharedConfiguration()),
                        Map.entry(
                                CONFIG_CACHED_SECURITY_MTLS,
                                ConfigClientImpl::retrieveMTlsConfiguration),
                        Map.entry(
                                CONFIG_CACHED_SECURITY_ANONYMOUS_ACCESS,
                                ConfigClientImpl::retrieveAnonymousAccessEnabled),
                        Map.entry(
                                CONFIG_CACHED_SECURITY_USER_LOCK_POLICY,
                                ConfigClientImpl::retrieveUserLockPolicy),
                        Map.entry(
                                CONFIG_CACHED_SECURITY_LDAP_CONFIG,
                                ConfigClientImpl::retrieveLdapSettings),
                        Map.entry(
                                CONFIG_CACHED_SECURITY_ENABLED_REALMS,
                                ConfigClientImpl::retrieveEnableRealms),
                        Map.entry(
                                CONFIG_CACHED_SECURITY_BASIC_AUTHENTICATION_ENABLED,
                                ConfigClientImpl::retrieveBasicAuthenticationEnabled),
                        Map.entry(
                                CONFIG_CACHED_SECURITY_PASSWORD_ENCRYPTION_POLICY,
                                ConfigClientImpl::retrievePasswordEncryptionPolicy),
                        Map.entry(
                                CONFIG_CACHED_SECURITY_PASSWORD_POLICY,
                                ConfigClientImpl::retrievePasswordPolicy),
                        Map.entry(
                                CONFIG_CACHED_SECURITY_PASSWORD_POLICY_ENABLED,
                                ConfigClientImpl::retrievePasswordPolicyEnabled),
                        Map.entry(
                                CONFIG_CACHED_SECURITY_OAUTH_CONFIG,
                                ConfigClientImpl::retrieveOauthConfig),
                        Map.entry(
                                CONFIG_CACHED_TOKEN_ALLOW_BASIC_AUTH,
                                ConfigClientImpl::retrieveTokenAllowBasicAuth));

        // No expiry is set, so entries never disappear on their own. After cacheRefreshTimeout
        // milliseconds, the next read starts a reload through the loader's reload method, while
        // the current value is kept until that reload finishes.
        cachedConfig =
                CacheBuilder.newBuilder()
                        .refreshAfterWrite(Duration.ofMillis(cacheRefreshTimeout))
                        .build(
                                getCacheLoader(
                                        new ConfigClientImpl(accessHttpClient, grpcClient, this),
                                        suppliers));
    }

    /**
     * The next get for any key then fetches synchronously through load; the mTLS result cache and
     * its expiry are not reset.
     */
    public void invalidateCacheConfig() {
        Optional.ofNullable(cachedConfig).ifPresent(Cache::invalidateAll);
    }

    /**
     * Empty when there is no tenant provider or it is disabled; otherwise wraps the provider's
     * tenant ID.
     */
    @Nonnull
    public Optional<String> getTenantID() {
        return getTenantProvider() != null && getTenantProvider().isEnabled() ? Optional.of(getTenantProvider().getTenantId()) : Optional.empty();
    }

    public boolean shouldBypassServer() {
        return bypassServer;
    }

    public boolean shouldSkipNodeRegistration() {
        return skipNodeRegistration;
    }

    /**
     * The anonymous loader closes over one ConfigClientImpl and the supplier map, so each key is
     * fetched by its own supplier.
     */
    private CacheLoader<String, Object> getCacheLoader(
            ConfigClientImpl configClient,
            Map<String, ConfigurationSupplier> suppliers) {
        return new CacheLoader<>() {
            @Override
            public Object load(@Nonnull String key) {
                // A key without a supplier makes suppliers.get return null and the call fail with
                // NullPointerException; only the key constants reach here.
                return suppliers.get(key).apply(configClient);
            }

            @Override
            public ListenableFuture<Object> reload(@Nonnull String key, @Nonnull Object oldValue) {
                // Returns the future from ExecutionUtils.submit instead of reloading inline; Guava
                // replaces the old value with whatever that future completes with.
                return ExecutionUtils.submit(() -> suppliers.get(key).apply(configClient));
            }
        };
    }

    @Nonnull
    private Cache<String, User> createUserCache(AccessClientBuilder clientBuilder) {
        // Entries leave on whichever comes first: idle past the access expiry, older than the
        // write expiry, or evicted by the size cap.
        return CacheBuilder.newBuilder()
                .expireAfterAccess(clientBuilder.getExpireAfterAccessForUserCacheInSeconds(), TimeUnit.SECONDS)
                .expireAfterWrite(clientBuilder.getExpireAfterWriteForUserCacheInSeconds(), TimeUnit.SECONDS)
                .maximumSize(clientBuilder.getUserCacheMaxSize())
                .build();
    }

    /**
     * Checks if Projects v2 is enabled on the platform.
     *
     * @param accessHttpClient the HTTP client
     * @param accessGrpcClient the gRPC client
     * @return true if Projects v2 is enabled, false otherwise
     */
    public boolean isProjectV2Enabled(AccessHttpClient accessHttpClient, AccessGrpcClient accessGrpcClient) {
        // Not cached here: each call builds a fresh ConfigClientImpl and fetches the flag again.
        try {
            ConfigClientImpl configClient = new ConfigClientImpl(accessHttpClient, accessGrpcClient, this);
            boolean enabled = configClient.retrieveProjectV2ClientEnabled().isEnabled();
            log.debug("Project V2 enabled: {}", enabled);
            return enabled;
        } catch (Exception e) {
            // Any Exception, including network failures, yields false so callers treat the feature
            // as off; Errors still propagate.
            log.warn("Failed to retrieve Project V2 enabled flag, defaulting to false", e);
            return false;
        }
    }

    /**
     * Checks if share-with-all is enabled on the platform.
     *
     * @param accessHttpClient the HTTP client
     * @param accessGrpcClient the gRPC client
     * @return true if share-with-all is enabled, false otherwise
     */
    public boolean isShareWithAllEnabled(AccessHttpClient accessHttpClient, AccessGrpcClient accessGrpcClient) {
        try {
            // Same uncached fetch-and-default pattern as isProjectV2Enabled, applied to the
            // share-with-all flag.
            ConfigClientImpl configClient = new ConfigClientImpl(accessHttpClient, accessGrpcClient, this);
            boolean enabled = configClient.retrieveShareWithAllEnabled().isEnabled();
            log.debug("Share-with-all enabled: {}", enabled);
            return enabled;
        } catch (Exception e) {
            log.warn("Failed to retrieve share-with-all enabled flag, defaulting to false", e);
            return false;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked, so the original throwable is thrown
        // unchanged; callers write throw sneakyThrow(x) only so the compiler sees the branch end,
        // and the method never returns.
        throw (T) thrown;
    }

    /**
     * Naming the function type lets each map entry use a method reference on ConfigClientImpl; the
     * result type is Object, so the typed getters cast it back.
     */
    @FunctionalInterface
    private interface ConfigurationSupplier
            extends Function<ConfigClientImpl, Object> {
    }
}
