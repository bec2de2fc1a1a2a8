package org.jalrenor.access.client.project;

import java.util.List;

import lombok.Builder;
import lombok.Value;

/**
 * A project role: the actions it grants and the environments it applies to. Actions the client
 * does not know are kept as null elements, see GrpcProjectMapper#toActions.
 */
@Value
@Builder
public class RoleEntity {
    String name;
    String description;
    RoleType type;
    /**
     * May hold null elements for actions this client does not know, so check each one before use.
     */
    List<RoleActions> actions;
    List<String> environments;
}
