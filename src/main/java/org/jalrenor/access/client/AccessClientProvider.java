package org.jalrenor.access.client;

/**
 * Gives the client to use at the time of the call, e.g. the latest authenticated one.
 */
@FunctionalInterface
public interface AccessClientProvider {

    /**
     * Do not keep the result; call again each time to get the client current then.
     */
    AccessClient getAccessClient();
}
