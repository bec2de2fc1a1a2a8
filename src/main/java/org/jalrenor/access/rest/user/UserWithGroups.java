package org.jalrenor.access.rest.user;

import java.util.Collection;

import org.jalrenor.access.rest.group.GroupResponse;

/**
 * A user together with the groups it belongs to. Unlike {@link User}, the groups are group
 * objects, not names.
 */
public interface UserWithGroups {

    /**
     * These are group objects, unlike User.getGroups, which returns group names.
     */
    Collection<GroupResponse> getGroups();
}
