package org.jalrenor.access.client.group;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.rest.group.Group;
import org.jalrenor.access.rest.group.GroupRequest;
import org.jalrenor.access.rest.group.Groups;
import org.jalrenor.access.rest.group.ManageGroupMembersRequest;
import org.jalrenor.access.rest.group.UpdateGroupRequest;
import org.jalrenor.access.rest.user.Users;

/**
 * Groups over REST: find, create, change, delete and manage members.
 */
public interface GroupsClient extends AccessClientBase<GroupsClient> {

    /**
     * @return the created group
     */
    @Nonnull
    Group createGroup(@Nonnull GroupRequest groupRequest);

    /**
     * @return the group, if it exists
     */
    @Nonnull
    Optional<Group> findGroupByName(@Nonnull String groupName);

    /**
     * @return all groups
     */
    @Nonnull
    Groups findGroups();

    /**
     * @return the groups with the given names; names without a group are left out
     */
    @Nonnull
    Groups findGroupsByNames(@Nullable Iterable<? extends String> names);

    /**
     * Takes the group name. findGroupsNameByExternalIds turns external ids into names when only
     * those are known.
     */
    void deleteGroup(@Nonnull String groupName);

    /**
     * @return the group after its fields were replaced
     */
    @Nonnull
    Group replaceGroup(GroupRequest request);

    /**
     * @return the group after the request's fields were merged in
     */
    @Nonnull
    Group updateGroup(@Nonnull UpdateGroupRequest request);

    /**
     * @return the members of the group
     */
    @Nonnull
    Users findGroupUsers(@Nonnull String groupName);

    /**
     * Adds members to, and removes members from, a group.
     */
    void manageGroupUsers(String groupName, ManageGroupMembersRequest manageMembersRequest);

    /**
     * @return external id to group name, for the ids that have a group
     */
    Map<String, String> findGroupsNameByExternalIds(List<String> externalIds);
}
