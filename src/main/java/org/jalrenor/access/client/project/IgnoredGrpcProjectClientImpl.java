/*
 * A GrpcProjectClientImpl built with the same three collaborators, but with two behaviours
 * switched off. subscribeToProjectChanges does nothing, and getProjectSlimEntities always returns
 * an immutable empty map, so callers of this variant never see slim project entries.
 */
package org.jalrenor.access.client.project;

import jakarta.annotation.Nonnull;

import java.util.Collections;
import java.util.Map;

import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;

public class IgnoredGrpcProjectClientImpl extends GrpcProjectClientImpl {
    public IgnoredGrpcProjectClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                                        @Nonnull AccessGrpcClient accessGrpcClient,
                                        @Nonnull AccessClientContext context) {
        super(accessHttpClient, accessGrpcClient, context);
    }

    @Override
    protected void subscribeToProjectChanges() {

    }

    @Override
    Map<String, ProjectSlimEntity> getProjectSlimEntities() {
        return Collections.emptyMap();
    }
}
