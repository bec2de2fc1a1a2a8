package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.File;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

/**
 * Configuration read from a properties file, where every key is stored under a common prefix
 * (prefix "a.b." and key "c" give the property "a.b.c"). On creation the file is migrated to the
 * latest format, and a missing file is created with the default keys.
 *
 * @param <K> the key type
 */
@Slf4j
public abstract class FileConfigBase<K extends ConfigBase.ConfigKey> extends ConfigBase<K> {

    private final String propertyPrefix;
    private final FileConfigProperties properties;

    /**
     * The hooks {@link #createFileConfigProperties} and {@link #getDefaultConfigKeys} run here, so
     * they must not use fields of the subclass.
     */
    @SuppressWarnings("this-escape")
    protected FileConfigBase(@Nonnull File configFile, @Nonnull String propertyPrefix) {
        Objects.requireNonNull(configFile, "config file is required");
        this.propertyPrefix = Objects.requireNonNull(propertyPrefix, "property prefix is required");
        this.properties = Objects.requireNonNull(createFileConfigProperties(configFile), "config properties are required");
        // Must run before the existence check. For a missing file it only records the latest
        // version in memory, and writeDefaults then saves that along with the defaults.
        properties.migrate();
        if (!properties.exists()) {
            // An existing file is never rewritten with defaults. Keys it lacks still read their
            // default in memory through getString.
            writeDefaults(configFile);
        }
    }

    /**
     * @return the properties of the file; subclasses return a migratable subclass to version the
     * file format
     */
    @Nonnull
    protected FileConfigProperties createFileConfigProperties(@Nonnull File configFile) {
        return new FileConfigProperties(configFile);
    }

    /**
     * @return the keys written with their defaults into a new file, or null to create no file
     */
    @Nullable
    protected List<ConfigBase.ConfigKey> getDefaultConfigKeys() {
        return null;
    }

    /**
     * A file that cannot be written is not an error: the defaults still apply in memory.
     */
    private void writeDefaults(File configFile) {
        List<ConfigBase.ConfigKey> defaultKeys = getDefaultConfigKeys();
        if (defaultKeys == null || defaultKeys.isEmpty()) {
            return;
        }
        defaultKeys.stream()
                .filter(key -> key.getDefaultValue() != null)
                .forEach(key -> properties.setProperty(propertyPrefix + key.getKey(), String.valueOf(key.getDefaultValue())));
        try {
            properties.save();
            log.debug("Created config file {} with default values", configFile.getAbsolutePath());
        } catch (IllegalStateException e) {
            log.warn("Could not create config file {}, using default values", configFile.getAbsolutePath(), e);
        }
    }

    @Nullable
    @Override
    protected String getConfiguredValue(@Nonnull K key) {
        // The prefix is joined as given, so it must carry its own trailing separator, e.g. "a.b."
        // plus "c".
        return properties.getProperty(propertyPrefix + key.getKey());
    }
}
