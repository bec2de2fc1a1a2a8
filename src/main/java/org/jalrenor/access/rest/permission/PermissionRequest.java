/*
 * Body for creating or replacing a permission, holding its id, display name, resource description,
 * resource type and actions; it has no service ID or implicit flag.
 */
package org.jalrenor.access.rest.permission;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.jalrenor.access.common.ResourceType;

/**
 * Body for creating or replacing a permission.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PermissionRequest {

    private String id;
    private String displayName;
    private String customData;
    private ResourceType resourceType;
    /**
     * Reuses the response actions type, so the same action lists keyed by user name and group name
     * are sent.
     */
    private PermissionActionsResponse actions;
}
