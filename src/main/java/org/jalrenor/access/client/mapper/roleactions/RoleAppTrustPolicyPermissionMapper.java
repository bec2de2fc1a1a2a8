/*
 * Translates the three AppTrust policy role actions into generic permission actions, and any other
 * role action into null. getResourceType ties the mapper to APPTRUST_POLICY. The implementing
 * class mirrors these value mappings as a switch, so the two must be changed together.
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
 * This interface is responsible for mapping AppTrust Policy Roles to Permissions.
 */
@Mapper(config = AccessClientCentralMapperConfig.class)
public interface RoleAppTrustPolicyPermissionMapper extends RolePermissionMapper {

    /**
     * Create maps to DEPLOY, so CREATE_APPTRUST_POLICY yields Action.DEPLOY. The ANY_UNMAPPED
     * entry makes an unlisted role action, such as READ_APPLICATION, return null instead of an
     * action.
     */
    @Override
    @ValueMappings(
            value = {
                    @ValueMapping(source = "READ_APPTRUST_POLICY", target = "READ"),
                    @ValueMapping(source = "CREATE_APPTRUST_POLICY", target = "DEPLOY"),
                    @ValueMapping(source = "DELETE_APPTRUST_POLICY", target = "DELETE"),
                    @ValueMapping(source = MappingConstants.ANY_UNMAPPED, target = MappingConstants.NULL),
            }
    )
    Action fromRoleAction(RoleActions roleAction);

    /**
     * Default method, so implementations do not need to supply the resource type.
     */
    default ResourceType getResourceType() {
        return ResourceType.APPTRUST_POLICY;
    }
}
