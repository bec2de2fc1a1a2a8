package org.jalrenor.access.client.http;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.message.BasicHeader;
import org.apache.http.pool.PoolStats;
import org.apache.http.util.EntityUtils;
import org.jalrenor.access.client.AccessAuth;
import org.jalrenor.access.client.AccessAuthSwitch;
import org.jalrenor.access.client.AccessAuthToken;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.client.AccessClientHttpException;
import org.jalrenor.access.version.AccessVersion;
import org.jalrenor.client.http.CloseableHttpClientDecorator;
import org.jalrenor.client.http.HttpRequest;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.client.http.RestResponseImpl;
import org.jalrenor.common.ExecutionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents the access http client. Used to execute all types of requests to access server.
 *
 */
public class AccessHttpClient implements AutoCloseable {
    public static final String ACCESS_PING_PATH = "/api/v1/system/ping";
    public static final String ACCESS_READINESS_PATH = "/api/v1/system/readiness";
    public static final String ACCESS_LIVENESS_PATH = "/api/v1/system/liveness";
    private static final Logger log = LoggerFactory.getLogger(AccessHttpClient.class);
    private static final AccessAuthToHeader accessAuthToHeader = new AccessAuthToHeader();
    static final String HIDDEN_TOKEN = "****";
    private final HttpClientContext httpClientContext;
    private final String accessServerUrl;
    private final CloseableHttpClientDecorator http;
    private final Supplier<AccessAuth> onUnauthorized;
    private AccessAuth accessAuth;

    /**
     * Create a new Access Http client with an existing httpClientContext and apache httpClient.
     *
     * @param accessServerUrl                Access base url
     * @param httpClient                     CloseableHttpClient instance.
     * @param httpClientContext              Used for getting a {@link RequestConfig} from configured {@link
     *                                       HttpClientContext}
     * @param accessAuth                     The Authorization method to be used on future requests.
     * @param onUnauthorized                 a provider for a new authentication when current tokens are invalid
     */
    public AccessHttpClient(@Nonnull String accessServerUrl, CloseableHttpClientDecorator httpClient,
            HttpClientContext httpClientContext, @Nullable AccessAuth accessAuth,
            @Nullable Supplier<AccessAuth> onUnauthorized) {
        // A trailing slash is stripped so joining with paths that begin with "/" never yields a
        // double slash.
        this.accessServerUrl = StringUtils.removeEnd(accessServerUrl, "/");
        http = httpClient;
        this.httpClientContext = httpClientContext;
        this.accessAuth = accessAuth;
        this.onUnauthorized = onUnauthorized;
    }

    /**
     * Create a new Access Http client with an existing httpClientContext and apache httpClient.
     *
     * @param httpClient                 CloseableHttpClient instance.
     * @param httpClientContext          Used for getting a {@link RequestConfig} from configured
     *                                   {@link HttpClientContext}
     * @param accessAuth                 The Authorization method to be used on future requests.
     * @param onUnauthorized             a provider for a new authentication when current tokens are invalid
     */
    public AccessHttpClient(CloseableHttpClientDecorator httpClient, HttpClientContext httpClientContext,
            @Nullable AccessAuth accessAuth,
            @Nullable Supplier<AccessAuth> onUnauthorized) {
        // An empty base url makes every request go to the relative "/access" prefix.
        this.accessServerUrl = "";
        http = httpClient;
        this.httpClientContext = httpClientContext;
        this.accessAuth = accessAuth;
        this.onUnauthorized = onUnauthorized;
    }

    public String getAccessServerUrl() {
        return accessServerUrl;
    }


    /**
     * Create a similar http client with a new access auth, to be used for outgoing http calls to access
     *
     * @param accessAuth                 - New access auth to use
     * @param onUnauthorized             - A provider function that can execute a login request to servers to get new access
     *                                   tokens
     */
    public AccessHttpClient useAuth(AccessAuth accessAuth, @Nullable Supplier<AccessAuth> onUnauthorized) {
        // Builds a new client sharing the same pooled connection manager and context, so closing
        // either one closes the shared http client for both.
        return new AccessHttpClient(accessServerUrl, http, httpClientContext, accessAuth, onUnauthorized);
    }

    /**
     * Returns the current number of active connections from the connection pool
     */
    public int getActiveConnections() {
        PoolStats totalStats = http.getClientConnectionManager().getTotalStats();
        // Leased plus available gives every open pooled connection, idle ones included.
        return totalStats.getLeased() + totalStats.getAvailable();
    }

    public RequestConfig getDefaultRequestConfig() {
        return httpClientContext.getDefaultRequestConfig();
    }

    /**
     * Closes the underlying httpClient
     */
    @Override
    public void close() {
        shutdown();
    }

    /**
     * Shutdown the current instance of {@link AccessHttpClient}.
     */
    public void shutdown() {
        try {
            http.close();
        } catch (IOException e) {
            throw new AccessClientException("Failed to shutdown the http client", e);
        }
    }

    /**
     * Send a ping to access server.
     *
     * @throws AccessClientException on any error or un-success response status code
     */
    @Deprecated
    public void ping() {
        restCall(RestRequest.get(ACCESS_PING_PATH).build(), true);
    }

    /**
     * Send a ping to access server readiness check.
     *
     * @throws AccessClientException on any error or un-success response status code
     */
    public void readiness() {
        restCall(RestRequest.get(ACCESS_READINESS_PATH).build(), true);
    }

    /**
     * Send a ping to access server liveness check.
     *
     * @throws AccessClientException on any error or un-success response status code
     */
    public void liveness() {
        restCall(RestRequest.get(ACCESS_LIVENESS_PATH).build(), true);
    }

    /**
     * @param request The rest request to execute.
     * @return The rest response.
     */
    @Nonnull
    public RestResponse restCall(@Nonnull RestRequest request) {
        return restCall(request, false);
    }

    /**
     * @param request The rest request to execute.
     * @return The rest response.
     */
    @Nonnull
    public RestResponse restCall(@Nonnull RestRequest request, boolean throwOnUnsuccessfulResponse) {
        // A blank base url falls back to the relative "/access" prefix.
        String url = StringUtils.isBlank(accessServerUrl) ? "/access" : accessServerUrl;
        HttpRequestBase httpRequest = HttpRequest.fromRestRequest(request, url, getDefaultRequestConfig());
        // An Authorization header already set by the caller wins over the client's own auth.
        if (!httpRequest.containsHeader("Authorization") && accessAuth != null) {
            httpRequest.addHeader(accessAuth.accept(accessAuthToHeader));
        }
        addOriginatedUserInfo(httpClientContext, httpRequest);
        log.debug("Executing : {} {}", httpRequest.getMethod(), httpRequest.getURI());
        try {
            // The response is closed on every path, so the body has to be fully read into memory
            // before returning.
            try (CloseableHttpResponse response = http.execute(httpRequest)) {
                checkClientServerVersionsMatch(response);
                return createRestResponse(response, throwOnUnsuccessfulResponse);
            }
        } catch (IOException e) {
            // Connection failures on health probes are expected while the server is coming up, so
            // they are logged only when debug logging is on; every other path always logs the
            // error.
            if ((!request.getPath().endsWith("readiness") && !request.getPath().endsWith("ping") && !request.getPath().endsWith("liveness")) ||
                    log.isDebugEnabled()) {
                log.error("Error while executing {} on access. Exception message: {}", request.getPath(), e.getMessage());
                log.debug("", e);
            }
            throw new AccessClientException("Unable to connect to Access server: " + e.getMessage(), e);
        }
    }

    /**
     * A version mismatch is only traced and never fails the call; any error while reading the
     * header is swallowed as well.
     */
    private static void checkClientServerVersionsMatch(CloseableHttpResponse response) {
        try {
            extractAccessServerVersion(response)
                    .filter(serverVersion -> !serverVersion.equals(AccessVersion.current().getName()))
                    .ifPresent(serverVersion -> log.trace("Access client/server version mismatch. Client version: {}, Server version: {}",
                            AccessVersion.current().getName(), serverVersion));
        } catch (Exception e) {
            log.debug("Failed to extract Access Server version.", e);
        }
    }

    private void addOriginatedUserInfo(HttpClientContext clientContext, HttpRequestBase httpRequest) {
        if (clientContext != null) {
            addHeaderFromSupplier(httpRequest, clientContext.getOriginatedUsernameSupplier(), "X-Origin-Username");
            addHeaderFromSupplier(httpRequest, clientContext.getOriginatedUserIpSupplier(), "X-Origin-User-Address");
            addHeaderFromSupplier(httpRequest, clientContext.getTenantIdSupplier(), "X-JFrog-Tenant-Id");
        }
    }

    private void addHeaderFromSupplier(HttpRequestBase httpRequest, Supplier<String> supplier, String headerName) {
        if (supplier != null) {
            String data = supplier.get();
            if (StringUtils.isNotBlank(data)) {
                httpRequest.addHeader(headerName, data);
            }
        }
    }

    private RestResponse createRestResponse(CloseableHttpResponse response, boolean throwOnUnsuccessfulResponse) throws IOException {
        int statusCode = response.getStatusLine().getStatusCode();
        HttpEntity entity = response.getEntity();
        if (throwOnUnsuccessfulResponse && HttpUtils.isUnsuccessfulStatusCode(statusCode)) {
            // On 401 with a refresh provider the auth is replaced for later requests, but this
            // request still fails with the exception below.
            if (onUnauthorized != null && response.getStatusLine().getStatusCode() == 401) {
                // The field is written without synchronization, so concurrent callers may see the
                // old auth until the write becomes visible.
                ExecutionUtils.execute(() -> this.accessAuth = onUnauthorized.get());
            }
            try {
                String message = extractErrorMessage(response);
                throw new AccessClientHttpException(statusCode, "Failed on executing request. Response: " + message, message);
            } finally {
                // The entity is drained even when building the message throws, so the pooled
                // connection can be reused.
                EntityUtils.consumeQuietly(entity);
            }
        }
        // With no entity the default content type is used, and its charset may be null.
        ContentType contentType = ContentType.getOrDefault(entity);
        Charset charset = contentType == null ? null : contentType.getCharset();
        // A response without an entity yields a null body instead of an empty array.
        byte[] bytes = entity == null ? null : EntityUtils.toByteArray(entity);
        return new RestResponseImpl(statusCode, bytes, charset);
    }

    private String extractErrorMessage(HttpResponse response) {
        try {
            HttpEntity entity = response.getEntity();
            // Only small JSON bodies are read; a length of -1 (unknown) also passes this check.
            if (entity != null && isApplicationJsonResponse(response) && entity.getContentLength() < 1024) {
                final String message = IOUtils.toString(entity.getContent(), Charsets.UTF_8);
                return hideTokens(message);
            }
        } catch (Exception e) {
            log.debug("Could not extract error message from response.", e);
        }
        // Any other body, or a failure while reading, falls back to the status line's reason
        // phrase.
        return response.getStatusLine().getReasonPhrase();
    }

    /**
     * Masks the value of every quoted key containing "oken", e.g. {"access_token":"abc"} becomes
     * {"access_token" : "****"}.
     */
    static String hideTokens(final String jsonString) {
        // the (?!_type) lookahead prevents matching keys like token_type
        final String TOKEN_HEADER = "(\".*?oken(?!_type).*?\")";
        final String DELIMITER = "\\s*:\\s*";
        final String VALUE = "\".*?\"";
        final String SEARCH_FOR = TOKEN_HEADER + DELIMITER + VALUE;
        // access_token : "blah blah" 
        // part 1 - (\".*?oken(?!_type).*?\") matches a quoted key containing oken
        // part 2 - \\s*:\\s* matches delimiter between keys and values
        // part 3 - \".*?\" matches the quoted value

        final String FOUND_HEADER = "$1"; // captured in part1 of the matched search term
        final String STANDARD_DELIMITER = " : ";

        final String REPLACEMENT = FOUND_HEADER + STANDARD_DELIMITER + "\"" + HIDDEN_TOKEN + "\"";
        // Values with escaped quotes end at the first quote, so only their leading part is masked.
        return jsonString.replaceAll(SEARCH_FOR, REPLACEMENT);
    }

    private boolean isApplicationJsonResponse(HttpResponse response) {
        Header contentTypeHeader = response.getFirstHeader("Content-Type");
        String contentType = contentTypeHeader != null ? contentTypeHeader.getValue() : null;
        return contentType != null && CONTENT_TYPE_APP_JSON_PATTERN.matcher(contentType).matches();
    }

    /**
     * Matches application/json and any +json subtype, with parameters such as "; charset=UTF-8"
     * allowed after it.
     */
    private static final Pattern CONTENT_TYPE_APP_JSON_PATTERN = Pattern.compile("application/(json|.+\\+json).*");

    private static Optional<String> extractAccessServerVersion(CloseableHttpResponse response) {
        // X-JFrog-Version is tried first; the Server header is used only when that gives no value.
        return extractServerVersionFromHeader(response, "X-JFrog-Version")
                .or(() -> extractServerVersionFromHeader(response, "Server"));
    }

    @Nonnull
    private static Optional<String> extractServerVersionFromHeader(CloseableHttpResponse response, String headerName) {
        // Takes the text after the first "/", e.g. "Access/7.1.0" gives "7.1.0"; a value with no
        // "/" gives empty.
        return Optional.ofNullable(response.getHeaders(headerName))
                .filter(headers -> headers.length > 0)
                .map(headers -> headers[0])
                .map(NameValuePair::getValue)
                .map(server -> server.split("/"))
                .filter(split -> split.length > 1)
                .map(split -> split[1]);
    }

    /**
     * @return Whether this client currently has auth
     */
    public boolean hasAuth() {
        return accessAuth != null;
    }

    public AccessAuth getAuth() {
        return accessAuth;
    }

    /**
     * Only token auth is converted; any other auth kind is handled by the switch's default
     * behaviour.
     */
    private static class AccessAuthToHeader implements AccessAuthSwitch<Header> {
        @Override
        public Header caseOf(AccessAuthToken accessAuth) {
            return new BasicHeader(HttpHeaders.AUTHORIZATION, "Bearer " + accessAuth.getTokenValue());
        }
    }
}
