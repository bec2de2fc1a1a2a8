/*
 * Immutable value that Jackson builds for Version; unknown JSON properties are ignored, so extra
 * fields in a server reply do not fail parsing.
 */
package org.jalrenor.access.client.system;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Value;

/**
 * @see Version
 */
@Value
@JsonIgnoreProperties(ignoreUnknown = true)
public class VersionImpl implements Version {

    String version;
    String revision;

    /**
     * Jackson passes null for either property missing from the JSON.
     */
    @JsonCreator
    public VersionImpl(@JsonProperty("version") String version, @JsonProperty("revision") String revision) {
        this.version = version;
        this.revision = revision;
    }
}
