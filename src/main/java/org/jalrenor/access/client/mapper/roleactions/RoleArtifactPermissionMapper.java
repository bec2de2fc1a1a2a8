/*
 * Translates repository role actions into the shared Action enum for the REPO resource type, using
 * MapStruct value mappings on the RolePermissionMapper contract. Only five repository constants
 * map to an Action, and every other RoleActions constant yields null.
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
public interface RoleArtifactPermissionMapper extends RolePermissionMapper {

    @Override
    @ValueMappings({
            // DEPLOY_CACHE_REPOSITORY and DELETE_OVERWRITE_REPOSITORY collapse onto the plain
            // DEPLOY and DELETE actions. The final ANY_UNMAPPED entry turns every remaining
            // constant into null instead of failing.
            @ValueMapping(target = "READ", source = "READ_REPOSITORY"),
            @ValueMapping(target = "ANNOTATE", source = "ANNOTATE_REPOSITORY"),
            @ValueMapping(target = "DEPLOY", source = "DEPLOY_CACHE_REPOSITORY"),
            @ValueMapping(target = "DELETE", source = "DELETE_OVERWRITE_REPOSITORY"),
            @ValueMapping(target = "MANAGE_XRAY_MD", source = "MANAGE_XRAY_MD_REPOSITORY"),
            @ValueMapping(target = MappingConstants.NULL, source = MappingConstants.ANY_UNMAPPED)
    })
    Action fromRoleAction(RoleActions roleActions);

    @Override
    default ResourceType getResourceType() {
        return ResourceType.REPO;
    }
}
