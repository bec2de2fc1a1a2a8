package org.jalrenor.access.migration.api;

import jakarta.annotation.Nonnull;

import java.util.List;

/**
 * A version of a configuration format, with the converters that bring the previous version to it.
 */
public interface MigratableConfigVersion {

    /**
     * @return the converters, run in their order
     */
    @Nonnull
    List<? extends MigratableConfigConverter> getConverters();

    /**
     * @return the version as stored in the configuration
     */
    @Nonnull
    String getVersionString();

    /**
     * @return every version of the format, oldest first
     */
    @Nonnull
    List<MigratableConfigVersion> allVersions();
}
