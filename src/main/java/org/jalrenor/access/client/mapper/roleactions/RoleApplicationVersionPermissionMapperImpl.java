/*
 * Switch-based application-version mapping. Null input and any role action outside the six listed
 * both return null.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleApplicationVersionPermissionMapperImpl implements RoleApplicationVersionPermissionMapper {

    public Action fromRoleAction(RoleActions roleActions) {
        if (roleActions == null) {
            return null;
        } else {
            Action action;
            // For example, ANNOTATE_APPLICATION_VERSION yields Action.ANNOTATE, and
            // READ_APPLICATION falls to default and yields null.
            switch (roleActions) {
                case READ_APPLICATION_VERSION -> action = Action.READ;
                case CREATE_APPLICATION_VERSION -> action = Action.DEPLOY;
                case ANNOTATE_APPLICATION_VERSION -> action = Action.ANNOTATE;
                case DELETE_APPLICATION_VERSION -> action = Action.DELETE;
                // Promote and release share DISTRIBUTE, matching the interface's value mappings.
                case PROMOTE_APPLICATION_VERSION -> action = Action.DISTRIBUTE;
                case RELEASE_APPLICATION_VERSION -> action = Action.DISTRIBUTE;
                default -> action = null;
            }
            return action;
        }
    }
}
