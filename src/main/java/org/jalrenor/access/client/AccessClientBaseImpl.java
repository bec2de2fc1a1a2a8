package org.jalrenor.access.client;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import org.apache.commons.io.Charsets;
import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.common.TenantRunnableWrapper;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.http.HttpUtils;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.common.ExecutionUtils;
import org.jalrenor.common.JsonUtils;
import org.jalrenor.common.Retryable;

/**
 * Base implementation for access clients.
 */
public abstract class AccessClientBaseImpl<T extends AccessClientBase> implements AccessClientBase<T> {

    /**
     * Socket timeout multiplier for findAll only; the connect timeout is not scaled. With a 30 s
     * default socket timeout, findAll waits up to 300 s for data.
     */
    protected static final int FIND_ALL_TIMEOUT_MULTIPLIER = 10;

    protected final AccessHttpClient accessHttpClient;
    /**
     * Not final: stays null when built through the two-argument constructor until setGrpcClient is
     * called.
     */
    private AccessGrpcClient grpcClient;
    private final AccessClientContext context;
    private final JsonUtils jsonUtils = JsonUtils.getInstance();

    /**
     * Init the base client
     *
     * @param context Access client context
     */
    public AccessClientBaseImpl(@Nonnull AccessHttpClient accessHttpClient,
                                @Nonnull AccessGrpcClient accessGrpcClient,
                                @Nonnull AccessClientContext context) {
        // Routing the gRPC client through setGrpcClient makes it required here, while the
        // two-argument constructor leaves it unset.
        this(accessHttpClient, context);
        setGrpcClient(accessGrpcClient);
    }

    /**
     * Init the base client without gRPC client
     *
     * @param context Access client context
     */
    protected AccessClientBaseImpl(@Nonnull AccessHttpClient accessHttpClient,
                                @Nonnull AccessClientContext context) {
        this.accessHttpClient = Objects.requireNonNull(accessHttpClient, "access HTTP client is required");
        this.context = Objects.requireNonNull(context, "access client context is required");
    }

    public final AccessHttpClient accessHttpClient() {
        return this.accessHttpClient;
    }

    public final AccessGrpcClient accessGrpcClient() {
        return this.grpcClient;
    }

    protected final AccessClientContext context() {
        return this.context;
    }

    public void setGrpcClient(AccessGrpcClient grpcClient) {
        this.grpcClient = Objects.requireNonNull(grpcClient, "access gRPC client is required");
    }

    @Override
    public T useAuth(AccessAuth accessAuth) {
        return useAuth(accessAuth, null);
    }

    @Override
    public T useAuth(AccessAuth accessAuth, @Nullable Supplier<AccessAuth> onUnauthorized) {
        try {
            // Reflection requires every subclass to expose a public constructor with exactly these
            // three parameter types. A missing constructor, or a null gRPC client, surfaces as the
            // IllegalStateException below.
            Constructor<? extends AccessClientBaseImpl> constructor = getClass().getConstructor(AccessHttpClient.class, AccessGrpcClient.class, AccessClientContext.class);
            // Returns a new client of the same runtime type sharing this context; this instance
            // keeps its own auth.
            return (T) constructor.newInstance(accessHttpClient().useAuth(accessAuth, onUnauthorized), accessGrpcClient().useAuth(accessAuth, onUnauthorized), context());
        } catch (Exception e) {
            throw new IllegalStateException("Failed to create new client of type " + getClass().getName(), e);
        }
    }

    @Override
    public AccessAuth getAuth() {
        return accessHttpClient.getAuth();
    }

    @Override
    public boolean hasAuth() {
        return accessHttpClient.hasAuth();
    }

    /**
     * Create a resource on access that is represented by an REST API response.
     *
     * @param apiPath     Relative API path
     * @param model       resource definition to convert to JSON
     * @param type        the type of model to return
     * @return Creation response if exists
     */
    protected <R> R create(String apiPath, Object model, Class<R> type) {
        return create(apiPath, jsonUtils.valueToString(model), ContentType.APPLICATION_JSON, type);
    }

    /**
     * Create a resource on access that is represented by an REST API response.
     *
     * @param apiPath     Relative API path
     * @param body        body string
     * @param contentType Request body content type
     * @param type        the type of model to return
     * @return Creation response if exists
     */
    protected <R> R create(String apiPath, String body, ContentType contentType, Class<R> type) {
        // The body is always encoded as UTF-8, whatever charset the content type would suggest.
        RestRequest request = RestRequest.post(apiPath)
            .body(body, StandardCharsets.UTF_8)
            .contentType(contentType.getMimeType())
            .build();

        return makeRequestAndParseResponse(type, request);
    }

    /**
     * Get all resources on access of a certain type
     * @param apiPath Relative API path
     * @param type the type of models to return
     * return Found resources
     */
    protected <R> R findAll(String apiPath, Class<R> type) {
        return findAll(apiPath, Collections.emptyMap(), type);
    }

    /**
     * Get all resources on access of a certain type
     * @param apiPath Relative API path
     * @param queryParams Query parameters
     * @param type the type of models to return
     * return Found resources
     */
    protected <R> R findAll(String apiPath, Map<String, String> queryParams, Class<R> type) {
        RestRequest.Builder request = RestRequest.get(apiPath)
            .connectTimeout(accessHttpClient.getDefaultRequestConfig().getConnectTimeout())
            .socketTimeout(accessHttpClient.getDefaultRequestConfig().getSocketTimeout() * FIND_ALL_TIMEOUT_MULTIPLIER); // longer socket timeout than the default

        // Parameters are added in the map's iteration order; an empty map adds none.
        queryParams.forEach(request::queryParam);

        return makeRequestAndParseResponse(type, request.build());
    }

    /**
     * Delete a resource by id(s) from access
     * @param apiPath Relative API path
     * @param params Path params
     */
    protected void deleteByParams(String apiPath, @Nonnull String... params) {
        // Each param is escaped and joined with "/", then appended straight to apiPath, so apiPath
        // must end with a separator. For example, "users/" with ["a", "b"] gives "users/a/b", and
        // no params leave apiPath unchanged.
        RestRequest request = RestRequest.delete(buildPathWithParams(apiPath, params)).build();
        // The response body is ignored; only a failing call has an effect here.
        accessHttpClient().restCall(request, true);
    }

    /**
     * Get a resource by unique id(s) of a certain type
     * @param apiPath Relative API path
     * @param returnType type of return class
     * @param concreteType the concrete type of the return object to create
     * @param params path params
     * @return Optional model of and instance of return type class 'R'
     */
    protected <I, R extends I> Optional<I> findByParams(String apiPath, Class<I> returnType, Class<R> concreteType, String... params) {
        RestRequest request = RestRequest.get(buildPathWithParams(apiPath, params)).build();
        return makeRequestAndParseResponse(returnType, concreteType, request);
    }

    /**
     * Get a resource by unique id of a certain type
     * @param apiPath Relative API path
     * @param name Resource name
     * @param returnType type of return class
     * @param concreteType the concrete type of the return object to create
     * @return Optional model of and instance of return type class 'R'
     */
    protected <I, R extends I> Optional<I> findByName(String apiPath, @Nonnull String name, Class<I> returnType, Class<R> concreteType) {
        return findByName(apiPath, name, Collections.emptyMap(), returnType, concreteType);
    }

    /**
     * Get a resource by unique id of a certain type
     * @param apiPath Relative API path
     * @param name Resource unique id
     * @param queryParams Query parameters
     * @param returnType type of return class
     * @param concreteType the concrete type of the return object to create
     * @return Optional model of and instance of return type class 'R'
     */
    protected <I, R extends I> Optional<I> findByName(String apiPath, @Nonnull String name, Map<String, String> queryParams, Class<I> returnType, Class<R> concreteType) {
        // The escaped name is appended without a separator, so apiPath must already end with "/".
        RestRequest.Builder builder = RestRequest.get(apiPath + HttpUtils.escapePathParam(name));
        queryParams.forEach(builder::queryParam);
        RestRequest request = builder.build();
        return makeRequestAndParseResponse(returnType, concreteType, request);
    }

    /**
     * Replace updatable resource fields and attributes by a unique id
     *
     * @param apiPath Relative API path to access
     * @param name resource name
     * @param model Resource definition to convert to JSON
     * @param type the type of model to return
     * @return Response
     */
    protected <R> R replaceByName(String apiPath, String name, @Nonnull Object model, Class<R> type) {
        RestRequest request = RestRequest.put(apiPath + HttpUtils.escapePathParam(name))
            .body(jsonUtils.valueToString(model), StandardCharsets.UTF_8)
            .contentType(ContentType.APPLICATION_JSON.getMimeType())
            .build();

        return makeRequestAndParseResponse(type, request);
    }

    protected <R> R putWithoutBody(String apiPath, Class<R> type) {
        RestRequest request = RestRequest.put(apiPath).build();
        return makeRequestAndParseResponse(type, request);
    }

    /**
     * Update resource attributes by unique id
     * @param apiPath Relative API path
     * @param name Resource unique id
     * @param patch Updated attributes
     * @param type the type of model to return
     * @return Response
     */
    protected <R> R updateByName(String apiPath, String name, @Nonnull String patch, Class<R> type) {
        RestRequest request = RestRequest.patch(apiPath + HttpUtils.escapePathParam(name))
            .body(patch, Charsets.UTF_8)
            .contentType(ContentType.APPLICATION_JSON.getMimeType() + "+merge-patch")
            .build();

        return makeRequestAndParseResponse(type, request);
    }

    @Nullable
    private <R> R makeRequestAndParseResponse(Class<R> type, RestRequest request) {
        // The request is always sent, even when the caller passes a null type and does not want
        // the body.
        RestResponse restResponse = accessHttpClient().restCall(request, true);

        // A null type skips parsing and returns null.
        if (type == null) {
            return null;
        }

        return jsonUtils.readValue(restResponse.getBody(), type);
    }

    @Nonnull
    private <I, R extends I> Optional<I> makeRequestAndParseResponse(Class<I> returnType, Class<R> type, RestRequest request) {
        // Parses into the concrete class but exposes it as the interface type. A null parse result
        // also yields an empty Optional.
        try {
            RestResponse restResponse = accessHttpClient().restCall(request, true);
            return Optional.ofNullable(jsonUtils.readValue(restResponse.getBody(), type));
        } catch (AccessClientHttpException ex) {
            // Only 404 means "not found" here; every other HTTP error propagates to the caller.
            if (ex.getStatusCode() == 404) {
                return Optional.empty();
            } else {
                throw ex;
            }
        }
    }

    @Nonnull
    private String buildPathWithParams(String apiPath, @Nonnull String[] params) {
        StringJoiner joiner = new StringJoiner("/");
        for (String param : params) {
            joiner.add(HttpUtils.escapePathParam(param));
        }
        return apiPath + joiner.toString();
    }

    @Override
    public <V> CompletableFuture<V> retry(Retryable<V> retryable, ExecutionUtils.RetryOptions retryOptions) {
        // With a tenant ID, each runnable run by the retry is wrapped with that ID; without one,
        // the plain retry is used.
        if (context().getTenantID().isPresent()) {
            return ExecutionUtils.retry(retryable, retryOptions, r -> new TenantRunnableWrapper(context().getTenantID().get(), r));
        }
        return ExecutionUtils.retry(retryable, retryOptions);
    }
}
