package org.jalrenor.access.client.grpc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ClientInterceptors;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.AbstractStub;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.client.AccessAuth;
import org.jalrenor.access.client.AccessAuthSwitch;
import org.jalrenor.access.client.AccessAuthToken;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.client.system.SystemClient;
import org.jalrenor.common.ExecutionUtils;
import org.jalrenor.common.opentracing.TraceHeaderInjector;

/**
 * Represents the access gRPC client. Stubs are built on the context's channel for the Access
 * gRPC target and send the client's authentication, the tenant and the trace headers with every
 * call.
 * <p>
 * Clients made by {@link #useAuth} share the context, the resolved gRPC info and the stream
 * observers to close on shutdown; only the authentication differs.
 */
@Slf4j
public class AccessGrpcClient {
    private static final Metadata.Key<String> AUTHORIZATION_KEY =
            Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);
    private static final AccessAuthToBearer accessAuthToBearer = new AccessAuthToBearer();

    private final AccessClientContext context;
    private final SharedState shared;
    private final Supplier<AccessAuth> onUnauthorized;
    private volatile AccessAuth accessAuth;

    /**
     * @param defaultAuth the authentication sent with every call; null sends none
     * @param context     the settings and channels of the owning client
     */
    public AccessGrpcClient(@Nullable AccessAuth defaultAuth, @Nonnull AccessClientContext context) {
        this(context, new SharedState(), defaultAuth, null);
    }

    private AccessGrpcClient(AccessClientContext context, SharedState shared, @Nullable AccessAuth accessAuth,
                             @Nullable Supplier<AccessAuth> onUnauthorized) {
        this.context = context;
        this.shared = shared;
        this.accessAuth = accessAuth;
        this.onUnauthorized = onUnauthorized;
    }

    /**
     * Create a similar gRPC client with a new access auth.
     *
     * @param accessAuth     - New access auth to use
     * @param onUnauthorized - A provider of a new access auth for when the server rejects the current one
     */
    public AccessGrpcClient useAuth(@Nullable AccessAuth accessAuth, @Nullable Supplier<AccessAuth> onUnauthorized) {
        return new AccessGrpcClient(context, shared, accessAuth, onUnauthorized);
    }

    /**
     * @return the gRPC target of the server: null while not resolved, "" when the server has none
     */
    @Nullable
    public String getGrpcInfo() {
        return shared.grpcInfo;
    }

    public void setGrpcInfo(@Nullable String grpcInfo) {
        shared.grpcInfo = grpcInfo;
    }

    /**
     * Keeps the REST system client of the owning client next to this one.
     */
    public void setSystemClient(SystemClient systemClient) {
        shared.systemClient = systemClient;
    }

    /**
     * Builds a stub on the server's channel. Unless the caller sets its own, every call made with
     * it has the client's socket timeout, counted from the call's start, as its deadline.
     *
     * @param stubFactory e.g. {@code SomeResourceGrpc::newBlockingStub}
     */
    @Nonnull
    public <S extends AbstractStub<S>> S createStub(@Nonnull Function<Channel, S> stubFactory) {
        Channel channel = ClientInterceptors.intercept(context.getChannel(channelTarget()), interceptors());
        return stubFactory.apply(channel);
    }

    /**
     * Runs a call made with a stub of this client. When the server rejects the authentication and
     * a provider was given, a new auth is fetched in the background for later calls; this call
     * still fails.
     *
     * @param operationName what the call does, for the error message
     * @throws AccessClientException if the call fails
     */
    public <T> T call(String operationName, Supplier<T> grpcCall) {
        try {
            return grpcCall.get();
        } catch (StatusRuntimeException e) {
            Status status = e.getStatus();
            if (status.getCode() == Status.Code.UNAUTHENTICATED && onUnauthorized != null) {
                ExecutionUtils.execute(() -> this.accessAuth = onUnauthorized.get());
            }
            log.debug("gRPC call '{}' failed: {}", operationName, status);
            String description = status.getDescription() == null ? "" : ": " + status.getDescription();
            throw new AccessClientException("Failed to " + operationName + ". Status: " + status.getCode() + description, e);
        }
    }

    /**
     * The observer is closed when this client, or any client made from it by useAuth, shuts down.
     */
    public void closeBeforeShutdown(GrpcStreamObserver<?, ?, ?, ?> observer) {
        shared.observers.add(observer);
        if (shared.shutdown) {
            closeObservers();
        }
    }

    /**
     * Closes the registered stream observers. The channels belong to the context and are closed
     * with it.
     */
    public void shutdown() {
        shared.shutdown = true;
        closeObservers();
    }

    private void closeObservers() {
        for (GrpcStreamObserver<?, ?, ?, ?> observer : shared.observers) {
            if (shared.observers.remove(observer)) {
                try {
                    observer.close();
                } catch (Exception e) {
                    log.debug("Failed to close a gRPC stream observer", e);
                }
            }
        }
    }

    /**
     * The stored gRPC info, or the context's gRPC URL while none is stored, as a channel target.
     */
    private String channelTarget() {
        String grpcInfo = shared.grpcInfo;
        String target = StringUtils.isNotBlank(grpcInfo) ? grpcInfo : context.getGrpcUrl();
        if (StringUtils.isBlank(target)) {
            throw new AccessClientException("No gRPC address is known for the Access server");
        }
        return toChannelTarget(target.trim());
    }

    /**
     * Channel targets are host:port (or a gRPC target URI): an http(s) URL becomes its host and
     * port, and an unknown port (-1) is left out.
     */
    private static String toChannelTarget(String grpcInfo) {
        String target = grpcInfo;
        String lowerCase = target.toLowerCase(Locale.ROOT);
        if (lowerCase.startsWith("http://") || lowerCase.startsWith("https://")) {
            URI uri = URI.create(target);
            target = uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost();
        }
        return target.endsWith(":-1") ? target.substring(0, target.length() - 3) : target;
    }

    private List<ClientInterceptor> interceptors() {
        List<ClientInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new HeadersInterceptor());
        if (context.getTenantID().isPresent()) {
            interceptors.add(new TenantInterceptor(context.getTenantProvider()));
        }
        int timeout = context.getTimeout();
        if (timeout > 0) {
            interceptors.add(new DeadlineInterceptor(timeout));
        }
        String prefix = StringUtils.strip(context.getGrpcPrefix(), "/");
        if (StringUtils.isNotBlank(prefix)) {
            interceptors.add(new MethodPrefixInterceptor(prefix));
        }
        return interceptors;
    }

    /**
     * Adds the bearer token of the current auth, unless the caller set one, and the trace headers.
     */
    private class HeadersInterceptor implements ClientInterceptor {
        @Override
        public <R, T> ClientCall<R, T> interceptCall(MethodDescriptor<R, T> method, CallOptions callOptions, Channel next) {
            return new ForwardingClientCall.SimpleForwardingClientCall<>(next.newCall(method, callOptions)) {
                @Override
                public void start(Listener<T> responseListener, Metadata headers) {
                    AccessAuth auth = accessAuth;
                    if (auth != null && !headers.containsKey(AUTHORIZATION_KEY)) {
                        headers.put(AUTHORIZATION_KEY, auth.accept(accessAuthToBearer));
                    }
                    addTraceHeaders(method, headers);
                    super.start(responseListener, headers);
                }
            };
        }

        private void addTraceHeaders(MethodDescriptor<?, ?> method, Metadata headers) {
            TraceHeaderInjector injector = context.getTraceHeaderInjector();
            if (injector == null) {
                return;
            }
            try {
                Map<String, String> injected = injector.headersToInject("POST", "/" + method.getFullMethodName());
                if (injected == null) {
                    return;
                }
                injected.forEach((name, value) -> {
                    if (value != null && !name.toLowerCase(Locale.ROOT).endsWith(Metadata.BINARY_HEADER_SUFFIX)) {
                        Metadata.Key<String> key = Metadata.Key.of(name, Metadata.ASCII_STRING_MARSHALLER);
                        if (!headers.containsKey(key)) {
                            headers.put(key, value);
                        }
                    }
                });
            } catch (RuntimeException e) {
                log.debug("Failed to add trace headers to gRPC call {}", method.getFullMethodName(), e);
            } finally {
                injector.cleanup();
            }
        }
    }

    /**
     * Gives a call with no deadline of its own one that ends the timeout after the call starts.
     */
    private static class DeadlineInterceptor implements ClientInterceptor {
        private final int timeoutMillis;

        private DeadlineInterceptor(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        @Override
        public <R, T> ClientCall<R, T> interceptCall(MethodDescriptor<R, T> method, CallOptions callOptions, Channel next) {
            return next.newCall(method, callOptions.getDeadline() != null ? callOptions
                    : callOptions.withDeadlineAfter(timeoutMillis, TimeUnit.MILLISECONDS));
        }
    }

    /**
     * Puts the configured prefix before the path of each method: "/prefix/service/method".
     */
    private static class MethodPrefixInterceptor implements ClientInterceptor {
        private final String prefix;

        private MethodPrefixInterceptor(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public <R, T> ClientCall<R, T> interceptCall(MethodDescriptor<R, T> method, CallOptions callOptions, Channel next) {
            MethodDescriptor<R, T> prefixed = method.toBuilder()
                    .setFullMethodName(prefix + "/" + method.getFullMethodName())
                    .build();
            return next.newCall(prefixed, callOptions);
        }
    }

    private static class AccessAuthToBearer implements AccessAuthSwitch<String> {
        @Override
        public String caseOf(AccessAuthToken accessAuth) {
            return "Bearer " + accessAuth.getTokenValue();
        }
    }

    /**
     * What a client and the clients made from it by useAuth have in common.
     */
    private static class SharedState {
        private volatile String grpcInfo;
        private volatile SystemClient systemClient;
        private volatile boolean shutdown;
        private final Set<GrpcStreamObserver<?, ?, ?, ?>> observers = ConcurrentHashMap.newKeySet();
    }
}
