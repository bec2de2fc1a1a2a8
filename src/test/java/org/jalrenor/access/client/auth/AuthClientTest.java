/*
 * Exercises the auth client against a server seeded once per class: an enabled user erin, a
 * disabled user frank, a permission that gives erin READ on repo "libs", and a project "proj" with
 * a Manager role. Most checks turn a token with a chosen subject and scope into a principal
 * through a bearer-header login and then ask principalCanDo. The password policy test changes the
 * server configuration for the rest of the class; the users were created in setUp before the
 * policy was set.
 */
package org.jalrenor.access.client.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Set;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.AccessClientHttpException;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.client.auth.exception.PasswordPolicyException;
import org.jalrenor.access.client.token.TokenRequest;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.common.v2.Action;
import org.jalrenor.access.model.UserStatus;
import org.jalrenor.access.proto.generated.ProjectModel;
import org.jalrenor.access.proto.generated.RoleAction;
import org.jalrenor.access.proto.generated.RoleModel;
import org.jalrenor.access.rest.permission.PermissionActionsResponse;
import org.jalrenor.access.rest.permission.PermissionRequest;
import org.jalrenor.access.rest.user.LoginRequest;
import org.jalrenor.access.rest.user.UserRequest;
import org.jalrenor.access.rest.user.UserWithGroupsResponse;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class AuthClientTest extends StandInServerTestBase {

    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@auth-test");

    private static AccessClient client;

    @BeforeAll
    static void setUp() {
        // One joined client serves all tests and is closed after the class.
        client = joinedClient(SERVICE_ID);
        client.users().createUser(UserRequest.builder().username("erin").email("erin@example.com").password("Secret1!").build());
        client.users().createUser(UserRequest.builder().username("frank").email("frank@example.com").password("Secret1!")
                .status(UserStatus.DISABLED).build());
        PermissionActionsResponse actions = PermissionActionsResponse.builder().build();
        actions.addUserAction("erin", org.jalrenor.access.common.Action.READ);
        // The custom data limits the permission to repo key "libs" with include pattern "**"; only
        // erin gets READ.
        client.permissions().createPermission(PermissionRequest.builder().displayName("libs-readers")
                .resourceType(ResourceType.REPO).customData("{\"repoKeys\":[\"libs\"],\"includePattern\":\"**\"}")
                .actions(actions).build());
        server.projects.putProject(ProjectModel.newBuilder().setProjectKey("proj").setName("proj").build());
        // Only Manager is defined in the project; the role test's Viewer is not.
        server.projects.putRole("proj", RoleModel.newBuilder().setName("Manager").addActions(RoleAction.MANAGE_RESOURCES).build());
    }

    @AfterAll
    static void closeClient() throws Exception {
        client.close();
    }

    @Test
    void logsInAndAuthenticatesUsers() {
        LoginRequest erin = new LoginRequest("erin", "Secret1!");
        // Both login and authenticate return the user with groups for valid credentials; a wrong
        // password gives 401 on authenticate.
        assertEquals("erin", ((UserWithGroupsResponse) client.auth().login(erin)).getUsername());
        assertEquals("erin", ((UserWithGroupsResponse) client.auth().authenticate(erin)).getUsername());
        assertEquals(401, assertThrows(AccessClientHttpException.class,
                () -> client.auth().authenticate(new LoginRequest("erin", "wrong"))).getStatusCode());
    }

    @Test
    void verifyPasswordAppliesTheServersPolicy() throws Exception {
        // The policy asks for one digit, one lowercase, one uppercase and one special character
        // and a length of at least 8: "Str0ng!pass" has all of them in 11 characters, while
        // "weakpass" has no digit, uppercase or special character.
        client.config().updateConfigurationModel(Map.of("security", Map.of(
                "password_policy_enabled", Map.of("enabled", true),
                "password_policy", Map.of("digit", 1, "lowercase", 1, "uppercase", 1, "specialChar", 1, "length", 8))));
        AuthClient auth = client.auth();
        auth.verifyPassword("Str0ng!pass");
        assertThrows(PasswordPolicyException.class, () -> auth.verifyPassword("weakpass"));
    }

    @Test
    void resetsTheMfaStatusOfAUser() {
        // The padded name is trimmed, because the server records "erin"; an unknown user gives
        // 404.
        client.auth().resetUserMFAStatus(" erin ");
        assertTrue(server.tokenArea.mfaResets.contains("erin"));
        assertEquals(404, assertThrows(AccessClientHttpException.class,
                () -> client.auth().resetUserMFAStatus("nobody")).getStatusCode());
    }

    @Test
    void logsInByBearerHeaderOnlyEnabledUsers() {
        assertEquals("erin", principal("erin", "applied-permissions/user").getName());
        // Creating a token for the disabled user works, but logging in with it fails and gives
        // this reason.
        LoginResult frank = client.auth().loginByAuthHeader("Bearer " + token("frank", "applied-permissions/user"));
        assertEquals("Unauthorized user identity token - user is disabled: frank", frank.getReason());
        // A Basic header is not accepted by the bearer-header login.
        assertFalse(client.auth().loginByAuthHeader("Basic ZXJpbjpTZWNyZXQxIQ==").isSuccessful());
    }

    @Test
    void adminsMayDoAllButInternalActionsUnlessTheyAreServices() {
        AuthClient auth = client.auth();
        PermissionScope read = scope(PermissionScopeResourceType.ARTIFACT, "libs", Action.READ);
        PermissionScope internal = scope(PermissionScopeResourceType.INTERNAL, "x", Action.READ);
        AccessPrincipal erin = principal("erin", "applied-permissions/user");
        // Without scoped authorization the plain user scope does not grant erin's READ permission.
        assertFalse(auth.principalCanDo(erin, read));

        AccessPrincipal elevated = auth.elevatePrincipal(erin);
        // The elevated principal may read but not perform INTERNAL actions; a token without a
        // subject, which stands for the service itself, with the admin scope may.
        assertTrue(auth.principalCanDo(elevated, read));
        assertFalse(auth.principalCanDo(elevated, internal));
        assertTrue(auth.principalCanDo(principal(null, "applied-permissions/admin"), internal));
    }

    @Test
    void tokenScopesGrantTheirActions() {
        // The scope grants only read, on artifact targets matching "libs-*", so "libs-release" can
        // be read but not written.
        AccessPrincipal principal = principal("erin", "artifact:libs-*:r");
        assertTrue(client.auth().principalCanDo(principal, scope(PermissionScopeResourceType.ARTIFACT, "libs-release", Action.READ)));
        assertFalse(client.auth().principalCanDo(principal, scope(PermissionScopeResourceType.ARTIFACT, "libs-release", Action.WRITE)));
    }

    @Test
    void projectRolesGrantWhatTheRoleAllowsInTheProject() {
        PermissionScope read = PermissionScope.builder().resourceType(PermissionScopeResourceType.REPOSITORY)
                .target("proj-libs").action(Action.READ).resourceProjectKey("proj").build();
        // The role scope names project and role: Manager grants reading a repository of project
        // "proj", while the undefined Viewer grants nothing.
        assertTrue(client.auth().principalCanDo(principal("erin", "applied-permissions/roles:proj:Manager"), read));
        assertFalse(client.auth().principalCanDo(principal("erin", "applied-permissions/roles:proj:Viewer"), read));
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void scopedAuthorizationGrantsTheUsersPermissions(boolean aclBasedCache) throws Exception {
        // Joins a second client for the same service, with scoped authorization enabled and either
        // cache mode; try-with-resources closes it.
        try (AccessClient scoped = joinedClient(builder().serviceId(SERVICE_ID).scopedPrincipalAuthorizationEnabled(true)
                .aclBasedCacheEnabled(aclBasedCache), SERVICE_ID)) {
            AuthClient auth = scoped.auth();
            AccessPrincipal erin = principal("erin", "applied-permissions/user");
            PermissionScope read = scope(PermissionScopeResourceType.ARTIFACT, "libs", Action.READ);
            PermissionScope write = scope(PermissionScopeResourceType.ARTIFACT, "libs", Action.WRITE);
            // With the flag set to true erin's stored READ permission counts; with false it does
            // not. Any of READ and WRITE is true, all of them false, since only READ was granted.
            assertTrue(auth.principalCanDo(erin, read, true));
            assertFalse(auth.principalCanDo(erin, read, false));
            assertTrue(auth.principalCanDoAny(erin, Set.of(read, write), true));
            assertFalse(auth.principalCanDoAll(erin, Set.of(read, write), true));
        }
    }

    private static PermissionScope scope(PermissionScopeResourceType type, String target, Action action) {
        return PermissionScope.builder().resourceType(type).target(target).action(action).build();
    }

    /** The principal of a token with the given subject (the service itself for null) and scope. */
    private static AccessPrincipal principal(String subject, String scope) {
        // Turns a token into the principal the server gives for a bearer-header login.
        return client.auth().loginByAuthHeader("Bearer " + token(subject, scope)).getPrincipal();
    }

    private static String token(String subject, String scope) {
        // Asks the token client for a token with one scope and the given subject.
        return client.token().create(TokenRequest.scopes(scope).subject(subject).build()).getTokenValue();
    }
}
