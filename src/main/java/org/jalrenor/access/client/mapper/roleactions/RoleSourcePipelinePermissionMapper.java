/*
 * Maps role actions on pipeline sources to permission actions, and names PIPELINE_SOURCE as their
 * resource type. Reading sources becomes READ, triggering a pipeline becomes TRIGGER and managing
 * sources becomes MANAGE. Any other role action maps to null instead of failing.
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
public interface RoleSourcePipelinePermissionMapper extends RolePermissionMapper {

    @Override
    @ValueMappings({
            @ValueMapping(source = "READ_SOURCES_PIPELINE", target = "READ"),
            @ValueMapping(source = "TRIGGER_PIPELINE", target = "TRIGGER"),
            @ValueMapping(source = "MANAGE_SOURCES_PIPELINE", target = "MANAGE"),
            @ValueMapping(source = MappingConstants.ANY_UNMAPPED, target = MappingConstants.NULL),
    })
    Action fromRoleAction(RoleActions roleActions);

    @Override
    default ResourceType getResourceType() {
        return ResourceType.PIPELINE_SOURCE;
    }
}
