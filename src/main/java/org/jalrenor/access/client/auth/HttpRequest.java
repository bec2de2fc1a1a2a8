package org.jalrenor.access.client.auth;

import java.util.Optional;

/**
 * The parts of an incoming HTTP request that authentication reads; implemented by the caller.
 */
public interface HttpRequest {

    /**
     * @param name the header name
     * @return the header value, if the request has that header
     */
    Optional<String> getHeader(String name);
}
