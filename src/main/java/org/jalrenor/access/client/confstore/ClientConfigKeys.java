/*
 * Lists the client's configuration keys, each pairing a property name with its default value and
 * exposing both through ConfigBase.ConfigKey. The defaults are of mixed boxed types (String,
 * Integer, Long, Boolean), taken from each literal, so whatever reads a default must expect that
 * entry's exact type.
 */
package org.jalrenor.access.client.confstore;

import jakarta.annotation.Nonnull;

import org.jalrenor.access.common.ConfigBase;

public enum ClientConfigKeys implements ConfigBase.ConfigKey {

    // "http.server.url", "http://localhost:8040"
    accessServerUrl("http.server.url", "http://localhost:8040"),
    // milliseconds
    httpClientConnectTimeout("http.client.connect.timeout", 10000),
    // milliseconds
    httpClientSocketTimeout("http.client.socket.timeout", 60000),
    /**
     * An Integer default of 3 connections for the whole HTTP client pool.
     */
    httpClientMaxConnectionsTotal("http.client.max.connections.total", 3),

    tokenVerificationResultCacheExpiry("token.verify.result.cache.expiry", 60L),
    tokenVerificationResultCacheSize("token.verify.result.cache.size", 1000L),
    createTokenResultCacheSize("create.token.result.cache.size", 1000L),

    // "router.port", -1
    routerPort("router.port", -1),
    serverStartupPingRetries("server.startup.ping.retries", 90),

    // milliseconds
    grpcClientKeepAliveTimeout("grpc.client.keepalive.timeout", 15000),
    /**
     * The default is Long.MAX_VALUE, boxed as Long, while the neighbouring timeouts default to
     * Integer values.
     */
    grpcClientKeepAliveTime("grpc.client.keepalive.time", Long.MAX_VALUE),
    grpcClientKeepaliveWithoutCalls("grpc.client.keepalive.without.calls", false),
    // ms
    grpcClientResubscribeDelay("grpc.client.resubscribe.delay", 5000),
    // in seconds
    grpcChannelInactiveTimeout("grpc.client.channel.inactive.timeout", 3_600L),
    // 4 MB
    grpcMaxInboundMessageSize("grpc.client.channel.max.inbound.message.size.bytes", 4 * 1024 * 1024),

    // "platformconfig.startup.ping.retries", 90
    platformConfigStartupPingRetries("platformconfig.startup.ping.retries", 90),
    // seconds
    platformConfigCacheExpiry("platformconfig.cache.expiry", 86400L),
    // seconds
    platformConfigFallbackCacheExpiry("platformconfig.fallback.cache.expiry", 86400L),

    // boolean
    platformConfigFallbackCacheIgnored("platformconfig.fallback.cache.ignored", false),

    /**
     * Written as 1000L, so the default boxes to Long rather than Integer.
     */
    platformConfigCacheSize("platformconfig.cache.size", 1000L),

    // Feature Flag cache expiry, seconds
    featureFlagCacheExpiry("featureflag.cache.expiry", 60L),

    // Feature Flag cache size
    featureFlagCacheSize("featureflag.cache.size", 1000L),

    // project config cache expiry
    projectsConfigCacheExpiry("projects.config.cache.expiry", 86400L),

    // project config cache size
    projectsConfigCacheSize("projects.config.cache.size", 50000L),

    // boolean
    projectsConfigIgnored("projects.config.ignored", false),

    httpSsoConfigIgnored("httpsso.config.ignored", false),

    /**
     * The default of 43200 comes to 12 hours when read as seconds.
     */
    userGroupCacheExpiry("authorization.cache.userToGroup.expiry", 43200L),
    /**
     * Lookups use the property string "authorization.cache.enabled", not the constant's name.
     */
    scopedPrincipalAuthorizationEnabled("authorization.cache.enabled", false),
    authorizationCacheExpirySecs("authorization.cache.expiry.secs", 3600L),
    authorizationCacheLoadTimeoutMillis("authorization.cache.loadTimout.millis", 0L),

    authenticationCacheAccessExpirySeconds("authentication.cache.accessExpiry.seconds", 10L),
    authenticationCacheWriteExpirySeconds("authentication.cache.writeExpiry.seconds", 30L),
    authenticationCacheMaxSize("authentication.cache.maxSize", 1000L),
    cachePrefetchDisabled("cache.prefetchDisabled", true),


    expireAfterAccessUserCache("user.cache.expireAfterAccess", 43200L),

    expireAfterWriteUserCache("user.cache.expireAfterWrite", 43200L),

    // the maximum size of the cache
    userCacheMaxSize("user.cache.maxSize", 1000L),

    // The maximum number of entries that the ScopeMatchers cache is allowed to store
    scopeMatcherCacheMaxSize("scope.matcher.cache.maxSize", 10000L),

    // if not accessed, this is the time after which the cache entry will expire in the ScopeMatchers cache
    scopeMatcherCacheExpiryAfterAccessInSecs("scope.matcher.cache.expireAfterAccess.secs", 300L),

    // enable/disable new(ACL based) authorization based cache.
    aclBasedCache("acl.based.cache", true),
    /**
     * The default access expiry of 1800 is half the 3600 write expiry. createACL converts both
     * getter values into seconds-based Durations.
     */
    aclCacheAccessExpirySeconds("acl.cache.accessExpiry.seconds", 1800L),
    aclCacheWriteExpirySeconds("acl.cache.writeExpiry.seconds", 3600L),
    /**
     * The lone semicolon closes the constant list, which must come before the fields and
     * constructor. The trailing comma before it is legal.
     */
    ;

    private final String key;
    /**
     * Typed as Object because the defaults mix types. For example, 10000 boxes to Integer, so
     * casting it to Long throws ClassCastException.
     */
    private final Object defaultValue;

    ClientConfigKeys(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Non-null holds because every constant passes a non-null literal for both the key and the
     * default.
     */
    @Nonnull
    @Override
    public String getKey() {
        return key;
    }

    @Nonnull
    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }
}
