/*
 * Checks the REST and gRPC group clients: create, replace, update and delete; lookups by name and
 * external ID; membership changes; and paged name search. Setup joins one client and creates three
 * groups that several tests rely on exactly, so adding a group elsewhere changes expected sets and
 * page contents.
 */
package org.jalrenor.access.client.group;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.rest.group.Group;
import org.jalrenor.access.rest.group.GroupRequest;
import org.jalrenor.access.rest.group.Groups;
import org.jalrenor.access.rest.group.ManageGroupMembersRequest;
import org.jalrenor.access.rest.group.UpdateGroupRequest;
import org.jalrenor.access.rest.user.User;
import org.jalrenor.access.rest.user.UserRequest;
import org.jalrenor.access.server.DirectoryArea;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GroupsClientTest extends StandInServerTestBase {

    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@groups-test");

    private static AccessClient client;

    @BeforeAll
    static void joinClient() {
        // admins is marked admin with external ID ext-1, analysts has only ext-2, and builders has
        // no custom data.
        client = joinedClient(SERVICE_ID);
        client.groups().createGroup(GroupRequest.builder().name("admins")
                .customData(Map.of(DirectoryArea.ADMIN_FLAG, "true", DirectoryArea.EXTERNAL_ID, "ext-1")).build());
        client.groups().createGroup(GroupRequest.builder().name("analysts")
                .customData(Map.of(DirectoryArea.EXTERNAL_ID, "ext-2")).build());
        client.groups().createGroup(GroupRequest.builder().name("builders").build());
    }

    @AfterAll
    static void closeClient() throws Exception {
        client.close();
    }

    /**
     * Reduces a result to a set of names so assertions ignore order.
     */
    private static Set<String> names(Groups groups) {
        return groups.getGroups().stream().map(Group::getName).collect(Collectors.toSet());
    }

    @Test
    void createsReplacesUpdatesAndDeletesGroups() {
        GroupsClient groups = client.groups();
        // createGroup returns the stored group, custom data included.
        assertEquals("eu", groups.createGroup(GroupRequest.builder().name("temps").customData(Map.of("site", "eu")).build())
                .getCustomData("site"));
        assertEquals("eu", groups.findGroupByName("temps").orElseThrow().getCustomData("site"));
        // The new group appears alongside the three from setup.
        assertEquals(Set.of("admins", "analysts", "builders", "temps"), names(groups.findGroups()));

        // Replacing sets the whole custom data, so "site" disappears once only "floor" is sent.
        assertNull(groups.replaceGroup(GroupRequest.builder().name("temps").customData(Map.of("floor", "2")).build())
                .getCustomData("site"));
        // Updating merges custom data: "site" becomes "us" while "floor" from the replace stays
        // "2".
        Group updated = groups.updateGroup(UpdateGroupRequest.builder().name("temps").customData(Map.of("site", "us")).build());
        assertEquals("us", updated.getCustomData("site"));
        assertEquals("2", updated.getCustomData("floor"));

        groups.deleteGroup("temps");
        assertEquals(Optional.empty(), groups.findGroupByName("temps"));

        // A name containing "?", which is special in URLs, must still round-trip through lookup;
        // it is deleted afterwards so other tests' name sets are not affected.
        groups.createGroup(GroupRequest.builder().name("who?").build());
        assertEquals("who?", groups.findGroupByName("who?").orElseThrow().getName());
        groups.deleteGroup("who?");
    }

    @Test
    void findsGroupsByNames() {
        // Names with no group, such as "nobody", are left out instead of failing the lookup.
        assertEquals(Set.of("admins", "builders"), names(client.groups().findGroupsByNames(List.of("admins", "builders", "nobody"))));
    }

    @Test
    void managesGroupMembers() {
        client.users().createUser(UserRequest.builder().username("ivy").build());
        // jon starts as a member of builders so the request below has someone to remove.
        client.users().createUser(UserRequest.builder().username("jon").groups(Set.of("builders")).build());
        GroupsClient groups = client.groups();
        // One request adds ivy and removes jon, leaving ivy as the only member.
        groups.manageGroupUsers("builders", ManageGroupMembersRequest.builder().add(List.of("ivy")).remove(List.of("jon")).build());

        assertEquals(List.of("ivy"), groups.findGroupUsers("builders").getUsers().stream().map(User::getUsername).toList());
        // Removal also shows on the user's side, where jon has no groups left.
        assertEquals(Set.of(), client.users().findUserByUsername("jon").orElseThrow().getGroups());
    }

    @Test
    void mapsExternalIdsToGroupNames() {
        Map<String, String> expected = Map.of("ext-1", "admins", "ext-2", "analysts");
        // The unknown ext-9 is omitted. The REST and gRPC lookups return the same
        // external-ID-to-name map.
        assertEquals(expected, client.groups().findGroupsNameByExternalIds(List.of("ext-1", "ext-2", "ext-9")));
        assertEquals(expected, client.grpcGroups().getGroupsByExternalIds(Set.of("ext-1", "ext-2", "ext-9")));
    }

    @Test
    void listsAdminGroupsAndSearchesGroupsPageByPage() {
        GrpcGroupsClient groups = client.grpcGroups();
        // Only admins carries the admin flag from setup.
        assertEquals(List.of("admins"), groups.getAdminGroups());

        // Pattern "a" matches admins and analysts but not builders. With a page size of 1 and no
        // cursor, the first page holds admins, which reports both admin and external.
        SearchGroupsResult first = groups.findByNamePattern("a", false, null, 1, true);
        GroupWithPermissions admins = first.getGroups().getFirst();
        assertEquals(List.of(true, true), List.of(admins.isAdmin(), admins.isExternal()));
        // Passing the returned cursor gives the next page, analysts; an empty cursor then means no
        // pages remain.
        SearchGroupsResult second = groups.findByNamePattern("a", false, first.getCursor(), 1, false);
        assertEquals(List.of("analysts"), second.getGroups().stream().map(GroupWithPermissions::getName).toList());
        assertEquals("", second.getCursor());
        // An empty pattern with limit 0 and the second argument true returns all three groups, in
        // descending name order.
        assertEquals(List.of("builders", "analysts", "admins"), groups.findByNamePattern("", true, "", 0, false)
                .getGroups().stream().map(GroupWithPermissions::getName).toList());
    }
}
