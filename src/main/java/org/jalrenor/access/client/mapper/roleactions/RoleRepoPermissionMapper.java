/*
 * Maps repository management role actions to Action values for the REPO resource type. Create and
 * delete for remote, local and virtual repositories are folded into DEPLOY and DELETE. It shares
 * REPO with the artifact mapper but recognises a different set of constants, so the choice of
 * mapper decides which constants count.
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
public interface RoleRepoPermissionMapper extends RolePermissionMapper {

    @Override
    @ValueMappings({
            @ValueMapping(target = "READ", source = "READ_REPOSITORY"),
            @ValueMapping(target = "MANAGE_XRAY_MD", source = "MANAGE_XRAY_MD_REPOSITORY"),
            @ValueMapping(target = "DEPLOY", source = "CREATE_REMOTE_REPO"),
            @ValueMapping(target = "DELETE", source = "DELETE_REMOTE_REPO"),
            @ValueMapping(target = "DEPLOY", source = "CREATE_LOCAL_REPO"),
            @ValueMapping(target = "DELETE", source = "DELETE_LOCAL_REPO"),
            @ValueMapping(target = "DEPLOY", source = "CREATE_VIRTUAL_REPO"),
            @ValueMapping(target = "DELETE", source = "DELETE_VIRTUAL_REPO"),
            @ValueMapping(target = MappingConstants.NULL, source = MappingConstants.ANY_UNMAPPED)
    })
    Action fromRoleAction(RoleActions roleActions);

    @Override
    default ResourceType getResourceType() {
        return ResourceType.REPO;
    }
}
