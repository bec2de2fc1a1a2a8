package org.jalrenor.access.client.imports;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.List;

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

    private final AccessClient client = joinedClient(ServiceId.fromFormattedName("svc@imports-test"));

    @Test
    void importsEntitiesAndOverridesOnlyWhenAsked() {
        ImportEntitiesRequest request = ImportEntitiesRequest.builder()
                .users(List.of(UserRequest.builder().username("alice").email("alice@example.com").build()))
                .groups(List.of(GroupRequest.builder().name("readers").build()))
                .build();
        client.imports().importSecurityEntities(request, false);

        assertEquals(409, assertThrows(AccessClientHttpException.class,
                () -> client.imports().importSecurityEntities(request, false)).getStatusCode());
        client.imports().importSecurityEntities(request, true);
    }

    @Test
    void cloudMigrationImportsTheExportedEntities() {
        ImportEntitiesRequest request = ImportEntitiesRequest.builder()
                .users(List.of(UserRequest.builder().username("bob").build())).build();
        client.system().importAccessServerSaasMigration(
                JsonUtils.getInstance().valueToString(request).getBytes(StandardCharsets.UTF_8));

        assertEquals(409, assertThrows(AccessClientHttpException.class,
                () -> client.imports().importSecurityEntities(request, false)).getStatusCode());
    }
}
