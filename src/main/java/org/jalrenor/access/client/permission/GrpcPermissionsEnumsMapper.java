/*
 * MapStruct interface whose generated implementation converts permission resource types and
 * actions between the proto enums and the client's common enums, using the shared central mapper
 * config.
 */
package org.jalrenor.access.client.permission;

import static org.mapstruct.MappingConstants.NULL;
import static org.mapstruct.NullValueCheckStrategy.ALWAYS;

import org.jalrenor.access.client.mapper.AccessClientCentralMapperConfig;
import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.ResourceType;
import org.mapstruct.Mapper;
import org.mapstruct.ValueMapping;
import org.mapstruct.ValueMappings;

@Mapper(config = AccessClientCentralMapperConfig.class, nullValueCheckStrategy = ALWAYS)
public interface GrpcPermissionsEnumsMapper {

    /**
     * The proto placeholder constants have no client equivalent, so they map to null. Every other
     * constant maps to the one with the same name.
     */
    @ValueMappings({
            @ValueMapping(source = "UNRECOGNIZED", target = NULL),
            @ValueMapping(source = "NO_RESOURCE_TYPE", target = NULL)
    })
    ResourceType toResourceType(org.jalrenor.access.proto.generated.ResourceType resourceType);

    @ValueMappings({
            @ValueMapping(source = "UNRECOGNIZED", target = NULL),
            @ValueMapping(source = "NO_ACTION", target = NULL)
    })
    Action toAction(org.jalrenor.access.proto.generated.Action action);

    /**
     * These client types have no proto counterpart and map to null, which
     * findPermissionsByResourceType turns into an empty result.
     */
    @ValueMappings({
            @ValueMapping(source = "SERVICE", target = NULL),
            @ValueMapping(source = "CLEANUP_POLICY", target = NULL),
            @ValueMapping(source = "ARCHIVE_POLICY", target = NULL),
            @ValueMapping(source = "RESTORE_POLICY", target = NULL),
            @ValueMapping(source = "USER", target = NULL),
            @ValueMapping(source = "GROUP", target = NULL),
            @ValueMapping(source = "PERMISSION", target = NULL),
            @ValueMapping(source = "GITHUB_REPO", target = NULL),
    })
    org.jalrenor.access.proto.generated.ResourceType toProtoResourceType(ResourceType resourceType);
}
