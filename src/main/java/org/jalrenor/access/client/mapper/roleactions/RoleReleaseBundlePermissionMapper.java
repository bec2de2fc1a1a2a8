/*
 * Maps release bundle role actions to Action values for the RELEASE_BUNDLE resource type. Six
 * constants each map to a different Action, which is more distinct actions than any other mapper
 * here, and DISTRIBUTE is among them.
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
public interface RoleReleaseBundlePermissionMapper extends RolePermissionMapper {

    @Override
    @ValueMappings({
            // CREATE_RELEASE_BUNDLE maps to DEPLOY, while DISTRIBUTE_RELEASE_BUNDLE keeps
            // DISTRIBUTE. Every constant not listed falls through ANY_UNMAPPED to null, including
            // the destination distribute constant.
            @ValueMapping(target = "READ", source = "READ_RELEASE_BUNDLE"),
            @ValueMapping(target = "ANNOTATE", source = "ANNOTATE_RELEASE_BUNDLE"),
            @ValueMapping(target = "DEPLOY", source = "CREATE_RELEASE_BUNDLE"),
            @ValueMapping(target = "DISTRIBUTE", source = "DISTRIBUTE_RELEASE_BUNDLE"),
            @ValueMapping(target = "DELETE", source = "DELETE_RELEASE_BUNDLE"),
            @ValueMapping(target = "MANAGE_XRAY_MD", source = "MANAGE_XRAY_MD_RELEASE_BUNDLE"),
            @ValueMapping(target = MappingConstants.NULL, source = MappingConstants.ANY_UNMAPPED)
    })
    Action fromRoleAction(RoleActions roleActions);

    @Override
    default ResourceType getResourceType() {
        return ResourceType.RELEASE_BUNDLE;
    }
}
