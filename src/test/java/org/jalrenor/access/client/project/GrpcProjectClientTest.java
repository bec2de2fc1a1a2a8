/*
 * Runs the shared project jobs of ProjectJobsTestBase on the V1 project client and adds the jobs
 * checked only here. Every test works on the alpha, beta and default projects that the base class
 * puts on the server before each test. Writes go through the client to the server and are checked
 * by reading back through the same client. Where a change arrives on the stream, the test polls
 * with await until it shows. The last test builds its own client aimed at a port with nothing
 * listening, so the ignored client's fixed answers come without a server.
 */
package org.jalrenor.access.client.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.AccessClientBuilder;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.client.user.UsersClient;
import org.jalrenor.access.rest.user.UserRequest;
import org.junit.jupiter.api.Test;

/**
 * The V1 client, chosen while the server's project V2 setting is off, and the jobs only V1 answers: resource writes,
 * resource environments, resource managers; and the ignored client.
 */
class GrpcProjectClientTest extends ProjectJobsTestBase {

    /**
     * Leaves the server as setUp left it, so cachedGrpcProject is asked for the client with the V2
     * client setting untouched.
     */
    @Override
    void prepare(AccessClient client) {
    }

    @Test
    void choosesTheV1Client() {
        // Compares exact classes rather than using instanceof, so a subclass of the V1 client
        // would not pass.
        assertEquals(GrpcProjectClientImpl.class, projects.getClass());
    }

    @Test
    void resourceWritesReachTheServer() {
        // Adds alpha-new for DEV, then removes it; the second check shows that removal drops the
        // key from the map rather than leaving an empty entry.
        projects.addProjectResource("alpha", REPO, "alpha-new", Set.of("DEV"), true);
        assertEquals(Set.of("DEV"), alphaResources().get("alpha-new").getEnvironments());
        projects.removeProjectResource("alpha", REPO, "alpha-new");
        assertFalse(alphaResources().containsKey("alpha-new"));

        // The upsert marks alpha-local as shared with beta; the server then reports it as SHARED
        // on its owner alpha and as SHARED_TARGET on beta.
        projects.upsertProjectResource("alpha", REPO, ProjectResourceEntity.builder().resourceName("alpha-local")
                .environment("DEV").sharedWithProjects(List.of("beta")).resourceStatus(ProjectResourceStatus.SHARED)
                .build(), false);
        assertEquals(ProjectResourceStatus.SHARED, alphaResources().get("alpha-local").getResourceStatus());
        assertEquals(ProjectResourceStatus.SHARED_TARGET,
                projects.getProjectResourceEntitiesMap("beta", REPO, true).get("alpha-local").getResourceStatus());

        // A project key the server does not hold makes the add throw AccessClientException instead
        // of passing quietly.
        assertThrows(AccessClientException.class,
                () -> projects.addProjectResource("nope", REPO, "x", Set.of(), true));
    }

    @Test
    void aResourceTakenByAnotherProjectStaysThereWhenTheFirstDropsIt() {
        // The handler may be called from a thread other than the test's, so the list must allow
        // reads while it is being written.
        List<AffectedProjectsModel> removals = new CopyOnWriteArrayList<>();
        projects.onProjectChange(change -> {
            if (change.getMessageType() == ProjectMessageType.REMOVE) {
                removals.add(change);
            }
        });
        // beta claims alpha-local while alpha still lists it; the await holds until the client's
        // owner lookup answers beta.
        projects.addProjectResource("beta", REPO, "alpha-local", Set.of("DEV"), false);
        await(() -> "beta".equals(projects.getProjectForResource("alpha-local", REPO)));
        // Removing the resource from alpha afterwards sends a REMOVE change; once that has
        // arrived, the owner must still be beta, so alpha's removal did not clear beta's claim.
        projects.removeProjectResource("alpha", REPO, "alpha-local");
        await(() -> !removals.isEmpty());
        assertEquals("beta", projects.getProjectForResource("alpha-local", REPO));
    }

    @Test
    void syncAndMovesReachTheServer() {
        // The sync names three resources; default, whose only resource global-lib is not named,
        // ends up with none, while alpha and beta keep only names from the list.
        projects.syncResources(REPO, Set.of("alpha-local", "alpha-prod", "beta-local"));
        assertEquals(Set.of("alpha-local", "alpha-prod"), alphaResources().keySet());
        assertEquals(Set.of("beta-local"), projects.getProjectResourceEntitiesMap("beta", REPO, true).keySet());
        assertEquals(Set.of(), projects.getProjectResourceEntitiesMap("default", REPO, true).keySet());

        // Two forms of move: by one name with its new environments, and by a map of resource
        // entities keyed "repo", the key the fixtures use for repository resources. After each
        // move, the target project lists the moved name under its new environment: alpha-prod
        // under PROD in beta, beta-local under QA in alpha.
        projects.moveProjectResource("alpha", "beta", REPO, "alpha-prod", Set.of("PROD"));
        assertEquals(List.of("alpha-prod"), projects.getResourcesForEnvironment("beta", REPO, "PROD", true));
        projects.moveProjectResource("beta", "alpha", Map.of("repo", ProjectResourcesEntity.builder()
                .resource("beta-local", ProjectResourceEntity.builder().resourceName("beta-local").environment("QA").build())
                .build()));
        assertEquals(Set.of("alpha-local", "beta-local"), alphaResources().keySet());
        assertEquals(List.of("beta-local"), projects.getResourcesForEnvironment("alpha", REPO, "QA", true));
    }

    @Test
    void withShareWithAllResourcesComeFromTheSnapshotOfAllProjects() {
        // The setting lives on the server and is shared by every test, so finally turns it off
        // again even if an assertion fails.
        shareWithAll(true);
        try {
            GrpcProjectClient snapshot = client.cachedGrpcProject();
            assertEquals("alpha", snapshot.getProjectForResource("alpha-local", REPO));
            // With the false flag, alpha's map holds its own two resources and the two that beta
            // shares into it.
            assertEquals(Set.of("alpha-local", "alpha-prod", "beta-shared", "beta-readonly"),
                    snapshot.getProjectResourceEntitiesMap("alpha", REPO, false).keySet());
        } finally {
            shareWithAll(false);
        }
    }

    @Test
    void resourcesHaveTheEnvironmentsOfTheirProject() {
        // alpha-local lists only DEV, and its entity carries the tier custom data of the default
        // project's DEV environment, since alpha defines only QA and STAGE. An unknown resource
        // gives an empty list, not null.
        List<EnvironmentEntity> environments = projects.getEnvironmentsEntity("alpha-local", "repo");
        assertEquals(List.of("DEV"), environments.stream().map(EnvironmentEntity::getName).toList());
        assertEquals(Map.of("tier", "low"), environments.getFirst().getCustomData());
        assertEquals(List.of(), projects.getEnvironmentsEntity("nowhere", "repo"));
        assertEquals(List.of("alpha-local"), projects.getResourcesForEnvironment("alpha", REPO, "DEV", false));
        // global-lib belongs to the default project under PROD, so the global lookup for PROD
        // returns it.
        assertEquals(List.of("global-lib"), projects.getGlobalResourcesForEnvironment(REPO, "PROD", false));
    }

    @Test
    void resourceManagersAdministerTheDefaultProject() {
        // carol is created first so the user exists on the server. Her group resource-managers is
        // the default project's admin group and makes her a resource manager; alice's alpha-admins
        // group does not.
        client.users().createUser(UserRequest.builder().username("carol").email("carol@example.com")
                .password("Carol-pass-1").build());
        UsersClient users = client.cachedUsers();
        assertTrue(users.isResourceManager("carol", List.of("resource-managers")));
        assertFalse(users.isResourceManager("alice", List.of("alpha-admins")));
    }

    @Test
    void ignoredClientAnswersWithoutAServer() throws Exception {
        int unusedPort;
        // Opening a socket on port 0 and closing it at once yields a free port that no server
        // should be answering on.
        try (ServerSocket socket = new ServerSocket(0)) {
            unusedPort = socket.getLocalPort();
        }
        // With projectsConfigIgnored(true), cachedGrpcProject returns the ignored client. Its
        // answers below are an empty list, null, false and the key "default", all given without
        // the server.
        try (AccessClient offline = AccessClientBuilder.newBuilder().serverUrl("http://localhost:" + unusedPort + "/access")
                .grpcUrl("localhost:" + unusedPort).projectsConfigIgnored(true).create()) {
            GrpcProjectClient ignored = offline.cachedGrpcProject();
            assertInstanceOf(IgnoredGrpcProjectClientImpl.class, ignored);
            assertEquals(List.of(), ignored.getAllProjectKeys());
            assertNull(ignored.getProjectSlimEntity("alpha"));
            assertFalse(ignored.isProjectAdmin("alice", "alpha", List.of()));
            assertEquals(List.of(), ignored.getAllProjectsManagedByUser("alice", List.of()));
            assertEquals("default", ignored.getProjectForResource("alpha-local", REPO));
        }
    }

    /**
     * The nested maps spell the setting's path project / v2 / share_with_all_enabled / enabled;
     * the config client writes it on the server.
     */
    private void shareWithAll(boolean enabled) {
        client.config().updateConfigurationModel(
                Map.of("project", Map.of("v2", Map.of("share_with_all_enabled", Map.of("enabled", enabled)))));
    }

    /**
     * Alpha's resources read with the true flag, used to check the writes of several tests.
     */
    private Map<String, ProjectResourceEntity> alphaResources() {
        return projects.getProjectResourceEntitiesMap("alpha", REPO, true);
    }
}
