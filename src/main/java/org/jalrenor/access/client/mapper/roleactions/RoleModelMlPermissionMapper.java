/*
 * Maps ML model role actions to Action values for the ML_MODEL resource type. Only the read,
 * create and delete constants are recognised.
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
public interface RoleModelMlPermissionMapper extends RolePermissionMapper {

    @Override
    @ValueMappings({
            // CREATE_MODEL_ML maps to DEPLOY. The ANY_UNMAPPED entry makes any other constant,
            // such as CREATE_FEATURESET_ML, return null rather than a model action.
            @ValueMapping(target = "READ", source = "READ_MODEL_ML"),
            @ValueMapping(target = "DEPLOY", source = "CREATE_MODEL_ML"),
            @ValueMapping(target = "DELETE", source = "DELETE_MODEL_ML"),
            @ValueMapping(target = MappingConstants.NULL, source = MappingConstants.ANY_UNMAPPED)
    })
    Action fromRoleAction(RoleActions roleActions);

    @Override
    default ResourceType getResourceType() {
        return ResourceType.ML_MODEL;
    }
}
