/*
 * Converts protobuf-generated access messages into the client's builder-based entities: projects,
 * roles, memberships, resources, environments, admin data and storage quotas. It also converts one
 * project resource entity back into its protobuf message. The top-level entry points
 * toProjectEntity, toSlimEntity and toSlimEntities walk a message tree. They hand each nested
 * message, map, list or enum to a narrower overload, so data flows from the outer model down to
 * leaf conversions such as toActions and toType. Each method returns null for a null argument and
 * otherwise builds a fresh object. The class has no fields, so calls can come in any order and one
 * instance can be reused.
 */
package org.jalrenor.access.client.project;

import com.google.protobuf.ProtocolStringList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.jalrenor.access.proto.generated.AdminMembers;
import org.jalrenor.access.proto.generated.AdminPrivileges;
import org.jalrenor.access.proto.generated.ProjectModel;
import org.jalrenor.access.proto.generated.ProjectUserContext;
import org.jalrenor.access.proto.generated.RoleAction;
import org.jalrenor.access.proto.generated.RoleModel;
import org.jalrenor.access.proto.generated.StorageQuota;

/**
 * Implements GrpcProjectMapper. The several toEntity overloads differ only in parameter type, so
 * the compiler picks the one matching the message type passed in; renaming or retyping one changes
 * which conversion a call site reaches.
 */
public class GrpcProjectMapperImpl implements GrpcProjectMapper {

    /**
     * Builds the full project entity. Strings are copied when non-null. Roles, users, groups,
     * resources and environments each go through their map converter. Primitive flags and the
     * quota are copied unguarded. A map converter returns null only for a null map, so an empty
     * proto map still yields an empty LinkedHashMap on the entity.
     */
    @Override
    public ProjectEntity toProjectEntity(ProjectModel project) {
        if (project == null) {
            return null;
        }

        ProjectEntity.ProjectEntityBuilder projectEntity = ProjectEntity.builder();

        if (project.getName() != null) {
            projectEntity.name(project.getName());
        }
        if (project.getDescription() != null) {
            projectEntity.description(project.getDescription());
        }
        // Roles go through the protected helper, so each RoleModel value is mapped by
        // toEntity(RoleModel), including its actions and type.
        Map<? extends String, ? extends RoleEntity> roles = stringRoleModelMapToStringRoleEntityMap(project.getRoles());
        if (roles != null) {
            projectEntity.roles(roles);
        }
        // Users and groups share one overload because both are string-keyed maps of the same
        // membership message.
        Map<? extends String, ? extends ProjectMembership> users = toEntity(project.getUsers());
        if (users != null) {
            projectEntity.users(users);
        }
        Map<? extends String, ? extends ProjectMembership> groups = toEntity(project.getGroups());
        if (groups != null) {
            projectEntity.groups(groups);
        }
        // The per-value work for resources is done by toEntity(ProjectResourcesEntity), reached
        // through toEntityMap.
        Map<? extends String, ? extends ProjectResourcesEntity> resources = toEntityMap(project.getResources());
        if (resources != null) {
            projectEntity.resources(resources);
        }
        Map<? extends String, ? extends EnvironmentEntity> environments = toEnvironmentEntity(project.getEnvironments());
        if (environments != null) {
            projectEntity.environments(environments);
        }
        // These are primitive getters, so no null check is possible or needed; unset proto
        // booleans and numbers arrive as false or zero.
        projectEntity.projectAdminCanManageMembers(project.getProjectAdminCanManageMembers());
        projectEntity.projectAdminCanManageResources(project.getProjectAdminCanManageResources());
        projectEntity.storageQuotaBytes(project.getStorageQuotaBytes());
        projectEntity.softLimit(project.getSoftLimit());
        if (project.getProjectKey() != null) {
            projectEntity.projectKey(project.getProjectKey());
        }
        // The proto field has the opposite sense, so it is inverted. Disable set to true gives
        // storageQuotaEmailNotification false, and an unset flag, read as false, turns
        // notifications on.
        projectEntity.storageQuotaEmailNotification(!project.getDisableStorageQuotaEmailNotification());

        return projectEntity.build();
    }

    /**
     * A membership carries only role names. They are copied into a new ArrayList, so the entity
     * holds a mutable list separate from the message.
     */
    @Override
    public ProjectMembership toEntity(org.jalrenor.access.proto.generated.ProjectMembership request) {
        if (request == null) {
            return null;
        }

        ProjectMembership.ProjectMembershipBuilder projectMembership = ProjectMembership.builder();

        ProtocolStringList protocolStringList = request.getRolesList();
        if (protocolStringList != null) {
            projectMembership.roles(new ArrayList<String>(protocolStringList));
        }

        return projectMembership.build();
    }

    /**
     * Converts every entry with the single-membership overload, keeping each key and the source
     * iteration order.
     */
    @Override
    public Map<String, ProjectMembership> toEntity(Map<String, org.jalrenor.access.proto.generated.ProjectMembership> membersMap) {
        if (membersMap == null) {
            return null;
        }

        // The capacity is chosen so the map does not grow while filling at the default 0.75 load
        // factor. With 12 entries, 12 / 0.75 = 16, plus 1 gives 17. With 5 entries, 6.67 truncates
        // to 6, plus 1 gives 7, which is raised to the minimum of 16.
        Map<String, ProjectMembership> map = new LinkedHashMap<String, ProjectMembership>(Math.max((int) (membersMap.size() / .75f) + 1, 16));
        for (Map.Entry<String, org.jalrenor.access.proto.generated.ProjectMembership> entry : membersMap.entrySet()) {
            String key = entry.getKey();
            ProjectMembership value = toEntity(entry.getValue());
            map.put(key, value);
        }

        return map;
    }

    /**
     * Uses the same rebuild pattern as the membership map, with toEntity(ProjectResourcesEntity)
     * for each value. The capacity formula matches, so 30 entries start at 30 / 0.75 + 1 = 41.
     */
    @Override
    public Map<String,ProjectResourcesEntity> toEntityMap(Map<String, org.jalrenor.access.proto.generated.ProjectResourcesEntity> resourcesEntityMap) {
        if (resourcesEntityMap == null) {
            return null;
        }

        Map<String, ProjectResourcesEntity> map = new LinkedHashMap<String, ProjectResourcesEntity>(Math.max((int) (resourcesEntityMap.size() / .75f) + 1, 16));
        for (Map.Entry<String, org.jalrenor.access.proto.generated.ProjectResourcesEntity> entry : resourcesEntityMap.entrySet()) {
            String key = entry.getKey();
            ProjectResourcesEntity value = toEntity(entry.getValue());
            map.put(key, value);
        }

        return map;
    }

    /**
     * Rebuilds the string-keyed environment map in source order. Each value goes through
     * toEntity(EnvironmentEntity), which copies the name, order and custom data.
     */
    @Override
    public Map<String,EnvironmentEntity> toEnvironmentEntity(Map<String, org.jalrenor.access.proto.generated.EnvironmentEntity> environmentEntityMap) {
        if (environmentEntityMap == null) {
            return null;
        }

        Map<String, EnvironmentEntity> map = new LinkedHashMap<String, EnvironmentEntity>(Math.max((int) (environmentEntityMap.size() / .75f) + 1, 16));
        for (Map.Entry<String, org.jalrenor.access.proto.generated.EnvironmentEntity> entry : environmentEntityMap.entrySet()) {
            String key = entry.getKey();
            EnvironmentEntity value = toEntity(entry.getValue());
            map.put(key, value);
        }

        return map;
    }

    @Override
    public EnvironmentEntity toEntity(org.jalrenor.access.proto.generated.EnvironmentEntity request) {
        if (request == null) {
            return null;
        }

        EnvironmentEntity.EnvironmentEntityBuilder environmentEntity = EnvironmentEntity.builder();

        if (request.getName() != null) {
            environmentEntity.name(request.getName());
        }
        // The order is a primitive and is copied as is, so an unset value arrives as zero.
        environmentEntity.order(request.getOrder());
        Map<String, String> map = request.getCustomData();
        if (map != null) {
            // Custom data is copied into a LinkedHashMap, so the entity gets its own mutable map
            // in the message's iteration order.
            environmentEntity.customData(new LinkedHashMap<String, String>(map));
        }
        return environmentEntity.build();
    }

    /**
     * Holds only a resources map. The repeated resources list is turned into that map by
     * convertToResourcesMap, and the result is set directly, without the null guard used for the
     * other fields.
     */
    @Override
    public ProjectResourcesEntity toEntity(org.jalrenor.access.proto.generated.ProjectResourcesEntity request) {
        if (request == null) {
            return null;
        }

        ProjectResourcesEntity.ProjectResourcesEntityBuilder projectResourcesEntity = ProjectResourcesEntity.builder();

        projectResourcesEntity.resources(convertToResourcesMap(request.getResourcesList()));

        return projectResourcesEntity.build();
    }

    /**
     * Copies both share lists, the name and the read-only flag. The status is not read from a
     * single field: the whole request goes to toResourceStatus. fromEntity performs the reverse
     * step, turning the status back into the sharedWithAllProjects and shareTarget flags.
     */
    @Override
    public ProjectResourceEntity toEntity(org.jalrenor.access.proto.generated.ProjectResourceEntity request) {
        if (request == null) {
            return null;
        }

        ProjectResourceEntity.ProjectResourceEntityBuilder projectResourceEntity = ProjectResourceEntity.builder();

        // Both repeated fields are copied into new ArrayLists, so the entity never shares the
        // message's lists.
        ProtocolStringList sharedWithProjectsList = request.getSharedWithProjectsList();
        if (sharedWithProjectsList != null) {
            projectResourceEntity.sharedWithProjects(new ArrayList<String>(sharedWithProjectsList));
        }

        ProtocolStringList environmentsList = request.getEnvironmentsList();
        if (environmentsList != null) {
            projectResourceEntity.environments(new ArrayList<String>(environmentsList));
        }

        if (request.getResourceName() != null) {
            projectResourceEntity.resourceName(request.getResourceName());
        }
        projectResourceEntity.sharedReadOnly(request.getSharedReadOnly());
        projectResourceEntity.resourceStatus(toResourceStatus(request));

        return projectResourceEntity.build();
    }

    /**
     * Builds a role from its actions, environments, name, description and type. Actions pass
     * through roleActionListToRoleActionsList, so an action that toActions has no case for becomes
     * a null element rather than being dropped.
     */
    @Override
    public RoleEntity toEntity(RoleModel roleModel) {
        if (roleModel == null) {
            return null;
        }

        RoleEntity.RoleEntityBuilder roleEntity = RoleEntity.builder();

        List<RoleActions> list = roleActionListToRoleActionsList(roleModel.getActionsList());
        if (list != null) {
            roleEntity.actions(list);
        }
        ProtocolStringList environmentsList = roleModel.getEnvironmentsList();
        if (environmentsList != null) {
            roleEntity.environments(new ArrayList<String>(environmentsList));
        }
        if (roleModel.getName() != null) {
            roleEntity.name(roleModel.getName());
        }
        if (roleModel.getDescription() != null) {
            roleEntity.description(roleModel.getDescription());
        }
        // toType maps the enum name for name and gives null for any constant without a case, which
        // then becomes the role's type.
        if (roleModel.getType() != null) {
            roleEntity.type(toType(roleModel.getType()));
        }

        return roleEntity.build();
    }

    /**
     * Maps each proto RoleAction to the RoleActions constant with the same name. A constant
     * without a case falls to default and yields null instead of throwing. A proto action added
     * without a matching case here is therefore mapped to null, and
     * roleActionListToRoleActionsList keeps that null in its list.
     */
    @Override
    public RoleActions toActions(RoleAction action) {
        if (action == null) {
            return null;
        }

        RoleActions roleActions;

        switch (action) {
            case READ_REPOSITORY:
                roleActions = RoleActions.READ_REPOSITORY;
                break;
            case ANNOTATE_REPOSITORY:
                roleActions = RoleActions.ANNOTATE_REPOSITORY;
                break;
            case DEPLOY_CACHE_REPOSITORY:
                roleActions = RoleActions.DEPLOY_CACHE_REPOSITORY;
                break;
            case DELETE_OVERWRITE_REPOSITORY:
                roleActions = RoleActions.DELETE_OVERWRITE_REPOSITORY;
                break;
            case MANAGE_XRAY_MD_REPOSITORY:
                roleActions = RoleActions.MANAGE_XRAY_MD_REPOSITORY;
                break;
            case READ_RELEASE_BUNDLE:
                roleActions = RoleActions.READ_RELEASE_BUNDLE;
                break;
            case ANNOTATE_RELEASE_BUNDLE:
                roleActions = RoleActions.ANNOTATE_RELEASE_BUNDLE;
                break;
            case CREATE_RELEASE_BUNDLE:
                roleActions = RoleActions.CREATE_RELEASE_BUNDLE;
                break;
            case DISTRIBUTE_RELEASE_BUNDLE:
                roleActions = RoleActions.DISTRIBUTE_RELEASE_BUNDLE;
                break;
            case DELETE_RELEASE_BUNDLE:
                roleActions = RoleActions.DELETE_RELEASE_BUNDLE;
                break;
            case MANAGE_XRAY_MD_RELEASE_BUNDLE:
                roleActions = RoleActions.MANAGE_XRAY_MD_RELEASE_BUNDLE;
                break;
            case READ_BUILD:
                roleActions = RoleActions.READ_BUILD;
                break;
            case ANNOTATE_BUILD:
                roleActions = RoleActions.ANNOTATE_BUILD;
                break;
            case DEPLOY_BUILD:
                roleActions = RoleActions.DEPLOY_BUILD;
                break;
            case DELETE_BUILD:
                roleActions = RoleActions.DELETE_BUILD;
                break;
            case MANAGE_XRAY_MD_BUILD:
                roleActions = RoleActions.MANAGE_XRAY_MD_BUILD;
                break;
            case TRIGGER_PIPELINE:
                roleActions = RoleActions.TRIGGER_PIPELINE;
                break;
            case READ_INTEGRATIONS_PIPELINE:
                roleActions = RoleActions.READ_INTEGRATIONS_PIPELINE;
                break;
            case READ_SOURCES_PIPELINE:
                roleActions = RoleActions.READ_SOURCES_PIPELINE;
                break;
            case READ_POOLS_PIPELINE:
                roleActions = RoleActions.READ_POOLS_PIPELINE;
                break;
            case MANAGE_INTEGRATIONS_PIPELINE:
                roleActions = RoleActions.MANAGE_INTEGRATIONS_PIPELINE;
                break;
            case MANAGE_SOURCES_PIPELINE:
                roleActions = RoleActions.MANAGE_SOURCES_PIPELINE;
                break;
            case MANAGE_POOLS_PIPELINE:
                roleActions = RoleActions.MANAGE_POOLS_PIPELINE;
                break;
            case TRIGGER_SECURITY:
                roleActions = RoleActions.TRIGGER_SECURITY;
                break;
            case ISSUES_SECURITY:
                roleActions = RoleActions.ISSUES_SECURITY;
                break;
            case LICENCES_SECURITY:
                roleActions = RoleActions.LICENCES_SECURITY;
                break;
            case REPORTS_SECURITY:
                roleActions = RoleActions.REPORTS_SECURITY;
                break;
            case WATCHES_SECURITY:
                roleActions = RoleActions.WATCHES_SECURITY;
                break;
            case POLICIES_SECURITY:
                roleActions = RoleActions.POLICIES_SECURITY;
                break;
            case RULES_SECURITY:
                roleActions = RoleActions.RULES_SECURITY;
                break;
            case MANAGE_MEMBERS:
                roleActions = RoleActions.MANAGE_MEMBERS;
                break;
            case MANAGE_RESOURCES:
                roleActions = RoleActions.MANAGE_RESOURCES;
                break;
            case READ_POLICIES_SECURITY:
                roleActions = RoleActions.READ_POLICIES_SECURITY;
                break;
            case DISTRIBUTE_DESTINATION:
                roleActions = RoleActions.DISTRIBUTE_DESTINATION;
                break;
            case DELETE_DESTINATION:
                roleActions = RoleActions.DELETE_DESTINATION;
                break;
            case READ_APPLICATION:
                roleActions = RoleActions.READ_APPLICATION;
                break;
            case CREATE_APPLICATION:
                roleActions = RoleActions.CREATE_APPLICATION;
                break;
            case DELETE_APPLICATION:
                roleActions = RoleActions.DELETE_APPLICATION;
                break;
            case PROMOTE_APPLICATION:
                roleActions = RoleActions.PROMOTE_APPLICATION;
                break;
            case BIND_APPLICATION:
                roleActions = RoleActions.BIND_APPLICATION;
                break;
            case READ_MODEL_ML:
                roleActions = RoleActions.READ_MODEL_ML;
                break;
            case CREATE_MODEL_ML:
                roleActions = RoleActions.CREATE_MODEL_ML;
                break;
            case DELETE_MODEL_ML:
                roleActions = RoleActions.DELETE_MODEL_ML;
                break;
            case BUILD_MODEL_ML:
                roleActions = RoleActions.BUILD_MODEL_ML;
                break;
            case DEPLOY_MODEL_ML:
                roleActions = RoleActions.DEPLOY_MODEL_ML;
                break;
            case INVOKE_MODEL_ML:
                roleActions = RoleActions.INVOKE_MODEL_ML;
                break;
            case QUERY_MODEL_ML:
                roleActions = RoleActions.QUERY_MODEL_ML;
                break;
            case LOG_DATA_MODEL_ML:
                roleActions = RoleActions.LOG_DATA_MODEL_ML;
                break;
            case READ_FEATURESET_ML:
                roleActions = RoleActions.READ_FEATURESET_ML;
                break;
            case CREATE_FEATURESET_ML:
                roleActions = RoleActions.CREATE_FEATURESET_ML;
                break;
            case DELETE_FEATURESET_ML:
                roleActions = RoleActions.DELETE_FEATURESET_ML;
                break;
            case QUERY_OFFLINE_FEATURESET_ML:
                roleActions = RoleActions.QUERY_OFFLINE_FEATURESET_ML;
                break;
            case QUERY_ONLINE_FEATURESET_ML:
                roleActions = RoleActions.QUERY_ONLINE_FEATURESET_ML;
                break;
            case EXECUTE_MANUAL_FEATURESET_ML:
                roleActions = RoleActions.EXECUTE_MANUAL_FEATURESET_ML;
                break;
            case READ_DATASOURCE_ML:
                roleActions = RoleActions.READ_DATASOURCE_ML;
                break;
            case CREATE_DATASOURCE_ML:
                roleActions = RoleActions.CREATE_DATASOURCE_ML;
                break;
            case DELETE_DATASOURCE_ML:
                roleActions = RoleActions.DELETE_DATASOURCE_ML;
                break;
            case QUERY_DATASOURCE_ML:
                roleActions = RoleActions.QUERY_DATASOURCE_ML;
                break;
            case READ_SECRET_ML:
                roleActions = RoleActions.READ_SECRET_ML;
                break;
            case CREATE_SECRET_ML:
                roleActions = RoleActions.CREATE_SECRET_ML;
                break;
            case DELETE_SECRET_ML:
                roleActions = RoleActions.DELETE_SECRET_ML;
                break;
            case MANAGE_RUNTIME_ENV_ML:
                roleActions = RoleActions.MANAGE_RUNTIME_ENV_ML;
                break;
            case ALLOW_MODEL_ML:
                roleActions = RoleActions.ALLOW_MODEL_ML;
                break;
            case CREATE_APPLICATION_VERSION:
                roleActions = RoleActions.CREATE_APPLICATION_VERSION;
                break;
            case READ_APPLICATION_VERSION:
                roleActions = RoleActions.READ_APPLICATION_VERSION;
                break;
            case ANNOTATE_APPLICATION_VERSION:
                roleActions = RoleActions.ANNOTATE_APPLICATION_VERSION;
                break;
            case DELETE_APPLICATION_VERSION:
                roleActions = RoleActions.DELETE_APPLICATION_VERSION;
                break;
            case PROMOTE_APPLICATION_VERSION:
                roleActions = RoleActions.PROMOTE_APPLICATION_VERSION;
                break;
            case READ_APPTRUST_POLICY:
                roleActions = RoleActions.READ_APPTRUST_POLICY;
                break;
            case CREATE_APPTRUST_POLICY:
                roleActions = RoleActions.CREATE_APPTRUST_POLICY;
                break;
            case DELETE_APPTRUST_POLICY:
                roleActions = RoleActions.DELETE_APPTRUST_POLICY;
                break;
            case MANAGE_REMOTE_REPOSITORY_RESOURCE:
                roleActions = RoleActions.MANAGE_REMOTE_REPOSITORY_RESOURCE;
                break;
            case RELEASE_APPLICATION_VERSION:
                roleActions = RoleActions.RELEASE_APPLICATION_VERSION;
                break;
            case CREATE_REMOTE_REPO:
                roleActions = RoleActions.CREATE_REMOTE_REPO;
                break;
            case DELETE_REMOTE_REPO:
                roleActions = RoleActions.DELETE_REMOTE_REPO;
                break;
            case CREATE_LOCAL_REPO:
                roleActions = RoleActions.CREATE_LOCAL_REPO;
                break;
            case DELETE_LOCAL_REPO:
                roleActions = RoleActions.DELETE_LOCAL_REPO;
                break;
            case CREATE_VIRTUAL_REPO:
                roleActions = RoleActions.CREATE_VIRTUAL_REPO;
                break;
            case DELETE_VIRTUAL_REPO:
                roleActions = RoleActions.DELETE_VIRTUAL_REPO;
                break;
            default:
                roleActions = null;
        }

        return roleActions;
    }

    /**
     * Uses the same name-for-name mapping for the four handled role types. Any other constant
     * yields null instead of an exception.
     */
    @Override
    public RoleType toType(org.jalrenor.access.proto.generated.RoleType roleType) {
        if (roleType == null) {
            return null;
        }

        RoleType roleTypeResult;

        switch (roleType) {
            case ADMIN:
                roleTypeResult = RoleType.ADMIN;
                break;
            case PREDEFINED:
                roleTypeResult = RoleType.PREDEFINED;
                break;
            case CUSTOM:
                roleTypeResult = RoleType.CUSTOM;
                break;
            case CUSTOM_GLOBAL:
                roleTypeResult = RoleType.CUSTOM_GLOBAL;
                break;
            default:
                roleTypeResult = null;
        }

        return roleTypeResult;
    }

    /**
     * This overload reads the quota bytes and the soft-limit flag from the full project model,
     * as the StorageQuota overload does.
     */
    @Override
    public StorageQuotaEntity toStorageQuota(ProjectModel projectModel) {
        if (projectModel == null) {
            return null;
        }

        StorageQuotaEntity.StorageQuotaEntityBuilder storageQuotaEntity = StorageQuotaEntity.builder();

        // The builder property is named isSoftLimit while the proto getter is getSoftLimit; both
        // carry the same boolean.
        storageQuotaEntity.isSoftLimit(projectModel.getSoftLimit());
        storageQuotaEntity.storageQuotaBytes(projectModel.getStorageQuotaBytes());

        return storageQuotaEntity.build();
    }

    /**
     * Works in the reverse direction, building the proto resource message from the client entity
     * as the counterpart of toEntity(ProjectResourceEntity). A null list is skipped, which leaves
     * its repeated field empty. Elements are added one by one, and protobuf builder add and set
     * methods throw NullPointerException on null, so each list element must be non-null.
     */
    @Override
    public org.jalrenor.access.proto.generated.ProjectResourceEntity fromEntity(ProjectResourceEntity projectResourceEntity) {
        if (projectResourceEntity == null) {
            return null;
        }

        org.jalrenor.access.proto.generated.ProjectResourceEntity.Builder protoBuilder = org.jalrenor.access.proto.generated.ProjectResourceEntity.newBuilder();

        if (projectResourceEntity.getEnvironments() != null) {
            for (String environment : projectResourceEntity.getEnvironments()) {
                protoBuilder.addEnvironments(environment);
            }
        }

        if (projectResourceEntity.getSharedWithProjects() != null) {
            for (String sharedWithProject : projectResourceEntity.getSharedWithProjects()) {
                protoBuilder.addSharedWithProjects(sharedWithProject);
            }
        }

        // The guard matters because setResourceName(null) would throw; a null name leaves the
        // proto field at its empty default.
        if (projectResourceEntity.getResourceName() != null) {
            protoBuilder.setResourceName(projectResourceEntity.getResourceName());
        }

        protoBuilder.setSharedReadOnly(projectResourceEntity.isSharedReadOnly());
        // The SHARED_WITH_ALL and SHARED_WITH_ALL_TARGET statuses set this flag. Every other
        // status, and a null status, sends false.
        protoBuilder.setSharedWithAllProjects(projectResourceEntity.getResourceStatus() == ProjectResourceStatus.SHARED_WITH_ALL
                || projectResourceEntity.getResourceStatus() == ProjectResourceStatus.SHARED_WITH_ALL_TARGET);
        // shareTarget is true only when a status exists and its isTarget() returns true. The null
        // test comes first, so a missing status gives false rather than a NullPointerException.
        protoBuilder.setShareTarget(projectResourceEntity.getResourceStatus() != null && projectResourceEntity.getResourceStatus().isTarget());

        return protoBuilder.build();
    }

    /**
     * Copies users and groups into LinkedHashSets, which drops repeats but keeps first-seen order:
     * users [a, b, a] become {a, b}.
     */
    @Override
    public ProjectSlimEntity.AdminMembers toAdminMembers(AdminMembers adminMembers) {
        if (adminMembers == null) {
            return null;
        }

        ProjectSlimEntity.AdminMembers.AdminMembersBuilder adminMembersBuilder = ProjectSlimEntity.AdminMembers.builder();

        ProtocolStringList usersList = adminMembers.getUsersList();
        if (usersList != null) {
            adminMembersBuilder.users(new LinkedHashSet<String>(usersList));
        }
        ProtocolStringList groupsList = adminMembers.getGroupsList();
        if (groupsList != null) {
            adminMembersBuilder.groups(new LinkedHashSet<String>(groupsList));
        }

        return adminMembersBuilder.build();
    }

    /**
     * Copies the four privilege flags one to one, with getIsProjectAdmin feeding the projectAdmin
     * property. Unset proto booleans arrive as false.
     */
    @Override
    public ProjectSlimEntity.AdminPrivileges toAdminPrivileges(AdminPrivileges adminPrivileges) {
        if (adminPrivileges == null) {
            return null;
        }

        ProjectSlimEntity.AdminPrivileges.AdminPrivilegesBuilder adminPrivilegesBuilder = ProjectSlimEntity.AdminPrivileges.builder();

        adminPrivilegesBuilder.projectAdmin(adminPrivileges.getIsProjectAdmin());
        adminPrivilegesBuilder.canManageMembers(adminPrivileges.getCanManageMembers());
        adminPrivilegesBuilder.canManageResources(adminPrivileges.getCanManageResources());
        adminPrivilegesBuilder.canIndexResources(adminPrivileges.getCanIndexResources());

        return adminPrivilegesBuilder.build();
    }

    /**
     * Called by toSlimEntity. It reads the same two values as the ProjectModel overload, but from
     * a standalone StorageQuota message.
     */
    @Override
    public StorageQuotaEntity toStorageQuota(StorageQuota storageQuota) {
        if (storageQuota == null) {
            return null;
        }

        StorageQuotaEntity.StorageQuotaEntityBuilder storageQuotaEntity = StorageQuotaEntity.builder();

        storageQuotaEntity.isSoftLimit(storageQuota.getSoftLimit());
        storageQuotaEntity.storageQuotaBytes(storageQuota.getStorageQuotaBytes());

        return storageQuotaEntity.build();
    }

    /**
     * Builds the lighter project view from a user context. Submessages are tested with the has
     * methods because a protobuf getter on an unset message field returns a default instance, not
     * null. Without these tests, an absent quota or admin block would be mapped into an
     * all-default entity instead of being left unset on the builder.
     */
    @Override
    public ProjectSlimEntity toSlimEntity(ProjectUserContext project) {
        if (project == null) {
            return null;
        }

        ProjectSlimEntity.ProjectSlimEntityBuilder projectSlimEntity = ProjectSlimEntity.builder();

        if (project.getName() != null) {
            projectSlimEntity.name(project.getName());
        }
        if (project.getDescription() != null) {
            projectSlimEntity.description(project.getDescription());
        }
        if (project.getProjectKey() != null) {
            projectSlimEntity.projectKey(project.getProjectKey());
        }
        if (project.hasStorageQuota()) {
            projectSlimEntity.storageQuota(toStorageQuota(project.getStorageQuota()));
        }
        if (project.hasAdminMembers()) {
            projectSlimEntity.adminMembers(toAdminMembers(project.getAdminMembers()));
        }
        if (project.hasAdminPrivileges()) {
            projectSlimEntity.adminPrivileges(toAdminPrivileges(project.getAdminPrivileges()));
        }

        return projectSlimEntity.build();
    }

    /**
     * Maps each element in order with toSlimEntity. The result has the same size as the input, and
     * a null element becomes a null entry.
     */
    @Override
    public List<ProjectSlimEntity> toSlimEntities(List<ProjectUserContext> projectsList) {
        if (projectsList == null) {
            return null;
        }

        List<ProjectSlimEntity> list = new ArrayList<ProjectSlimEntity>(projectsList.size());
        for (ProjectUserContext projectUserContext : projectsList) {
            list.add(toSlimEntity(projectUserContext));
        }

        return list;
    }

    /**
     * Backs the roles field of toProjectEntity. It rebuilds the map with the same capacity formula
     * and converts each value through toEntity(RoleModel).
     */
    protected Map<String, RoleEntity> stringRoleModelMapToStringRoleEntityMap(Map<String, RoleModel> map) {
        if (map == null) {
            return null;
        }

        Map<String, RoleEntity> result = new LinkedHashMap<String, RoleEntity>(Math.max((int) (map.size() / .75f) + 1, 16));

        for (Map.Entry<String, RoleModel> entry : map.entrySet()) {
            String key = entry.getKey();
            RoleEntity value = toEntity(entry.getValue());
            result.put(key, value);
        }

        return result;
    }

    /**
     * Backs toEntity(RoleModel). It keeps one output element per input, in order, so an action
     * that toActions cannot map stays as null at its position. For example, [READ_BUILD, X] with
     * no case for X gives [READ_BUILD, null].
     */
    protected List<RoleActions> roleActionListToRoleActionsList(List<RoleAction> list) {
        if (list == null) {
            return null;
        }

        List<RoleActions> result = new ArrayList<RoleActions>(list.size());
        for (RoleAction roleAction : list) {
            result.add(toActions(roleAction));
        }

        return result;
    }
}
