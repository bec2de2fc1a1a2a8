package org.jalrenor.access.client.project;

import jakarta.annotation.Nullable;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.token.JwtAccessToken;

/**
 * Client for projects over gRPC: project queries, project admin and role checks, project
 * resources and environments, and project change events.
 */
public interface GrpcProjectClient extends AccessClientBase<GrpcProjectClient> {

    /**
     * @return the full project, or empty if it does not exist
     */
    Optional<ProjectEntity> getProjectEntity(String projectKey);

    /**
     * Returns full project entities, with roles, members, resources and environments. Unlike
     * getAllProjectKeys, no sort order is stated here. When only keys are needed,
     * getAllProjectKeys gives them sorted.
     */
    List<ProjectEntity> getAllProjects();

    /**
     * @return all project keys, sorted
     */
    List<String> getAllProjectKeys();

    /**
     * @return the slim project, or null if it does not exist
     */
    @Nullable
    ProjectSlimEntity getProjectSlimEntity(String projectKey);

    /**
     * @return the project's display name, or null if it does not exist
     */
    @Nullable
    String getProjectDisplayName(String projectKey);

    /**
     * @return the project's roles keyed by role name; empty if the project does not exist
     */
    Map<String, RoleEntity> getProjectRolesEntity(String projectKey);

    /**
     * Whether the user, or one of the additional groups, administers the project.
     */
    boolean isProjectAdmin(String username, String projectKey, Collection<String> additionalGroups);

    /**
     * Whether the user administers the project and the project's admin role allows the action.
     */
    boolean canDoAction(String username, String projectKey, Collection<String> additionalGroups, RoleActions action);

    /**
     * Whether the user administers the project and the project's admin role allows every required
     * action; with no required actions, being admin is enough.
     */
    boolean isCapableProjectAdmin(String username, String projectKey, Collection<String> userGroups,
                                  Collection<RoleActions> requiredActions);

    /**
     * @return keys of the projects the user, or one of the additional groups, administers
     */
    List<String> getAllProjectsManagedByUser(String username, Collection<String> additionalGroups);

    /**
     * Whether a project admin may do the actions on a resource, through the project that owns it
     * or through another administered project the resource is shared into.
     */
    boolean canProjectAdminDoOnResource(String resourceName, ResourceType resourceType, Collection<RoleActions> actions,
                                        String username, Collection<String> additionalGroups);

    /**
     * Whether the token's scope holds the project admin role in any project.
     */
    boolean isAnyProjectAdminByRoleScope(JwtAccessToken accessToken);

    /**
     * Whether the token's scope holds the project admin role in the given, existing project.
     */
    boolean isProjectAdminByRoleScopeAndProjectKey(JwtAccessToken accessToken, String projectKey);

    /**
     * Whether the project roles named in a token scope allow the permission scope in the project.
     */
    boolean canProjectRoleDo(PermissionScope permissionScope, String projectKey, Set<String> rolesFromScope);

    /**
     * Same as {@link #canProjectRoleDo(PermissionScope, String, Set)} for an already loaded project.
     */
    boolean canProjectRoleDo(PermissionScope permissionScope, ProjectEntity project, Set<String> rolesFromScope);

    /**
     * Adds a resource to the project; an existing resource is sent with a flexible name prefix.
     */
    void addProjectResource(String projectKey, ResourceType resourceType, String resourceName, Set<String> environments,
                            boolean isNewResource);

    /**
     * Adds or updates a resource in the project, then applies its sharing.
     */
    void upsertProjectResource(String projectKey, ResourceType resourceType, ProjectResourceEntity resource,
                               boolean isNewResource);

    /**
     * Removes one named resource of the type from the project. To drop from every project all
     * resources missing from a known set, use syncResources.
     */
    void removeProjectResource(String projectKey, ResourceType resourceType, String resourceName);

    /**
     * Moves one resource of the given type from the source project to the target, passing the
     * environments it should have there. The overload below moves several resources at once, keyed
     * by resource type key.
     */
    void moveProjectResource(String sourceProjectKey, String targetProjectKey, ResourceType resourceType,
                             String resourceName, Set<String> environments);

    /**
     * Moves resources between projects; the map is keyed by resource type key.
     */
    void moveProjectResource(String sourceProjectKey, String targetProjectKey,
                             Map<String, ProjectResourcesEntity> projectResources);

    /**
     * Removes from every project the resources of this type whose names are not in resources.
     */
    void syncResources(ResourceType type, Set<String> resources);

    /**
     * @return the key of the project owning the resource; "default" when none does
     */
    String getProjectForResource(String resourceName, ResourceType resourceType);

    /**
     * @return resource name to owning project key; "default" for resources no project owns
     */
    Map<String, String> getProjectForResourceMap(Set<String> resourceNames, ResourceType resourceType, boolean refreshCache);

    /**
     * @return the project's resources of the type, keyed by resource name
     */
    Map<String, ProjectResourceEntity> getProjectResourceEntitiesMap(String projectKey, ResourceType resourceType,
                                                                     boolean ignoreCache);

    /**
     * @return the project's environment names, by ascending order
     */
    List<String> getEnvironments(String projectKey);

    /**
     * @return the global environment names, by ascending order
     */
    List<String> getGlobalEnvironments();

    /**
     * @return the environments of the resource, as found in the project that owns it
     */
    List<EnvironmentEntity> getEnvironmentsEntity(String resourceName, String resourceType);

    /**
     * @return names of the project's resources of the type that belong to the environment
     */
    List<String> getResourcesForEnvironment(String projectKey, ResourceType resourceType, String environmentName,
                                            boolean ignoreCache);

    /**
     * @return names of the global resources of the type that belong to the environment
     */
    List<String> getGlobalResourcesForEnvironment(ResourceType resourceType, String environmentName, boolean ignoreCache);

    /**
     * Adds a handler for project change events.
     */
    void onProjectChange(Consumer<AffectedProjectsModel> handler);
}
