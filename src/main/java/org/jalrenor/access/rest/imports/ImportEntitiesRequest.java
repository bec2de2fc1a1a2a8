/*
 * Collects user, group and permission request bodies into one import payload, which is built with
 * the builder and serialized by Jackson.
 */
package org.jalrenor.access.rest.imports;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.jalrenor.access.rest.group.GroupRequest;
import org.jalrenor.access.rest.permission.PermissionRequest;
import org.jalrenor.access.rest.user.UserRequest;

/**
 * Body of a security entities import: the users, groups and permissions to create.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImportEntitiesRequest {

    /**
     * The builder sets no defaults, so any list left out stays null.
     */
    private List<UserRequest> users;
    private List<GroupRequest> groups;
    private List<PermissionRequest> permissions;
}
