/*
 * Tests the permissions client against the test server: create, replace, update and delete by id
 * and by name, lookups by resource type and display name, listing, lookups by user, group and
 * principal, and mapping custom data into an AdvancedCachePermission. It also holds two static
 * helpers that PermissionsCacheTest imports: permission builds a request granting actions to one
 * user or to a group, and await polls a condition for up to 10 s. All tests share one joined
 * client, so each creates permissions under its own ids.
 */
package org.jalrenor.access.client.permission;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.client.auth.AccessPrincipalImpl;
import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;
import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.rest.permission.Permission;
import org.jalrenor.access.rest.permission.PermissionActionsResponse;
import org.jalrenor.access.rest.permission.PermissionRequest;
import org.jalrenor.access.rest.permission.Permissions;
import org.jalrenor.access.rest.permission.UpdatePermissionRequest;
import org.jalrenor.access.rest.user.UserRequest;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mapstruct.factory.Mappers;

class PermissionsClientTest extends StandInServerTestBase {

    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@permissions-test");

    private static AccessClient client;

    @BeforeAll
    static void joinClient() {
        client = joinedClient(SERVICE_ID);
    }

    @AfterAll
    static void closeClient() throws Exception {
        client.close();
    }

    /** A permission granting the actions to one user or group ("@name"). */
    static PermissionRequest permission(String id, ResourceType type, String customData, String principal, Action... actions) {
        // Starts from an empty actions response; with no actions the permission grants nothing.
        PermissionActionsResponse granted = PermissionActionsResponse.builder().build();
        for (Action action : actions) {
            // A leading "@" marks a group and substring(1) strips it, so "@qa" grants to group qa
            // and "amy" to user amy.
            if (principal.startsWith("@")) {
                granted.addGroupAction(principal.substring(1), action);
            } else {
                granted.addUserAction(principal, action);
            }
        }
        return PermissionRequest.builder().id(id).displayName(id).resourceType(type).customData(customData)
                .actions(granted).build();
    }

    /**
     * Collects into a set, so the tests compare ids regardless of result order.
     */
    static Set<String> ids(Permissions permissions) {
        return permissions.getPermissions().stream().map(Permission::getId).collect(Collectors.toSet());
    }

    @Test
    void createsReplacesUpdatesAndDeletesPermissions() {
        PermissionsClient permissions = client.permissions();
        permissions.createPermission(permission("readers", ResourceType.REPO, "{}", "amy", Action.READ));
        assertEquals("readers", permissions.findPermissionById("readers").orElseThrow().getDisplayName());

        // A replace overwrites the whole permission; it sends no actions, so amy's READ is gone,
        // as the next two lines show.
        Permission replaced = permissions.replacePermission(PermissionRequest.builder().id("readers").displayName("Readers")
                .resourceType(ResourceType.BUILD).build());
        assertEquals(ResourceType.BUILD, replaced.getResourceType());
        assertEquals(Map.of(), replaced.getActions().getUserActions());
        // An update changes only the fields it sets, so the display name "Readers" from the
        // replace stays.
        Permission updated = permissions.updatePermission(UpdatePermissionRequest.builder().id("readers").customData("{\"a\":1}").build());
        assertEquals(List.of("Readers", "{\"a\":1}"), List.of(updated.getDisplayName(), updated.getCustomData()));
        assertEquals("Readers", permissions.findPermissionByName("readers").orElseThrow().getDisplayName());

        permissions.deletePermissionById("readers");
        assertEquals(Optional.empty(), permissions.findPermissionById("readers"));
        permissions.createPermission(permission("writers", ResourceType.REPO, "{}", "amy", Action.DEPLOY));
        permissions.deletePermissionByName("writers");
        assertEquals(Optional.empty(), permissions.findPermissionByName("writers"));
    }

    @Test
    void findsByTypeAndDisplayNameFromACacheThePermissionStreamClears() throws Exception {
        PermissionsClient permissions = client.permissions();
        permissions.createPermission(permission("nightly", ResourceType.BUILD, "{}", "amy", Action.READ));
        // The first lookup fills the cache that the rename below must clear.
        assertEquals("nightly", permissions.findByResourceTypeAndDisplayName(ResourceType.BUILD, "nightly").orElseThrow().getId());
        // The same display name under another resource type finds nothing.
        assertEquals(Optional.empty(), permissions.findByResourceTypeAndDisplayName(ResourceType.REPO, "nightly"));

        // The rename reaches the cache through the permission stream, so the old name can still
        // resolve for a while; await resends the same update on each poll until the lookup is
        // empty.
        await(() -> permissions.updatePermission(UpdatePermissionRequest.builder().id("nightly").displayName("weekly").build()) != null
                && permissions.findByResourceTypeAndDisplayName(ResourceType.BUILD, "nightly").isEmpty());
        // Deleting by the new display name removes the permission whose id is still "nightly".
        permissions.deleteByResourceTypeAndDisplayName(ResourceType.BUILD, "weekly");
        assertEquals(Optional.empty(), permissions.findPermissionById("nightly"));
    }

    @Test
    void listsPermissionsAndWhenTheyLastChanged() {
        PermissionsClient permissions = client.permissions();
        // Read before the creates so the check at the end can require a strictly larger value.
        long before = permissions.lastUpdated();
        permissions.createPermission(permission("list-repo", ResourceType.REPO, "{}", "amy", Action.READ));
        permissions.createPermission(permission("list-bundle", ResourceType.RELEASE_BUNDLE, "{}", "amy", Action.READ));

        // containsAll, because permissions from other tests on the shared client are listed too.
        assertTrue(ids(permissions.findPermissions()).containsAll(Set.of("list-repo", "list-bundle")));
        // An exact match, because no other test in this class creates a RELEASE_BUNDLE permission.
        assertEquals(Set.of("list-bundle"), ids(permissions.findPermissionsByResourceType(ResourceType.RELEASE_BUNDLE)));
        assertTrue(permissions.lastUpdated() > before);
    }

    @Test
    void findsThePermissionsOfUsersAndGroups() {
        PermissionsClient permissions = client.permissions();
        permissions.createPermission(permission("bo-read", ResourceType.REPO, "{}", "bo", Action.READ));
        permissions.createPermission(permission("qa-deploy", ResourceType.REPO, "{}", "@qa", Action.READ, Action.DEPLOY));
        permissions.createPermission(permission("qa-build", ResourceType.BUILD, "{}", "@qa", Action.DEPLOY));

        // Passing null for one list searches only by the other.
        assertEquals(Set.of("bo-read"), ids(permissions.findPermissionByUserNamesOrGroupNames(List.of("bo"), null)));
        assertEquals(Set.of("qa-deploy", "qa-build"), ids(permissions.findPermissionByUserNamesOrGroupNames(null, List.of("qa"))));

        // bo is created only now, after bo-read already named bo as a user.
        client.users().createUser(UserRequest.builder().username("bo").build());
        // The principal carries group qa, so the group's permissions count for bo.
        AccessPrincipalImpl bo = AccessPrincipalImpl.create(client.users().findUserByUsername("bo").orElseThrow(), List.of("qa"));
        // For DEPLOY on REPO only qa-deploy qualifies: bo-read lacks DEPLOY and qa-build is of
        // type BUILD.
        assertEquals(Set.of("qa-deploy"),
                ids(permissions.findPrincipalPermissionsByResourceTypeAndAction(bo, ResourceType.REPO, Action.DEPLOY, false)));
        // For READ both apply: bo-read through the user and qa-deploy through the group.
        assertEquals(Set.of("bo-read", "qa-deploy"),
                ids(permissions.findPrincipalPermissionsByResourceTypeAndAction(bo, ResourceType.REPO, Action.READ, false)));
    }

    @Test
    void permissionCustomDataSurvivesJson() {
        // The include pattern holds two comma-separated patterns; updatedBy is not checked after
        // mapping.
        client.permissions().createPermission(permission("patterns", ResourceType.REPO,
                "{\"repoKeys\":[\"libs\"],\"includePattern\":\"org/**, com/**\",\"excludePattern\":\"org/secret/**\",\"updatedBy\":\"amy\"}",
                "amy", Action.READ));

        AdvancedCachePermission mapped = Mappers.getMapper(AccessPermissionsMapper.class)
                .toNewUnsafe(client.permissions().findPermissionById("patterns").orElseThrow());
        assertNotNull(mapped);
        assertEquals(PermissionScopeResourceType.ARTIFACT, mapped.getResourceType());
        assertEquals(Set.of("libs"), mapped.getTargets());
        assertEquals(List.of("com/**", "org/**"), mapped.getIncludePatterns());
        assertEquals(List.of("org/secret/**"), mapped.getExcludePatterns());
    }

    /**
     * Polls every 100 ms against a monotonic nanoTime deadline and fails with the message once 10
     * s have passed; the condition runs again on each poll, side effects included.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            assertTrue(System.nanoTime() < deadline, "not reached within 10 s");
            Thread.sleep(100);
        }
    }
}
