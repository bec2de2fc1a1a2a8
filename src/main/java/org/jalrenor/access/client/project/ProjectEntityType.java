package org.jalrenor.access.client.project;

/**
 * Part of a project that a change message is about; it decides which caches are invalidated.
 */
public enum ProjectEntityType {
    /**
     * The value decides which caches a change message invalidates, so a new value needs handling
     * wherever messages are consumed.
     */
    PROJECT,
    SHARED_RESOURCE,
    RESOURCE,
    GROUP,
    USER,
    ROLE,
    ENVIRONMENT,
    ADMIN,
    SHARE_WITH_ALL_RESOURCE,
    LIFECYCLE
}
