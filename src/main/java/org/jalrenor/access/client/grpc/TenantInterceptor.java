/*
 * Puts the current tenant id into the headers of each outgoing gRPC call. interceptCall wraps the
 * call made by the next channel. When that call starts, the wrapper asks the shared provider for
 * the tenant id, stores it under the configured key and only then lets the call proceed.
 */
package org.jalrenor.access.client.grpc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import org.jalrenor.access.common.rpc.Configuration;
import org.jalrenor.access.multitenant.TenantContextProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TenantInterceptor implements ClientInterceptor {
    private static final Logger log = LoggerFactory.getLogger(TenantInterceptor.class);
    private final TenantContextProvider tenantContextProvider;

    public TenantInterceptor(TenantContextProvider tenantContextProvider) {
        this.tenantContextProvider = tenantContextProvider;
    }

    @Override
    public <R, T> ClientCall<R, T> interceptCall(MethodDescriptor<R, T> method, CallOptions callOptions, Channel next) {
        return new ForwardingClientCall.SimpleForwardingClientCall<>(next.newCall(method, callOptions)) {
            @Override
            public void start(Listener<T> responseListener, Metadata headers) {
                // The id is read on every start rather than once in the constructor, so each call
                // carries whatever the provider returns at that moment.
                final String tenantId = tenantContextProvider.getTenantId();
                headers.put(Configuration.JF_TENANT_ID_KEY, tenantId);
                log.trace("sending message on behalf of tenant {}", tenantId);
                // The headers must be filled before super.start, since starting hands them on to
                // the wrapped call.
                super.start(responseListener, headers);
            }
        };
    }
}
