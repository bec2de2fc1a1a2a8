/*
 * Fetches the cluster topology through the shared base client by handing a fixed endpoint path and
 * the expected response type to the inherited findAll.
 */
package org.jalrenor.access.client.topology;

import jakarta.annotation.Nonnull;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.rest.topology.TopologyResponse;

public class TopologyClientImpl extends AccessClientBaseImpl<TopologyClient> implements TopologyClient {

    private static final String TOPOLOGY_URL = "/api/v1/topology";

    public TopologyClientImpl(@Nonnull AccessHttpClient accessHttpClient, @Nonnull AccessGrpcClient accessGrpcClient,
                              @Nonnull AccessClientContext context) {
        super(accessHttpClient, accessGrpcClient, context);
    }

    @Nonnull
    @Override
    public TopologyResponse getTopology() {
        // The path is the same on every call, so the result depends only on the transport and
        // context passed to the constructor.
        return findAll(TOPOLOGY_URL, TopologyResponse.class);
    }
}
