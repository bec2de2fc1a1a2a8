// Stand-in for the maker's general library (not served by any registry): builds a pooled Apache HttpClient 4 client with timeouts, TLS, proxy and interceptors.
package org.jalrenor.client.http;

import jakarta.annotation.Nullable;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.DefaultHostnameVerifier;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.TrustSelfSignedStrategy;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.ssl.SSLContextBuilder;
import org.apache.http.ssl.SSLContexts;
import org.jalrenor.client.http.model.ProxyConfig;

/**
 * Fluent builder of a {@link CloseableHttpClientDecorator}. Null interceptors, proxy and SSL
 * context builder are ignored. {@link #getDefaultRequestConfig()} holds the timeouts and proxy
 * that {@link #build()} applied.
 */
public class HttpBuilder {

    private static final int DEFAULT_CONNECTION_TIMEOUT_MILLIS = 15_000;
    private static final int DEFAULT_SOCKET_TIMEOUT_MILLIS = 60_000;
    private static final int DEFAULT_MAX_CONNECTIONS = 50;

    private final List<HttpRequestInterceptor> requestInterceptors = new ArrayList<>();
    private final List<HttpResponseInterceptor> responseInterceptors = new ArrayList<>();
    private String userAgent;
    private int connectionTimeout = DEFAULT_CONNECTION_TIMEOUT_MILLIS;
    private int socketTimeout = DEFAULT_SOCKET_TIMEOUT_MILLIS;
    private int maxTotalConnections = DEFAULT_MAX_CONNECTIONS;
    private int maxConnectionsPerRoute = DEFAULT_MAX_CONNECTIONS;
    private ProxyConfig proxy;
    private boolean noHostVerification;
    private SSLContextBuilder sslContextBuilder;
    private boolean trustSelfSignCert;
    private RequestConfig defaultRequestConfig;

    public HttpBuilder userAgent(@Nullable String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /**
     * @param connectionTimeout milliseconds; zero or less keeps the default
     */
    public HttpBuilder connectionTimeout(int connectionTimeout) {
        if (connectionTimeout > 0) {
            this.connectionTimeout = connectionTimeout;
        }
        return this;
    }

    /**
     * @param socketTimeout milliseconds; zero or less keeps the default
     */
    public HttpBuilder socketTimeout(int socketTimeout) {
        if (socketTimeout > 0) {
            this.socketTimeout = socketTimeout;
        }
        return this;
    }

    public HttpBuilder addRequestInterceptor(@Nullable HttpRequestInterceptor interceptor) {
        if (interceptor != null) {
            requestInterceptors.add(interceptor);
        }
        return this;
    }

    public HttpBuilder addResponseInterceptor(@Nullable HttpResponseInterceptor interceptor) {
        if (interceptor != null) {
            responseInterceptors.add(interceptor);
        }
        return this;
    }

    /**
     * @param maxTotalConnections zero or less keeps the default
     */
    public HttpBuilder maxTotalConnections(int maxTotalConnections) {
        if (maxTotalConnections > 0) {
            this.maxTotalConnections = maxTotalConnections;
        }
        return this;
    }

    /**
     * @param maxConnectionsPerRoute zero or less keeps the default
     */
    public HttpBuilder maxConnectionsPerRoute(int maxConnectionsPerRoute) {
        if (maxConnectionsPerRoute > 0) {
            this.maxConnectionsPerRoute = maxConnectionsPerRoute;
        }
        return this;
    }

    public HttpBuilder proxy(@Nullable ProxyConfig proxy) {
        this.proxy = proxy;
        return this;
    }

    /**
     * @param noHostVerification true to accept server certificates issued for any host name
     */
    public HttpBuilder noHostVerification(boolean noHostVerification) {
        this.noHostVerification = noHostVerification;
        return this;
    }

    /**
     * @param sslContextBuilder the TLS setup to use; when null the JDK's trust store is used
     */
    public HttpBuilder sslContextBuilder(@Nullable SSLContextBuilder sslContextBuilder) {
        this.sslContextBuilder = sslContextBuilder;
        return this;
    }

    /**
     * @param trustSelfSignCert true to also trust self-signed server certificates; only used when
     *                          no SSL context builder is given
     */
    public HttpBuilder trustSelfSignCert(boolean trustSelfSignCert) {
        this.trustSelfSignCert = trustSelfSignCert;
        return this;
    }

    /**
     * @return the request config {@link #build()} set as the client's default; null before build
     */
    public RequestConfig getDefaultRequestConfig() {
        return defaultRequestConfig;
    }

    /**
     * @return a {@link CloseableHttpClientDecorator}
     */
    public CloseableHttpClient build() {
        PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(socketFactories());
        connectionManager.setMaxTotal(maxTotalConnections);
        connectionManager.setDefaultMaxPerRoute(maxConnectionsPerRoute);

        RequestConfig.Builder requestConfig = RequestConfig.custom()
                .setConnectTimeout(connectionTimeout)
                .setSocketTimeout(socketTimeout);
        HttpClientBuilder clientBuilder = HttpClientBuilder.create()
                .setConnectionManager(connectionManager);
        if (proxy != null && StringUtils.isNotBlank(proxy.getHost())) {
            HttpHost proxyHost = new HttpHost(proxy.getHost(), proxy.getPort());
            requestConfig.setProxy(proxyHost);
            if (StringUtils.isNotBlank(proxy.getUsername())) {
                BasicCredentialsProvider credentialsProvider = new BasicCredentialsProvider();
                credentialsProvider.setCredentials(new AuthScope(proxyHost),
                        new UsernamePasswordCredentials(proxy.getUsername(), proxy.getPassword()));
                clientBuilder.setDefaultCredentialsProvider(credentialsProvider);
            }
        }
        defaultRequestConfig = requestConfig.build();
        clientBuilder.setDefaultRequestConfig(defaultRequestConfig);
        if (userAgent != null) {
            clientBuilder.setUserAgent(userAgent);
        }
        requestInterceptors.forEach(clientBuilder::addInterceptorLast);
        responseInterceptors.forEach(clientBuilder::addInterceptorLast);
        return new CloseableHttpClientDecorator(clientBuilder.build(), connectionManager, serviceUrlSupplier());
    }

    /**
     * @return where requests without a host go, or null when they cannot be sent
     */
    @Nullable
    protected Supplier<String> serviceUrlSupplier() {
        return null;
    }

    private Registry<ConnectionSocketFactory> socketFactories() {
        HostnameVerifier hostnameVerifier = noHostVerification
                ? NoopHostnameVerifier.INSTANCE
                : new DefaultHostnameVerifier();
        return RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory())
                .register("https", new SSLConnectionSocketFactory(sslContext(), hostnameVerifier))
                .build();
    }

    private SSLContext sslContext() {
        try {
            if (sslContextBuilder != null) {
                return sslContextBuilder.build();
            }
            if (trustSelfSignCert) {
                return SSLContexts.custom().loadTrustMaterial(TrustSelfSignedStrategy.INSTANCE).build();
            }
            return SSLContexts.createDefault();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Failed to set up the TLS context of the http client", e);
        }
    }
}
