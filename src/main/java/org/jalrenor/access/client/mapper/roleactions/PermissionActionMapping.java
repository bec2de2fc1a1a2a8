package org.jalrenor.access.client.mapper.roleactions;

import java.util.Map;
import java.util.Set;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.mapstruct.factory.Mappers;

/**
 * This class is responsible for mapping Role Actions to Permission Actions. It provides two main functionalities:
 * 1. Map role action to permission action (getActionFromRoleAction)
 * 2. Check if given role actions can be mapped to a specific resource type (isRoleActionsMatchResource)
 */
public final class PermissionActionMapping {
    private PermissionActionMapping() {
    }

    /**
     * Resource types missing from this map, or mappers returning null, make
     * getActionFromRoleAction return null.
     */
    private static final Map<PermissionScopeResourceType, RolePermissionMapper> permissionToRoleActionsMap = Map.ofEntries(
            Map.entry(PermissionScopeResourceType.REPOSITORY, Mappers.getMapper(RoleRepoPermissionMapper.class)),
            Map.entry(PermissionScopeResourceType.ARTIFACT, Mappers.getMapper(RoleArtifactPermissionMapper.class)),
            Map.entry(PermissionScopeResourceType.BUILD, Mappers.getMapper(RoleBuildPermissionMapper.class)),
            Map.entry(PermissionScopeResourceType.PIPELINE_SOURCE, Mappers.getMapper(RoleSourcePipelinePermissionMapper.class)),
            Map.entry(PermissionScopeResourceType.PIPELINE_NODE_POOL, Mappers.getMapper(RoleNodePoolPipelinePermissionMapper.class)),
            Map.entry(PermissionScopeResourceType.PIPELINE_INTEGRATION, Mappers.getMapper(RoleIntegrationPipelinePermissionMapper.class)),
            Map.entry(PermissionScopeResourceType.RELEASE_BUNDLE, Mappers.getMapper(RoleReleaseBundlePermissionMapper.class)),
            Map.entry(PermissionScopeResourceType.DESTINATION, Mappers.getMapper(RoleDestinationPermissionMapper.class)),
            Map.entry(PermissionScopeResourceType.APPLICATION, Mappers.getMapper(RoleApplicationPermissionMapper.class)),
            Map.entry(PermissionScopeResourceType.APPLICATION_VERSION, Mappers.getMapper(RoleApplicationVersionPermissionMapper.class)),
            Map.entry(PermissionScopeResourceType.APPTRUST_POLICY, Mappers.getMapper(RoleAppTrustPolicyPermissionMapper.class))
    );

    /**
     * Receives the resource type and role action, and returns the action if the role action is mapped to a permission action.
     *
     * @param resourceType The resource type to map the role action to
     * @param roleAction   The role action to map to a permission action
     * @return The action if found, null otherwise
     */
    public static Action getActionFromRoleAction(PermissionScopeResourceType resourceType, RoleActions roleAction) {
        // Null inputs give null instead of throwing.
        if (resourceType == null || roleAction == null) {
            return null;
        }
        var rolePermissionMapper = permissionToRoleActionsMap.get(resourceType);
        if (rolePermissionMapper == null) {
            return null;
        }
        return rolePermissionMapper.fromRoleAction(roleAction);
    }

    /**
     * Lists which role actions belong to each resource type. It does not cover the pipeline types
     * found in the mapper map, so those always return false here. READ_REPOSITORY appears under
     * both REPOSITORY and ARTIFACT.
     */
    private static final Map<PermissionScopeResourceType, Set<RoleActions>> resourceToSuffixMap = Map.of(
            PermissionScopeResourceType.REPOSITORY, Set.of(RoleActions.READ_REPOSITORY, RoleActions.MANAGE_XRAY_MD_REPOSITORY, RoleActions.CREATE_REMOTE_REPO, RoleActions.DELETE_REMOTE_REPO, RoleActions.CREATE_LOCAL_REPO, RoleActions.DELETE_LOCAL_REPO, RoleActions.CREATE_VIRTUAL_REPO, RoleActions.DELETE_VIRTUAL_REPO),
            PermissionScopeResourceType.ARTIFACT, Set.of(RoleActions.READ_REPOSITORY, RoleActions.ANNOTATE_REPOSITORY, RoleActions.DEPLOY_CACHE_REPOSITORY, RoleActions.DELETE_OVERWRITE_REPOSITORY),
            PermissionScopeResourceType.BUILD, Set.of(RoleActions.READ_BUILD, RoleActions.ANNOTATE_BUILD, RoleActions.DEPLOY_BUILD, RoleActions.DELETE_BUILD, RoleActions.MANAGE_XRAY_MD_BUILD),
            PermissionScopeResourceType.RELEASE_BUNDLE, Set.of(RoleActions.READ_RELEASE_BUNDLE, RoleActions.ANNOTATE_RELEASE_BUNDLE, RoleActions.CREATE_RELEASE_BUNDLE, RoleActions.DISTRIBUTE_RELEASE_BUNDLE, RoleActions.MANAGE_XRAY_MD_RELEASE_BUNDLE, RoleActions.DELETE_RELEASE_BUNDLE),
            PermissionScopeResourceType.DESTINATION, Set.of(RoleActions.DISTRIBUTE_DESTINATION, RoleActions.DELETE_DESTINATION),
            PermissionScopeResourceType.APPLICATION, Set.of(RoleActions.CREATE_APPLICATION, RoleActions.DELETE_APPLICATION, RoleActions.BIND_APPLICATION, RoleActions.READ_APPLICATION),
            PermissionScopeResourceType.APPLICATION_VERSION, Set.of(RoleActions.READ_APPLICATION_VERSION, RoleActions.CREATE_APPLICATION_VERSION, RoleActions.DELETE_APPLICATION_VERSION, RoleActions.PROMOTE_APPLICATION_VERSION, RoleActions.RELEASE_APPLICATION_VERSION, RoleActions.ANNOTATE_APPLICATION_VERSION),
            PermissionScopeResourceType.APPTRUST_POLICY, Set.of(RoleActions.READ_APPTRUST_POLICY, RoleActions.CREATE_APPTRUST_POLICY, RoleActions.DELETE_APPTRUST_POLICY)
    );

    /** Checks if the given role actions match the specified resource type.
     *
     * @param resourceType    The resource type to check.
     * @param roleAction      The role action to check.
     * @return true if the role actions match the resource type, false otherwise.
     */
    public static boolean isRoleActionsMatchResource(PermissionScopeResourceType resourceType, RoleActions roleAction) {
        // A null argument or an unlisted resource type yields false.
        if (resourceType == null || roleAction == null) {
            return false;
        }
        Set<RoleActions> roleActionsSet = resourceToSuffixMap.get(resourceType);
        if (roleActionsSet == null) {
            return false;
        }
        return roleActionsSet.contains(roleAction);
    }
}
