/*
 * Reads a properties config file and reports which migration version it is at. The version comes
 * from a dedicated property, and a file without that property counts as the first version.
 */
package org.jalrenor.access.client.confstore.fsconfig.migration;

import jakarta.annotation.Nonnull;

import java.io.File;

import org.jalrenor.access.common.FileConfigProperties;
import org.jalrenor.access.migration.api.MigratableConfigVersion;

/**
 * Wraps Access Client config file properties for configuration migration.
 */
public class AccessClientMigratableConfig extends org.jalrenor.access.common.FileConfigProperties {

    public AccessClientMigratableConfig(@Nonnull File configFile) {
        super(configFile);
    }

    @Nonnull
    public MigratableConfigVersion getConfigVersion() {
        String version = getProperty(getVersionPropertyName());
        if (version != null) {
            return AccessClientMigratableConfigVersion.fromVersionString(version);
        }
        // A null property means the file has no version key, so it is treated as v1.
        return AccessClientMigratableConfigVersion.v1;
    }

    /**
     * Protected, so a subclass can override this to read the version from a different key.
     */
    protected String getVersionPropertyName() {
        return ".config.version";
    }
}
