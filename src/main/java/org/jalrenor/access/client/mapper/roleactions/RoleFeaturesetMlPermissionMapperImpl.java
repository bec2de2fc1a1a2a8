/*
 * Switch form of the featureset mapping: it returns READ, DEPLOY or DELETE for the three
 * featureset constants, and null for a null input or any other constant.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleFeaturesetMlPermissionMapperImpl
    implements RoleFeaturesetMlPermissionMapper {

    @Override
    public Action fromRoleAction(RoleActions roleActions) {
        // Null returns early because a switch on a null enum throws.
        if ( roleActions == null ) {
            return null;
        }

        Action action;

        switch ( roleActions ) {
            case READ_FEATURESET_ML: action = Action.READ;
            break;
            case CREATE_FEATURESET_ML: action = Action.DEPLOY;
            break;
            case DELETE_FEATURESET_ML: action = Action.DELETE;
            break;
            default: action = null;
        }

        return action;
    }
}
