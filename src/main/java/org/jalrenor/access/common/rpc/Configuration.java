package org.jalrenor.access.common.rpc;

import io.grpc.Metadata;

/**
 * gRPC metadata shared by the access client and server.
 */
public final class Configuration {

    /**
     * The tenant a call is made for, as the HTTP client sends it in its tenant header.
     */
    public static final Metadata.Key<String> JF_TENANT_ID_KEY =
            Metadata.Key.of("x-tenant-id", Metadata.ASCII_STRING_MARSHALLER);

    /**
     * Holds only constants, so it is never instantiated.
     */
    private Configuration() {
    }
}
