/*
 * Jackson fills the permission list for this view, reading each element as a PermissionResponse
 * because Permission is an interface.
 */
package org.jalrenor.access.rest.permission;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.annotation.Nonnull;

import java.util.Collections;
import java.util.List;

/**
 * JSON view of a permission list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PermissionsResponse implements Permissions {

    @JsonDeserialize(contentAs = PermissionResponse.class)
    private List<Permission> permissions;

    @Nonnull
    @Override
    public List<Permission> getPermissions() {
        // A body without permissions gives an empty, immutable list instead of null.
        return permissions == null ? Collections.emptyList() : permissions;
    }
}
