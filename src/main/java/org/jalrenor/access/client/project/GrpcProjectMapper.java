/*
 * Maps between the generated protobuf project messages and the client's project entities, in both
 * directions. MapStruct generates the abstract methods from the annotations. The default methods
 * cover what annotations cannot express: deriving a resource's sharing status from two proto
 * flags, and switching between the proto's resource lists and the entity's name-keyed maps.
 * toEntity on a resources container calls convertToResourcesMap, which calls toEntity on each
 * resource. fromEntityMap and convertToResourcesList run the same path in reverse through
 * fromEntity.
 */
package org.jalrenor.access.client.project;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jalrenor.access.client.mapper.AccessClientCentralMapperConfig;
import org.jalrenor.access.proto.generated.AdminMembers;
import org.jalrenor.access.proto.generated.AdminPrivileges;
import org.jalrenor.access.proto.generated.ProjectModel;
import org.jalrenor.access.proto.generated.ProjectUserContext;
import org.jalrenor.access.proto.generated.RoleAction;
import org.jalrenor.access.proto.generated.RoleModel;
import org.jalrenor.access.proto.generated.StorageQuota;
import org.mapstruct.CollectionMappingStrategy;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingConstants;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;
import org.mapstruct.ValueMapping;
import org.springframework.util.CollectionUtils;

/**
 * Every source property is null-checked before it is set. Collections are filled through adder
 * methods where the target has them, which suits protobuf builders. Target properties with no
 * source are skipped silently rather than failing generation.
 */
@Mapper(
        config = AccessClientCentralMapperConfig.class,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS,
        collectionMappingStrategy = CollectionMappingStrategy.ADDER_PREFERRED,
        unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface GrpcProjectMapper {

    /**
     * The entity keeps the inverse of the proto flag. disableStorageQuotaEmailNotification=true
     * gives storageQuotaEmailNotification=false, and an unset (false) proto field enables
     * notifications.
     */
    @Mapping(target = "storageQuotaEmailNotification", expression = "java(!project.getDisableStorageQuotaEmailNotification())")
    ProjectEntity toProjectEntity(ProjectModel project);

    @Mapping(target = "roles", source = "rolesList")
    ProjectMembership toEntity(org.jalrenor.access.proto.generated.ProjectMembership projectMembership);

    Map<String, ProjectMembership> toEntity(Map<String, org.jalrenor.access.proto.generated.ProjectMembership> projectMembershipMap);

    Map<String, ProjectResourcesEntity> toEntityMap(Map<String, org.jalrenor.access.proto.generated.ProjectResourcesEntity> resourcesEntityMap);

    Map<String, EnvironmentEntity> toEnvironmentEntity(Map<String, org.jalrenor.access.proto.generated.EnvironmentEntity> environmentEntityMap);

    EnvironmentEntity toEntity(org.jalrenor.access.proto.generated.EnvironmentEntity environmentEntity);

    /**
     * The proto carries resources as a list, but the entity holds them in a map keyed by resource
     * name, built by convertToResourcesMap.
     */
    @Mapping(target = "resources", expression = "java(convertToResourcesMap(request.getResourcesList()))")
    ProjectResourcesEntity toEntity(org.jalrenor.access.proto.generated.ProjectResourcesEntity request);

    /**
     * resourceStatus has no proto counterpart. toResourceStatus derives it from
     * sharedWithAllProjects, shareTarget and whether sharedWithProjectsList is empty.
     */
    @Mappings({
            @Mapping(target = "sharedWithProjects", source = "sharedWithProjectsList"),
            @Mapping(target = "resourceStatus", expression = "java(toResourceStatus(request))"),
            @Mapping(target = "environments", source = "environmentsList")
    })
    ProjectResourceEntity toEntity(org.jalrenor.access.proto.generated.ProjectResourceEntity request);

    @Mappings({
            @Mapping(target = "actions", source = "actionsList"),
            @Mapping(target = "environments", source = "environmentsList")
    })
    RoleEntity toEntity(RoleModel roleModel);
    /**
     * Any proto constant without a same-named RoleActions constant maps to null instead of
     * failing.
     */
    @ValueMapping(source = MappingConstants.ANY_REMAINING, target = MappingConstants.NULL)
    RoleActions toActions(RoleAction roleAction);
    /**
     * As with actions, any unmatched proto role type becomes null.
     */
    @ValueMapping(source = MappingConstants.ANY_REMAINING, target = MappingConstants.NULL)
    RoleType toType(org.jalrenor.access.proto.generated.RoleType roleType);

    /**
     * The proto's softLimit lands in the entity's isSoftLimit property.
     */
    @Mapping(target = "isSoftLimit", source = "softLimit")
    StorageQuotaEntity toStorageQuota(ProjectModel project);

    /**
     * Keeps each map key and rebuilds the proto container from the entity's resources. A null or
     * empty resources map yields an empty container message rather than dropping the key, so the
     * output always has exactly the input's keys.
     */
    default Map<String, org.jalrenor.access.proto.generated.ProjectResourcesEntity> fromEntityMap(Map<String, ProjectResourcesEntity> projectResourcesEntity) {
        return projectResourcesEntity.entrySet().stream()
                .map(entry -> {
                    // Spring's isEmpty is true for both a null map and an empty one.
                    if (CollectionUtils.isEmpty(entry.getValue().getResources())) {
                        return Map.entry(entry.getKey(), org.jalrenor.access.proto.generated.ProjectResourcesEntity.newBuilder().build());
                    }
                    List<org.jalrenor.access.proto.generated.ProjectResourceEntity> resourceEntities = convertToResourcesList(entry.getValue().getResources());
                    return Map.entry(entry.getKey(),
                            org.jalrenor.access.proto.generated.ProjectResourcesEntity.newBuilder().addAllResources(resourceEntities).build());
                })
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Reverse of toResourceStatus. SHARED_WITH_ALL and SHARED_WITH_ALL_TARGET both set
     * sharedWithAllProjects.
     * shareTarget is false when the status is null.
     */
    @Mappings({
            // NONE and SHARED are not written as flags. On the way back, toResourceStatus tells
            // them apart by whether sharedWithProjectsList is empty, so the list copied here
            // carries that distinction.
            @Mapping(target = "environmentsList", source = "environments"),
            @Mapping(target = "sharedWithProjectsList", source = "sharedWithProjects"),
            @Mapping(target = "sharedWithAllProjects",
                    expression = "java(projectResourceEntity.getResourceStatus()==ProjectResourceStatus.SHARED_WITH_ALL || projectResourceEntity.getResourceStatus()==ProjectResourceStatus.SHARED_WITH_ALL_TARGET)"),
            @Mapping(target = "shareTarget", expression = "java(projectResourceEntity.getResourceStatus() != null && projectResourceEntity.getResourceStatus().isTarget())")
    })
    org.jalrenor.access.proto.generated.ProjectResourceEntity fromEntity(ProjectResourceEntity projectResourceEntity);

    /**
     * Drops the map keys and converts the values in the map's iteration order. Each proto already
     * carries its resourceName, and convertToResourcesMap rebuilds the keys from that name, so a
     * round trip keeps entries only when key and name agree. A null or empty map returns an
     * immutable empty list.
     */
    default List<org.jalrenor.access.proto.generated.ProjectResourceEntity> convertToResourcesList(Map<String, ProjectResourceEntity> resourceEntityMap) {
        if (CollectionUtils.isEmpty(resourceEntityMap)) {
            return Collections.emptyList();
        }
        return resourceEntityMap.values()
                .stream()
                .map(this::fromEntity)
                .collect(Collectors.toList());
    }

    /**
     * Keys each entity by the proto's resourceName. Two protos with the same name make
     * Collectors.toMap throw IllegalStateException. A null or empty list returns an immutable
     * empty map.
     */
    default Map<String, ProjectResourceEntity> convertToResourcesMap(List<org.jalrenor.access.proto.generated.ProjectResourceEntity> resourceEntityList) {
        if (CollectionUtils.isEmpty(resourceEntityList)) {
            return Collections.emptyMap();
        }
        return resourceEntityList.stream()
                .collect(Collectors.toMap(org.jalrenor.access.proto.generated.ProjectResourceEntity::getResourceName, this::toEntity));
    }

    /**
     * sharedWithAllProjects wins over the list. For example, sharedWithAll=false with list ["p1"]
     * and shareTarget=true gives SHARED_TARGET, while the same flags with an empty list give NONE
     * whatever shareTarget says.
     */
    default ProjectResourceStatus toResourceStatus(org.jalrenor.access.proto.generated.ProjectResourceEntity request) {
        if (request.getSharedWithAllProjects()) {
            return request.getShareTarget() ? ProjectResourceStatus.SHARED_WITH_ALL_TARGET : ProjectResourceStatus.SHARED_WITH_ALL;
        } else if (request.getSharedWithProjectsList().isEmpty()) {
            return ProjectResourceStatus.NONE;
        } else {
            return request.getShareTarget() ? ProjectResourceStatus.SHARED_TARGET : ProjectResourceStatus.SHARED;
        }
    }

    @Mappings({
            @Mapping(target = "users", source = "usersList"),
            @Mapping(target = "groups", source = "groupsList")
    })
    ProjectSlimEntity.AdminMembers toAdminMembers(AdminMembers adminMembers);

    /**
     * The proto field isProjectAdmin fills the entity's projectAdmin property.
     */
    @Mapping(target = "projectAdmin", source = "isProjectAdmin")
    ProjectSlimEntity.AdminPrivileges toAdminPrivileges(AdminPrivileges adminPrivileges);

    /**
     * Same softLimit-to-isSoftLimit rename as the ProjectModel overload, here for the standalone
     * quota message.
     */
    @Mapping(target = "isSoftLimit", source = "softLimit")
    StorageQuotaEntity toStorageQuota(StorageQuota storageQuota);

    ProjectSlimEntity toSlimEntity(ProjectUserContext projectUserContext);

    /**
     * Generated as a loop that applies toSlimEntity to each element.
     */
    List<ProjectSlimEntity> toSlimEntities(List<ProjectUserContext> projectUserContexts);
}
