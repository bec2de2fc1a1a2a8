/*
 * Lists the known Access Client config versions in order, each with the property converters that
 * bring a config up to it. v2 removes three HTTP properties. Declaration order matters, because
 * current() returns the last constant and allVersions() returns values() in declaration order. A
 * static block checks at class load that version strings are distinct and that each constant's
 * name is "v" plus its version string. It also checks that every version after v1 has at least one
 * converter.
 */
package org.jalrenor.access.client.confstore.fsconfig.migration;

import jakarta.annotation.Nonnull;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jalrenor.access.migration.api.MigratableConfigConverter;
import org.jalrenor.access.migration.api.MigratableConfigVersion;
import org.jalrenor.access.migration.api.properties.PropertiesConverter;
import org.jalrenor.access.migration.api.properties.RemovePropertyConverter;
import org.jalrenor.access.util.EnumUtils;

/**
 * Contains all the migration-supported Access Client configuration versions.
 */
@SuppressWarnings("unused")
public enum AccessClientMigratableConfigVersion implements MigratableConfigVersion {

    v1("1"),

    v2("2",
        new RemovePropertyConverter("http.port"),
        new RemovePropertyConverter("http.tls_port"),
        new RemovePropertyConverter("http.interface"))
    ;

    private final String version;
    private final List<PropertiesConverter> converters;

    static {
        EnumUtils.assertDistinctValues(values(), AccessClientMigratableConfigVersion::getVersionString);
        EnumUtils.assertNamingConvention(values(), v -> "v" + v.getVersionString(),
               "enum value name needs to start with 'v' and match the version string");
        EnumUtils.assertRuleApplies(values(), "conversions required",
                v -> v == v1 || !v.converters.isEmpty(),
                "every new version must have at least one converter (except the first version)");
    }

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list. v1 passes no converters, so its
     * list is empty.
     */
    AccessClientMigratableConfigVersion(@Nonnull String version, PropertiesConverter... converters) {
        this.version = Objects.requireNonNull(version, "version is required");
        this.converters = Arrays.asList(converters);
    }

    public List<? extends MigratableConfigConverter> getConverters() {
        return converters;
    }

    public String getVersionString() {
        return version;
    }

    /**
     * An instance method that returns every constant, not just this one, in declaration order.
     */
    public List<MigratableConfigVersion> allVersions() {
        return Arrays.asList(values());
    }

    /**
     * Finds the constant whose version string equals the argument through EnumUtils.fromValue; for
     * example, "2" gives v2.
     */
    public static AccessClientMigratableConfigVersion fromVersionString(String versionString) {
        return EnumUtils.fromValue(values(), versionString, AccessClientMigratableConfigVersion::getVersionString);
    }

    /**
     * Relies on declaration order, so the newest version must be declared last. With v1 and v2
     * this returns v2.
     */
    public static AccessClientMigratableConfigVersion current() {
        AccessClientMigratableConfigVersion[] values = values();
        return values[values.length-1];
    }
}
