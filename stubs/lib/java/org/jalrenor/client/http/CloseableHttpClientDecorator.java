// Stand-in for the maker's general library (not served by any registry): an Apache HttpClient 4 client that keeps its pooled connection manager at hand.
package org.jalrenor.client.http;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.IOException;
import java.net.URI;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

/**
 * Hands every call to the wrapped client. A request whose URI has no host (e.g. {@code /access/...})
 * is sent to the service URL the builder gave, when there is one.
 */
public class CloseableHttpClientDecorator extends CloseableHttpClient {

    private final CloseableHttpClient delegate;
    private final PoolingHttpClientConnectionManager connectionManager;
    @Nullable
    private final Supplier<String> serviceUrlSupplier;

    public CloseableHttpClientDecorator(@Nonnull CloseableHttpClient delegate,
            @Nonnull PoolingHttpClientConnectionManager connectionManager,
            @Nullable Supplier<String> serviceUrlSupplier) {
        this.delegate = delegate;
        this.connectionManager = connectionManager;
        this.serviceUrlSupplier = serviceUrlSupplier;
    }

    /**
     * @return the pool the client leases its connections from
     */
    public PoolingHttpClientConnectionManager getClientConnectionManager() {
        return connectionManager;
    }

    @Override
    protected CloseableHttpResponse doExecute(HttpHost target, HttpRequest request, HttpContext context)
            throws IOException {
        if (target == null && request instanceof HttpRequestBase requestBase && requestBase.getURI() != null
                && requestBase.getURI().getHost() == null) {
            URI resolved = resolveAgainstServiceUrl(requestBase.getURI());
            requestBase.setURI(resolved);
            target = URIUtils.extractHost(resolved);
        }
        return delegate.execute(target, request, context);
    }

    private URI resolveAgainstServiceUrl(URI relative) throws ClientProtocolException {
        String serviceUrl = serviceUrlSupplier == null ? null : serviceUrlSupplier.get();
        if (StringUtils.isBlank(serviceUrl)) {
            throw new ClientProtocolException("No target host for " + relative + ": no service URL is known");
        }
        String base = serviceUrl.endsWith("/") ? serviceUrl.substring(0, serviceUrl.length() - 1) : serviceUrl;
        String path = relative.toString();
        return URI.create(base + (path.startsWith("/") ? path : "/" + path));
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    @Deprecated
    @SuppressWarnings("deprecation")
    public HttpParams getParams() {
        return delegate.getParams();
    }

    @Override
    @Deprecated
    @SuppressWarnings("deprecation")
    public ClientConnectionManager getConnectionManager() {
        return delegate.getConnectionManager();
    }
}
