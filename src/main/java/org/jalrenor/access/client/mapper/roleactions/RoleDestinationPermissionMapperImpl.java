/*
 * Switch form of the destination mapping: it returns DISTRIBUTE or DELETE for the two destination
 * constants and null otherwise.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleDestinationPermissionMapperImpl
    implements RoleDestinationPermissionMapper {

    @Override
    public Action fromRoleAction(RoleActions roleActions) {
        // A null argument returns null before the switch, which would otherwise throw.
        if ( roleActions == null ) {
            return null;
        }

        Action action;

        switch ( roleActions ) {
            case DISTRIBUTE_DESTINATION: action = Action.DISTRIBUTE;
            break;
            case DELETE_DESTINATION: action = Action.DELETE;
            break;
            default: action = null;
        }

        return action;
    }
}
