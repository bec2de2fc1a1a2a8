package org.jalrenor.access.client.project;

import java.util.List;
import java.util.Set;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;

/**
 * One resource of a project, with the environments it belongs to and how it is shared.
 */
@Value
@Builder
public class ProjectResourceEntity {
    String resourceName;
    /**
     * Kept in insertion order; never null after build.
     */
    @Singular
    Set<String> environments;
    List<String> sharedWithProjects;
    boolean sharedReadOnly;
    ProjectResourceStatus resourceStatus;
}
