/*
 * Implements the licence client with no fields or methods of its own, so all it offers comes from
 * the Access client base built from the HTTP client, gRPC client and context.
 */
package org.jalrenor.access.client.platformconfig;

import jakarta.annotation.Nonnull;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;

/**
 * @see LicenseClient
 */
public class LicenseClientImpl extends AccessClientBaseImpl<LicenseClient> implements LicenseClient {

    public LicenseClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                             @Nonnull AccessGrpcClient accessGrpcClient,
                             @Nonnull AccessClientContext context) {
        // The base class holds all three collaborators and there is nothing else to set up.
        super(accessHttpClient, accessGrpcClient, context);
    }
}
