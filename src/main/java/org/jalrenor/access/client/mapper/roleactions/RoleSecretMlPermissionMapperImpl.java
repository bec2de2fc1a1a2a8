/*
 * Switches over the role action: the three ML secret actions map to READ, DEPLOY and DELETE, and
 * everything else gives null.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleSecretMlPermissionMapperImpl implements RoleSecretMlPermissionMapper {

    @Override
    public Action fromRoleAction(RoleActions roleActions) {
        if (roleActions == null) {
            return null;
        }

        Action action;

        switch (roleActions) {
            case READ_SECRET_ML:
                action = Action.READ;
                break;
            case CREATE_SECRET_ML:
                action = Action.DEPLOY;
                break;
            case DELETE_SECRET_ML:
                action = Action.DELETE;
                break;
            default:
                // Role actions meant for other resource types end here, so null means the action
                // has no ML secret counterpart.
                action = null;
        }

        return action;
    }
}
