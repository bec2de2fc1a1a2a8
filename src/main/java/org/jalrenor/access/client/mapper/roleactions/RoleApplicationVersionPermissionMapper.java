/*
 * Translates the six application-version role actions into generic permission actions, and any
 * other role action into null. getResourceType ties the mapper to APPLICATION_VERSION. The
 * implementing class repeats these mappings as a switch, so both must be kept in step.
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
 * This interface is responsible for mapping Application Version Roles to Permissions.
 */
@Mapper(config = AccessClientCentralMapperConfig.class)
public interface RoleApplicationVersionPermissionMapper extends RolePermissionMapper {

    /**
     * PROMOTE_APPLICATION_VERSION and RELEASE_APPLICATION_VERSION both map to DISTRIBUTE. A
     * DISTRIBUTE result therefore cannot tell the two apart, so the mapping cannot be inverted.
     * Unlisted role actions give null.
     */
    @Override
    @ValueMappings(
            value = {
                    @ValueMapping(source = "READ_APPLICATION_VERSION", target = "READ"),
                    @ValueMapping(source = "CREATE_APPLICATION_VERSION", target = "DEPLOY"),
                    @ValueMapping(source = "ANNOTATE_APPLICATION_VERSION", target = "ANNOTATE"),
                    @ValueMapping(source = "DELETE_APPLICATION_VERSION", target = "DELETE"),
                    @ValueMapping(source = "PROMOTE_APPLICATION_VERSION", target = "DISTRIBUTE"),
                    @ValueMapping(source = "RELEASE_APPLICATION_VERSION", target = "DISTRIBUTE"),
                    @ValueMapping(source = MappingConstants.ANY_UNMAPPED, target = MappingConstants.NULL),
            }
    )
    Action fromRoleAction(RoleActions roleAction);

    /**
     * Default method, so implementations only need to supply fromRoleAction.
     */
    default ResourceType getResourceType() {
        return ResourceType.APPLICATION_VERSION;
    }
}
