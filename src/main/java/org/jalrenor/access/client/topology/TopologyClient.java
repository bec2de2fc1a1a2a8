package org.jalrenor.access.client.topology;

import jakarta.annotation.Nonnull;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.rest.topology.TopologyResponse;

/**
 * The topology of the platform as the Access server knows it.
 */
public interface TopologyClient extends AccessClientBase<TopologyClient> {

    /**
     * Never null; the topology as the Access server knows it at call time.
     */
    @Nonnull
    TopologyResponse getTopology();
}
