/*
 * Switch form of the runtime environment mapping: MANAGE_RUNTIME_ENV_ML returns DEPLOY, and null
 * or any other constant returns null.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleRuntimeEnvMlPermissionMapperImpl
    implements RoleRuntimeEnvMlPermissionMapper {

    @Override
    public Action fromRoleAction(RoleActions roleActions) {
        // Handles null first, because a switch on a null enum throws.
        if ( roleActions == null ) {
            return null;
        }

        Action action;

        switch ( roleActions ) {
            case MANAGE_RUNTIME_ENV_ML: action = Action.DEPLOY;
            break;
            default: action = null;
        }

        return action;
    }
}
