/*
 * Switch-based AppTrust policy mapping. Null input returns null, and any role action other than
 * the three listed also returns null.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;

public class RoleAppTrustPolicyPermissionMapperImpl implements RoleAppTrustPolicyPermissionMapper {

    public Action fromRoleAction(RoleActions roleActions) {
        if (roleActions == null) {
            return null;
        } else {
            Action action;
            // For example, DELETE_APPTRUST_POLICY yields Action.DELETE, while READ_BUILD falls to
            // default and yields null.
            switch (roleActions) {
                case READ_APPTRUST_POLICY -> action = Action.READ;
                case CREATE_APPTRUST_POLICY -> action = Action.DEPLOY;
                case DELETE_APPTRUST_POLICY -> action = Action.DELETE;
                default -> action = null;
            }
            return action;
        }
    }
}
