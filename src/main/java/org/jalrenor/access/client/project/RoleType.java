package org.jalrenor.access.client.project;

/**
 * Kind of a project role: the admin role, a predefined role, or a custom role defined for one
 * project or globally.
 */
public enum RoleType {
    ADMIN,
    PREDEFINED,
    /**
     * Defined for one project, unlike CUSTOM_GLOBAL, which is defined globally.
     */
    CUSTOM,
    CUSTOM_GLOBAL
}
