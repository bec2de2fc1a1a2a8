/*
 * Maps the single ML runtime environment role action to an Action for the ML_RUNTIME_ENV resource
 * type.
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
public interface RoleRuntimeEnvMlPermissionMapper extends RolePermissionMapper {

    @Override
    @ValueMappings({
            // MANAGE_RUNTIME_ENV_ML maps to DEPLOY rather than MANAGE. Every other constant gives
            // null, so this mapper never produces READ.
            @ValueMapping(target = "DEPLOY", source = "MANAGE_RUNTIME_ENV_ML"),
            @ValueMapping(target = MappingConstants.NULL, source = MappingConstants.ANY_UNMAPPED)
    })
    Action fromRoleAction(RoleActions roleActions);

    @Override
    default ResourceType getResourceType() {
        return ResourceType.ML_RUNTIME_ENV;
    }
}
