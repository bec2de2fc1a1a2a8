/*
 * Checks importing users and groups: without override, an entity that already exists is refused
 * with 409; with override, existing users are updated. It also checks that the SaaS migration
 * import creates the same entities from a JSON export.
 */
package org.jalrenor.access.client.imports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.AccessClientHttpException;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.rest.group.GroupRequest;
import org.jalrenor.access.rest.imports.ImportEntitiesRequest;
import org.jalrenor.access.rest.user.UserRequest;
import org.jalrenor.common.JsonUtils;
import org.junit.jupiter.api.Test;

class ImportClientTest extends StandInServerTestBase {

    /**
     * JUnit creates a new instance for each test method by default, so each test joins with its
     * own client.
     */
    private final AccessClient client = joinedClient(ServiceId.fromFormattedName("svc@imports-test"));

    @Test
    void importsEntitiesAndOverridesOnlyWhenAsked() {
        ImportEntitiesRequest request = ImportEntitiesRequest.builder()
                .users(List.of(UserRequest.builder().username("alice").email("alice@example.com").build()))
                .groups(List.of(GroupRequest.builder().name("readers").build()))
                .build();
        // The imported user is created with no groups, even though a group is imported in the same
        // request.
        client.imports().importSecurityEntities(request, false);
        assertEquals(Set.of(), client.users().findUserByUsername("alice").orElseThrow().getGroups());
        assertTrue(client.groups().findGroupByName("readers").isPresent());

        // Repeating the same import without override conflicts with the existing entities.
        assertEquals(409, assertThrows(AccessClientHttpException.class,
                () -> client.imports().importSecurityEntities(request, false)).getStatusCode());
        // With override, the existing user is updated to join readers.
        client.imports().importSecurityEntities(ImportEntitiesRequest.builder()
                .users(List.of(UserRequest.builder().username("alice").groups(Set.of("readers")).build())).build(), true);
        assertEquals(Set.of("readers"), client.users().findUserByUsername("alice").orElseThrow().getGroups());
    }

    @Test
    void cloudMigrationImportsTheExportedEntities() {
        ImportEntitiesRequest request = ImportEntitiesRequest.builder()
                .users(List.of(UserRequest.builder().username("bob").build())).build();
        // The migration takes the JSON bytes of an import request, serialized here from the same
        // request type.
        client.system().importAccessServerSaasMigration(
                JsonUtils.getInstance().valueToString(request).getBytes(StandardCharsets.UTF_8));
        assertTrue(client.users().findUserByUsername("bob").isPresent());

        // A normal import of the migrated user then conflicts, which shows the migration created
        // it.
        assertEquals(409, assertThrows(AccessClientHttpException.class,
                () -> client.imports().importSecurityEntities(request, false)).getStatusCode());
    }
}
