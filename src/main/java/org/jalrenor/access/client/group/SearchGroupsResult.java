package org.jalrenor.access.client.group;

import java.util.List;

import lombok.Value;

/**
 * One page of a group search: the groups and the cursor of the next page.
 */
@Value
public class SearchGroupsResult {
    /**
     * Pass this as the cursor of the next findByNamePattern call.
     */
    String cursor;
    List<GroupWithPermissions> groups;
}
