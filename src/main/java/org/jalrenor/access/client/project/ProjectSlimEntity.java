package org.jalrenor.access.client.project;

import java.util.Set;

import lombok.Builder;
import lombok.Value;

/**
 * The light view of a project as seen from the user context: names, quota and who administers it.
 */
@Value
@Builder
public class ProjectSlimEntity {
    String projectKey;
    String name;
    String description;
    /**
     * Quota in bytes; isSoftLimit in StorageQuotaEntity decides whether it only warns.
     */
    StorageQuotaEntity storageQuota;
    AdminMembers adminMembers;
    /**
     * Privileges of the calling principal only, whereas adminMembers lists every user and group
     * that administers the project.
     */
    AdminPrivileges adminPrivileges;

    /**
     * Users and groups that administer the project.
     */
    @Value
    @Builder
    public static class AdminMembers {
        Set<String> users;
        Set<String> groups;
    }

    /**
     * What the calling principal may do in the project as its admin.
     */
    @Value
    @Builder
    public static class AdminPrivileges {
        boolean projectAdmin;
        boolean canManageMembers;
        boolean canManageResources;
        boolean canIndexResources;
    }
}
