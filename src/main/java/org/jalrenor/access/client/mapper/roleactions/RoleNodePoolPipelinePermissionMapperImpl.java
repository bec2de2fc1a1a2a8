/*
 * Switch form of the node pool mapping: two constants give READ or MANAGE, and null or anything
 * else gives null.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleNodePoolPipelinePermissionMapperImpl
    implements RoleNodePoolPipelinePermissionMapper {

    @Override
    public Action fromRoleAction(RoleActions roleActions) {
        // Returns early because a switch on a null enum would throw.
        if ( roleActions == null ) {
            return null;
        }

        Action action;

        switch ( roleActions ) {
            case READ_POOLS_PIPELINE: action = Action.READ;
            break;
            case MANAGE_POOLS_PIPELINE: action = Action.MANAGE;
            break;
            default: action = null;
        }

        return action;
    }
}
