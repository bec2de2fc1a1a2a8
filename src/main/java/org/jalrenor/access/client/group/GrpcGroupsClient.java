package org.jalrenor.access.client.group;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jalrenor.access.client.AccessClientBase;

/**
 * Groups over gRPC: admin groups, external ids and pattern search.
 */
public interface GrpcGroupsClient extends AccessClientBase<GrpcGroupsClient> {

    /**
     * @return the names of the groups with admin privileges
     */
    List<String> getAdminGroups();

    /**
     * @return external id to group name, for the ids that have a group
     */
    Map<String, String> getGroupsByExternalIds(Collection<String> externalIds);

    /**
     * Finds groups whose name matches a pattern, one page at a time.
     *
     * @param cursor              where the previous page ended (blank for the first page)
     * @param includeExtendedData whether to fill the groups beyond their name
     * @return one page of groups and the cursor of the next page
     */
    SearchGroupsResult findByNamePattern(String pattern, boolean descendingOrder, String cursor, long limit,
                                         boolean includeExtendedData);
}
