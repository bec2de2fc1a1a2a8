package org.jalrenor.access.client.acl.loaders;

import java.util.List;

import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;

/**
 * An interface responsible for fetching permissions for the given users and groups.
 * */
@FunctionalInterface
public interface LoadPermissions {

    /**
     * Implementations return every permission that names any of the given users or groups.
     */
    List<AdvancedCachePermission> load(List<String> username, List<String> groupNames);
}
