/*
 * Answers access questions from the project-role scopes carried in a JWT access token, and from
 * permission scopes and role entities. Scope strings from the token are split into single tokens
 * and kept only if ScopeContainer accepts them as valid project-role scopes. Their roles are then
 * searched for "Project Admin", either across all projects or for one project key. The other
 * helpers are stateless predicates; the role-action check converts the requested action and each
 * role action into PermissionTargetAction so the two sides compare with equals.
 */
package org.jalrenor.access.client.project;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.mapper.roleactions.PermissionActionMapping;
import org.jalrenor.access.client.permission.advancedcache.PermissionTargetAction;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.access.common.ScopeContainer;
import org.jalrenor.access.common.v2.Action;
import org.jalrenor.access.token.JwtAccessToken;

@Slf4j
public final class ProjectScopeUtils {
	// Splits on spaces that are not inside double-quoted sections
	private static final Pattern SCOPE_TOKEN_DELIMITER_PATTERN = Pattern.compile("(?!\\B\"[^\"]*) (?![^\"]*\"\\B)");

	private ProjectScopeUtils() {}

	/**
	 * Check if the user has admin access for given project key , having existing project role scope in his access token
	 */
	public static boolean hasProjectAdminRoleInScope(JwtAccessToken accessToken, String projectKey) {
		log.debug("Checking for project admin role in scope for project key: {}", projectKey);
		// Scopes are narrowed to those whose extracted project key equals projectKey before the
		// role search, and a scope with no extractable key is dropped. A token whose scopes name
		// only other projects therefore yields false.
		boolean result = hasProjectAdminRoleInScope(getValidProjectRolesScopeList(accessToken).stream().filter(scope ->
						ScopeContainer.extractProjectKeyFromProjectRoleScope(scope).filter(projectKey::equals).isPresent())
				.toList());
		log.debug("Project admin role check for project key {} result: {}", projectKey, result);
		return result;
	}

	public static boolean hasProjectAdminRoleInScope(JwtAccessToken accessToken) {
		log.debug("Checking for project admin role in any scope");
		return hasProjectAdminRoleInScope(getValidProjectRolesScopeList(accessToken));
	}

	public static boolean hasProjectAdminRoleInScope(List<String> validProjectRolesScopeList) {
		if (validProjectRolesScopeList.isEmpty()) {
			log.debug("No valid project roles scope found");
			return false;
		}
		// Roles from every scope are pooled, and one exact, case-sensitive "Project Admin" entry
		// in any scope is enough. The earlier empty check returns false directly, which is also
		// what anyMatch gives on an empty stream.
		boolean hasAdmin = validProjectRolesScopeList.stream()
				.map(ScopeContainer::extractRolesFromProjectRoleScope)
				.flatMap(Collection::stream)
				.anyMatch(role -> "Project Admin".equals(role));
		log.debug("Project admin role in scope check result: {}", hasAdmin);
		return hasAdmin;
	}

	public static List<String> getValidProjectRolesScopeList(JwtAccessToken accessToken) {
		log.debug("Extracting valid project roles scope from token");
		// A scope entry may hold several space-separated tokens, so it is split with the
		// quote-aware pattern and flattened; a limit of 0 drops trailing empty strings. Tokens
		// must pass both the project-role shape check and the validity check, and the returned
		// list is unmodifiable.
		List<String> scopes = accessToken.getScope().stream()
				.map(s -> SCOPE_TOKEN_DELIMITER_PATTERN.split(s, 0))
				.flatMap(Arrays::stream)
				.filter(ScopeContainer::isProjectRoleScope)
				.filter(ScopeContainer::isValidProjectRoleScope)
				.toList();
		log.debug("Found {} valid project role scopes", scopes.size());
		return scopes;
	}

	/**
	 * For Artifacts and Build Resource Type API Check, treat them as Repository .
	 */
	public static PermissionScopeResourceType getValidResourceType(PermissionScopeResourceType resourceType) {
		// Example: ARTIFACT and BUILD both become REPOSITORY, while PROJECT or any other value,
		// including null, is returned unchanged.
		if ((resourceType == PermissionScopeResourceType.ARTIFACT || resourceType == PermissionScopeResourceType.BUILD)) {
			return PermissionScopeResourceType.REPOSITORY;
		}
		return resourceType;
	}

	/**
	 * Whether the scope action is one of READ, WRITE or DELETE
	 */
	public static boolean isReadWriteDelete(PermissionScope permissionScope) {
		Action permissionScopeAction = permissionScope.getAction();
		return (permissionScopeAction.equals(Action.WRITE) || permissionScopeAction.equals(Action.READ) ||
				permissionScopeAction.equals(Action.DELETE));
	}

	public static boolean isValidProjectKey(String projectKey, PermissionScope permissionScope) {
		// True when at least one of the scope's resource project keys equals projectKey exactly;
		// no keys gives false.
		return permissionScope.getResourceProjectKey().stream().anyMatch(resProjectKey -> resProjectKey.equals(projectKey));
	}

	public static boolean canManageProjectResources(PermissionScope permissionScope, String projectKey, String projectResource) {
		// All three must hold: a PROJECT resource type, a target equal to projectKey, and a
		// sub-resource that starts with projectResource. The test is a prefix match, so for
		// projectResource "members" both a sub-resource "members" and one named "members:manage"
		// pass.
		boolean canManage = permissionScope.getResourceType().equals(PermissionScopeResourceType.PROJECT) &&
				permissionScope.getTarget().equals(projectKey) &&
				permissionScope.getTargetSubResource().stream().anyMatch(res -> res.startsWith(projectResource));
		log.debug("Can manage project resources check: {} for project: {} and resource: {}", canManage, projectKey, projectResource);
		return canManage;
	}

	public static boolean isRepoResourceType(PermissionScope permissionScope) {
		return permissionScope.getResourceType().equals(PermissionScopeResourceType.REPOSITORY);
	}

	public static boolean isMemberPermissionAllowed(PermissionScope permissionScope, String projectKey) {
		return canManageProjectResources(permissionScope, projectKey, "members");
	}

	/**
	 * Get roles that match both the environment of the provided resources and roles in scope.
	 */
	public static Set<RoleEntity> getRolesWithMatchingEnvironmentsToResource(ProjectResourceEntity projectResource, Set<RoleEntity> rolesInScopeAndProject) {
		Set<String> resourceEnvironments = projectResource.getEnvironments();

		// A role is kept when at least one of its environments is among the resource's
		// environments. The result is a new set, and the input set is left as it is.
		return rolesInScopeAndProject.stream().filter(roleEntity -> isRoleMatchingEnvironment(resourceEnvironments, roleEntity.getEnvironments())).collect(Collectors.toSet());
	}

	public static boolean isRoleMatchingEnvironment(Set<String> resourceEnvironments, List<String> roleEnvironments) {
		// An empty role environment list never matches, whatever the resource's environments are.
		boolean matches = roleEnvironments.stream().anyMatch(resourceEnvironments::contains);
		log.debug("Role environment match check: {} for resource environments: {} and role environments: {}", matches, resourceEnvironments, roleEnvironments);
		return matches;
	}

	/**
	 * Convert the Permission ResourceType and Action into target resource type and action
	 * so it can be compared to actions in the rolesSet and match it to the
	 * required resource type and action
	 */
	public static boolean isRoleActionsMatchingToResourceType(Set<RoleEntity> rolesSet, PermissionScopeResourceType resourceType, Action action) {
		log.debug("Checking if roles match resource type: {} for action: {}", resourceType, action);
		// The requested action is converted once, up front, into the same PermissionTargetAction
		// form that each role action is converted into below.
		PermissionTargetAction convertedAction = PermissionTargetAction.convert(action, resourceType);

		Set<RoleActions> roleActionsSet = getRoleActionsSet(rolesSet);

		// Each role action must first apply to this resource type according to
		// PermissionActionMapping. It is then mapped to a common Action and from there to a
		// PermissionTargetAction. A null at either mapping step drops it, and one equal result is
		// enough for true.
		boolean matches = roleActionsSet.stream()
				.filter(roleAction -> PermissionActionMapping.isRoleActionsMatchResource(resourceType, roleAction))
				.map(roleAction -> getActionFromRoleAction(resourceType, roleAction))
				.filter(Objects::nonNull).map(ProjectScopeUtils::getPermissionTargetActionFromAction).filter(Objects::nonNull)
				.anyMatch(targetAction -> Objects.equals(targetAction, convertedAction));
		log.debug("Role actions matching to resource type {} for action {} result: {}", resourceType, action, matches);
		return matches;
	}

	public static Set<RoleActions> getRoleActionsSet(Set<RoleEntity> rolesSet) {
		// Actions from all roles are merged into one set, so an action granted by several roles
		// appears once.
		return rolesSet.stream().map(RoleEntity::getActions).flatMap(Collection::stream).collect(Collectors.toSet());
	}

	private static org.jalrenor.access.common.Action getActionFromRoleAction(PermissionScopeResourceType resourceType, RoleActions roleAction) {
		org.jalrenor.access.common.Action actionFromRoleAction = PermissionActionMapping.getActionFromRoleAction(resourceType, roleAction);
		// Null is only logged here and returned; the caller's nonNull filter discards it.
		if (actionFromRoleAction == null) {
			log.debug("Mapper for {} resource type does not exists", resourceType);
		}
		return actionFromRoleAction;
	}

	private static PermissionTargetAction getPermissionTargetActionFromAction(org.jalrenor.access.common.Action convertedRoleAction) {
		// ANNOTATE is resolved directly rather than by its code, ahead of the code lookup.
		if (convertedRoleAction.equals(org.jalrenor.access.common.Action.ANNOTATE)) {
			return PermissionTargetAction.ANNOTATE;
		}

		String convertedRoleActionCode = convertedRoleAction.getCode();
		// Codes that PermissionTargetAction does not contain yield null instead of a fromKey call,
		// and the caller filters that null out.
		return PermissionTargetAction.containsByActionCode(convertedRoleActionCode) ?
				PermissionTargetAction.fromKey(convertedRoleActionCode) :
				null;
	}
}
