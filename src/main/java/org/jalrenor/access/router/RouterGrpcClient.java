package org.jalrenor.access.router;

import jakarta.annotation.Nonnull;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.router.registration.RouterRegistrationData;

/**
 * Client for the platform router over gRPC.
 */
public interface RouterGrpcClient extends AccessClientBase<RouterGrpcClient> {

    /**
     * Announces a service node to the router, so that the router forwards its requests to it.
     *
     * @throws AccessClientException if the router refuses the registration or cannot be reached
     */
    void registerService(@Nonnull RouterRegistrationData registrationData);
}
