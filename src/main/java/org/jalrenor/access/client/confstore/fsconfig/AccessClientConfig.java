/*
 * Supplies the client's file-backed configuration: the config file location comes from the client
 * home, keys are read under a fixed property prefix, and loading goes through a migratable
 * properties reader.
 */
package org.jalrenor.access.client.confstore.fsconfig;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jalrenor.access.client.confstore.ClientConfigKeys;
import org.jalrenor.access.client.confstore.fsconfig.migration.AccessClientMigratableConfig;
import org.jalrenor.access.common.ConfigBase;
import org.jalrenor.access.common.FileConfigBase;
import org.jalrenor.access.common.FileConfigProperties;

/**
 * Property configuration backed configuration.
 */
class AccessClientConfig extends FileConfigBase<ClientConfigKeys> {

    AccessClientConfig(@Nonnull AccessClientHome clientHome) {
        // The home is null-checked before its config file is fetched, so a null home fails with
        // this message rather than a bare NullPointerException.
        super(Objects.requireNonNull(clientHome, "Access client home must not be null").getAccessConfigFile(), "jfrog.access-client.");
    }

    @Override
    protected FileConfigProperties createFileConfigProperties(File configFile) {
        return new AccessClientMigratableConfig(configFile);
    }

    @Nullable
    @Override
    protected List<ConfigBase.ConfigKey> getDefaultConfigKeys() {
        // Returns a one-element list holding only the server URL key.
        return Arrays.asList(
                ClientConfigKeys.accessServerUrl);
    }
}
