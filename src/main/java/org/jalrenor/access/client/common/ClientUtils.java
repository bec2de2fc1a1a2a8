/*
 * Decides whether a set of granted RoleActions covers a permission scope. Repository scopes that
 * carry a repoType attribute are checked against the create or delete action for that repository
 * type. Every other scope needs MANAGE_RESOURCES. The private constructor throws, which blocks
 * instantiation even through reflection.
 */
package org.jalrenor.access.client.common;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.access.common.v2.Action;

public class ClientUtils {

    private ClientUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static final String TENANT_ID_KEY = "tenantid";
    public static final String REPO_TYPE_ATTRIBUTE = "repoType";

    /**
     * Keys are lowercase to match the lowercased attribute value. Only WRITE and DELETE have
     * entries, so any other action maps to no role action.
     */
    private static final Map<String, Map<Action, RoleActions>> REPO_ROLE_ACTIONS = Map.of(
            "remote", Map.of(
                    Action.WRITE, RoleActions.CREATE_REMOTE_REPO,
                    Action.DELETE, RoleActions.DELETE_REMOTE_REPO
            ),
            "local", Map.of(
                    Action.WRITE, RoleActions.CREATE_LOCAL_REPO,
                    Action.DELETE, RoleActions.DELETE_LOCAL_REPO
            ),
            "virtual", Map.of(
                    Action.WRITE, RoleActions.CREATE_VIRTUAL_REPO,
                    Action.DELETE, RoleActions.DELETE_VIRTUAL_REPO
            )
    );

    /**
     * Only the first repoType value is used. For example, values ["Remote", "local"] give
     * "remote", and the DELETE action then yields DELETE_REMOTE_REPO. A missing or empty list, an
     * unknown type or an unmapped action gives empty.
     */
    public static Optional<RoleActions> getRoleActionByRepoTypeAndAction(PermissionScope permissionScope) {
        String repoTypeKey = permissionScope.getAttributes()
                .flatMap(attributes -> Optional.ofNullable(attributes.get(REPO_TYPE_ATTRIBUTE)))
                .flatMap(attributeValues -> attributeValues.isEmpty() ? Optional.empty() : Optional.of(attributeValues.getFirst()))
                .map(String::toLowerCase)
                .orElse(null);

        if (repoTypeKey != null && REPO_ROLE_ACTIONS.containsKey(repoTypeKey)) {
            Map<Action, RoleActions> actionsByType = REPO_ROLE_ACTIONS.get(repoTypeKey);
            return Optional.ofNullable(actionsByType.get(permissionScope.getAction()));
        }
        return Optional.empty();
    }

    public static boolean canManageResources(Set<RoleActions> roleActionsSet, PermissionScope permissionScope) {
        // Once a repository scope has the repoType key, the result comes only from the
        // type-specific lookup. An empty or unknown value returns false here and never falls back
        // to MANAGE_RESOURCES.
        if (permissionScope.getAttributes().isPresent()
                && permissionScope.getAttributes().get().containsKey(REPO_TYPE_ATTRIBUTE)
                && permissionScope.getResourceType().equals(PermissionScopeResourceType.REPOSITORY)) {
            return getRoleActionByRepoTypeAndAction(permissionScope)
                    .map(roleActionsSet::contains)
                    .orElse(false);
        }

        return roleActionsSet.contains(RoleActions.MANAGE_RESOURCES);
    }
}
