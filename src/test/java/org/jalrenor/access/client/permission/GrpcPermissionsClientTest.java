/*
 * Checks the gRPC permissions clients: listing permissions by users, groups and resource type; the
 * affected-entities stream and how it behaves after a resubscribe; and removing deleted resources
 * from repository permissions. Setup joins one shared client with a resubscribe delay of 100 and
 * creates two permissions that the listing test expects exactly.
 */
package org.jalrenor.access.client.permission;

import static org.jalrenor.access.client.permission.PermissionsClientTest.permission;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.AffectedEntitiesType;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.rest.permission.Permission;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GrpcPermissionsClientTest extends StandInServerTestBase {

    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@grpc-permissions-test");

    private static AccessClient client;

    @BeforeAll
    static void joinClient() {
        // The delay sets how long the client waits before reopening the stream once the server
        // ends it.
        client = joinedClient(builder().serviceId(SERVICE_ID).grpcClientResubscribeDelay(100), SERVICE_ID);
        client.permissions().createPermission(permission("kim-read", ResourceType.REPO, "{}", "kim", Action.READ));
        // The "@" prefix makes ops a group principal; the listing test finds its actions under the
        // group actions.
        client.permissions().createPermission(permission("ops-deploy", ResourceType.BUILD, "{}", "@ops", Action.READ, Action.DEPLOY));
    }

    @AfterAll
    static void closeClient() throws Exception {
        client.close();
    }

    private static Set<String> ids(List<Permission> permissions) {
        return permissions.stream().map(Permission::getId).collect(Collectors.toSet());
    }

    @Test
    void listsThePermissionsOfUsersGroupsAndTypes() {
        GrpcPermissionsClient permissions = client.grpcPermissions();
        // The first argument holds user names and the second group names; null leaves that side
        // out.
        assertEquals(Set.of("kim-read"), ids(permissions.listByUserGroups(List.of("kim"), null)));
        List<Permission> ops = permissions.listByUserGroups(null, List.of("ops"));
        // Both actions come back in the order they were granted.
        assertEquals(List.of(Action.READ, Action.DEPLOY), ops.getFirst().getActions().getGroupActions().get("ops"));
        assertEquals(Set.of("ops-deploy"), ids(permissions.findPermissionsByResourceType(ResourceType.BUILD)));
        // A type with no permissions gives an empty list, not null.
        assertEquals(List.of(), permissions.findPermissionsByResourceType(ResourceType.USER));
    }

    @Test
    void changesReachTheHandlerAndAResubscribeInvalidatesEverything() throws Exception {
        // Events are collected in a queue. The first arrival, within 10 seconds, is a keep-alive,
        // which shows the subscription is open.
        BlockingQueue<GrpcAffectedEntitiesResponse> events = new LinkedBlockingQueue<>();
        client.grpcPermissions().onPermissionsAffected(events::add);
        assertEquals(AffectedEntitiesType.KEEP_ALIVE, events.poll(10, TimeUnit.SECONDS).getType());

        client.permissions().createPermission(permission("lee-read", ResourceType.REPO, "{}", "lee", Action.READ));
        // Creating a permission yields an INVALIDATE event naming the new permission ID and its
        // user.
        GrpcAffectedEntitiesResponse change = next(events, AffectedEntitiesType.INVALIDATE);
        assertEquals(List.of(List.of("lee-read"), List.of("lee")), List.of(change.getPermissionIds(), change.getUserNames()));

        // Once the server ends its streams and the client resubscribes, the handler receives a
        // FULL_INVALIDATION.
        server.directory.endStreams();
        next(events, AffectedEntitiesType.FULL_INVALIDATION);
    }

    @Test
    void deletingAResourceRemovesItFromRepositoryPermissions() {
        // The repository keys are stored in the permission's custom data as JSON.
        client.permissions().createPermission(permission("libs", ResourceType.REPO,
                "{\"repoKeys\":[\"libs-local\",\"tools-local\"]}", "kim", Action.READ));
        // Deleting a repository through notifications removes only that key from the list.
        client.notifications().deleteResource(ResourceType.REPO, "libs-local");
        assertEquals("{\"repoKeys\":[\"tools-local\"]}", client.permissions().findPermissionById("libs").orElseThrow().getCustomData());

        // Through the V2 client, a delete with the REPO key leaves tools-local in place, while the
        // ARTIFACT key removes it and leaves an empty list.
        client.grpcPermissionsV2().deleteResource(ResourceType.REPO.getKey(), "tools-local");
        assertEquals("{\"repoKeys\":[\"tools-local\"]}", client.permissions().findPermissionById("libs").orElseThrow().getCustomData());
        client.grpcPermissionsV2().deleteResource(ResourceType.ARTIFACT.getKey(), "tools-local");
        assertEquals("{\"repoKeys\":[]}", client.permissions().findPermissionById("libs").orElseThrow().getCustomData());
    }

    /**
     * Waits for the first event of the given type and discards any other types on the way. All
     * polls share one 10-second deadline, so if a wrong event arrives at 3 s, the next poll waits
     * at most about 7 s. A poll that times out returns null and fails the assertion with the
     * missing type.
     */
    private static GrpcAffectedEntitiesResponse next(BlockingQueue<GrpcAffectedEntitiesResponse> events,
            AffectedEntitiesType type) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        GrpcAffectedEntitiesResponse event;
        do {
            event = events.poll(deadline - System.nanoTime(), TimeUnit.NANOSECONDS);
            assertNotNull(event, "no " + type + " event within 10 s");
        } while (event.getType() != type);
        return event;
    }
}
