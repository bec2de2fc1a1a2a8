package org.jalrenor.access.client.system;

import org.jalrenor.access.client.AccessClientBase;

/**
 * The Access server over gRPC.
 */
public interface GrpcSystemClient extends AccessClientBase<GrpcSystemClient> {

    /**
     * Pings the gRPC server; throws if it does not answer.
     */
    void ping();
}
