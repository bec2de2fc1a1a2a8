package org.jalrenor.access.router.registration;

import jakarta.annotation.Nonnull;

import lombok.Builder;
import lombok.Value;

import org.jalrenor.access.common.ServiceId;

/**
 * A service node as the router needs to know it.
 */
@Value
@Builder
public class RouterRegistrationData {

    @Nonnull
    ServiceId serviceId;

    @Nonnull
    String nodeId;

    /**
     * Where the router reaches the node, e.g. http://host:port.
     */
    @Nonnull
    String url;
}
