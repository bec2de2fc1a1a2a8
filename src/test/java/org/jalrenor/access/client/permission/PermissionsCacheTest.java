/*
 * Tests the permission checks a PermissionsCacheImpl answers for users, group members and admins,
 * against permissions created once for the whole class. joinClient builds the shared data in a
 * fixed order: groups before the users that join them, and users before the permissions that grant
 * to them. Every test builds a fresh cache over the same client, so all of them see that data. One
 * test rewrites "uma-libs" and then restores it, and the other tests' expectations for uma depend
 * on that restore.
 */
package org.jalrenor.access.client.permission;

import static org.jalrenor.access.client.permission.PermissionsClientTest.await;
import static org.jalrenor.access.client.permission.PermissionsClientTest.permission;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.rest.group.GroupRequest;
import org.jalrenor.access.rest.permission.Permission;
import org.jalrenor.access.rest.user.UserRequest;
import org.jalrenor.access.server.DirectoryArea;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PermissionsCacheTest extends StandInServerTestBase {

    /**
     * Service id of the shared client; the prefetch test joins a second client under its own id.
     */
    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@permissions-cache-test");
    /**
     * Custom data for "uma-libs": it applies only to repository libs-local, includes paths under
     * org/ and excludes those under org/secret/, so org/secret/key matches both patterns and is
     * still refused.
     */
    private static final String PATTERNS = "{\"repoKeys\":[\"libs-local\"],\"includePattern\":\"org/**\",\"excludePattern\":\"org/secret/**\"}";
    private static final ResourceType REPO = ResourceType.REPO;

    /**
     * Shared by every test, opened in joinClient and closed in closeClient.
     */
    private static AccessClient client;

    @BeforeAll
    static void joinClient() {
        client = joinedClient(SERVICE_ID);
        client.groups().createGroup(GroupRequest.builder().name("devs").build());
        client.groups().createGroup(GroupRequest.builder().name("admins").customData(Map.of(DirectoryArea.ADMIN_FLAG, "true")).build());
        client.users().createUser(UserRequest.builder().username("uma").build());
        // val holds no permission of its own and gets DEPLOY and DELETE only as a member of devs.
        client.users().createUser(UserRequest.builder().username("val").groups(Set.of("devs")).build());
        client.users().createUser(UserRequest.builder().username("root").customData(Map.of(DirectoryArea.ADMIN_FLAG, "true")).build());
        client.users().createUser(UserRequest.builder().username("ada").groups(Set.of("admins")).build());
        // xan starts with no permission, so aPermissionChangeReachesTheCache can watch a grant
        // appear.
        client.users().createUser(UserRequest.builder().username("xan").build());
        // The test below expects MANAGE_XRAY_MD to answer canManageData and DISTRIBUTE to answer
        // canDistribute.
        client.permissions().createPermission(permission("uma-libs", REPO, PATTERNS, "uma",
                Action.READ, Action.ANNOTATE, Action.MANAGE_XRAY_MD, Action.DISTRIBUTE));
        // "ANY LOCAL" matches any repository whose type is local; the group test shows that this
        // type match ignores case and refuses a remote repository.
        client.permissions().createPermission(permission("devs-local", REPO,
                "{\"repoKeys\":[\"ANY LOCAL\"],\"includePattern\":\"**\"}", "@devs", Action.DEPLOY, Action.DELETE));
    }

    @AfterAll
    static void closeClient() throws Exception {
        client.close();
    }

    @Test
    void userChecksFollowTheRepositoryAndItsIncludeAndExcludePatterns() {
        PermissionsCache cache = new PermissionsCacheImpl(client);
        assertTrue(cache.canRead("uma", "libs-local", "org/app/1.0/app.jar", "local", REPO, null));
        assertTrue(cache.canAnnotate("uma", "libs-local", "org/app/1.0/app.jar", "local", REPO, null));
        assertFalse(cache.canRead("uma", "libs-local", "org/secret/key", "local", REPO, null));
        assertFalse(cache.canRead("uma", "libs-local", "com/app.jar", "local", REPO, null));
        // Right path, but the repository is not in repoKeys.
        assertFalse(cache.canRead("uma", "other-local", "org/app.jar", "local", REPO, null));
        // The permission is of type REPO, so a BUILD check fails.
        assertFalse(cache.canRead("uma", "libs-local", "org/app.jar", "local", ResourceType.BUILD, null));

        assertTrue(cache.canManageData("uma", "libs-local", "org/a", "local", REPO, null));
        assertTrue(cache.canDistribute("uma", "libs-local", "org/a", "local", REPO, null));
        // uma was granted none of the actions checked on this and the next three lines.
        assertFalse(cache.canDeploy("uma", "libs-local", "org/a", "local", REPO, null));
        assertFalse(cache.canManage("uma", "libs-local", "org/a", "local", REPO, null));
        assertFalse(cache.canManageWatches("uma", "libs-local", "org/a", "local", REPO, null));
        assertFalse(cache.canManagePolicies("uma", "libs-local", "org/a", "local", REPO, null));
    }

    @Test
    void groupMembersGetTheGroupsActions() {
        PermissionsCache cache = new PermissionsCacheImpl(client);
        assertTrue(cache.canDeploy("val", "any-local", "a/b.jar", "local", REPO, null));
        assertTrue(cache.canDelete("val", "any-local", "a/b.jar", "LOCAL", REPO, null));
        assertFalse(cache.canDeploy("val", "any-remote", "a/b.jar", "remote", REPO, null));
        // devs grants only DEPLOY and DELETE, not READ.
        assertFalse(cache.canRead("val", "any-local", "a/b.jar", "local", REPO, null));
        // An explicit empty group list replaces val's stored membership, so the devs grant is
        // lost; null on the lines above means the membership is looked up.
        assertFalse(cache.canDeploy("val", "any-local", "a/b.jar", "local", REPO, List.of()));
        // The reverse: naming devs gives uma its actions although uma is not a member.
        assertTrue(cache.canDeploy("uma", "any-local", "a/b.jar", "local", REPO, List.of("devs")));
        // Only devs-local is returned for val, which shows the group grant is included and
        // uma-libs is not.
        assertEquals(Set.of("devs-local"), Set.copyOf(cache.getUserPermissionsByType("val", null, REPO).stream()
                .map(Permission::getId).toList()));
    }

    @Test
    void adminsMayDoEverything() {
        PermissionsCache cache = new PermissionsCacheImpl(client);
        assertTrue(cache.isAdmin("root", null));
        assertTrue(cache.isAdmin("ada", null));
        // With an empty group list ada loses the admin status that came through the admins group.
        assertFalse(cache.isAdmin("ada", List.of()));
        assertFalse(cache.isAdmin("val", null));
        // Admins pass without any matching permission, for any repository type and resource type.
        assertTrue(cache.canManagePolicies("root", "any", "x", "remote", REPO, null));
        assertTrue(cache.canManage("ada", "any", "x", "remote", ResourceType.BUILD, null));
    }

    @Test
    void prefetchLoadsEveryPermissionUnlessDisabled() throws Exception {
        PermissionsCache disabled = new PermissionsCacheImpl(client);
        // Prefetch is off on the shared client, so this loads nothing and uma-libs is not cached.
        disabled.prefetch();
        assertNull(disabled.permissionCache().valueFromCache("uma-libs"));

        ServiceId serviceId = ServiceId.fromFormattedName("svc@permissions-prefetch-test");
        // A second client with cachePrefetchDisabled(false); try-with-resources closes it when the
        // test ends.
        try (AccessClient prefetching = joinedClient(builder().serviceId(serviceId).cachePrefetchDisabled(false), serviceId)) {
            PermissionsCache cache = new PermissionsCacheImpl(prefetching);
            cache.prefetch();
            assertNotNull(cache.permissionCache().valueFromCache("uma-libs"));
            // The users and groups caches map a principal name to the ids of the permissions that
            // grant to it.
            assertEquals(Set.of("uma-libs"), cache.usersCache().valueFromCache("uma"));
            assertEquals(Set.of("devs-local"), cache.groupsCache().valueFromCache("devs"));
        }
    }

    @Test
    void aPermissionChangeReachesTheCache() throws Exception {
        PermissionsCache cache = new PermissionsCacheImpl(client);
        assertFalse(cache.canRead("xan", "libs-local", "org/a.jar", "local", REPO, null));
        // await calls the replace again on every poll, and && skips the cache check only if the
        // replace returns null; the loop ends once the cache has picked up xan's READ.
        await(() -> client.permissions().replacePermission(permission("uma-libs", REPO, PATTERNS, "xan", Action.READ)) != null
                && cache.canRead("xan", "libs-local", "org/a.jar", "local", REPO, null));
        // Puts uma's original actions back, so tests that check uma still pass whatever order they
        // run in.
        client.permissions().replacePermission(permission("uma-libs", REPO, PATTERNS, "uma",
                Action.READ, Action.ANNOTATE, Action.MANAGE_XRAY_MD, Action.DISTRIBUTE));
    }

    @Test
    void needsAnAuthenticatedClient() throws Exception {
        // A client built without joining is not authenticated, and the cache constructor refuses
        // it with IllegalStateException.
        try (AccessClient anonymous = builder().create()) {
            assertThrows(IllegalStateException.class, () -> new PermissionsCacheImpl(anonymous));
        }
    }
}
