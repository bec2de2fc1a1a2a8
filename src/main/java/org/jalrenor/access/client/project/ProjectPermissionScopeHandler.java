/*
 * Decides whether any of a principal's project roles may perform a permission scope's action
 * inside one project. All data comes from three injected functions: the roles defined per project,
 * the resources per project and resource type, and project existence. No other state is kept.
 * canProjectRoleDo runs an ordered chain of checks and returns false at the first one that fails,
 * logging why. Project Admin manage rights can grant access before the release-bundle,
 * resource-existence, environment and role-action checks run. The read-only share check runs
 * earlier than that grant and applies even to admins.
 */
package org.jalrenor.access.client.project;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.common.ClientUtils;
import org.jalrenor.access.client.permission.advancedcache.PermissionTargetAction;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.common.v2.Action;

import static org.jalrenor.access.client.project.ProjectScopeUtils.canManageProjectResources;
import static org.jalrenor.access.client.project.ProjectScopeUtils.getRolesWithMatchingEnvironmentsToResource;
import static org.jalrenor.access.client.project.ProjectScopeUtils.isMemberPermissionAllowed;
import static org.jalrenor.access.client.project.ProjectScopeUtils.isReadWriteDelete;
import static org.jalrenor.access.client.project.ProjectScopeUtils.isRepoResourceType;
import static org.jalrenor.access.client.project.ProjectScopeUtils.isRoleActionsMatchingToResourceType;
import static org.jalrenor.access.client.project.ProjectScopeUtils.isValidProjectKey;

@Slf4j
public class ProjectPermissionScopeHandler {
    /**
     * Returns a project's resources of one type, keyed by resource name. It may return null or an
     * empty map, and getProjectResourceByTarget treats both as "no resource".
     */
    BiFunction<String, ResourceType, Map<String, ProjectResourceEntity>> getProjectResources;
    /**
     * Returns the roles defined in a project. Only their names are compared with the caller's role
     * names.
     */
    Function<String, List<RoleEntity>> getRoles;
    Predicate<String> isExist;

    public ProjectPermissionScopeHandler(Function<String, List<RoleEntity>> getRoles,
                                         BiFunction<String, ResourceType,  Map<String, ProjectResourceEntity>> getProjectResources,
                                         Predicate<String> isExist) {
        this.getRoles = getRoles;
        this.getProjectResources = getProjectResources;
        this.isExist = isExist;
    }

    /**
     * rolesFromScope holds role names and is matched by exact name against the project's roles.
     * The result is true only when some path below grants the action; every failing path returns
     * false rather than throwing.
     */
    public boolean canProjectRoleDo(PermissionScope permissionScope, String projectKey, Set<String> rolesFromScope) {

        if (!this.isExist.test(projectKey)){
            log.debug("Project role can't do action, Project {} does not exists", projectKey);
            return false;
        }

        Action action = permissionScope.getAction();

        // A null conversion means this action and resource type combination has no
        // permission-target equivalent, so no role can be granted it.
        if (PermissionTargetAction.convert(action, permissionScope.getResourceType()) == null) {
            log.debug("Project role can't do action, action {} does not exists in Permission Target Action", action);
            return false;
        }

        // Keeps the project roles whose names appear in the scope, silently ignoring unknown
        // names. For example, scope roles {"Developer","Viewer"} against a project defining
        // Developer and Project Admin leave only Developer.
        Set<RoleEntity> rolesInScopeAndProject = this.getRoles.apply(projectKey).stream()
                .filter(roleEntity -> rolesFromScope.contains(roleEntity.getName()))
                .collect(Collectors.toSet());

        if (rolesInScopeAndProject.isEmpty()) {
            log.debug("Project role can't do action, None of the roles in the scope exists in project {}", projectKey);
            return false;
        }

        // Looked up once here and reused below. It may be null when the type is invalid, the
        // project has no resources of that type, or the target name is not registered.
        ProjectResourceEntity projectResourceByTarget = getProjectResourceByTarget(permissionScope, projectKey);
        // Only the target side of a read-only share is restricted, and only for actions other than
        // READ. Because this runs before the admin check, WRITE on such a resource is denied even
        // to a Project Admin.
        if (projectResourceByTarget!= null && projectResourceByTarget.isSharedReadOnly() && projectResourceByTarget.getResourceStatus().isTarget() && !action.equals(Action.READ)){
            log.debug("Project role can't do action, The required project resource according to permission target has read only attribute, action: {} is not allowed", action);
            return false;
        }

        boolean hasManagePermissionsOnProject = hasManagePermissionsOnProject(permissionScope, rolesInScopeAndProject, projectKey);
        PermissionScopeResourceType resourceType = permissionScope.getResourceType();
        // For repository read/write/delete scopes that carry a repoType attribute, the admin
        // result is final. Non-admins are denied here without the environment or role-action
        // checks.
        if (resourceType == PermissionScopeResourceType.REPOSITORY && isReadWriteDelete(permissionScope) && permissionScope.getAttributes().isPresent() && permissionScope.getAttributes().get().containsKey("repoType")){
            return hasManagePermissionsOnProject;
        }
        // Admins return here, so they skip the release-bundle target check and the
        // resource-existence check that follow.
        if (hasManagePermissionsOnProject) {
            log.debug("Principal has project admin permissions");
            return true;
        }

        if (resourceType.equals(PermissionScopeResourceType.RELEASE_BUNDLE)){
            // Release bundle targets must be the project key plus one of two suffixes. For key
            // "proj", only "proj-release-bundles-v2" or "proj-release-bundles" pass. Environments
            // are not compared for this type.
            if (!permissionScope.getTarget().equals(projectKey + "-release-bundles-v2") && !permissionScope.getTarget().equals(projectKey + "-release-bundles")){
                log.debug("Project role can't do action, invalid target for Release Bundle resource type");
                return false;
            }
            boolean roleActionsMatchingToResourceReleaseBundle = isRoleActionsMatchingToResourceType(rolesInScopeAndProject, resourceType, action);
            if (!roleActionsMatchingToResourceReleaseBundle){
                log.debug("None of project {} roles can do action {} on resource of type Release Bundle", projectKey, action);
                return false;
            }
            log.debug("Role actions in project {}, has privileges over action {} for Release Bundle resource type", projectKey, action.name());
            return true;
        }
        // Every other resource type needs the target registered as a project resource before roles
        // are compared to it.
        if (projectResourceByTarget == null) {
            log.debug("Project role can't do action, The required project resource according to permission target does not exists");
            return false;
        }

        // Narrows the roles to those whose environments match the resource's, so the action check
        // below only considers roles that apply to this resource.
        Set<RoleEntity> rolesWithMatchingEnvironmentsToResource =
                getRolesWithMatchingEnvironmentsToResource(projectResourceByTarget, rolesInScopeAndProject);
        if (rolesWithMatchingEnvironmentsToResource.isEmpty()) {
            log.debug("Project role can't do action, None of the roles has matching environments to the required project {} resource", projectKey);
            return false;
        }

        boolean isRoleActionsMatchingToResourceType = isRoleActionsMatchingToResourceType(rolesWithMatchingEnvironmentsToResource, resourceType, action);
        if (!isRoleActionsMatchingToResourceType) {
            log.debug("None of project {} roles can do action {} on resource of type {}",
                    projectKey, action, resourceType);
            return false;
        } else {
            log.debug("Role actions in project {}, has privileges over action {} for {} resource type", projectKey, action.name(), resourceType.getName());
            return true;
        }
    }

    /**
     * Grants only for read/write/delete scopes, and only through roles named exactly "Project
     * Admin". Another role holding the same actions never grants here. The actions of all matching
     * roles are pooled. Manage-resources access is then checked against the resource rules and
     * manage-members access against the member rules; either one is enough.
     */
    private boolean hasManagePermissionsOnProject(PermissionScope permissionScope, Set<RoleEntity> rolesInScopeAndProject, String projectKey) {
        boolean isPermissionInReadWriteDeleteScope = isReadWriteDelete(permissionScope);
        if (!isPermissionInReadWriteDeleteScope) {
            return false;
        }
        Set<RoleActions> roleActions = rolesInScopeAndProject.stream()
                .filter(role -> role.getName().equals("Project Admin"))
                .map(RoleEntity::getActions)
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());
        boolean hasManageResourcesAction = ClientUtils.canManageResources(roleActions, permissionScope);
        boolean hasManageMembersAction = roleActions.contains(RoleActions.MANAGE_MEMBERS);
        if (hasManageResourcesAction && isResourcePermissionAllowed(permissionScope, projectKey)) {
            log.debug("Principal Can do action, has manage resources action for project: {}", projectKey);
            return true;
        }

        if (hasManageMembersAction && isMemberPermissionAllowed(permissionScope, projectKey)) {
            log.debug("Principal Can do action, has manage members action for project: {}", projectKey);
            return true;
        }
        return false;
    }

    /**
     * Repository scopes pass when the target is a registered project resource or isValidProjectKey
     * accepts the project key. Every other case, including repositories without that correlation,
     * is decided by canManageProjectResources with the "resources" category.
     */
    private boolean isResourcePermissionAllowed(PermissionScope permissionScope, String projectKey) {
        boolean isRepo = isRepoResourceType(permissionScope);
        boolean hasProjectCorrelation = getProjectResourceByTarget(permissionScope, projectKey) != null
                || isValidProjectKey(projectKey, permissionScope);
        if (hasProjectCorrelation && isRepo) {
            return true;
        }
        return canManageProjectResources(permissionScope, projectKey, "resources");
    }

    /**
     * Maps the scope's resource type to a ResourceType name and looks the target up in that
     * project's resources by exact name. Any step that finds nothing yields null. It calls
     * getProjectResources each time, so one canProjectRoleDo call can query it twice: here, and
     * again through isResourcePermissionAllowed.
     */
    private ProjectResourceEntity getProjectResourceByTarget(PermissionScope permissionScope, String projectKey) {
        String validResourceType = ProjectScopeUtils.getValidResourceType(permissionScope.getResourceType()).getName();
        if (!ResourceType.isValidResourceType(validResourceType)) {
            log.debug("Project resource entity of type {} doesn't exists in project {}", validResourceType, projectKey);
            return null;
        }
        Map<String, ProjectResourceEntity> resources = this.getProjectResources.apply(projectKey, ResourceType.fromKey(validResourceType));
        if (resources == null || resources.isEmpty()) {
            log.debug("Project resource entity of type {} doesn't exists in project {}", validResourceType, projectKey);
            return null;
        }
        String target = permissionScope.getTarget();
        return resources.get(target);
    }
}
