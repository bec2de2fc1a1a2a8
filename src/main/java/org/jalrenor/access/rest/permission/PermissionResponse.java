/*
 * Jackson fills this permission view when reading, while code that builds one chains the setters
 * below, for example new PermissionResponse().id("p1").actions(a). Lombok's @Getter supplies the
 * getters that the Permission interface declares.
 */
package org.jalrenor.access.rest.permission;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;

import org.jalrenor.access.common.ResourceType;

/**
 * JSON view of a permission as returned by the permissions API. The fluent methods set a field and
 * return this instance.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class PermissionResponse implements Permission {

    private String id;
    private String displayName;
    private String customData;
    private ResourceType resourceType;
    private PermissionActionsResponse actions;
    /**
     * Lombok exposes this flag as isImplicit; the Permission interface does not declare it.
     */
    private boolean implicit;
    private String serviceId;

    public PermissionResponse id(String id) {
        this.id = id;
        return this;
    }

    public PermissionResponse displayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public PermissionResponse customData(String customData) {
        this.customData = customData;
        return this;
    }

    public PermissionResponse resourceType(ResourceType resourceType) {
        this.resourceType = resourceType;
        return this;
    }

    /**
     * Keeps a reference to the given object, so later addUserAction or addGroupAction calls on
     * that object show up in this permission.
     */
    public PermissionResponse actions(PermissionActionsResponse actions) {
        this.actions = actions;
        return this;
    }

    public PermissionResponse implicit(boolean implicit) {
        this.implicit = implicit;
        return this;
    }
}
