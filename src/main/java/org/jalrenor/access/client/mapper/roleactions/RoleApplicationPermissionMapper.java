/*
 * Translates the four application role actions into generic permission actions, and any other role
 * action into null. getResourceType ties the mapper to APPLICATION. The implementing class repeats
 * these value mappings as a switch, so any change must be made in both places.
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

/**
 * This interface is responsible for mapping Application Roles to Permissions.
 */
@Mapper(config = AccessClientCentralMapperConfig.class)
public interface RoleApplicationPermissionMapper extends RolePermissionMapper {

    /**
     * Both create and bind become generic actions: CREATE_APPLICATION gives DEPLOY and
     * BIND_APPLICATION gives DISTRIBUTE. Unlisted role actions give null.
     */
    @Override
    @ValueMappings(
            value = {
                    @ValueMapping(source = "READ_APPLICATION", target = "READ"),
                    @ValueMapping(source = "CREATE_APPLICATION", target = "DEPLOY"),
                    @ValueMapping(source = "DELETE_APPLICATION", target = "DELETE"),
                    @ValueMapping(source = "BIND_APPLICATION", target = "DISTRIBUTE"),
                    @ValueMapping(source = MappingConstants.ANY_UNMAPPED, target = MappingConstants.NULL),
            }
    )
    Action fromRoleAction(RoleActions roleAction);

    /**
     * Default method, so implementations only need to supply fromRoleAction.
     */
    default ResourceType getResourceType() {
        return ResourceType.APPLICATION;
    }
}
