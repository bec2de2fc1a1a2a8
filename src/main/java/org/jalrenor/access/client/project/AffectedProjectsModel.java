package org.jalrenor.access.client.project;

import java.util.List;

import lombok.Builder;
import lombok.Value;

/**
 * A project change received from the server. Fields not set on the builder stay null, as in the
 * full invalidation message.
 */
@Value
@Builder
public class AffectedProjectsModel {
    /**
     * Null in a full invalidation message, so check the message type before using the key.
     */
    String projectKey;
    /**
     * Names of the changed entities: users, groups or admins, or resource type keys for resource
     * changes.
     */
    List<String> entityNames;
    ProjectEntityType entityType;
    ProjectMessageType messageType;
    String resourceName;
    String resourceType;
}
