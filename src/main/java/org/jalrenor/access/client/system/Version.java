package org.jalrenor.access.client.system;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * A server version.
 */
@JsonDeserialize(as = VersionImpl.class)
public interface Version {

    /**
     * @return the version name (e.g. "7.1.0")
     */
    String getVersion();

    /**
     * @return the build revision
     */
    String getRevision();
}
