package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Types of resources a permission scope can name. The name is what scope strings use; where a
 * {@link ResourceType} exists for the same resources the name is its key (REPOSITORY is "repo").
 */
public enum PermissionScopeResourceType {
    /**
     * Names are compared without case when a scope is parsed.
     */
    APPLICATION("application"),
    APPLICATION_VERSION("application_version"),
    APPTRUST_POLICY("apptrust_policy"),
    ARTIFACT("artifact"),
    BUILD("build"),
    CURATION_POLICY_ENFORCEMENT("curation_policy_enforcement"),
    DESTINATION("destination"),
    GROUP("group"),
    /**
     * Resources internal to the platform. Admin users are not granted these implicitly.
     */
    INTERNAL("internal"),
    ML_DATASOURCE("ml_datasource"),
    ML_FEATURESET("ml_featureset"),
    ML_MODEL("ml_model"),
    ML_RUNTIME_ENV("ml_runtime_env"),
    ML_SECRET("ml_secret"),
    PERMISSION("permission"),
    PIPELINE_INTEGRATION("pipeline_integration"),
    PIPELINE_NODE_POOL("pipeline_node_pool"),
    PIPELINE_SOURCE("pipeline_source"),
    POLICY("policy"),
    PROJECT("project"),
    RELEASE_BUNDLE("release_bundle"),
    /**
     * Named "repo", the key of ResourceType.REPO, not after the constant.
     */
    REPOSITORY("repo"),
    SYSTEM("system"),
    USER("user"),
    XRAY_SOURCE("xray_source");

    /**
     * Built once. Stream.toList gives an unmodifiable list, so all callers share it and none can
     * change it.
     */
    private static final List<PermissionScopeResourceType> NON_INTERNAL_TYPES = Arrays.stream(values())
            .filter(type -> type != INTERNAL)
            .toList();

    private final String name;

    PermissionScopeResourceType(String name) {
        this.name = name;
    }

    @Nonnull
    public String getName() {
        return name;
    }

    /**
     * @return every type except INTERNAL
     */
    @Nonnull
    public static Collection<PermissionScopeResourceType> getNonInternalResourceTypes() {
        return NON_INTERNAL_TYPES;
    }
}
