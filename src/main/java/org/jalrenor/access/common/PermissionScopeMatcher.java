package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.common.v2.Action;
import org.jalrenor.common.PathMatcher;

/**
 * A token scope that grants specific permissions, parsed once and matched against permission
 * scopes. The scope form is
 * <pre>
 *     &lt;resource type&gt;:&lt;target&gt;:&lt;actions&gt;
 *     &lt;resource type&gt;:&lt;target&gt;:&lt;sub-resource pattern&gt;:&lt;actions&gt;
 * </pre>
 * <ul>
 *     <li>resource type: a {@link PermissionScopeResourceType} name, e.g. {@code artifact}</li>
 *     <li>target: the target name; {@code *} stands for any characters, so {@code *} matches every
 *     target and {@code libs-*} every target starting with "libs-"</li>
 *     <li>sub-resource pattern: an Ant path pattern, e.g. {@code com/acme/**}; without one, every
 *     sub-resource matches</li>
 *     <li>actions: comma-separated action codes ({@code r,w}) or {@code *} for every action</li>
 * </ul>
 * For example {@code artifact:libs-release:com/acme/**:r,w} grants reading and writing below
 * com/acme in libs-release. Other scopes, such as the applied-permission scopes, do not parse.
 */
@Slf4j
public final class PermissionScopeMatcher {

    private static final String ANY = "*";

    private final PermissionScopeResourceType resourceType;
    private final Pattern targetPattern;
    @Nullable
    private final String subResourcePattern;
    private final Set<Action> actions;

    private PermissionScopeMatcher(PermissionScopeResourceType resourceType, Pattern targetPattern,
            @Nullable String subResourcePattern, Set<Action> actions) {
        this.resourceType = resourceType;
        this.targetPattern = targetPattern;
        this.subResourcePattern = subResourcePattern;
        this.actions = actions;
    }

    /**
     * @return the matcher, or empty when the scope is not a permission scope in the form above
     */
    @Nonnull
    public static Optional<PermissionScopeMatcher> tryParse(@Nullable String scope) {
        if (scope == null) {
            return Optional.empty();
        }
        // Limit -1 keeps empty parts, so "artifact:x:" has three parts and fails on its empty
        // actions. A scope like applied-permissions/admin has one part and is rejected by the
        // count.
        String[] parts = scope.trim().split(":", -1);
        if (parts.length != 3 && parts.length != 4) {
            return Optional.empty();
        }
        // Type names compare without case, so "ARTIFACT" parses.
        Optional<PermissionScopeResourceType> type = Arrays.stream(PermissionScopeResourceType.values())
                .filter(t -> t.getName().equalsIgnoreCase(parts[0]))
                .findFirst();
        String target = parts[1];
        String subResource = parts.length == 4 ? parts[2] : null;
        // The actions are always the last part, in both the three-part and the four-part form.
        Optional<Set<Action>> scopeActions = parseActions(parts[parts.length - 1]);
        // Empty fields are rejected rather than read as wildcards, e.g. "artifact::r" or
        // "artifact:x::r".
        if (type.isEmpty() || target.isEmpty() || (subResource != null && subResource.isEmpty())
                || scopeActions.isEmpty()) {
            log.trace("Scope '{}' is not a permission scope", scope);
            return Optional.empty();
        }
        // The target pattern is compiled once here and reused by every match.
        return Optional.of(new PermissionScopeMatcher(type.get(), toPattern(target), subResource, scopeActions.get()));
    }

    private static Optional<Set<Action>> parseActions(String value) {
        // '*' means every action only as the whole field.
        if (ANY.equals(value)) {
            return Optional.of(EnumSet.allOf(Action.class));
        }
        Set<Action> result = EnumSet.noneOf(Action.class);
        // Limit -1 keeps empty items: "r," leaves an empty item that is looked up like any other
        // code. Items are trimmed, so "r, w" parses.
        for (String code : value.split(",", -1)) {
            Optional<Action> action = Arrays.stream(Action.values())
                    .filter(a -> a.getCode().equals(code.trim()))
                    .findFirst();
            if (action.isEmpty()) {
                return Optional.empty();
            }
            result.add(action.get());
        }
        return Optional.of(result);
    }

    private static Pattern toPattern(String target) {
        StringBuilder regex = new StringBuilder();
        // Limit -1 keeps empty literals at the ends: "libs-*" gives ["libs-", ""] and the regex
        // \Qlibs-\E.*\Q\E. Quoting makes '.' and other regex characters match themselves.
        for (String literal : target.split("\\*", -1)) {
            if (!regex.isEmpty()) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(literal));
        }
        return Pattern.compile(regex.toString());
    }

    /**
     * @return true if the scope grants the permission scope's action on its target and sub-resource
     */
    public boolean matches(@Nonnull PermissionScope permissionScope) {
        if (permissionScope.getResourceType() != resourceType) {
            return false;
        }
        if (!actions.contains(permissionScope.getAction())) {
            return false;
        }
        // matches() must cover the whole target, so "libs-*" does not match "my-libs-x".
        if (!targetPattern.matcher(permissionScope.getTarget()).matches()) {
            return false;
        }
        // An absent sub-resource is matched as the empty path.
        return subResourcePattern == null ||
                PathMatcher.matches(subResourcePattern, permissionScope.getTargetSubResource().orElse(""));
    }
}
