package org.jalrenor.access.client.system;

import jakarta.annotation.Nonnull;

/**
 * Information about the Access server.
 */
public interface SystemInfo {

    /**
     * @return the server version
     */
    @Nonnull
    Version getVersion();
}
