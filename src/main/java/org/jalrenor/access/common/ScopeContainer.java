package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Strings;

/**
 * The applied-permission scopes of a token and helpers to read single scope strings:
 * <ul>
 *     <li>{@code applied-permissions/admin}: the principal is an admin</li>
 *     <li>{@code applied-permissions/user}: the principal acts with the user's own permissions</li>
 *     <li>{@code applied-permissions/groups:"a,b"}: the principal acts with the permissions of
 *     the listed groups (the quotes are optional)</li>
 *     <li>{@code applied-permissions/roles:<project key>:"Role A,Role B"}: the principal holds
 *     the listed roles in the project (the quotes are optional)</li>
 * </ul>
 */
public class ScopeContainer {

    private static final String APPLIED_PERMISSIONS_ADMIN = "applied-permissions/admin";
    private static final String APPLIED_PERMISSIONS_USER = "applied-permissions/user";
    private static final String GROUPS_PREFIX = "applied-permissions/groups:";
    private static final String ROLES_PREFIX = "applied-permissions/roles:";

    private final boolean userPermission;
    private final Set<String> groups;

    public ScopeContainer(@Nullable Collection<String> scopes) {
        Collection<String> allScopes = scopes == null ? Collections.emptyList() : scopes;
        // Exact match only, with no trimming. The admin scope does not set this.
        this.userPermission = allScopes.contains(APPLIED_PERMISSIONS_USER);
        // Groups from every group scope are merged, with duplicates dropped in first-seen order.
        this.groups = allScopes.stream()
                .filter(ScopeContainer::isAppliedPermissionGroupScope)
                .flatMap(scope -> splitList(scope.substring(GROUPS_PREFIX.length())).stream())
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * @return the group names listed in the group scopes
     */
    @Nonnull
    public Set<String> getGroups() {
        // A read-only view, so callers cannot change the container's groups.
        return Collections.unmodifiableSet(groups);
    }

    /**
     * @return true if the user's own permissions apply
     */
    public boolean hasUserPermission() {
        return userPermission;
    }

    /**
     * @return true for the admin and user applied-permission scopes
     */
    public static boolean isAppliedPermissionScope(@Nullable String scope) {
        // Group and role scopes are not counted here.
        return APPLIED_PERMISSIONS_ADMIN.equals(scope) || APPLIED_PERMISSIONS_USER.equals(scope);
    }

    public static boolean isAppliedPermissionGroupScope(@Nullable String scope) {
        return scope != null && scope.startsWith(GROUPS_PREFIX);
    }

    public static boolean isProjectRoleScope(@Nullable String scope) {
        return scope != null && scope.startsWith(ROLES_PREFIX);
    }

    /**
     * @return true if the project role scope names a project and at least one role
     */
    public static boolean isValidProjectRoleScope(@Nullable String scope) {
        // Requires both a non-blank project key and at least one non-blank role.
        return extractProjectKeyFromProjectRoleScope(scope).isPresent() &&
                !extractRolesFromProjectRoleScope(scope).isEmpty();
    }

    @Nonnull
    public static Optional<String> extractProjectKeyFromProjectRoleScope(@Nullable String scope) {
        if (!isProjectRoleScope(scope)) {
            return Optional.empty();
        }
        String rest = scope.substring(ROLES_PREFIX.length());
        // The first ':' ends the project key, so a key cannot contain ':' while role names can.
        int separator = rest.indexOf(':');
        if (separator < 0) {
            return Optional.empty();
        }
        // A blank key gives empty, e.g. "applied-permissions/roles: :A".
        return Optional.of(rest.substring(0, separator).trim()).filter(StringUtils::isNotEmpty);
    }

    /**
     * @return the roles of a project role scope; empty if the scope is not one or lists none
     */
    @Nonnull
    public static Set<String> extractRolesFromProjectRoleScope(@Nullable String scope) {
        if (!isProjectRoleScope(scope)) {
            return Collections.emptySet();
        }
        String rest = scope.substring(ROLES_PREFIX.length());
        int separator = rest.indexOf(':');
        if (separator < 0) {
            return Collections.emptySet();
        }
        return splitList(rest.substring(separator + 1));
    }

    /**
     * Splits {@code "a,b"} (quotes optional) into its trimmed, non-empty items.
     */
    private static Set<String> splitList(String value) {
        // Removes at most one quote at each end, so an unbalanced quote is still accepted: "a,b
        // parses like "a,b".
        String unquoted = Strings.CS.removeEnd(Strings.CS.removeStart(value.trim(), "\""), "\"");
        // Blank items are dropped: " \"a, ,b\" " gives {a, b}, and "" gives an empty set.
        return Arrays.stream(unquoted.split(","))
                .map(String::trim)
                .filter(StringUtils::isNotEmpty)
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }
}
