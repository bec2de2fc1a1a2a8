/*
 * Sends the proxy management calls to the REST API under /api/v1/proxies. Writes serialize a model
 * into a UTF-8 JSON body, and reads parse the JSON response body into an array that is returned as
 * a list. Every call goes through the HTTP client supplied by the base class, and the single-proxy
 * read delegates to the base class's findByName.
 */
package org.jalrenor.access.client.proxy;

import jakarta.annotation.Nonnull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.http.HttpUtils;
import org.jalrenor.access.rest.proxy.DeleteProxiesRestModel;
import org.jalrenor.access.rest.proxy.ProxyBasicInfoRestModel;
import org.jalrenor.access.rest.proxy.ProxyRestModel;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.common.ArgUtils;
import org.jalrenor.common.JsonUtils;

public class ProxyClientImpl extends AccessClientBaseImpl<ProxyClient> implements ProxyClient {

    private static final String PROXIES_ROOT = "/api/v1/proxies";
    /**
     * Prefix for calls that address one proxy; the key is appended after the slash.
     */
    private static final String PROXIES_ROOT_SLASH = PROXIES_ROOT + "/";

    public ProxyClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                           @Nonnull AccessGrpcClient grpcClient,
                           @Nonnull AccessClientContext context) {
        super(accessHttpClient, grpcClient, context);
    }

    @Override
    public void createProxy(@Nonnull ProxyRestModel model) {
        // Fails before any request is built if the model is null.
        ArgUtils.requireNonNull(model, "model cannot be null");
        RestRequest request = RestRequest.post(PROXIES_ROOT)
                .body(JsonUtils.getInstance().valueToString(model), StandardCharsets.UTF_8)
                .contentType(ContentType.APPLICATION_JSON.getMimeType())
                .build();
        accessHttpClient().restCall(request, true);
    }

    @Override
    public void updateProxy(@Nonnull String proxyKey, @Nonnull ProxyRestModel model) {
        ArgUtils.requireNonNull(proxyKey, "proxyKey cannot be null");
        ArgUtils.requireNonNull(model, "model cannot be null");
        // The key is escaped before it is appended, so it is sent as a single path parameter.
        RestRequest request = RestRequest.put(PROXIES_ROOT_SLASH + HttpUtils.escapePathParam(proxyKey))
                .body(JsonUtils.getInstance().valueToString(model), StandardCharsets.UTF_8)
                .contentType(ContentType.APPLICATION_JSON.getMimeType())
                .build();
        accessHttpClient().restCall(request, true);
    }

    @Nonnull
    @Override
    public List<ProxyRestModel> getProxies() {
        // Listing keeps the default connect timeout but waits ten times the default socket timeout
        // for a response. For example, a 3000 ms default socket timeout becomes 30000 ms.
        RestRequest request = RestRequest.get(PROXIES_ROOT)
                .connectTimeout(accessHttpClient().getDefaultRequestConfig().getConnectTimeout())
                .socketTimeout(accessHttpClient().getDefaultRequestConfig().getSocketTimeout() * 10)
                .build();
        RestResponse restResponse = accessHttpClient().restCall(request, true);
        ProxyRestModel[] proxies = JsonUtils.getInstance().readValue(restResponse.getBody(), ProxyRestModel[].class);
        // Arrays.asList returns a fixed-size list backed by the parsed array, so adding or
        // removing entries throws UnsupportedOperationException.
        return Arrays.asList(proxies);
    }

    @Nonnull
    @Override
    public Optional<ProxyRestModel> getProxy(@Nonnull String proxyKey) {
        ArgUtils.requireNonNull(proxyKey, "proxyKey cannot be null");
        // Delegates to the base class's findByName with the trailing-slash prefix and the key,
        // using the proxy model for both type arguments.
        return findByName(PROXIES_ROOT_SLASH, proxyKey, ProxyRestModel.class, ProxyRestModel.class);
    }

    @Override
    public void deleteProxies(@Nonnull DeleteProxiesRestModel model) {
        ArgUtils.requireNonNull(model, "model cannot be null");
        // Deletion is sent as a POST to a dedicated sub-path with the model as its JSON body, not
        // as an HTTP DELETE.
        RestRequest request = RestRequest.post(PROXIES_ROOT + "/deleteProxies")
                .body(JsonUtils.getInstance().valueToString(model), StandardCharsets.UTF_8)
                .contentType(ContentType.APPLICATION_JSON.getMimeType())
                .build();
        accessHttpClient().restCall(request, true);
    }

    @Nonnull
    @Override
    public List<String> getProxyKeys() {
        // Uses the same extended socket timeout as the full listing. The response body is read as
        // a JSON array of strings.
        RestRequest request = RestRequest.get(PROXIES_ROOT + "/proxyKeys")
                .connectTimeout(accessHttpClient().getDefaultRequestConfig().getConnectTimeout())
                .socketTimeout(accessHttpClient().getDefaultRequestConfig().getSocketTimeout() * 10)
                .build();
        RestResponse restResponse = accessHttpClient().restCall(request, true);
        String[] proxyKeys = JsonUtils.getInstance().readValue(restResponse.getBody(), String[].class);
        return Arrays.asList(proxyKeys);
    }

    @Nonnull
    @Override
    public List<ProxyBasicInfoRestModel> getNonAdminProxies() {
        // Reads the basic-info model instead of the full proxy model, with the same timeouts as
        // the other list calls.
        RestRequest request = RestRequest.get(PROXIES_ROOT + "/getNonAdminProxies")
                .connectTimeout(accessHttpClient().getDefaultRequestConfig().getConnectTimeout())
                .socketTimeout(accessHttpClient().getDefaultRequestConfig().getSocketTimeout() * 10)
                .build();
        RestResponse restResponse = accessHttpClient().restCall(request, true);
        ProxyBasicInfoRestModel[] proxies = JsonUtils.getInstance().readValue(restResponse.getBody(), ProxyBasicInfoRestModel[].class);
        return Arrays.asList(proxies);
    }

}
