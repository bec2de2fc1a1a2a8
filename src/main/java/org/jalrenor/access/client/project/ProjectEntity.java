package org.jalrenor.access.client.project;

import java.util.Map;

import lombok.Builder;
import lombok.Singular;
import lombok.Value;

/**
 * A full project: its roles, members, resources by resource type key, and environments. The maps
 * are never null after build.
 */
@Value
@Builder
public class ProjectEntity {
    String projectKey;
    String name;
    String description;
    /**
     * Keyed by role name.
     */
    @Singular
    Map<String, RoleEntity> roles;
    /**
     * Keyed by user name.
     */
    @Singular
    Map<String, ProjectMembership> users;
    /**
     * Keyed by group name.
     */
    @Singular
    Map<String, ProjectMembership> groups;
    /**
     * Keyed by resource type key (ResourceType#getKey).
     */
    @Singular
    Map<String, ProjectResourcesEntity> resources;
    /**
     * Keyed by environment name.
     */
    @Singular
    Map<String, EnvironmentEntity> environments;
    /**
     * Primitive flags and numbers: left unset on the builder they are false or 0.
     */
    boolean projectAdminCanManageMembers;
    boolean projectAdminCanManageResources;
    /**
     * Unit is bytes; for example 1 GiB is 1073741824.
     */
    long storageQuotaBytes;
    boolean softLimit;
    boolean storageQuotaEmailNotification;
}
