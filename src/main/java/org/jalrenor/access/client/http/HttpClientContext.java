/*
 * Holds a default request config and optional suppliers for the originating user name, user
 * address and tenant id. The one-argument constructor leaves all three null.
 */
package org.jalrenor.access.client.http;

import java.util.function.Supplier;

import org.apache.http.client.config.RequestConfig;
import org.jalrenor.access.multitenant.TenantContextProvider;

public class HttpClientContext {
    private RequestConfig defaultRequestConfig;
    private Supplier<String> originatedUsernameSupplier;
    private Supplier<String> originatedUserIpSupplier;
    private TenantContextProvider tenantIdProvider;

    public HttpClientContext(RequestConfig defaultRequestConfig) {
        this.defaultRequestConfig = defaultRequestConfig;
    }

    public HttpClientContext(RequestConfig defaultRequestConfig, Supplier<String> originatedUsernameSupplier, Supplier<String> originatedUserIpSupplier, TenantContextProvider tenantIdProvider) {
        this.defaultRequestConfig = defaultRequestConfig;
        this.originatedUsernameSupplier = originatedUsernameSupplier;
        this.originatedUserIpSupplier = originatedUserIpSupplier;
        this.tenantIdProvider = tenantIdProvider;
    }

    public RequestConfig getDefaultRequestConfig() {
        return defaultRequestConfig;
    }

    public Supplier<String> getOriginatedUsernameSupplier() {
        return originatedUsernameSupplier;
    }

    public Supplier<String> getOriginatedUserIpSupplier() {
        return originatedUserIpSupplier;
    }

    public Supplier<String> getTenantIdSupplier() {
        if (tenantIdProvider == null) {
            // Returns a supplier of null instead of null itself, so the tenant supplier can be
            // called without a check.
            return () -> null;
        }
        // isEnabled is checked on each get, so an existing supplier sees the provider's current
        // state and yields null while it is disabled.
        return () -> this.tenantIdProvider.isEnabled() ? this.tenantIdProvider.getTenantId() : null;
    }
}
