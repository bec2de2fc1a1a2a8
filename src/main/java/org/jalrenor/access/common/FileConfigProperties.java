package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.migration.api.MigratableConfigConverter;
import org.jalrenor.access.migration.api.MigratableConfigVersion;
import org.jalrenor.access.migration.api.properties.PropertiesConverter;

/**
 * The properties of a configuration file, loaded when created. A subclass whose file format has
 * versions overrides {@link #getConfigVersion()} and {@link #getVersionPropertyName()};
 * {@link #migrate()} then brings an older file up to the latest version.
 */
@Slf4j
public class FileConfigProperties {

    private final File configFile;
    private final Properties properties = new Properties();

    /**
     * A missing file gives no properties.
     *
     * @throws IllegalStateException when the file exists but cannot be read
     */
    public FileConfigProperties(@Nonnull File configFile) {
        this.configFile = Objects.requireNonNull(configFile, "config file is required");
        if (configFile.exists()) {
            try (InputStream in = Files.newInputStream(configFile.toPath())) {
                properties.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("Failed to read config file " + configFile.getAbsolutePath(), e);
            }
        }
    }

    @Nullable
    public String getProperty(@Nonnull String name) {
        return properties.getProperty(name);
    }

    public void setProperty(@Nonnull String name, @Nonnull String value) {
        properties.setProperty(name, value);
    }

    /**
     * @return true if the file exists on disk
     */
    public boolean exists() {
        return configFile.exists();
    }

    /**
     * Writes the properties to the file, creating its directory when needed.
     *
     * @throws IllegalStateException when the file cannot be written
     */
    public void save() {
        try {
            // getAbsoluteFile gives a bare file name a parent (the working directory) instead of
            // null.
            File parent = configFile.getAbsoluteFile().getParentFile();
            if (parent != null) {
                Files.createDirectories(parent.toPath());
            }
            try (OutputStream out = Files.newOutputStream(configFile.toPath())) {
                // Rewrites the whole file: comments and key order of the original are not kept,
                // and a timestamp line heads it.
                properties.store(out, null);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Failed to write config file " + configFile.getAbsolutePath(), e);
        }
    }

    /**
     * @return the version of the file format, or null when the format has no versions
     */
    @Nullable
    public MigratableConfigVersion getConfigVersion() {
        return null;
    }

    /**
     * @return the property holding the file format version, or null when the format has no
     * versions
     */
    @Nullable
    protected String getVersionPropertyName() {
        return null;
    }

    /**
     * Runs the converters of every version after the file's own, oldest first, then records the
     * latest version in the file. A file that does not exist yet is already in the latest format:
     * only the version is recorded, in memory, and written with the next {@link #save()}.
     *
     * @return true if the file was rewritten
     */
    public boolean migrate() {
        MigratableConfigVersion fileVersion = getConfigVersion();
        String versionProperty = getVersionPropertyName();
        if (fileVersion == null || versionProperty == null) {
            return false;
        }
        List<MigratableConfigVersion> versions = fileVersion.allVersions();
        // allVersions must be ordered oldest first and must not be empty; getLast throws on an
        // empty list.
        MigratableConfigVersion latest = versions.getLast();
        // Nothing is saved here. The version only reaches disk if a later save runs.
        if (!exists()) {
            setProperty(versionProperty, latest.getVersionString());
            return false;
        }
        int fileVersionIndex = versions.indexOf(fileVersion);
        // Skips only when the file's version is the latest and the file already records it. A
        // latest-version file without the property loops over nothing and only gains the property.
        if (fileVersionIndex == versions.size() - 1 &&
                latest.getVersionString().equals(getProperty(versionProperty))) {
            return false;
        }
        for (MigratableConfigVersion version : versions.subList(fileVersionIndex + 1, versions.size())) {
            log.info("Migrating config file {} to version {}", configFile.getAbsolutePath(), version.getVersionString());
            for (MigratableConfigConverter converter : version.getConverters()) {
                // Only a properties converter can act on the loaded Properties. Any other kind
                // aborts before save, so the file on disk stays unchanged.
                if (!(converter instanceof PropertiesConverter propertiesConverter)) {
                    throw new IllegalStateException("Unsupported converter for a properties file: " + converter);
                }
                propertiesConverter.convert(properties);
            }
        }
        setProperty(versionProperty, latest.getVersionString());
        // Unlike writeDefaults, a failed save here propagates as IllegalStateException.
        save();
        return true;
    }
}
