package org.jalrenor.access.migration.api.properties;

import jakarta.annotation.Nonnull;

import java.util.Properties;

import org.jalrenor.access.migration.api.MigratableConfigConverter;

/**
 * Converts the properties of a properties configuration file in place.
 */
public interface PropertiesConverter extends MigratableConfigConverter {

    /**
     * Changes the given object in place and returns nothing, so callers keep using the same
     * instance.
     */
    void convert(@Nonnull Properties properties);
}
