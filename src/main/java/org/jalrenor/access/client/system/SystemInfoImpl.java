/*
 * Immutable holder that Jackson builds from system info JSON through the annotated constructor,
 * keeping only the version property.
 */
package org.jalrenor.access.client.system;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.annotation.Nonnull;

/**
 * @see SystemInfo
 */
public class SystemInfoImpl implements SystemInfo {

    /**
     * Binds the version property to the concrete VersionImpl class, since the field's declared
     * type is Version.
     */
    @JsonDeserialize(as = VersionImpl.class)
    private final Version version;

    /**
     * @param version Version (not null)
     */
    @JsonCreator
    public SystemInfoImpl(@Nonnull @JsonProperty("version") final Version version) {
        this.version = version;
    }

    /**
     * {@inheritDoc}
     */
    @Nonnull
    @Override
    public Version getVersion() {
        return this.version;
    }
}
