/*
 * Maps destination role actions to Action values for the DESTINATION resource type. Only
 * distribute and delete are translated.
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
public interface RoleDestinationPermissionMapper extends RolePermissionMapper {

    @Override
    @ValueMappings({
            // DISTRIBUTE_DESTINATION becomes DISTRIBUTE and DELETE_DESTINATION becomes DELETE.
            // There is no read mapping, so no constant yields READ here, and all other constants
            // give null.
            @ValueMapping(target = "DISTRIBUTE", source = "DISTRIBUTE_DESTINATION"),
            @ValueMapping(target = "DELETE", source = "DELETE_DESTINATION"),
            @ValueMapping(target = MappingConstants.NULL, source = MappingConstants.ANY_UNMAPPED)
    })
    Action fromRoleAction(RoleActions roleActions);

    @Override
    default ResourceType getResourceType() {
        return ResourceType.DESTINATION;
    }
}
