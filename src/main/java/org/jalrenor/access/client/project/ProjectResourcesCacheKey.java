/*
 * Immutable key pairing an entity string with a resource type, compared by value.
 */
package org.jalrenor.access.client.project;

import lombok.Builder;
import lombok.Value;

import org.jalrenor.access.common.ResourceType;

@Builder
@Value
public class ProjectResourcesCacheKey {
    String entity;
    ResourceType type;
}
