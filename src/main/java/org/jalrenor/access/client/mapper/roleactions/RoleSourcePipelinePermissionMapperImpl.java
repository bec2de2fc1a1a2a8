/*
 * Switches over the role action: the three pipeline-source actions map to READ, TRIGGER and
 * MANAGE, and everything else gives null.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleSourcePipelinePermissionMapperImpl implements RoleSourcePipelinePermissionMapper {

    @Override
    public Action fromRoleAction(RoleActions roleActions) {
        // A null role action returns null rather than throwing.
        if (roleActions == null) {
            return null;
        }

        Action action;

        switch (roleActions) {
            case READ_SOURCES_PIPELINE:
                action = Action.READ;
                break;
            case TRIGGER_PIPELINE:
                action = Action.TRIGGER;
                break;
            case MANAGE_SOURCES_PIPELINE:
                action = Action.MANAGE;
                break;
            default:
                // Actions of other resource types land here, so null means the action has no
                // pipeline-source counterpart.
                action = null;
        }

        return action;
    }
}
