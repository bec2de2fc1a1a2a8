/*
 * Implements the artifact role-action mapping as a switch. The five repository constants each
 * select their Action, and a null input or any other constant returns null.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleArtifactPermissionMapperImpl
    implements RoleArtifactPermissionMapper {

    @Override
    public Action fromRoleAction(RoleActions roleActions) {
        // This check comes first because a switch on a null enum throws NullPointerException.
        if ( roleActions == null ) {
            return null;
        }

        Action action;

        switch ( roleActions ) {
            case READ_REPOSITORY: action = Action.READ;
            break;
            case ANNOTATE_REPOSITORY: action = Action.ANNOTATE;
            break;
            case DEPLOY_CACHE_REPOSITORY: action = Action.DEPLOY;
            break;
            case DELETE_OVERWRITE_REPOSITORY: action = Action.DELETE;
            break;
            case MANAGE_XRAY_MD_REPOSITORY: action = Action.MANAGE_XRAY_MD;
            break;
            // Catches constants of every other resource type, so READ_BUILD, for example, yields
            // null here.
            default: action = null;
        }

        return action;
    }
}
