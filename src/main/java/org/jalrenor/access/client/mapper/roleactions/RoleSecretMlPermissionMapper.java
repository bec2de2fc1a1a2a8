/*
 * Maps role actions on ML secrets to permission actions, and names ML_SECRET as the resource type
 * these actions apply to. Read and delete keep their meaning and creating a secret becomes DEPLOY.
 * Every other role action maps to null, including the actions of other resource types.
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
public interface RoleSecretMlPermissionMapper extends RolePermissionMapper {

    @Override
    @ValueMappings({
            @ValueMapping(source = "READ_SECRET_ML", target = "READ"),
            @ValueMapping(source = "CREATE_SECRET_ML", target = "DEPLOY"),
            @ValueMapping(source = "DELETE_SECRET_ML", target = "DELETE"),
            @ValueMapping(source = MappingConstants.ANY_UNMAPPED, target = MappingConstants.NULL),
    })
    Action fromRoleAction(RoleActions roleActions);

    @Override
    default ResourceType getResourceType() {
        return ResourceType.ML_SECRET;
    }
}
