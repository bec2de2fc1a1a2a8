/*
 * Switch form of the ML model mapping: it returns READ, DEPLOY or DELETE for the three model
 * constants and null otherwise.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleModelMlPermissionMapperImpl
    implements RoleModelMlPermissionMapper {

    @Override
    public Action fromRoleAction(RoleActions roleActions) {
        // A null input returns null here, because the switch on its own would throw.
        if ( roleActions == null ) {
            return null;
        }

        Action action;

        switch ( roleActions ) {
            case READ_MODEL_ML: action = Action.READ;
            break;
            case CREATE_MODEL_ML: action = Action.DEPLOY;
            break;
            case DELETE_MODEL_ML: action = Action.DELETE;
            break;
            default: action = null;
        }

        return action;
    }
}
