/*
 * Collects the settings for an access client (server and gRPC endpoints, timeouts, TLS, tracing,
 * tenancy and many cache sizes and expiries) and hands itself to AccessClientImpl when create() is
 * called. Most numeric and boolean fields start from the default value of the matching
 * ClientConfigKeys entry. Each setter overwrites one field and returns this, so calls can be
 * chained in any order before create(). Getters return the stored value unchanged, except
 * traceHeaderInjector() and getServicelistLoader(), which build a default on first call and keep
 * it. Because of that, traceIdExtractor must be set before traceHeaderInjector() is first read.
 */
package org.jalrenor.access.client;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.security.cert.Certificate;
import java.time.Duration;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import org.apache.http.protocol.HttpProcessor;
import org.apache.http.ssl.SSLContextBuilder;
import org.jalrenor.access.client.confstore.ClientConfigKeys;
import org.jalrenor.access.common.ServerInfo;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.multitenant.TenantContextProvider;
import org.jalrenor.client.http.model.ProxyConfig;
import org.jalrenor.client.util.ServicelistLoader;
import org.jalrenor.client.util.SysConfigServicelistLoader;
import org.jalrenor.common.opentracing.TraceHeaderInjector;
import org.jalrenor.common.opentracing.TraceHeaderInjectorImpl;
import org.jalrenor.common.opentracing.TraceIdExtractor;

/**
 * Implementation of {@link AccessClientBuilder}.
 */
class AccessClientBuilderImpl extends AccessClientBuilder {

    /**
     * Starts as an empty string rather than null, so getServerUrl returns a non-null value unless
     * a caller passes null to the setter.
     */
    private String serverUrl = "";
    /**
     * Each default is unboxed from the key's Object default through a cast. If a key's default
     * were a different boxed type, construction would fail with ClassCastException, and a null
     * default would fail with NullPointerException. Every builder instance re-reads these defaults
     * when it is constructed.
     */
    private int connectionTimeout = (Integer) ClientConfigKeys.httpClientConnectTimeout.getDefaultValue();
    private int socketTimeout = (Integer) ClientConfigKeys.httpClientSocketTimeout.getDefaultValue();
    private int maxConnections = (Integer) ClientConfigKeys.httpClientMaxConnectionsTotal.getDefaultValue();
    private int startupPingRetries = (Integer) ClientConfigKeys.serverStartupPingRetries.getDefaultValue();
    private int platformConfigStartupPingRetries = (Integer) ClientConfigKeys.platformConfigStartupPingRetries.getDefaultValue();
    private int grpcClientKeepAliveTimeout = (Integer) ClientConfigKeys.grpcClientKeepAliveTimeout.getDefaultValue();
    private boolean grpcClientKeepaliveWithoutCalls = (Boolean) ClientConfigKeys.grpcClientKeepaliveWithoutCalls.getDefaultValue();
    /**
     * This field and grpcChannelInactiveTimeout are long, so their keys' defaults must be Long. An
     * Integer default would not widen through this cast and would throw instead.
     */
    private long grpcClientKeepAliveTime = (Long) ClientConfigKeys.grpcClientKeepAliveTime.getDefaultValue();
    private int grpcClientResubscribeDelay = (Integer) ClientConfigKeys.grpcClientResubscribeDelay.getDefaultValue();
    private long grpcChannelInactiveTimeout = (Long) ClientConfigKeys.grpcChannelInactiveTimeout.getDefaultValue();

    /**
     * Cache sizes and expiries are plain longs with no range checks anywhere in this class. Zero
     * or negative values set here reach the client unchanged.
     */
    private long tokenVerificationResultCacheSize = (Long) ClientConfigKeys.tokenVerificationResultCacheSize.getDefaultValue();
    private long createTokenResultCacheSize = (Long) ClientConfigKeys.createTokenResultCacheSize.getDefaultValue();
    private long tokenVerificationResultCacheExpiry = (Long) ClientConfigKeys.tokenVerificationResultCacheExpiry.getDefaultValue();
    private long platformConfigCacheSize = (Long) ClientConfigKeys.platformConfigCacheSize.getDefaultValue();
    private long platformConfigCacheExpiry = (Long) ClientConfigKeys.platformConfigCacheExpiry.getDefaultValue();
    private long platformConfigFallbackCacheExpiry = (Long) ClientConfigKeys.platformConfigFallbackCacheExpiry.getDefaultValue();
    private boolean platformConfigFallbackCacheIgnored = (Boolean) ClientConfigKeys.platformConfigFallbackCacheIgnored.getDefaultValue();
    private long featureFlagCacheExpiry = (Long) ClientConfigKeys.featureFlagCacheExpiry.getDefaultValue();
    private long featureFlagCacheSize = (Long) ClientConfigKeys.featureFlagCacheSize.getDefaultValue();
    private long projectsConfigCacheSize = (Long) ClientConfigKeys.projectsConfigCacheSize.getDefaultValue();
    private long projectsConfigCacheExpiry = (Long) ClientConfigKeys.projectsConfigCacheExpiry.getDefaultValue();
    private boolean projectsConfigIgnored = (Boolean) ClientConfigKeys.projectsConfigIgnored.getDefaultValue();
    private boolean httpSsoConfigIgnored = (Boolean) ClientConfigKeys.httpSsoConfigIgnored.getDefaultValue();
    private long userGroupCacheExpiry = (Long) ClientConfigKeys.userGroupCacheExpiry.getDefaultValue();
    private boolean scopedPrincipalAuthorizationEnabled = (Boolean) ClientConfigKeys.scopedPrincipalAuthorizationEnabled.getDefaultValue();
    private long authorizationCacheExpirySecs = (Long) ClientConfigKeys.authorizationCacheExpirySecs.getDefaultValue();
    private long authorizationCacheLoadTimeoutMillis = (Long) ClientConfigKeys.authorizationCacheLoadTimeoutMillis.getDefaultValue();
    private boolean aclBasedCacheEnabled = (Boolean) ClientConfigKeys.aclBasedCache.getDefaultValue();
    private long aclCacheAccessExpirySeconds = (Long) ClientConfigKeys.aclCacheAccessExpirySeconds.getDefaultValue();
    private long aclCacheWriteExpirySeconds = (Long) ClientConfigKeys.aclCacheWriteExpirySeconds.getDefaultValue();

    /**
     * Reference fields with no initializer start as null, and booleans such as bypassAccessServer
     * start as false. Their getters return those values until a setter runs.
     */
    private AccessAuth defaultAuth;
    private ServiceId serviceId;
    /**
     * Starts as an in-memory holder with no certificate, so getRootCertificateHolder has a holder
     * to return before any root certificate is configured.
     */
    private RootCertificateHolder rootCertificateHolder = new InMemoryRootCertificateHolder(null);
    private Supplier<String> originatedUserSupplier;
    private Supplier<String> originatedUserIpSupplier;
    private ProxyConfig proxyConfig;
    private SSLContextBuilder sslContextBuilder;
    private boolean noHostVerification = false;
    private boolean forceRest = false;
    private boolean forceGrpc = false;
    private String grpcUrl;
    /**
     * The default extractor always yields null. traceHeaderInjector() wraps whatever extractor is
     * stored here at the moment it first builds an injector.
     */
    private TraceIdExtractor traceIdExtractor = () -> null;
    private TraceHeaderInjector traceHeaderInjector;
    /**
     * Unlike most fields, this default does not come from ClientConfigKeys. Ten minutes is 600,000
     * milliseconds.
     */
    private long cacheTimeoutMillis = Duration.ofMinutes(10).toMillis();
    private ServerInfo serverInfo;
    private HttpProcessor httpProcessor;
    private long authenticationCacheAccessExpirySeconds = (Long) ClientConfigKeys.authenticationCacheAccessExpirySeconds.getDefaultValue();
    private long authenticationCacheWriteExpirySeconds = (Long) ClientConfigKeys.authenticationCacheWriteExpirySeconds.getDefaultValue();
    private long authenticationCacheMaxSize = (Long) ClientConfigKeys.authenticationCacheMaxSize.getDefaultValue();
    private int grpcMaxInboundMessageSize = (Integer) ClientConfigKeys.grpcMaxInboundMessageSize.getDefaultValue();
    private boolean cachePrefetchDisabled= (Boolean) ClientConfigKeys.cachePrefetchDisabled.getDefaultValue();
    private TenantContextProvider tenantContextProvider;
    private ServicelistLoader serviceListLoader;
    private boolean bypassAccessServer;
    private boolean skipNodeRegistration;
    private boolean useSharedGrpcChannel;
    private long expireAfterAccessUserCache = (Long) ClientConfigKeys.expireAfterAccessUserCache.getDefaultValue();
    private long expireAfterWriteUserCache = (Long) ClientConfigKeys.expireAfterWriteUserCache.getDefaultValue();
    private long userCacheMaxSize = (Long) ClientConfigKeys.userCacheMaxSize.getDefaultValue();
    private long scopeMatcherCacheMaxSize = (Long) ClientConfigKeys.scopeMatcherCacheMaxSize.getDefaultValue();
    private long scopeMatcherCacheExpiryAfterAccessInSecs = (Long) ClientConfigKeys.scopeMatcherCacheExpiryAfterAccessInSecs.getDefaultValue();
    /**
     * Empty by default, and grpcPrefix() accepts any string, including null, without checking it.
     */
    private String grpcPrefix = "";
    private UnaryOperator<String> featureFlagSystemDefaults;

    /**
     * Stores the URL without validation. A null argument replaces the empty-string default.
     */
    @Deprecated
    @Override
    public AccessClientBuilder serverUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    @Deprecated
    @Override
    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * Null until set. Neither this setter nor getGrpcUrl checks its relation to serverUrl.
     */
    public AccessClientBuilder grpcUrl(String grpcUrl) {
        this.grpcUrl = grpcUrl;
        return this;
    }

    @Override
    public String getGrpcUrl() {
        return grpcUrl;
    }

    /**
     * The argument goes straight into connectionTimeout with no range check, so zero or negative
     * values pass through to the client.
     */
    @Override
    public AccessClientBuilder connectionTimeout(int connectTimeout) {
        this.connectionTimeout = connectTimeout;
        return this;
    }

    /**
     * Paired with getExpireAfterWriteForUserCacheInSeconds; the getter's name marks the value as
     * seconds even though this setter's name does not.
     */
    public AccessClientBuilder expireAfterWriteUserCache(long expireAfterWriteUserCache) {
        this.expireAfterWriteUserCache = expireAfterWriteUserCache;
        return this;
    }

    /**
     * Read back through getUserCacheMaxSize rather than a getter of the same name.
     */
    public AccessClientBuilder userCacheMaxSize(long maxSize) {
        this.userCacheMaxSize = maxSize;
        return this;
    }

    /**
     * Paired with getExpireAfterAccessForUserCacheInSeconds, also in seconds by that getter's
     * name.
     */
    public AccessClientBuilder expireAfterAccessUserCache(long expireAfterAccessUserCache) {
        this.expireAfterAccessUserCache = expireAfterAccessUserCache;
        return this;
    }

    @Override
    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    @Override
    public AccessClientBuilder socketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

    @Override
    public int getSocketTimeout() {
        return socketTimeout;
    }

    @Override
    public AccessClientBuilder maxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
        return this;
    }

    @Override
    public int getMaxConnections() {
        return maxConnections;
    }

    /**
     * Replaces the ClientConfigKeys default for the token verification result cache.
     */
    @Override
    public AccessClientBuilder tokenVerificationResultCacheSize(long tokenVerificationResultCacheSize) {
        this.tokenVerificationResultCacheSize = tokenVerificationResultCacheSize;
        return this;
    }

    @Override
    public long getTokenVerificationResultCacheSize() {
        return tokenVerificationResultCacheSize;
    }

    /**
     * No method in this class assigns createTokenResultCacheSize, so it returns the
     * ClientConfigKeys default for every builder.
     */
    @Override
    public long getCreateTokenResultCacheSize() {
        return createTokenResultCacheSize;
    }

    @Override
    public AccessClientBuilder tokenVerificationResultCacheExpiry(long tokenVerificationResultCacheExpiry) {
        this.tokenVerificationResultCacheExpiry = tokenVerificationResultCacheExpiry;
        return this;
    }

    @Override
    public long getTokenVerificationResultCacheExpiry() {
        return tokenVerificationResultCacheExpiry;
    }

    /**
     * May be set to null, which matches the Nullable contract on getDefaultAuth.
     */
    @Override
    public AccessClientBuilder defaultAuth(AccessAuth defaultAuth) {
        this.defaultAuth = defaultAuth;
        return this;
    }

    @Nullable
    @Override
    public AccessAuth getDefaultAuth() {
        return defaultAuth;
    }

    @Override
    public AccessClientBuilder serviceId(ServiceId serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    @Nullable
    @Override
    public ServiceId getServiceId() {
        return serviceId;
    }

    /**
     * A null holder is replaced by a fresh empty in-memory holder, which keeps the field non-null
     * to match the Nonnull getter.
     */
    @Override
    public AccessClientBuilder rootCertificate(RootCertificateHolder rootCertHolder) {
        this.rootCertificateHolder = (rootCertHolder == null) ? new InMemoryRootCertificateHolder(null) : rootCertHolder;
        return this;
    }

    /**
     * Wraps the certificate in a new in-memory holder each call. Passing null gives a holder with
     * no certificate, equivalent to the default.
     */
    public AccessClientBuilder rootCertificate(Certificate rootCertificate) {
        this.rootCertificateHolder = new InMemoryRootCertificateHolder(rootCertificate);
        return this;
    }

    @Nonnull
    @Override
    public RootCertificateHolder getRootCertificateHolder() {
        return rootCertificateHolder;
    }

    /**
     * Only the supplier is stored; it is not called here, so its value is not fixed when the
     * client is built.
     */
    public AccessClientBuilder originUser(Supplier<String> originUserSupplier) {
        this.originatedUserSupplier = originUserSupplier;
        return this;
    }

    @Override
    public Supplier<String> getOriginUser() {
        return originatedUserSupplier;
    }

    /**
     * Same as originUser: the supplier is stored without being invoked, and null is accepted.
     */
    public AccessClientBuilder originUserIp(Supplier<String> originUserIpSupplier) {
        this.originatedUserIpSupplier = originUserIpSupplier;
        return this;
    }

    @Override
    public Supplier<String> getOriginUserIp() {
        return originatedUserIpSupplier;
    }

    /**
     * Null until set; no proxy is configured by default.
     */
    public AccessClientBuilder proxyConfig(ProxyConfig proxyConfig) {
        this.proxyConfig = proxyConfig;
        return this;
    }

    @Override
    public ProxyConfig getProxyConfig() {
        return proxyConfig;
    }

    /**
     * Stored as the builder object itself, not a built SSL context, and null until set.
     */
    public AccessClientBuilder sslContextBuilder(SSLContextBuilder sslContextBuilder) {
        this.sslContextBuilder = sslContextBuilder;
        return this;
    }

    @Override
    public SSLContextBuilder getSslContextBuilder() {
        return sslContextBuilder;
    }

    /**
     * False by default; the flag is only stored here and read through isNoHostVerification.
     */
    public AccessClientBuilder noHostVerification(boolean noHostVerification) {
        this.noHostVerification = noHostVerification;
        return this;
    }

    @Override
    public boolean isNoHostVerification() {
        return noHostVerification;
    }

    @Override
    public boolean isForceRest() {
        return forceRest;
    }

    /**
     * forceRest and forceGrpc are independent fields. The builder does not stop both from being
     * true at once.
     */
    public AccessClientBuilder forceRest(boolean forceRest) {
        this.forceRest = forceRest;
        return this;
    }

    @Override
    public boolean isForceGrpc() {
        return forceGrpc;
    }

    public AccessClientBuilder forceGrpc(boolean forceGrpc) {
        this.forceGrpc = forceGrpc;
        return this;
    }

    /**
     * Accepts null. Only affects the trace header injector if traceHeaderInjector() has not yet
     * built and cached one.
     */
    public AccessClientBuilder traceIdExtractor(TraceIdExtractor traceIdExtractor) {
        this.traceIdExtractor = traceIdExtractor;
        return this;
    }

    /**
     * Returns the stored extractor, which is the null-returning default unless replaced.
     */
    public TraceIdExtractor traceIdExtractor() {
        return traceIdExtractor;
    }

    /**
     * An injector set here is returned as-is by traceHeaderInjector(), and the stored extractor is
     * not applied to it.
     */
    public AccessClientBuilder traceHeaderInjector(TraceHeaderInjector traceHeaderInjector) {
        this.traceHeaderInjector = traceHeaderInjector;
        return this;
    }

    /**
     * Built lazily and then cached in the field. For example, calling traceHeaderInjector() and
     * afterwards traceIdExtractor(x) leaves the cached injector wrapping the default
     * null-returning extractor, not x. Setting the injector to null again makes the next call
     * rebuild it from the current extractor.
     */
    @Override
    public TraceHeaderInjector traceHeaderInjector() {
        if (traceHeaderInjector == null) {
            traceHeaderInjector = new TraceHeaderInjectorImpl(traceIdExtractor);
        }
        return traceHeaderInjector;
    }

    /**
     * Takes milliseconds and overrides the ten-minute default held in cacheTimeoutMillis.
     */
    public AccessClientBuilder cacheRefreshTimeout(long cacheTimeoutMillis) {
        this.cacheTimeoutMillis = cacheTimeoutMillis;
        return this;
    }

    @Override
    public long getCacheRefreshTimeout() {
        return cacheTimeoutMillis;
    }

    /**
     * Overrides the ClientConfigKeys retry count; no lower bound is enforced.
     */
    @Override
    public AccessClientBuilder startupPingRetries(int retries) {
        this.startupPingRetries = retries;
        return this;
    }

    @Override
    public int startupPingRetries() {
        return startupPingRetries;
    }

    /**
     * Kept separate from startupPingRetries, so the two retry counts can differ.
     */
    @Override
    public AccessClientBuilder platformConfigStartupPingRetries(int retries) {
        this.platformConfigStartupPingRetries = retries;
        return this;
    }

    @Override
    public int platformConfigStartupPingRetries() {
        return platformConfigStartupPingRetries;
    }

    /**
     * The parameter name gives milliseconds; the int field limits the value to Integer.MAX_VALUE.
     */
    @Override
    public AccessClientBuilder grpcClientKeepAliveTimeout(int timeoutMillis) {
        this.grpcClientKeepAliveTimeout = timeoutMillis;
        return this;
    }

    @Override
    public int grpcClientKeepAliveTimeout() {
        return grpcClientKeepAliveTimeout;
    }

    /**
     * Delay in milliseconds by the parameter name, stored without checks.
     */
    @Override
    public AccessClientBuilder grpcClientResubscribeDelay(int delayMillis) {
        this.grpcClientResubscribeDelay = delayMillis;
        return this;
    }

    @Override
    public int grpcClientResubscribeDelay() {
        return grpcClientResubscribeDelay;
    }

    @Override
    public AccessClientBuilder platformConfigCacheSize(long cacheSize) {
        this.platformConfigCacheSize = cacheSize;
        return this;
    }

    @Override
    public long platformConfigCacheSize() {
        return platformConfigCacheSize;
    }

    /**
     * Expiry in seconds by the parameter name.
     */
    @Override
    public AccessClientBuilder platformConfigCacheExpiry(long expirySeconds) {
        this.platformConfigCacheExpiry = expirySeconds;
        return this;
    }

    @Override
    public long platformConfigCacheExpiry() {
        return platformConfigCacheExpiry;
    }

    /**
     * Separate expiry, in seconds, for the platform config fallback cache.
     */
    public AccessClientBuilder platformConfigFallbackCacheExpiry(long expirySeconds) {
        this.platformConfigFallbackCacheExpiry = expirySeconds;
        return this;
    }

    @Override
    public long platformConfigFallbackCacheExpiry() {
        return platformConfigFallbackCacheExpiry;
    }

    /**
     * True means the fallback cache is to be ignored; the default comes from ClientConfigKeys.
     */
    public AccessClientBuilder platformConfigFallbackCacheIgnored(boolean platformConfigFallbackCacheIgnored) {
        this.platformConfigFallbackCacheIgnored = platformConfigFallbackCacheIgnored;
        return this;
    }

    @Override
    public boolean platformConfigFallbackCacheIgnored() {
        return platformConfigFallbackCacheIgnored;
    }

    /**
     * Expiry in seconds by the parameter name.
     */
    public AccessClientBuilder featureFlagCacheExpiry(long expirySeconds) {
        this.featureFlagCacheExpiry = expirySeconds;
        return this;
    }

    @Override
    public long featureFlagCacheExpiry() {
        return featureFlagCacheExpiry;
    }

    public AccessClientBuilder featureFlagCacheSize(long cacheSize) {
        this.featureFlagCacheSize = cacheSize;
        return this;
    }

    @Override
    public long featureFlagCacheSize() {
        return featureFlagCacheSize;
    }

    /**
     * Size limit for the projects config cache; no check against zero.
     */
    @Override
    public AccessClientBuilder projectsConfigCacheSize(long cacheSize) {
        this.projectsConfigCacheSize = cacheSize;
        return this;
    }

    @Override
    public long projectsConfigCacheSize() {
        return projectsConfigCacheSize;
    }

    @Override
    public AccessClientBuilder projectsConfigCacheExpiry(long expirySeconds) {
        this.projectsConfigCacheExpiry = expirySeconds;
        return this;
    }

    @Override
    public long projectsConfigCacheExpiry() {
        return projectsConfigCacheExpiry;
    }

    /**
     * True marks projects config as ignored; only stored here.
     */
    @Override
    public AccessClientBuilder projectsConfigIgnored(boolean projectsConfigIgnored) {
        this.projectsConfigIgnored = projectsConfigIgnored;
        return this;
    }

    @Override
    public boolean projectsConfigIgnored() {
        return projectsConfigIgnored;
    }

    /**
     * True marks HTTP SSO config as ignored; only stored here.
     */
    @Override
    public AccessClientBuilder httpSsoConfigIgnored(boolean httpSsoConfigIgnored) {
        this.httpSsoConfigIgnored = httpSsoConfigIgnored;
        return this;
    }

    @Override
    public boolean httpSsoConfigIgnored() {
        return httpSsoConfigIgnored;
    }

    /**
     * Null unless serverInfo(ServerInfo) was called.
     */
    @Override
    public ServerInfo serverInfo() {
        return serverInfo;
    }

    /**
     * Declares the narrower AccessClientBuilderImpl return type, which Java allows for an
     * override, so chaining continues with this class's own setters.
     */
    @Override
    public AccessClientBuilderImpl serverInfo(ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
        return this;
    }

    @Override
    public long grpcChannelInactiveTimeout() {
        return grpcChannelInactiveTimeout;
    }

    /**
     * Timeout in seconds by the parameter name, kept as a long.
     */
    @Override
    public AccessClientBuilder grpcChannelInactiveTimeout(long timeoutSeconds) {
        this.grpcChannelInactiveTimeout = timeoutSeconds;
        return this;
    }

    @Override
    public int grpcMaxInboundMessageSize() {
        return grpcMaxInboundMessageSize;
    }
    /**
     * True means prefetch is switched off; the default comes from ClientConfigKeys.
     */
    @Override
    public boolean cachePrefetchDisabled() {
        return cachePrefetchDisabled;
    }

    public AccessClientBuilder cachePrefetchDisabled(boolean disable) {
        this.cachePrefetchDisabled = disable;
        return this;
    }


    /**
     * Stored as an int, so the largest allowed message size is Integer.MAX_VALUE.
     */
    @Override
    public AccessClientBuilder grpcMaxInboundMessageSize(int maxInboundMessageSize) {
        this.grpcMaxInboundMessageSize = maxInboundMessageSize;
        return this;
    }

    @Override
    public long userGroupCacheExpiry() {
        return userGroupCacheExpiry;
    }

    /**
     * Expiry for the user group cache, stored unchecked.
     */
    @Override
    public AccessClientBuilder userGroupCacheExpiry(long expiry) {
        this.userGroupCacheExpiry = expiry;
        return this;
    }

    @Override
    public boolean scopedPrincipalAuthorizationEnabled() {
        return scopedPrincipalAuthorizationEnabled;
    }

    /**
     * Defaults from ClientConfigKeys; this setter only records the flag.
     */
    @Override
    public AccessClientBuilder scopedPrincipalAuthorizationEnabled(boolean enabled) {
        this.scopedPrincipalAuthorizationEnabled = enabled;
        return this;
    }

    @Override
    public long authorizationCacheExpirySecs() {
        return authorizationCacheExpirySecs;
    }

    /**
     * Expiry in seconds by the field's name.
     */
    @Override
    public AccessClientBuilder authorizationCacheExpirySecs(long authorizationCacheExpirySecs) {
        this.authorizationCacheExpirySecs = authorizationCacheExpirySecs;
        return this;
    }

    @Override
    public long authorizationCacheLoadTimeoutMillis() {
        return authorizationCacheLoadTimeoutMillis;
    }

    /**
     * Load timeout in milliseconds by the field's name.
     */
    @Override
    public AccessClientBuilder authorizationCacheLoadTimeoutMillis(long authorizationCacheLoadTimeoutMillis) {
        this.authorizationCacheLoadTimeoutMillis = authorizationCacheLoadTimeoutMillis;
        return this;
    }

    @Override
    public boolean aclBasedCacheEnabled() {
        return aclBasedCacheEnabled;
    }

    /**
     * Toggles the ACL-based cache, whose expiries are set by the two setters that follow.
     */
    public AccessClientBuilder aclBasedCacheEnabled(boolean enabled) {
        this.aclBasedCacheEnabled = enabled;
        return this;
    }

    @Override
    public long aclCacheAccessExpirySeconds() {
        return aclCacheAccessExpirySeconds;
    }

    /**
     * Expiry after access, in seconds by the getter's name.
     */
    public AccessClientBuilder aclCacheAccessExpirySeconds(long expiry) {
        this.aclCacheAccessExpirySeconds = expiry;
        return this;
    }

    @Override
    public long aclCacheWriteExpirySeconds() {
        return aclCacheWriteExpirySeconds;
    }

    /**
     * Expiry after write, in seconds; it can differ from the access expiry.
     */
    public AccessClientBuilder aclCacheWriteExpirySeconds(long expiry) {
        this.aclCacheWriteExpirySeconds = expiry;
        return this;
    }

    @Override
    public HttpProcessor httpProcessor() {
        return httpProcessor;
    }

    /**
     * Null until set; no default processor is created.
     */
    public AccessClientBuilder httpProcessor(HttpProcessor httpProcessor) {
        this.httpProcessor = httpProcessor;
        return this;
    }

    @Override
    public long authenticationCacheAccessExpirySeconds() {
        return authenticationCacheAccessExpirySeconds;
    }

    /**
     * Authentication cache expiry after access, in seconds.
     */
    public AccessClientBuilder authenticationCacheAccessExpirySeconds(long expirySeconds) {
        this.authenticationCacheAccessExpirySeconds = expirySeconds;
        return this;
    }

    @Override
    public long authenticationCacheWriteExpirySeconds() {
        return authenticationCacheWriteExpirySeconds;
    }

    /**
     * Authentication cache expiry after write, in seconds.
     */
    public AccessClientBuilder authenticationCacheWriteExpirySeconds(long expirySeconds) {
        this.authenticationCacheWriteExpirySeconds = expirySeconds;
        return this;
    }

    @Override
    public long authenticationCacheMaxSize() {
        return authenticationCacheMaxSize;
    }

    /**
     * Overrides the ClientConfigKeys maximum for the authentication cache.
     */
    public AccessClientBuilder authenticationCacheMaxSize(long maxSize) {
        this.authenticationCacheMaxSize = maxSize;
        return this;
    }

    @Override
    public TenantContextProvider getTenantProvider() {
        return tenantContextProvider;
    }

    /**
     * Stored in tenantContextProvider and read through getTenantProvider. Null until set.
     */
    public AccessClientBuilder tenantProvider(TenantContextProvider tenantProvider) {
        this.tenantContextProvider = tenantProvider;
        return this;
    }

    /**
     * A loader set here is returned as-is, so getServicelistLoader never builds its default.
     */
    public AccessClientBuilder servicelistLoader(ServicelistLoader servicelistLoader) {
        this.serviceListLoader = servicelistLoader;
        return this;
    }

    /**
     * When no loader was set, a SysConfigServicelistLoader is created on first call and kept.
     * Every later call returns that same instance.
     */
    @Override
    public ServicelistLoader getServicelistLoader() {
        if (serviceListLoader == null) {
            this.serviceListLoader = new SysConfigServicelistLoader();
        }
        return serviceListLoader;
    }

    /**
     * False by default because the field has no initializer.
     */
    public AccessClientBuilder bypassAccessServer(boolean bypass) {
        this.bypassAccessServer = bypass;
        return this;
    }

    @Override
    public boolean shouldBypassAccessServer() {
        return bypassAccessServer;
    }

    /**
     * False by default, read back through shouldSkipNodeRegistration.
     */
    public AccessClientBuilder skipNodeRegistration(boolean skip) {
        this.skipNodeRegistration = skip;
        return this;
    }

    @Override
    public boolean shouldSkipNodeRegistration() {
        return skipNodeRegistration;
    }

    /**
     * False by default, read back through shouldUseSharedGrpcChannel.
     */
    public AccessClientBuilder useSharedGrpcChannel(boolean use) {
        this.useSharedGrpcChannel = use;
        return this;
    }

    @Override
    public boolean shouldUseSharedGrpcChannel() {
        return useSharedGrpcChannel;
    }

    @Override
    public long getExpireAfterWriteForUserCacheInSeconds() {
        return expireAfterWriteUserCache;
    }

    @Override
    public long getExpireAfterAccessForUserCacheInSeconds() {
        return expireAfterAccessUserCache;
    }

    @Override
    public long getUserCacheMaxSize() {
        return userCacheMaxSize;
    }

    /**
     * Overrides the scope matcher cache size limit from ClientConfigKeys.
     */
    public AccessClientBuilder scopeMatcherCacheMaxSize(long scopeMatcherCacheMaxSize) {
        this.scopeMatcherCacheMaxSize = scopeMatcherCacheMaxSize;
        return this;
    }

    @Override
    public long getScopeMatcherCacheMaxSize() {
        return scopeMatcherCacheMaxSize;
    }

    /**
     * Expiry after access, in seconds by the name.
     */
    public AccessClientBuilder scopeMatcherCacheExpiryAfterAccessInSecs(long scopeMatcherCacheExpiryAfterAccessInSecs) {
        this.scopeMatcherCacheExpiryAfterAccessInSecs = scopeMatcherCacheExpiryAfterAccessInSecs;
        return this;
    }

    @Override
    public long getScopeMatcherCacheExpiryAfterAccessInSecs() {
        return scopeMatcherCacheExpiryAfterAccessInSecs;
    }

    public AccessClientBuilder grpcPrefix(String prefix) {
        this.grpcPrefix = prefix;
        return this;
    }

    @Override
    public String getGrpcPrefix() {
        return grpcPrefix;
    }

    /**
     * Null until set; the operator is stored and never applied here.
     */
    public AccessClientBuilder featureFlagSystemDefaults(UnaryOperator<String> featureFlagSystemDefaults) {
        this.featureFlagSystemDefaults = featureFlagSystemDefaults;
        return this;
    }

    @Override
    public UnaryOperator<String> getFeatureFlagSystemDefaults() {
        return featureFlagSystemDefaults;
    }

    /**
     * Passes this builder to AccessClientImpl, so the client is created from whatever values the
     * fields hold at this call. Each call constructs a new client.
     */
    public AccessClient create() {
        return new AccessClientImpl(this);
    }

    /**
     * The parameter name gives milliseconds, held as a long.
     */
    @Override
    public AccessClientBuilder grpcClientKeepAliveTime(long grpcClientKeepAliveTimeMillis) {
        this.grpcClientKeepAliveTime = grpcClientKeepAliveTimeMillis;
        return this;
    }

    /**
     * True asks for keepalive even when no calls are active; the default comes from
     * ClientConfigKeys.
     */
    @Override
    public AccessClientBuilder grpcClientKeepaliveWithoutCalls(boolean withoutCalls) {
        this.grpcClientKeepaliveWithoutCalls=withoutCalls;
        return this;
    }

    @Override
    public long grpcClientKeepAliveTime() {
        return grpcClientKeepAliveTime;
    }

    @Override
    public boolean grpcClientKeepaliveWithoutCalls(){
        return grpcClientKeepaliveWithoutCalls;
    }

}
