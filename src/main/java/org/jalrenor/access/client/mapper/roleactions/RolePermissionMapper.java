/*
 * Per-resource contract: turn one RoleActions constant into an Action, and name the ResourceType
 * that this mapping covers.
 */
package org.jalrenor.access.client.mapper.roleactions;

import org.jalrenor.access.client.project.RoleActions;
import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.ResourceType;

public interface RolePermissionMapper {

    Action fromRoleAction(RoleActions roleActions);

    ResourceType getResourceType();
}
