package org.jalrenor.access.rest.group;

import java.util.List;

/**
 * A list of groups as returned by the groups API.
 */
public interface Groups {

    /**
     * Any Group implementation may appear. GroupsResponse fills the list with GroupResponse
     * instances.
     */
    List<Group> getGroups();
}
