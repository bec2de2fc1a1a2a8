// Stand-in for the maker's general library (not served by any registry): an HTTP call described by method, path, query, headers and body.
package org.jalrenor.client.http;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * A request whose path is relative to a base URL; turned into an Apache request by
 * {@link HttpRequest#fromRestRequest}. The path is sent as given (callers escape it); query
 * parameters are URL-encoded when sent.
 */
public final class RestRequest {

    private final String method;
    private final String path;
    private final List<NameValuePair> queryParams;
    private final Map<String, String> headers;
    @Nullable
    private final byte[] body;
    @Nullable
    private final String contentType;
    @Nullable
    private final Charset charset;
    @Nullable
    private final Integer connectTimeout;
    @Nullable
    private final Integer socketTimeout;

    private RestRequest(Builder builder) {
        this.method = builder.method;
        this.path = builder.path;
        this.queryParams = Collections.unmodifiableList(new ArrayList<>(builder.queryParams));
        this.headers = Collections.unmodifiableMap(new LinkedHashMap<>(builder.headers));
        this.body = builder.body;
        this.contentType = builder.contentType;
        this.charset = builder.charset;
        this.connectTimeout = builder.connectTimeout;
        this.socketTimeout = builder.socketTimeout;
    }

    public static Builder get(@Nonnull String path) {
        return new Builder("GET", path);
    }

    public static Builder post(@Nonnull String path) {
        return new Builder("POST", path);
    }

    public static Builder put(@Nonnull String path) {
        return new Builder("PUT", path);
    }

    public static Builder patch(@Nonnull String path) {
        return new Builder("PATCH", path);
    }

    public static Builder delete(@Nonnull String path) {
        return new Builder("DELETE", path);
    }

    public static Builder head(@Nonnull String path) {
        return new Builder("HEAD", path);
    }

    public String getPath() {
        return path;
    }

    String getMethod() {
        return method;
    }

    List<NameValuePair> getQueryParams() {
        return queryParams;
    }

    Map<String, String> getHeaders() {
        return headers;
    }

    @Nullable
    byte[] getBody() {
        return body;
    }

    @Nullable
    String getContentType() {
        return contentType;
    }

    @Nullable
    Charset getCharset() {
        return charset;
    }

    @Nullable
    Integer getConnectTimeout() {
        return connectTimeout;
    }

    @Nullable
    Integer getSocketTimeout() {
        return socketTimeout;
    }

    public static final class Builder {
        private final String method;
        private final String path;
        private final List<NameValuePair> queryParams = new ArrayList<>();
        private final Map<String, String> headers = new LinkedHashMap<>();
        private byte[] body;
        private String contentType;
        private Charset charset;
        private Integer connectTimeout;
        private Integer socketTimeout;

        private Builder(String method, String path) {
            this.method = method;
            this.path = Objects.requireNonNull(path, "path is required");
        }

        /**
         * @param charset the text's encoding; UTF-8 when null
         */
        public Builder body(@Nullable String body, @Nullable Charset charset) {
            this.charset = charset != null ? charset : StandardCharsets.UTF_8;
            this.body = body == null ? null : body.getBytes(this.charset);
            return this;
        }

        public Builder body(@Nullable byte[] body) {
            this.body = body;
            this.charset = null;
            return this;
        }

        /**
         * @param contentType a mime type such as {@code application/json}
         */
        public Builder contentType(@Nullable String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Adds a query parameter; a name may be given more than once. A null value sends the name
         * alone.
         */
        public Builder queryParam(@Nonnull String name, @Nullable String value) {
            queryParams.add(new BasicNameValuePair(name, value));
            return this;
        }

        /**
         * Sets a header; a null value removes it.
         */
        public Builder header(@Nonnull String name, @Nullable String value) {
            if (value == null) {
                headers.remove(name);
            } else {
                headers.put(name, value);
            }
            return this;
        }

        /**
         * Connect timeout in milliseconds for this request only.
         */
        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /**
         * Socket (read) timeout in milliseconds for this request only.
         */
        public Builder socketTimeout(int socketTimeout) {
            this.socketTimeout = socketTimeout;
            return this;
        }

        public RestRequest build() {
            return new RestRequest(this);
        }
    }
}
