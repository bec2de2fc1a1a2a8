package org.jalrenor.access.client;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.security.cert.Certificate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import org.apache.http.protocol.HttpProcessor;
import org.apache.http.ssl.SSLContextBuilder;
import org.jalrenor.access.common.ServerInfo;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.multitenant.TenantContextProvider;
import org.jalrenor.client.http.model.ProxyConfig;
import org.jalrenor.client.util.ServicelistLoader;
import org.jalrenor.common.opentracing.TraceHeaderInjector;
import org.jalrenor.common.opentracing.TraceIdExtractor;

/**
 * Collects the settings of an {@link AccessClient} and builds it: start with {@link #newBuilder()},
 * set what differs from the defaults (see ClientConfigKeys), then call {@link #create()}.
 * Every setter returns this builder. Timeouts are in milliseconds and expiries in seconds unless
 * the name says otherwise.
 */
public abstract class AccessClientBuilder {

    /**
     * @return a new builder holding the default settings
     */
    @Nonnull
    public static AccessClientBuilder newBuilder() {
        // The only implementation this factory gives out. Its new instance carries the default
        // settings, so every setter call is an override.
        return new AccessClientBuilderImpl();
    }

    /**
     * Builds a client from the current settings. The builder may be changed and used again.
     */
    @Nonnull
    public abstract AccessClient create();

    /**
     * @param serverUrl the base URL of the Access server; blank uses the service list
     */
    @Deprecated
    public abstract AccessClientBuilder serverUrl(String serverUrl);

    @Deprecated
    public abstract String getServerUrl();

    /**
     * @param grpcUrl the gRPC target; when blank it is derived from the server URL or the service list
     */
    public abstract AccessClientBuilder grpcUrl(String grpcUrl);

    public abstract String getGrpcUrl();

    /**
     * In milliseconds, as the class rule sets for timeouts; the parameter name differs from the
     * getter's.
     */
    public abstract AccessClientBuilder connectionTimeout(int connectTimeout);

    public abstract int getConnectionTimeout();

    /**
     * In milliseconds; the longest wait for data on an open connection.
     */
    public abstract AccessClientBuilder socketTimeout(int socketTimeout);

    public abstract int getSocketTimeout();

    /**
     * @param maxConnections the HTTP pool size, in total and per route
     */
    public abstract AccessClientBuilder maxConnections(int maxConnections);

    public abstract int getMaxConnections();

    /**
     * In seconds, as the getter's name confirms; counted from when an entry was written.
     */
    public abstract AccessClientBuilder expireAfterWriteUserCache(long expireAfterWriteUserCache);

    public abstract long getExpireAfterWriteForUserCacheInSeconds();

    /**
     * In seconds; counted from the entry's last access rather than its write.
     */
    public abstract AccessClientBuilder expireAfterAccessUserCache(long expireAfterAccessUserCache);

    public abstract long getExpireAfterAccessForUserCacheInSeconds();

    /**
     * The upper bound on entries held in the user cache.
     */
    public abstract AccessClientBuilder userCacheMaxSize(long maxSize);

    public abstract long getUserCacheMaxSize();

    public abstract AccessClientBuilder tokenVerificationResultCacheSize(long tokenVerificationResultCacheSize);

    public abstract long getTokenVerificationResultCacheSize();

    /**
     * This class has no matching setter, so only a subclass decides this value.
     */
    public abstract long getCreateTokenResultCacheSize();

    /**
     * In seconds, following the class rule for expiries.
     */
    public abstract AccessClientBuilder tokenVerificationResultCacheExpiry(long tokenVerificationResultCacheExpiry);

    public abstract long getTokenVerificationResultCacheExpiry();

    /**
     * @param defaultAuth the authentication sent with every request; null sends none
     */
    public abstract AccessClientBuilder defaultAuth(@Nullable AccessAuth defaultAuth);

    @Nullable
    public abstract AccessAuth getDefaultAuth();

    public abstract AccessClientBuilder serviceId(ServiceId serviceId);

    @Nullable
    public abstract ServiceId getServiceId();

    /**
     * @param rootCertHolder where the root certificate is read and stored; null keeps it in memory
     */
    public abstract AccessClientBuilder rootCertificate(@Nullable RootCertificateHolder rootCertHolder);

    /**
     * @param rootCertificate the root certificate, held in memory
     */
    public abstract AccessClientBuilder rootCertificate(@Nullable Certificate rootCertificate);

    @Nonnull
    public abstract RootCertificateHolder getRootCertificateHolder();

    /**
     * @param originUserSupplier gives the user a request is made for, sent as a header
     */
    public abstract AccessClientBuilder originUser(Supplier<String> originUserSupplier);

    /**
     * A supplier rather than a value, so each request can carry the user current at that moment.
     */
    public abstract Supplier<String> getOriginUser();

    /**
     * @param originUserIpSupplier gives the address of the user a request is made for, sent as a header
     */
    public abstract AccessClientBuilder originUserIp(Supplier<String> originUserIpSupplier);

    /**
     * Also a supplier, so each request can carry its own address.
     */
    public abstract Supplier<String> getOriginUserIp();

    public abstract AccessClientBuilder proxyConfig(ProxyConfig proxyConfig);

    public abstract ProxyConfig getProxyConfig();

    /**
     * @param sslContextBuilder the TLS setup for HTTP; without one the JDK's trust store is used
     */
    public abstract AccessClientBuilder sslContextBuilder(SSLContextBuilder sslContextBuilder);

    public abstract SSLContextBuilder getSslContextBuilder();

    public abstract AccessClientBuilder noHostVerification(boolean noHostVerification);

    public abstract boolean isNoHostVerification();

    /**
     * @param forceRest always use REST where a sub-client can choose
     */
    public abstract AccessClientBuilder forceRest(boolean forceRest);

    public abstract boolean isForceRest();

    /**
     * @param forceGrpc use gRPC where a sub-client can choose, whatever the server URL
     */
    public abstract AccessClientBuilder forceGrpc(boolean forceGrpc);

    public abstract boolean isForceGrpc();

    public abstract AccessClientBuilder traceIdExtractor(TraceIdExtractor traceIdExtractor);

    public abstract AccessClientBuilder traceHeaderInjector(TraceHeaderInjector traceHeaderInjector);

    /**
     * A getter with no get prefix; it overloads the setter above by parameter list. There is no
     * matching getter for traceIdExtractor.
     */
    public abstract TraceHeaderInjector traceHeaderInjector();

    /**
     * @param cacheTimeoutMillis how long server configuration is used before it is reloaded
     */
    public abstract AccessClientBuilder cacheRefreshTimeout(long cacheTimeoutMillis);

    /**
     * In milliseconds, as the setter's parameter name says.
     */
    public abstract long getCacheRefreshTimeout();

    public abstract AccessClientBuilder startupPingRetries(int retries);

    /**
     * No argument reads the value, one argument sets it; the same pattern is used for the gRPC
     * settings below.
     */
    public abstract int startupPingRetries();

    public abstract AccessClientBuilder platformConfigStartupPingRetries(int retries);

    public abstract int platformConfigStartupPingRetries();

    /**
     * @param timeoutMillis the gRPC keep-alive timeout; a change stream silent this long is reopened
     */
    public abstract AccessClientBuilder grpcClientKeepAliveTimeout(int timeoutMillis);

    /**
     * In milliseconds, per the setter's parameter name.
     */
    public abstract int grpcClientKeepAliveTimeout();

    /**
     * @param delayMillis the wait before a broken change stream is reopened
     */
    public abstract AccessClientBuilder grpcClientResubscribeDelay(int delayMillis);

    /**
     * In milliseconds, per the setter's parameter name.
     */
    public abstract int grpcClientResubscribeDelay();

    /**
     * In milliseconds, per the parameter name.
     */
    public abstract AccessClientBuilder grpcClientKeepAliveTime(long grpcClientKeepAliveTimeMillis);

    public abstract long grpcClientKeepAliveTime();

    public abstract AccessClientBuilder grpcClientKeepaliveWithoutCalls(boolean withoutCalls);

    public abstract boolean grpcClientKeepaliveWithoutCalls();

    /**
     * In seconds, unlike the gRPC timings above, which are in milliseconds.
     */
    public abstract AccessClientBuilder grpcChannelInactiveTimeout(long timeoutSeconds);

    public abstract long grpcChannelInactiveTimeout();

    public abstract AccessClientBuilder grpcMaxInboundMessageSize(int maxInboundMessageSize);

    public abstract int grpcMaxInboundMessageSize();

    /**
     * @param prefix put before the path of every gRPC method; blank adds nothing
     */
    public abstract AccessClientBuilder grpcPrefix(String prefix);

    public abstract String getGrpcPrefix();

    public abstract AccessClientBuilder useSharedGrpcChannel(boolean use);

    public abstract boolean shouldUseSharedGrpcChannel();

    public abstract AccessClientBuilder platformConfigCacheSize(long cacheSize);

    public abstract long platformConfigCacheSize();

    public abstract AccessClientBuilder platformConfigCacheExpiry(long expirySeconds);

    public abstract long platformConfigCacheExpiry();

    /**
     * In seconds. The fallback cache has its own expiry, apart from platformConfigCacheExpiry.
     */
    public abstract AccessClientBuilder platformConfigFallbackCacheExpiry(long expirySeconds);

    public abstract long platformConfigFallbackCacheExpiry();

    public abstract AccessClientBuilder platformConfigFallbackCacheIgnored(boolean platformConfigFallbackCacheIgnored);

    public abstract boolean platformConfigFallbackCacheIgnored();

    public abstract AccessClientBuilder featureFlagCacheExpiry(long expirySeconds);

    public abstract long featureFlagCacheExpiry();

    public abstract AccessClientBuilder featureFlagCacheSize(long cacheSize);

    public abstract long featureFlagCacheSize();

    /**
     * @param featureFlagSystemDefaults maps a flag key to the default that replaces the caller's, or null
     */
    public abstract AccessClientBuilder featureFlagSystemDefaults(UnaryOperator<String> featureFlagSystemDefaults);

    /**
     * When the operator returns null for a key, the caller's own default stands.
     */
    public abstract UnaryOperator<String> getFeatureFlagSystemDefaults();

    public abstract AccessClientBuilder projectsConfigCacheSize(long cacheSize);

    public abstract long projectsConfigCacheSize();

    public abstract AccessClientBuilder projectsConfigCacheExpiry(long expirySeconds);

    public abstract long projectsConfigCacheExpiry();

    /**
     * The project keys cache follows the projects configuration cache.
     */
    public long projectKeysCacheExpiry() {
        // There is no setter for this, so changing projectsConfigCacheExpiry changes it too. The
        // method is not abstract, so a subclass may override it to give this cache its own expiry.
        return projectsConfigCacheExpiry();
    }

    /**
     * The project keys cache follows the projects configuration cache.
     */
    public long projectKeysCacheSize() {
        // Same rule as the expiry: this takes projectsConfigCacheSize unless a subclass overrides
        // it.
        return projectsConfigCacheSize();
    }

    public abstract AccessClientBuilder projectsConfigIgnored(boolean projectsConfigIgnored);

    public abstract boolean projectsConfigIgnored();

    public abstract AccessClientBuilder httpSsoConfigIgnored(boolean httpSsoConfigIgnored);

    public abstract boolean httpSsoConfigIgnored();

    public abstract AccessClientBuilder serverInfo(ServerInfo serverInfo);

    public abstract ServerInfo serverInfo();

    public abstract AccessClientBuilder cachePrefetchDisabled(boolean disable);

    public abstract boolean cachePrefetchDisabled();

    /**
     * The name gives no unit; by the class rule it is in seconds.
     */
    public abstract AccessClientBuilder userGroupCacheExpiry(long expiry);

    public abstract long userGroupCacheExpiry();

    public abstract AccessClientBuilder scopedPrincipalAuthorizationEnabled(boolean enabled);

    public abstract boolean scopedPrincipalAuthorizationEnabled();

    public abstract AccessClientBuilder authorizationCacheExpirySecs(long authorizationCacheExpirySecs);

    public abstract long authorizationCacheExpirySecs();

    /**
     * In milliseconds, as named; this is an exception to the seconds rule for expiries.
     */
    public abstract AccessClientBuilder authorizationCacheLoadTimeoutMillis(long authorizationCacheLoadTimeoutMillis);

    public abstract long authorizationCacheLoadTimeoutMillis();

    public abstract AccessClientBuilder aclBasedCacheEnabled(boolean enabled);

    public abstract boolean aclBasedCacheEnabled();

    /**
     * The access expiry and the write expiry are set separately; both are in seconds.
     */
    public abstract AccessClientBuilder aclCacheAccessExpirySeconds(long expiry);

    public abstract long aclCacheAccessExpirySeconds();

    public abstract AccessClientBuilder aclCacheWriteExpirySeconds(long expiry);

    public abstract long aclCacheWriteExpirySeconds();

    public abstract AccessClientBuilder authenticationCacheAccessExpirySeconds(long expirySeconds);

    public abstract long authenticationCacheAccessExpirySeconds();

    public abstract AccessClientBuilder authenticationCacheWriteExpirySeconds(long expirySeconds);

    public abstract long authenticationCacheWriteExpirySeconds();

    public abstract AccessClientBuilder authenticationCacheMaxSize(long maxSize);

    public abstract long authenticationCacheMaxSize();

    public abstract AccessClientBuilder scopeMatcherCacheMaxSize(long scopeMatcherCacheMaxSize);

    public abstract long getScopeMatcherCacheMaxSize();

    public abstract AccessClientBuilder scopeMatcherCacheExpiryAfterAccessInSecs(long scopeMatcherCacheExpiryAfterAccessInSecs);

    public abstract long getScopeMatcherCacheExpiryAfterAccessInSecs();

    /**
     * @param httpProcessor extra request and response interceptors for the HTTP client
     */
    public abstract AccessClientBuilder httpProcessor(HttpProcessor httpProcessor);

    public abstract HttpProcessor httpProcessor();

    public abstract AccessClientBuilder tenantProvider(TenantContextProvider tenantProvider);

    public abstract TenantContextProvider getTenantProvider();

    public abstract AccessClientBuilder servicelistLoader(ServicelistLoader servicelistLoader);

    public abstract ServicelistLoader getServicelistLoader();

    public abstract AccessClientBuilder bypassAccessServer(boolean bypass);

    public abstract boolean shouldBypassAccessServer();

    public abstract AccessClientBuilder skipNodeRegistration(boolean skip);

    public abstract boolean shouldSkipNodeRegistration();
}
