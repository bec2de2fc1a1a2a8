/*
 * Implements the vault client as a thin subclass of the shared client base, adding no members and
 * only handing it the HTTP client, gRPC client and context.
 */
package org.jalrenor.access.client.vaults;

import jakarta.annotation.Nonnull;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;

/**
 * @see AccessVaultClient
 */
public class AccessVaultClientImpl extends AccessClientBaseImpl<AccessVaultClient> implements AccessVaultClient {

    public AccessVaultClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                                 @Nonnull AccessGrpcClient accessGrpcClient,
                                 @Nonnull AccessClientContext context) {
        // Nothing is stored here; the three arguments go only to the base constructor, so vault
        // calls depend on how the base class uses them.
        super(accessHttpClient, accessGrpcClient, context);
    }
}
