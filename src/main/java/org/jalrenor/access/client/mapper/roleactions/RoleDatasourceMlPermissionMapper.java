/*
 * Maps ML datasource role actions to Action values for the ML_DATASOURCE resource type. Only the
 * read, create and delete constants are recognised.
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
public interface RoleDatasourceMlPermissionMapper extends RolePermissionMapper {

    @Override
    @ValueMappings({
            // CREATE_DATASOURCE_ML maps to DEPLOY, so creating counts as a deploy permission.
            // Every other constant, such as READ_MODEL_ML, falls through ANY_UNMAPPED to null.
            @ValueMapping(target = "READ", source = "READ_DATASOURCE_ML"),
            @ValueMapping(target = "DEPLOY", source = "CREATE_DATASOURCE_ML"),
            @ValueMapping(target = "DELETE", source = "DELETE_DATASOURCE_ML"),
            @ValueMapping(target = MappingConstants.NULL, source = MappingConstants.ANY_UNMAPPED)
    })
    Action fromRoleAction(RoleActions roleActions);

    @Override
    default ResourceType getResourceType() {
        return ResourceType.ML_DATASOURCE;
    }
}
