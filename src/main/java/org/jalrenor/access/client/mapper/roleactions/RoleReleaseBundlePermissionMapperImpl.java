/*
 * Switch form of the release bundle mapping: six constants each select one Action, and a null
 * input or any other constant returns null.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleReleaseBundlePermissionMapperImpl
    implements RoleReleaseBundlePermissionMapper {

    @Override
    public Action fromRoleAction(RoleActions roleActions) {
        // Checked before the switch, which would throw NullPointerException on null.
        if ( roleActions == null ) {
            return null;
        }

        Action action;

        switch ( roleActions ) {
            case READ_RELEASE_BUNDLE: action = Action.READ;
            break;
            case ANNOTATE_RELEASE_BUNDLE: action = Action.ANNOTATE;
            break;
            // Creating is reported as DEPLOY, as in the interface mapping.
            case CREATE_RELEASE_BUNDLE: action = Action.DEPLOY;
            break;
            case DISTRIBUTE_RELEASE_BUNDLE: action = Action.DISTRIBUTE;
            break;
            case DELETE_RELEASE_BUNDLE: action = Action.DELETE;
            break;
            case MANAGE_XRAY_MD_RELEASE_BUNDLE: action = Action.MANAGE_XRAY_MD;
            break;
            default: action = null;
        }

        return action;
    }
}
