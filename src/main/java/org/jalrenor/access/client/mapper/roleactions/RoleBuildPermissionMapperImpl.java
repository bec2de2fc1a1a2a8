/*
 * Switch form of the build mapping: the five _BUILD constants each select their Action, and a null
 * input or any other RoleActions constant yields null.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleBuildPermissionMapperImpl
    implements RoleBuildPermissionMapper {

    @Override
    public Action fromRoleAction(RoleActions roleActions) {
        // Guards the switch, which would throw NullPointerException on a null enum.
        if ( roleActions == null ) {
            return null;
        }

        Action action;

        switch ( roleActions ) {
            case READ_BUILD: action = Action.READ;
            break;
            case ANNOTATE_BUILD: action = Action.ANNOTATE;
            break;
            case DEPLOY_BUILD: action = Action.DEPLOY;
            break;
            case DELETE_BUILD: action = Action.DELETE;
            break;
            case MANAGE_XRAY_MD_BUILD: action = Action.MANAGE_XRAY_MD;
            break;
            // Any constant that is not a build constant, such as READ_REPOSITORY, ends up here.
            default: action = null;
        }

        return action;
    }
}
