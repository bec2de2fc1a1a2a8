/*
 * Maps node pool pipeline role actions to Action values for the PIPELINE_NODE_POOL resource type.
 * READ and MANAGE are the only results.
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
public interface RoleNodePoolPipelinePermissionMapper extends RolePermissionMapper {

    @Override
    @ValueMappings({
            // READ_POOLS_PIPELINE gives READ and MANAGE_POOLS_PIPELINE gives MANAGE. The
            // integration pipeline constants and all others become null here.
            @ValueMapping(target = "READ", source = "READ_POOLS_PIPELINE"),
            @ValueMapping(target = "MANAGE", source = "MANAGE_POOLS_PIPELINE"),
            @ValueMapping(target = MappingConstants.NULL, source = MappingConstants.ANY_UNMAPPED)
    })
    Action fromRoleAction(RoleActions roleActions);

    @Override
    default ResourceType getResourceType() {
        return ResourceType.PIPELINE_NODE_POOL;
    }
}
