/*
 * Puts three fixed projects on the test server before each test, joins a client, lets the subclass
 * change server settings through prepare, and only then asks for the cached project client. This
 * way each subclass gets the implementation its settings select. The shared tests check project
 * queries, admin and role checks, resource ownership, environment order and changes that stream
 * from the server into the client. Static helpers build the proto fixtures, issue parsed tokens
 * for a given scope and poll with a deadline, because server changes reach the client
 * asynchronously.
 */
package org.jalrenor.access.client.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.client.auth.AccessPrincipalImpl;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.common.v2.Action;
import org.jalrenor.access.proto.generated.EnvironmentEntity;
import org.jalrenor.access.proto.generated.ProjectMembership;
import org.jalrenor.access.proto.generated.ProjectModel;
import org.jalrenor.access.proto.generated.ProjectResourceEntity;
import org.jalrenor.access.proto.generated.ProjectResourcesEntity;
import org.jalrenor.access.proto.generated.RoleAction;
import org.jalrenor.access.proto.generated.RoleModel;
import org.jalrenor.access.server.ProjectArea;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.access.token.JwtAccessTokenImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The project jobs that the V1 and the V2 client both answer, each on its own path, against the same projects:
 * "alpha" (admin alice, admin group alpha-admins, developer dave), "beta" (admin bob, admin group beta-admins; it
 * shares beta-shared and, read-only, beta-readonly into alpha) and "default" (the global environments and resources;
 * admin group resource-managers).
 */
abstract class ProjectJobsTestBase extends StandInServerTestBase {

    static final String ADMIN = ProjectArea.PROJECT_ADMIN;
    static final ResourceType REPO = ResourceType.REPO;

    /**
     * The admin role gets DEV and PROD through role(), and Developer may only read repositories in
     * DEV. beta-shared and beta-readonly appear here as share targets, mirroring beta's shares
     * into alpha.
     */
    static final ProjectModel ALPHA = ProjectModel.newBuilder().setProjectKey("alpha").setName("Alpha")
            .putRoles(ADMIN, role(ADMIN, RoleAction.MANAGE_MEMBERS, RoleAction.MANAGE_RESOURCES, RoleAction.READ_REPOSITORY))
            .putRoles("Developer", RoleModel.newBuilder().setName("Developer").addActions(RoleAction.READ_REPOSITORY)
                    .addEnvironments("DEV").build())
            .putUsers("alice", member(ADMIN))
            .putUsers("dave", member("Developer"))
            .putGroups("alpha-admins", member(ADMIN))
            .putResources("repo", resources(resource("alpha-local", "DEV"), resource("alpha-prod", "PROD"),
                    shared("beta-shared", false).setShareTarget(true), shared("beta-readonly", true).setShareTarget(true)))
            .putEnvironments("QA", environment("QA", 3))
            .putEnvironments("STAGE", environment("STAGE", 1))
            .build();
    /**
     * beta's admin role has no READ_REPOSITORY, which the isCapableProjectAdmin check relies on.
     * Its own copies of beta-shared and beta-readonly carry the sharing into alpha.
     */
    static final ProjectModel BETA = ProjectModel.newBuilder().setProjectKey("beta").setName("Beta")
            .putRoles(ADMIN, role(ADMIN, RoleAction.MANAGE_MEMBERS, RoleAction.MANAGE_RESOURCES))
            .putUsers("bob", member(ADMIN))
            .putGroups("beta-admins", member(ADMIN))
            .putResources("repo", resources(resource("beta-local", "DEV"), shared("beta-shared", false),
                    shared("beta-readonly", true)))
            .build();
    /**
     * The default project holds the global environments, DEV at order 0 and PROD at order 5. DEV
     * carries the custom data that getEnvironmentsEntity later shows on alpha-local.
     */
    static final ProjectModel GLOBAL = ProjectModel.newBuilder().setProjectKey("default").setName("Default")
            .putGroups("resource-managers", member(ADMIN))
            .putResources("repo", resources(resource("global-lib", "PROD")))
            .putEnvironments("DEV", environment("DEV", 0).toBuilder().putCustomData("tier", "low").build())
            .putEnvironments("PROD", environment("PROD", 5))
            .build();

    /**
     * Set anew by setUp before every test; the client is closed in tearDown.
     */
    ProjectArea area;
    AccessClient client;
    GrpcProjectClient projects;

    /** Sets the server up for the client under test before it is chosen. */
    abstract void prepare(AccessClient client);

    /**
     * Order counts: the projects are on the server before the client joins, and prepare runs
     * before cachedGrpcProject, so the subclass's settings are in place when the client is picked.
     */
    @BeforeEach
    void setUp() {
        area = server.projects;
        area.putProject(ALPHA);
        area.putProject(BETA);
        area.putProject(GLOBAL);
        client = joinedClient(ServiceId.fromFormattedName("svc@projects-test"));
        prepare(client);
        projects = client.cachedGrpcProject();
    }

    @AfterEach
    void tearDown() throws Exception {
        // Runs after every test, also failing ones, so no joined client stays open for the next
        // test.
        client.close();
    }

    @Test
    void queriesAnswerFromTheServersProjects() {
        // The three fixture keys, in the same order from both the key list and the entity list.
        assertEquals(List.of("alpha", "beta", "default"), projects.getAllProjectKeys());
        assertEquals(List.of("alpha", "beta", "default"),
                projects.getAllProjects().stream().map(ProjectEntity::getProjectKey).toList());
        ProjectEntity alpha = projects.getProjectEntity("alpha").orElseThrow();
        assertEquals("Alpha", alpha.getName());
        assertEquals(Set.of("alice", "dave"), alpha.getUsers().keySet());
        // Unknown keys give different empty answers per query: an empty Optional here, null for
        // the display name and the slim entity, and an empty map for roles.
        assertTrue(projects.getProjectEntity("nope").isEmpty());
        assertEquals("Beta", projects.getProjectDisplayName("beta"));
        assertNull(projects.getProjectDisplayName("nope"));
        ProjectSlimEntity slim = projects.getProjectSlimEntity("alpha");
        // The slim entity's admin members are those holding the admin role, alice and
        // alpha-admins, and not dave, who holds only Developer.
        assertEquals(Set.of("alice"), slim.getAdminMembers().getUsers());
        assertEquals(Set.of("alpha-admins"), slim.getAdminMembers().getGroups());
        assertNull(projects.getProjectSlimEntity("nope"));
        Map<String, RoleEntity> roles = projects.getProjectRolesEntity("alpha");
        assertEquals(Set.of(ADMIN, "Developer"), roles.keySet());
        // The proto action READ_REPOSITORY comes back as the client's RoleActions value.
        assertEquals(List.of(RoleActions.READ_REPOSITORY), roles.get("Developer").getActions());
        assertEquals(Map.of(), projects.getProjectRolesEntity("nope"));
    }

    @Test
    void adminChecksFollowTheAdminMembersAndTheProjectAdminRole() {
        // alice is admin by herself; carol only through the alpha-admins group passed in.
        // beta-admins grants nothing in alpha, and dave, a Developer, is refused, with a null
        // group list also accepted.
        assertTrue(projects.isProjectAdmin("alice", "alpha", List.of()));
        assertTrue(projects.isProjectAdmin("carol", "alpha", List.of("alpha-admins")));
        assertFalse(projects.isProjectAdmin("carol", "alpha", List.of("beta-admins")));
        assertFalse(projects.isProjectAdmin("dave", "alpha", null));
        assertTrue(projects.canDoAction("alice", "alpha", List.of(), RoleActions.MANAGE_MEMBERS));
        assertFalse(projects.canDoAction("alice", "alpha", List.of(), RoleActions.DELETE_BUILD));
        // dave is refused READ_REPOSITORY although his Developer role lists it, so canDoAction
        // does not grant it through that role here.
        assertFalse(projects.canDoAction("dave", "alpha", List.of(), RoleActions.READ_REPOSITORY));
        // With no required actions bob qualifies. Requiring MANAGE_MEMBERS and READ_REPOSITORY
        // fails, because beta's admin role lacks READ_REPOSITORY.
        assertTrue(projects.isCapableProjectAdmin("bob", "beta", List.of(), List.of()));
        assertFalse(projects.isCapableProjectAdmin("bob", "beta", List.of(),
                List.of(RoleActions.MANAGE_MEMBERS, RoleActions.READ_REPOSITORY)));
        // alice manages alpha as a user and beta through the beta-admins group passed in.
        assertEquals(List.of("alpha", "beta"), projects.getAllProjectsManagedByUser("alice", List.of("beta-admins")));

        List<RoleActions> manage = List.of(RoleActions.MANAGE_RESOURCES);
        // alice may manage alpha-local, which alpha owns, and beta-shared, which beta shares into
        // alpha. She may not manage beta-local, which is not shared, or beta-readonly, which is
        // shared read-only.
        assertTrue(projects.canProjectAdminDoOnResource("alpha-local", REPO, manage, "alice", List.of()));
        assertFalse(projects.canProjectAdminDoOnResource("beta-local", REPO, manage, "alice", List.of()));
        assertTrue(projects.canProjectAdminDoOnResource("beta-shared", REPO, manage, "alice", List.of()));
        assertFalse(projects.canProjectAdminDoOnResource("beta-readonly", REPO, manage, "alice", List.of()));

        // The token's scope names the admin role in beta. A Developer role in alpha is not an
        // admin scope. The project check holds only for beta, and a project the server does not
        // hold gives false even with the role named.
        JwtAccessToken betaAdmin = token("applied-permissions/roles:beta:\"Project Admin\"");
        assertTrue(projects.isAnyProjectAdminByRoleScope(betaAdmin));
        assertFalse(projects.isAnyProjectAdminByRoleScope(token("applied-permissions/roles:alpha:Developer")));
        assertTrue(projects.isProjectAdminByRoleScopeAndProjectKey(betaAdmin, "beta"));
        assertFalse(projects.isProjectAdminByRoleScopeAndProjectKey(betaAdmin, "alpha"));
        assertFalse(projects.isProjectAdminByRoleScopeAndProjectKey(
                token("applied-permissions/roles:gone:\"Project Admin\""), "gone"));
    }

    @Test
    void projectRolesInAScopeAllowWhatTheirActionsAndEnvironmentsCover() {
        Set<String> developer = Set.of("Developer");
        // Developer covers only reads in DEV: alpha-local (DEV) is allowed, while alpha-prod
        // (PROD), DELETE and an unknown project are refused. The admin role may write alpha-local
        // but not beta-local, which alpha does not hold.
        assertTrue(projects.canProjectRoleDo(repo("alpha-local", Action.READ), "alpha", developer));
        assertFalse(projects.canProjectRoleDo(repo("alpha-prod", Action.READ), "alpha", developer));
        assertFalse(projects.canProjectRoleDo(repo("alpha-local", Action.DELETE), "alpha", developer));
        assertFalse(projects.canProjectRoleDo(repo("alpha-local", Action.READ), "gone", developer));
        assertTrue(projects.canProjectRoleDo(repo("alpha-local", Action.WRITE), "alpha", Set.of(ADMIN)));
        assertFalse(projects.canProjectRoleDo(repo("beta-local", Action.WRITE), "alpha", Set.of(ADMIN)));
        // The overload taking the project entity gives the same answer as the one taking the key.
        assertTrue(projects.canProjectRoleDo(repo("alpha-local", Action.READ),
                projects.getProjectEntity("alpha").orElseThrow(), developer));

        // A principal built only from a token scoped to Developer in alpha passes principalCanDo
        // for the same read, in line with the role check above.
        AccessPrincipalImpl daveInAlpha = AccessPrincipalImpl.create(null, token("applied-permissions/roles:alpha:Developer"));
        assertTrue(client.auth().principalCanDo(daveInAlpha, repo("alpha-local", Action.READ)));
    }

    @Test
    void resourcesBelongToTheProjectThatOwnsThem() {
        // The owner is the project that holds the resource without sharing, so beta-shared belongs
        // to beta although alpha also lists it. An unknown name falls back to "default", both
        // singly and in the map form.
        assertEquals("alpha", projects.getProjectForResource("alpha-local", REPO));
        assertEquals("beta", projects.getProjectForResource("beta-shared", REPO));
        assertEquals("default", projects.getProjectForResource("nowhere", REPO));
        assertEquals(Map.of("alpha-local", "alpha", "beta-local", "beta", "nowhere", "default"),
                projects.getProjectForResourceMap(Set.of("alpha-local", "beta-local", "nowhere"), REPO, false));
        Map<String, org.jalrenor.access.client.project.ProjectResourceEntity> alpha =
                projects.getProjectResourceEntitiesMap("alpha", REPO, false);
        assertEquals(Set.of("alpha-local", "alpha-prod", "beta-shared", "beta-readonly"), alpha.keySet());
        assertEquals(Set.of("PROD"), alpha.get("alpha-prod").getEnvironments());
        // A resource shared into alpha shows in alpha's map with the status SHARED_TARGET.
        assertEquals(ProjectResourceStatus.SHARED_TARGET, alpha.get("beta-shared").getResourceStatus());
        assertEquals(Map.of(), projects.getProjectResourceEntitiesMap("nope", REPO, true));
    }

    @Test
    void environmentsComeInTheirOrder() {
        // Sorted by the order field, not by insertion: STAGE (1) comes before QA (3) although QA
        // was put first, and DEV (0) before PROD (5). An unknown project gives an empty list.
        assertEquals(List.of("STAGE", "QA"), projects.getEnvironments("alpha"));
        assertEquals(List.of("DEV", "PROD"), projects.getGlobalEnvironments());
        assertEquals(List.of(), projects.getEnvironments("nope"));
    }

    @Test
    void changesOnTheServerReachTheHandlersAndTheCaches() {
        List<AffectedProjectsModel> changes = new CopyOnWriteArrayList<>();
        projects.onProjectChange(change -> {
            // KEEP_ALIVE messages are left out, so the list holds only real changes and can be
            // matched against the acknowledgement count.
            if (change.getMessageType() != ProjectMessageType.KEEP_ALIVE) {
                changes.add(change);
            }
        });
        // Baseline taken before any change, so the final check counts only acknowledgements made
        // during this test.
        int acknowledged = area.acknowledged.size();
        // Each old answer is asserted before its change, so every later assertion shows that the
        // change reached a client that had already answered.
        assertFalse(projects.isProjectAdmin("erin", "beta", List.of()));
        assertFalse(projects.isProjectAdmin("frank", "beta", List.of("ops")));
        assertFalse(projects.canDoAction("bob", "beta", List.of(), RoleActions.DELETE_BUILD));
        assertEquals("alpha", projects.getProjectForResource("alpha-prod", REPO));
        assertFalse(projects.isProjectAdmin("gina", "alpha", List.of()));

        // Each server-side put sends an UPSERT for its entity type; awaiting it before asserting
        // keeps the check from racing the stream.
        area.putUser("beta", "erin", ADMIN);
        awaitChange(changes, ProjectEntityType.USER, "beta");
        assertTrue(projects.isProjectAdmin("erin", "beta", List.of()));
        area.putGroup("beta", "ops", ADMIN);
        awaitChange(changes, ProjectEntityType.GROUP, "beta");
        assertTrue(projects.isProjectAdmin("frank", "beta", List.of("ops")));
        area.putRole("beta", role(ADMIN, RoleAction.MANAGE_MEMBERS, RoleAction.DELETE_BUILD));
        awaitChange(changes, ProjectEntityType.ROLE, "beta");
        assertTrue(projects.canDoAction("bob", "beta", List.of(), RoleActions.DELETE_BUILD));
        // The move goes through the client. The change it sends names the resource, its type
        // "repo" and the entity names ["repo"].
        projects.moveProjectResource("alpha", "beta", REPO, "alpha-prod", Set.of("PROD"));
        AffectedProjectsModel moved = awaitChange(changes, ProjectEntityType.RESOURCE, "beta");
        assertEquals("beta", projects.getProjectForResource("alpha-prod", REPO));
        assertEquals(List.of("alpha-prod", "repo", List.of("repo")),
                List.of(moved.getResourceName(), moved.getResourceType(), moved.getEntityNames()));
        // Putting the whole alpha project again, now with gina, arrives as a PROJECT change.
        area.putProject(ALPHA.toBuilder().putUsers("gina", member(ADMIN)).build());
        awaitChange(changes, ProjectEntityType.PROJECT, "alpha");
        assertTrue(projects.isProjectAdmin("gina", "alpha", List.of()));

        // Every change the handler kept must be acknowledged to the server, so the
        // acknowledgements since the baseline must reach the number of changes collected.
        await(() -> area.acknowledged.size() - acknowledged == changes.size());
    }

    /** Waits for the handler to get an UPSERT of the type in the project, and returns it. */
    private static AffectedProjectsModel awaitChange(List<AffectedProjectsModel> changes, ProjectEntityType type,
            String projectKey) {
        // Matches entity type, UPSERT and project key together, so a change of the same type in
        // another project, such as the alpha side of the move, is passed over.
        Predicate<AffectedProjectsModel> wanted = change -> change.getEntityType() == type
                && change.getMessageType() == ProjectMessageType.UPSERT && change.getProjectKey().equals(projectKey);
        await(() -> changes.stream().anyMatch(wanted));
        // Returns the first match in arrival order.
        return changes.stream().filter(wanted).findFirst().orElseThrow();
    }

    /**
     * Polls every 20 ms for up to 10 seconds, measuring with nanoTime so that clock changes do not
     * move the deadline. On timeout it fails the test; on interrupt it sets the interrupt flag
     * again and fails.
     */
    static void await(BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                fail("Timed out waiting for the server's change");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail(e);
            }
        }
    }

    static JwtAccessToken token(String scope) {
        // The server issues a token for dave with the given scope and the audience "*@*". Its
        // value is parsed back into a JwtAccessToken.
        return JwtAccessTokenImpl.parseTokenValue(server.issueToken("dave", scope, List.of("*@*"), 0, false, "test").value());
    }

    static PermissionScope repo(String repository, Action action) {
        // A permission on one repository for one action, as the role checks take it.
        return PermissionScope.builder().resourceType(PermissionScopeResourceType.REPOSITORY).target(repository)
                .action(action).build();
    }

    /** A role for the DEV and PROD environments. */
    static RoleModel role(String name, RoleAction... actions) {
        return RoleModel.newBuilder().setName(name).addAllActions(List.of(actions)).addEnvironments("DEV")
                .addEnvironments("PROD").build();
    }

    static ProjectMembership member(String... roles) {
        // Roles are copied in as given from the varargs.
        return ProjectMembership.newBuilder().addAllRoles(List.of(roles)).build();
    }

    /**
     * addResources with a builder builds it at that point, so callers can set fields such as
     * shareTarget on a builder before passing it in.
     */
    static ProjectResourcesEntity resources(ProjectResourceEntity.Builder... resources) {
        ProjectResourcesEntity.Builder entity = ProjectResourcesEntity.newBuilder();
        for (ProjectResourceEntity.Builder resource : resources) {
            entity.addResources(resource);
        }
        return entity.build();
    }

    static ProjectResourceEntity.Builder resource(String name, String environment) {
        return ProjectResourceEntity.newBuilder().setResourceName(name).addEnvironments(environment);
    }

    /** A resource of beta shared into alpha. */
    static ProjectResourceEntity.Builder shared(String name, boolean readOnly) {
        // Every shared resource sits in PROD. readOnly marks the share read-only, which the
        // resource management check then refuses.
        return resource(name, "PROD").addSharedWithProjects("alpha").setSharedReadOnly(readOnly);
    }

    static EnvironmentEntity environment(String name, int order) {
        // The order field decides the listing order of getEnvironments and getGlobalEnvironments.
        return EnvironmentEntity.newBuilder().setName(name).setOrder(order).build();
    }
}
