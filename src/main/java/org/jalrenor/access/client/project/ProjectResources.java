package org.jalrenor.access.client.project;

import java.util.Map;

import lombok.Builder;
import lombok.Value;

import org.jalrenor.access.client.platformconfig.ConfigurationModel;

/**
 * Entity storing the project resources configurations of multiple projects.
 *
 */
@Value
@Builder
public class ProjectResources implements ConfigurationModel {
    /**
     * Holds resource configurations for several projects in one immutable value.
     */
    Map<String, ProjectResourcesEntity> resources;
}
