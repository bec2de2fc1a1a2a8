package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.Builder;
import lombok.EqualsAndHashCode;

import org.jalrenor.access.common.v2.Action;

/**
 * What a principal asks to do: an action on a target resource of a type, optionally on a
 * sub-resource of it (e.g. a path in a repository), in a project and with extra attributes such as
 * {@code repoType}. Built with {@code PermissionScope.builder()}.
 */
@EqualsAndHashCode
public final class PermissionScope {

    /**
     * Equality covers every field, so null attributes and an empty map are different scopes.
     */
    private final PermissionScopeResourceType resourceType;
    private final String target;
    @Nullable
    private final String targetSubResource;
    private final Action action;
    @Nullable
    private final String resourceProjectKey;
    @Nullable
    private final Map<String, List<String>> attributes;

    /**
     * The constructor is private, so the Lombok builder is the only way in and every build passes
     * these null checks.
     */
    @Builder
    private PermissionScope(@Nonnull PermissionScopeResourceType resourceType, @Nonnull String target,
            @Nullable String targetSubResource, @Nonnull Action action, @Nullable String resourceProjectKey,
            @Nullable Map<String, List<String>> attributes) {
        this.resourceType = Objects.requireNonNull(resourceType, "resource type is required");
        this.target = Objects.requireNonNull(target, "target is required");
        this.targetSubResource = targetSubResource;
        this.action = Objects.requireNonNull(action, "action is required");
        this.resourceProjectKey = resourceProjectKey;
        // Copied so that later changes to the caller's map do not show. Map.copyOf rejects null
        // keys and values. The lists inside are not copied.
        this.attributes = attributes == null ? null : Map.copyOf(attributes);
    }

    @Nonnull
    public PermissionScopeResourceType getResourceType() {
        return resourceType;
    }

    @Nonnull
    public String getTarget() {
        return target;
    }

    @Nonnull
    public Optional<String> getTargetSubResource() {
        return Optional.ofNullable(targetSubResource);
    }

    @Nonnull
    public Action getAction() {
        return action;
    }

    @Nonnull
    public Optional<String> getResourceProjectKey() {
        return Optional.ofNullable(resourceProjectKey);
    }

    @Nonnull
    public Optional<Map<String, List<String>>> getAttributes() {
        return Optional.ofNullable(attributes);
    }

    /**
     * E.g. {@code artifact:libs-release/com/acme:READ}, followed by the project key and the
     * attributes when present.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(resourceType.getName()).append(':').append(target);
        if (targetSubResource != null) {
            // The sub-resource joins the target with '/'. Target "a" with "b/c" prints like target
            // "a/b" with "c", but equality compares the fields, not this text.
            sb.append('/').append(targetSubResource);
        }
        sb.append(':').append(action.name());
        if (resourceProjectKey != null) {
            sb.append(" project=").append(resourceProjectKey);
        }
        if (attributes != null) {
            sb.append(" attributes=").append(attributes);
        }
        return sb.toString();
    }
}
