/*
 * Implements AccessPermissionsMapper. toResourceType is one switch over the legacy resource types,
 * and toNew fills an AdvancedCachePermission builder field by field. Id, display name and resource
 * type are set only when non-null. Targets, patterns and action masks always come from the
 * interface's default methods.
 */
package org.jalrenor.access.client.permission;

import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.rest.permission.Permission;

public class AccessPermissionsMapperImpl implements AccessPermissionsMapper {

    @Override
    public PermissionScopeResourceType toResourceType(ResourceType oldResourceType) {
        // A null type gives null without reaching the switch.
        if (oldResourceType == null) {
            return null;
        }

        PermissionScopeResourceType permissionScopeResourceType;

        // Five types have no permission-scope counterpart and give null. REPO and ARTIFACT both
        // become ARTIFACT, and the rest keep their name.
        switch (oldResourceType) {
            // A null result here makes toNewUnsafe log a warning and drop the permission.
            case SERVICE:
                permissionScopeResourceType = null;
                break;
            case CLEANUP_POLICY:
                permissionScopeResourceType = null;
                break;
            case ARCHIVE_POLICY:
                permissionScopeResourceType = null;
                break;
            case RESTORE_POLICY:
                permissionScopeResourceType = null;
                break;
            case GITHUB_REPO:
                permissionScopeResourceType = null;
                break;
            // Repositories are scoped as artifacts, the same folding NotifyClientImpl applies when
            // deleting.
            case REPO:
                permissionScopeResourceType = PermissionScopeResourceType.ARTIFACT;
                break;
            case USER:
                permissionScopeResourceType = PermissionScopeResourceType.USER;
                break;
            case GROUP:
                permissionScopeResourceType = PermissionScopeResourceType.GROUP;
                break;
            case PERMISSION:
                permissionScopeResourceType = PermissionScopeResourceType.PERMISSION;
                break;
            case BUILD:
                permissionScopeResourceType = PermissionScopeResourceType.BUILD;
                break;
            case RELEASE_BUNDLE:
                permissionScopeResourceType = PermissionScopeResourceType.RELEASE_BUNDLE;
                break;
            case DESTINATION:
                permissionScopeResourceType = PermissionScopeResourceType.DESTINATION;
                break;
            case POLICY:
                permissionScopeResourceType = PermissionScopeResourceType.POLICY;
                break;
            case PIPELINE_SOURCE:
                permissionScopeResourceType = PermissionScopeResourceType.PIPELINE_SOURCE;
                break;
            case PIPELINE_INTEGRATION:
                permissionScopeResourceType = PermissionScopeResourceType.PIPELINE_INTEGRATION;
                break;
            case PIPELINE_NODE_POOL:
                permissionScopeResourceType = PermissionScopeResourceType.PIPELINE_NODE_POOL;
                break;
            case XRAY_SOURCE:
                permissionScopeResourceType = PermissionScopeResourceType.XRAY_SOURCE;
                break;
            case ARTIFACT:
                permissionScopeResourceType = PermissionScopeResourceType.ARTIFACT;
                break;
            case ML_MODEL:
                permissionScopeResourceType = PermissionScopeResourceType.ML_MODEL;
                break;
            case ML_FEATURESET:
                permissionScopeResourceType = PermissionScopeResourceType.ML_FEATURESET;
                break;
            case ML_DATASOURCE:
                permissionScopeResourceType = PermissionScopeResourceType.ML_DATASOURCE;
                break;
            case ML_SECRET:
                permissionScopeResourceType = PermissionScopeResourceType.ML_SECRET;
                break;
            case ML_RUNTIME_ENV:
                permissionScopeResourceType = PermissionScopeResourceType.ML_RUNTIME_ENV;
                break;
            case APPLICATION:
                permissionScopeResourceType = PermissionScopeResourceType.APPLICATION;
                break;
            case CURATION_POLICY_ENFORCEMENT:
                permissionScopeResourceType = PermissionScopeResourceType.CURATION_POLICY_ENFORCEMENT;
                break;
            case APPLICATION_VERSION:
                permissionScopeResourceType = PermissionScopeResourceType.APPLICATION_VERSION;
                break;
            case APPTRUST_POLICY:
                permissionScopeResourceType = PermissionScopeResourceType.APPTRUST_POLICY;
                break;
            case SYSTEM:
                permissionScopeResourceType = PermissionScopeResourceType.SYSTEM;
                break;
            default:
                // A ResourceType constant with no case here throws IllegalArgumentException.
                // Through toNewUnsafe, that exception is logged and the permission is dropped.
                throw new IllegalArgumentException("Unexpected enum constant: " + oldResourceType);
        }

        return permissionScopeResourceType;
    }

    @Override
    public AdvancedCachePermission toNew(Permission oldPermission) {
        // A null permission gives null, and toNewUnsafe then reaches its catch block.
        if (oldPermission == null) {
            return null;
        }

        AdvancedCachePermission.AdvancedCachePermissionBuilder advancedCachePermission = AdvancedCachePermission.builder();

        // Each copied field is guarded, so a null in the source leaves that builder field unset.
        if (oldPermission.getId() != null) {
            advancedCachePermission.id(oldPermission.getId());
        }
        if (oldPermission.getDisplayName() != null) {
            advancedCachePermission.displayName(oldPermission.getDisplayName());
        }
        if (oldPermission.getResourceType() != null) {
            // An unmappable type still sets resourceType, to null, and that null is what
            // toNewUnsafe tests.
            advancedCachePermission.resourceType(toResourceType(oldPermission.getResourceType()));
        }

        // Each of these three calls parses customData on its own, so the same JSON is read up to
        // three times. Blank data gives an empty target set but null pattern lists.
        advancedCachePermission.targets(getTargets(oldPermission.getCustomData()));
        advancedCachePermission.includePatterns(getIncludePatterns(oldPermission.getCustomData()));
        advancedCachePermission.excludePatterns(getExcludePatterns(oldPermission.getCustomData()));
        // getActions() is read without a null check, so a permission without actions throws
        // NullPointerException here. A null user or group map does the same inside
        // convertOldActionsToNew.
        advancedCachePermission.userActions(convertOldActionsToNew(oldPermission.getActions().getUserActions()));
        advancedCachePermission.groupActions(convertOldActionsToNew(oldPermission.getActions().getGroupActions()));

        // The builder is built only after every field is set, so a failure above returns no
        // partial permission.
        return advancedCachePermission.build();
    }
}
