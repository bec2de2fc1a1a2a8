/*
 * Tests the REST users client through one client joined once for the class. The tests cover
 * create, replace, update and delete; lookups with groups and last login; searches by status,
 * custom data and password expiry; registration from an invitation; and the difference between
 * plain and cached lookups. Each test uses its own usernames. The cache test joins a second client
 * and polls with await until that client's cached view shows a change made through the first
 * client.
 */
package org.jalrenor.access.client.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.AccessClientHttpException;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.model.UserStatus;
import org.jalrenor.access.rest.group.GroupRequest;
import org.jalrenor.access.rest.user.UpdateUserRequest;
import org.jalrenor.access.rest.user.User;
import org.jalrenor.access.rest.user.UserRegistrationRequestImpl;
import org.jalrenor.access.rest.user.UserRequest;
import org.jalrenor.access.rest.user.UserWithGroupsResponse;
import org.jalrenor.access.rest.user.Users;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UsersClientTest extends StandInServerTestBase {

    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@users-test");

    private static AccessClient client;

    @BeforeAll
    static void joinClient() {
        client = joinedClient(SERVICE_ID);
    }

    @AfterAll
    static void closeClient() throws Exception {
        client.close();
    }

    /**
     * Returns a builder rather than a request, so tests can add groups, status or custom data
     * before build(); the email is derived from the username.
     */
    private static UserRequest.UserRequestBuilder user(String username) {
        return UserRequest.builder().username(username).email(username + "@example.com").password("Secret-1");
    }

    /**
     * Collects usernames into a set, so assertions ignore the order the server returns.
     */
    private static Set<String> names(Users users) {
        return users.getUsers().stream().map(User::getUsername).collect(Collectors.toSet());
    }

    @Test
    void createsReplacesUpdatesAndDeletesUsers() {
        UsersClient users = client.users();
        User created = users.createUser(user("alice").groups(Set.of("devs")).customData(Map.of("team", "core")).build());
        assertEquals(UserStatus.ENABLED, created.getStatus());
        assertEquals(Set.of("devs"), users.findUserByUsername("alice").orElseThrow().getGroups());
        // Creating an existing username fails with an HTTP error instead of overwriting the user.
        assertThrows(AccessClientHttpException.class, () -> users.createUser(user("alice").build()));

        User replaced = users.replaceUser(user("alice").status(UserStatus.DISABLED).build());
        assertEquals(UserStatus.DISABLED, replaced.getStatus());
        // The replace request lists no groups, so alice loses devs.
        assertEquals(Set.of(), replaced.getGroups());

        User updated = users.updateUser(UpdateUserRequest.builder().username("alice").status(UserStatus.LOCKED)
                .customData(Map.of("beta", "TRUE")).build());
        assertEquals(UserStatus.LOCKED, updated.getStatus());
        // getBooleanCustomData reads the upper-case string TRUE as true.
        assertTrue(updated.getBooleanCustomData("beta"));

        users.deleteUser("alice");
        // Both lookups give an empty Optional for a deleted user rather than throwing.
        assertEquals(Optional.empty(), users.findUserByUsername("alice"));
        assertEquals(Optional.empty(), users.findUserWithGroupsByUsername("alice"));
    }

    @Test
    void findsAUserWithItsGroupsAndLastLogin() {
        // The group is created with its custom data first, so that bob can join it and the lookup
        // below can return the group's data.
        client.groups().createGroup(GroupRequest.builder().name("ops").customData(Map.of("site", "berlin")).build());
        client.users().createUser(user("bob").groups(Set.of("ops")).build());
        client.users().replaceUserLastLogin("bob", 1_700_000_000_000L, "10.1.2.3");

        // The cast to UserWithGroupsResponse exposes the groups as objects with their own custom
        // data, and the last login time as sent.
        UserWithGroupsResponse bob = (UserWithGroupsResponse) client.users().findUserWithGroupsByUsername("bob").orElseThrow();
        assertEquals("berlin", bob.getGroups().getFirst().getCustomData("site"));
        assertEquals(1_700_000_000_000L, bob.getLastLoginTime());
    }

    @Test
    void findsUsersByStatusCustomDataAndPasswordExpiry() {
        UsersClient users = client.users();
        // The value eu=west contains an equals sign, and the exact-value search below must still
        // match it. hank is created with only a username.
        users.createUser(user("finn").customData(Map.of("region", "eu=west", "tier", "gold")).build());
        users.createUser(user("gina").status(UserStatus.DISABLED).customData(Map.of("region", "us")).build());
        users.createUser(UserRequest.builder().username("hank").build());

        // gina is the only user created DISABLED.
        assertEquals(Set.of("gina"), names(users.findUsers(new FindUsersRequest().status(UserStatus.DISABLED))));
        assertEquals(Set.of("finn"), names(users.findUsersByCustomData("region", "eu=west", true)));
        // With the flag true, the key must match exactly: region finds finn and gina, and regi
        // finds nobody. With the flag false, the partial key regi finds both.
        assertEquals(Set.of("finn", "gina"), names(users.findUsersByCustomData("region", true)));
        assertEquals(Set.of(), names(users.findUsersByCustomData("regi", true)));
        assertEquals(Set.of("finn", "gina"), names(users.findUsersByCustomData("regi", false)));
        // A blank value matches no user even though the key exists.
        assertEquals(Set.of(), names(users.findUsersByCustomData("region", " ", true)));
        // All filters must hold together: finn is the only enabled user with a tier key, and the
        // 90-day expiry filter keeps him, while a 30-day filter alone matches no user.
        assertEquals(Set.of("finn"), names(users.findUsers(new FindUsersRequest().status(UserStatus.ENABLED)
                .customData("tier").daysToExpire(90).expand(UserRequest.Expand.groups))));
        assertEquals(Set.of(), names(users.findUsers(new FindUsersRequest().daysToExpire(30))));
    }

    @Test
    void registrationCompletesAnInvitationOnce() {
        client.grpcUsers().inviteUser("carol@example.com");
        String registrationToken = server.tokens().values().stream()
                .filter(token -> token.subject().equals("carol@example.com")).findFirst().orElseThrow().value();

        // Registering with the invitation token creates an enabled user named by the invited
        // email, with the given password. Reusing the token fails with an HTTP error.
        client.users().register(new UserRegistrationRequestImpl(registrationToken, "Secret-2"));
        assertEquals(UserStatus.ENABLED, client.users().findUserByUsername("carol@example.com").orElseThrow().getStatus());
        assertTrue(server.directory.checkPassword("carol@example.com", "Secret-2"));
        assertThrows(AccessClientHttpException.class,
                () -> client.users().register(new UserRegistrationRequestImpl(registrationToken, "Secret-3")));
    }

    @Test
    void cachedLookupsStayUntilThePermissionStreamInvalidatesThem() throws Exception {
        ServiceId serviceId = ServiceId.fromFormattedName("svc@users-cache-test");
        client.users().createUser(user("dave").build());
        try (AccessClient other = joinedClient(serviceId)) {
            UsersClient plain = other.users();
            // On the plain client, a lookup with true still gives ENABLED after the disable, while
            // the lookup without the flag gives DISABLED.
            assertEquals(UserStatus.ENABLED, plain.findUserByUsername("dave", true).orElseThrow().getStatus());
            disable("dave");
            assertEquals(UserStatus.ENABLED, plain.findUserByUsername("dave", true).orElseThrow().getStatus());
            assertEquals(UserStatus.DISABLED, plain.findUserByUsername("dave").orElseThrow().getStatus());

            UsersClient cached = other.cachedUsers();
            // disable always returns true, so each poll re-sends the disable before checking. The
            // condition holds once the cached view shows DISABLED, within await's 10 s limit.
            await(() -> disable("dave") && cached.findUserByUsername("dave", true).orElseThrow().getStatus() == UserStatus.DISABLED);
            // An unknown user gives an empty Optional from the cached view, not an exception.
            assertEquals(Optional.empty(), cached.findUserByUsername("nobody", true));
        }
    }

    @Test
    void resourceManagerCheckNeedsTheProjectClient() {
        assertThrows(UnsupportedOperationException.class, () -> client.users().isResourceManager("dave", List.of()));
    }

    /**
     * Returns true only so that it can sit inside the boolean condition given to await.
     */
    private static boolean disable(String username) {
        client.users().updateUser(UpdateUserRequest.builder().username(username).status(UserStatus.DISABLED).build());
        return true;
    }

    /**
     * Checks the condition first, so one that already holds returns at once. Otherwise it
     * re-checks every 100 ms and fails with an assertion once 10 s, measured with nanoTime, have
     * passed while the condition is still false.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            assertTrue(System.nanoTime() < deadline, "not reached within 10 s");
            Thread.sleep(100);
        }
    }
}
