package org.jalrenor.access.version;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Objects;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

/**
 * A version of the access client, stored in and read from version properties.
 */
public final class AccessVersion {

    /**
     * The library's version when the package carries no Implementation-Version (e.g. when run
     * from classes instead of the jar).
     */
    private static final String LIBRARY_VERSION = "1.0.0-SNAPSHOT";

    private static final String VERSION_PROPERTY = "access.version";

    /**
     * Resolved once when the class loads. The package's Implementation-Version is used when
     * present, and a blank one counts as absent.
     */
    private static final AccessVersion CURRENT = new AccessVersion(StringUtils.defaultIfBlank(
            AccessVersion.class.getPackage().getImplementationVersion(), LIBRARY_VERSION));

    private final String name;

    private AccessVersion(@Nonnull String name) {
        // Every instance has a name, so equals, hashCode and toString never meet null.
        this.name = Objects.requireNonNull(name, "version name is required");
    }

    /**
     * @return the version of this library
     */
    @Nonnull
    public static AccessVersion current() {
        return CURRENT;
    }

    /**
     * @return the stored version, or null when the properties hold none
     */
    @Nullable
    public static AccessVersion read(@Nonnull Properties properties) {
        String name = properties.getProperty(VERSION_PROPERTY);
        // A blank value counts as missing. Surrounding whitespace is trimmed, so reading back what
        // write stored gives an equal version.
        return StringUtils.isBlank(name) ? null : new AccessVersion(name.trim());
    }

    public void write(@Nonnull Properties properties) {
        properties.setProperty(VERSION_PROPERTY, name);
    }

    /**
     * @return the version text, e.g. "1.2.0"
     */
    @Nonnull
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by exact text, so "1.2" and "1.2.0" are different versions.
        return this == o || (o instanceof AccessVersion other && name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
