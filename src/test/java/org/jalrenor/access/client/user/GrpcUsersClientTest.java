/*
 * Tests the gRPC user calls against five users that joinClient creates once for the class. All
 * five are in group readers, and the admin custom-data flag is true only for names starting with
 * b, that is bea and bob. The tests cover custom data, paged pattern search, the admin list and
 * the invite-then-register path. They read the test server's tokens and directory to obtain the
 * registration token and to check the stored password. The search and admin tests expect exact
 * lists, so they depend on which users exist.
 */
package org.jalrenor.access.client.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.model.UserStatus;
import org.jalrenor.access.rest.user.UserRequest;
import org.jalrenor.access.rest.user.UserWithGroupsResponse;
import org.jalrenor.access.server.DirectoryArea;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GrpcUsersClientTest extends StandInServerTestBase {

    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@grpc-users-test");

    private static AccessClient client;

    @BeforeAll
    static void joinClient() {
        client = joinedClient(SERVICE_ID);
        for (String name : List.of("amy", "ann", "bea", "bob", "cid")) {
            // ADMIN_FLAG is stored as the text true or false, taken from whether the name starts
            // with b.
            client.users().createUser(UserRequest.builder().username(name).email(name + "@example.com")
                    .groups(Set.of("readers")).customData(Map.of(DirectoryArea.ADMIN_FLAG, String.valueOf(name.startsWith("b"))))
                    .build());
        }
    }

    @AfterAll
    static void closeClient() throws Exception {
        client.close();
    }

    @Test
    void keepsCustomData() {
        GrpcUsersClient users = client.grpcUsers();
        users.upsertCustomData("amy", "theme", "dark", false, false);
        // A value set through the gRPC client is also visible in the custom data of the REST users
        // client's lookup.
        assertEquals("dark", users.getCustomData("amy", "theme"));
        assertEquals("dark", client.users().findUserWithGroupsByUsername("amy").map(UserWithGroupsResponse.class::cast)
                .orElseThrow().getCustomData().get("theme"));
        users.deleteCustomData("amy", "theme");
        // After a delete, a missing key reads as an empty string rather than an error, while an
        // unknown user gives a StatusRuntimeException with NOT_FOUND.
        assertEquals("", users.getCustomData("amy", "theme"));
        StatusRuntimeException unknown = assertThrows(StatusRuntimeException.class, () -> users.getCustomData("nobody", "theme"));
        assertEquals(Status.Code.NOT_FOUND, unknown.getStatus().getCode());
    }

    @Test
    void searchesUsersPageByPage() {
        GrpcUsersClient users = client.grpcUsers();
        // Pattern A matches amy, ann and bea, so matching is case-insensitive and not tied to the
        // start of the name. A page size of 2 returns the first two in ascending order, and the
        // returned cursor opens the next page.
        SearchUserResult first = users.searchUsersByPattern("A", false, "", 2, false);
        assertEquals(List.of("amy", "ann"), first.getUsers().stream().map(UserSummary::getUsername).toList());
        SearchUserResult second = users.searchUsersByPattern("A", false, first.getCursor(), 2, true);
        // The last page holds only bea and an empty cursor, which marks the end of the results.
        assertEquals("", second.getCursor());
        UserSummary bea = second.getUsers().getFirst();
        assertEquals(List.of("bea"), second.getUsers().stream().map(UserSummary::getUsername).toList());
        assertEquals(List.of("readers"), bea.getGroups());
        assertEquals(UserStatus.ENABLED, bea.getStatus());
        // isAdmin reflects the ADMIN_FLAG custom data that joinClient set to true for bea.
        assertTrue(bea.isAdmin());

        // An empty pattern, descending order and cursor bob return the three names below bob, with
        // bob itself excluded, and page size 0 still returns all three.
        SearchUserResult descending = users.searchUsersByPattern("", true, "bob", 0, false);
        assertEquals(List.of("bea", "ann", "amy"), descending.getUsers().stream().map(UserSummary::getUsername).toList());
    }

    @Test
    void listsAdminUsers() {
        // Only bea and bob have the flag set to true, and they come back in ascending order.
        assertEquals(List.of("bea", "bob"), client.grpcUsers().getAdminUsers());
    }

    @Test
    void registersAnInvitedUser() {
        GrpcUsersClient users = client.grpcUsers();
        users.inviteUser("zed@host.io");
        // Inviting creates a token on the test server whose subject is the invited email; its
        // value is the registration token.
        String registrationToken = server.tokens().values().stream()
                .filter(token -> token.subject().equals("zed@host.io")).findFirst().orElseThrow().value();
        // An unknown token is refused. The real token registers the user once, and using it again
        // throws, so an invitation can be completed only once.
        assertThrows(StatusRuntimeException.class, () -> users.registerUser("not-a-token", false, "Secret-1"));

        users.registerUser(registrationToken, false, "Secret-1");
        assertTrue(server.directory.checkPassword("zed@host.io", "Secret-1"));
        assertThrows(StatusRuntimeException.class, () -> users.registerUser(registrationToken, false, "Secret-1"));
    }
}
