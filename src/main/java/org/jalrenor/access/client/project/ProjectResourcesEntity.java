package org.jalrenor.access.client.project;

import java.util.Map;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;

/**
 * The resources of one type in a project, keyed by resource name. An entity built without
 * resources holds an empty map.
 */
@Value
@Builder
public class ProjectResourcesEntity {
    @Singular
    Map<String, ProjectResourceEntity> resources;
}
