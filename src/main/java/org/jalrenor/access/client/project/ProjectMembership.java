package org.jalrenor.access.client.project;

import java.util.List;

import lombok.Builder;
import lombok.Value;

/**
 * Membership of a user or group in a project: the names of the roles it holds there.
 */
@Value
@Builder
public class ProjectMembership {
    /**
     * Role names, matching keys of the project's roles map.
     */
    List<String> roles;
}
