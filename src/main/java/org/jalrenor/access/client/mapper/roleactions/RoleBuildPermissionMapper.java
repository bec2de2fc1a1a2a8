/*
 * Maps build role actions onto the shared Action enum for the BUILD resource type. It follows the
 * artifact mapper's pattern, with the _BUILD constants as sources.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.mapper.AccessClientCentralMapperConfig;
import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.ResourceType;
import org.mapstruct.Mapper;
import org.mapstruct.MappingConstants;
import org.mapstruct.ValueMapping;
import org.mapstruct.ValueMappings;

@Mapper(config = AccessClientCentralMapperConfig.class)
public interface RoleBuildPermissionMapper extends RolePermissionMapper {

    @Override
    @ValueMappings({
            // Each _BUILD source maps to the Action with the same leading name, so DELETE_BUILD
            // maps to DELETE. The ANY_UNMAPPED entry makes repository or ML constants return null
            // rather than fail.
            @ValueMapping(target = "READ", source = "READ_BUILD"),
            @ValueMapping(target = "ANNOTATE", source = "ANNOTATE_BUILD"),
            @ValueMapping(target = "DEPLOY", source = "DEPLOY_BUILD"),
            @ValueMapping(target = "DELETE", source = "DELETE_BUILD"),
            @ValueMapping(target = "MANAGE_XRAY_MD", source = "MANAGE_XRAY_MD_BUILD"),
            @ValueMapping(target = MappingConstants.NULL, source = MappingConstants.ANY_UNMAPPED)
    })
    Action fromRoleAction(RoleActions roleActions);

    @Override
    default ResourceType getResourceType() {
        return ResourceType.BUILD;
    }
}
