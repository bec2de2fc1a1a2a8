/*
 * Switch-based application mapping. Null input and any unlisted role action both return null.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleApplicationPermissionMapperImpl implements RoleApplicationPermissionMapper {

    public Action fromRoleAction(RoleActions roleActions) {
        if (roleActions == null) {
            return null;
        } else {
            Action action;
            // For example, BIND_APPLICATION yields Action.DISTRIBUTE, and READ_APPLICATION_VERSION
            // hits default and yields null.
            switch (roleActions) {
                case READ_APPLICATION -> action = Action.READ;
                case CREATE_APPLICATION -> action = Action.DEPLOY;
                case DELETE_APPLICATION -> action = Action.DELETE;
                case BIND_APPLICATION -> action = Action.DISTRIBUTE;
                default -> action = null;
            }
            return action;
        }
    }
}
