// Stand-in for the maker's general library (not served by any registry): turns a RestRequest into an Apache HttpClient 4 request.
package org.jalrenor.client.http;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.apache.http.HttpHeaders;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;

public final class HttpRequest {

    /**
     * Methods that always carry an entity, so an empty one still sends {@code Content-Length: 0}.
     */
    private static final Set<String> ENTITY_METHODS = Set.of("POST", "PUT", "PATCH");

    private HttpRequest() {
    }

    /**
     * Builds the Apache request: the URL is the base URL joined with the request's path, plus its
     * URL-encoded query parameters; headers, body (with its content type and charset) and the
     * per-request timeouts over the default request config are applied.
     *
     * @param baseUrl              an absolute URL (e.g. {@code http://host:port/access}) or a path
     *                             prefix that the http client resolves against its service URL
     * @param defaultRequestConfig the client's default config; per-request timeouts override it
     */
    public static HttpRequestBase fromRestRequest(@Nonnull RestRequest restRequest, @Nonnull String baseUrl,
            @Nullable RequestConfig defaultRequestConfig) {
        String method = restRequest.getMethod();
        HttpRequestBase request;
        byte[] body = restRequest.getBody();
        if (body != null || ENTITY_METHODS.contains(method)) {
            org.jalrenor.access.client.http.HttpRequest entityRequest =
                    new org.jalrenor.access.client.http.HttpRequest(method);
            if (body != null) {
                entityRequest.setEntity(new ByteArrayEntity(body, contentType(restRequest)));
            }
            request = entityRequest;
        } else {
            request = new HttpRequestBase() {
                @Override
                public String getMethod() {
                    return method;
                }
            };
        }
        request.setURI(URI.create(url(baseUrl, restRequest)));
        restRequest.getHeaders().forEach(request::setHeader);
        if (restRequest.getContentType() != null && !request.containsHeader(HttpHeaders.CONTENT_TYPE)) {
            request.setHeader(HttpHeaders.CONTENT_TYPE, contentType(restRequest).toString());
        }
        request.setConfig(requestConfig(restRequest, defaultRequestConfig));
        return request;
    }

    @Nullable
    private static ContentType contentType(RestRequest restRequest) {
        if (restRequest.getContentType() == null) {
            return null;
        }
        ContentType contentType = ContentType.parse(restRequest.getContentType());
        return restRequest.getCharset() == null ? contentType : contentType.withCharset(restRequest.getCharset());
    }

    private static String url(String baseUrl, RestRequest restRequest) {
        String path = restRequest.getPath();
        String url;
        if (path.isEmpty()) {
            url = baseUrl;
        } else {
            String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
            url = base + (path.startsWith("/") ? path : "/" + path);
        }
        if (!restRequest.getQueryParams().isEmpty()) {
            url += (url.contains("?") ? "&" : "?")
                    + URLEncodedUtils.format(restRequest.getQueryParams(), StandardCharsets.UTF_8);
        }
        return url;
    }

    private static RequestConfig requestConfig(RestRequest restRequest, @Nullable RequestConfig defaultRequestConfig) {
        RequestConfig.Builder builder = defaultRequestConfig == null
                ? RequestConfig.custom()
                : RequestConfig.copy(defaultRequestConfig);
        if (restRequest.getConnectTimeout() != null) {
            builder.setConnectTimeout(restRequest.getConnectTimeout());
        }
        if (restRequest.getSocketTimeout() != null) {
            builder.setSocketTimeout(restRequest.getSocketTimeout());
        }
        return builder.build();
    }
}
