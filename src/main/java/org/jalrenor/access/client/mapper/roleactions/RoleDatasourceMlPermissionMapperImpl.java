/*
 * Switch form of the ML datasource mapping: three constants map to an Action, and null or any
 * other constant returns null.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleDatasourceMlPermissionMapperImpl
    implements RoleDatasourceMlPermissionMapper {

    @Override
    public Action fromRoleAction(RoleActions roleActions) {
        // Avoids the NullPointerException that a switch on a null enum would raise.
        if ( roleActions == null ) {
            return null;
        }

        Action action;

        switch ( roleActions ) {
            case READ_DATASOURCE_ML: action = Action.READ;
            break;
            // Create maps to DEPLOY, matching the interface's value mapping.
            case CREATE_DATASOURCE_ML: action = Action.DEPLOY;
            break;
            case DELETE_DATASOURCE_ML: action = Action.DELETE;
            break;
            default: action = null;
        }

        return action;
    }
}
