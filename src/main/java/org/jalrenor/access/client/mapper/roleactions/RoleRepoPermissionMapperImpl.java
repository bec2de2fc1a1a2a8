/*
 * Switch form of the repository mapping: eight constants collapse onto READ, MANAGE_XRAY_MD,
 * DEPLOY or DELETE, and null or any other constant returns null.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleRepoPermissionMapperImpl
    implements RoleRepoPermissionMapper {

    @Override
    public Action fromRoleAction(RoleActions roleActions) {
        // Returning null early avoids the NullPointerException of a switch on null.
        if ( roleActions == null ) {
            return null;
        }

        Action action;

        switch ( roleActions ) {
            case READ_REPOSITORY: action = Action.READ;
            break;
            case MANAGE_XRAY_MD_REPOSITORY: action = Action.MANAGE_XRAY_MD;
            break;
            // Each repository kind has its own create and delete constants, but all three pairs
            // resolve to the same DEPLOY and DELETE values, so the result no longer says which
            // kind was meant.
            case CREATE_REMOTE_REPO: action = Action.DEPLOY;
            break;
            case DELETE_REMOTE_REPO: action = Action.DELETE;
            break;
            case CREATE_LOCAL_REPO: action = Action.DEPLOY;
            break;
            case DELETE_LOCAL_REPO: action = Action.DELETE;
            break;
            case CREATE_VIRTUAL_REPO: action = Action.DEPLOY;
            break;
            case DELETE_VIRTUAL_REPO: action = Action.DELETE;
            break;
            default: action = null;
        }

        return action;
    }
}
