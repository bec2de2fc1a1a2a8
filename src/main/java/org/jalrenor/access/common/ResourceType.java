package org.jalrenor.access.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Arrays;
import java.util.Locale;

import org.jalrenor.access.util.EnumUtils;

/**
 * Types of resources that permissions are defined on. Each type has a key, the lower-case constant
 * name, used in REST paths, in JSON and by the project resources.
 */
public enum ResourceType {
    /**
     * The key comes from the constant name, so renaming a constant changes its JSON and REST form.
     */
    SERVICE,
    CLEANUP_POLICY,
    ARCHIVE_POLICY,
    RESTORE_POLICY,
    USER,
    GROUP,
    PERMISSION,
    GITHUB_REPO,
    REPO,
    BUILD,
    RELEASE_BUNDLE,
    DESTINATION,
    POLICY,
    PIPELINE_SOURCE,
    PIPELINE_INTEGRATION,
    PIPELINE_NODE_POOL,
    XRAY_SOURCE,
    ARTIFACT,
    ML_MODEL,
    ML_FEATURESET,
    ML_DATASOURCE,
    ML_SECRET,
    ML_RUNTIME_ENV,
    APPLICATION,
    CURATION_POLICY_ENFORCEMENT,
    APPLICATION_VERSION,
    APPTRUST_POLICY,
    SYSTEM;

    private final String key;

    ResourceType() {
        // Locale.ROOT keeps keys the same under every locale. In Turkish, 'I' would lower-case to
        // a dotless i.
        this.key = name().toLowerCase(Locale.ROOT);
    }

    @JsonValue
    @Nonnull
    public String getKey() {
        return key;
    }

    /**
     * @throws IllegalArgumentException when no type has the key
     */
    @JsonCreator
    @Nonnull
    public static ResourceType fromKey(String key) {
        return EnumUtils.fromValue(values(), key, ResourceType::getKey);
    }

    /**
     * Compares case-sensitively: "REPO" is not valid. Null gives false.
     */
    public static boolean isValidResourceType(@Nullable String key) {
        return Arrays.stream(values()).anyMatch(type -> type.key.equals(key));
    }
}
