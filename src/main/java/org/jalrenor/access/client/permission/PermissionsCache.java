package org.jalrenor.access.client.permission;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.rest.permission.Permission;
import org.jalrenor.common.LazyCache;

/**
 * Client-side cache of permissions, kept current by permission change events, and the repository
 * permission checks answered from it. A null list of overriding groups means the user's own
 * groups.
 */
public interface PermissionsCache {

    /**
     * @return user name to the ids of the permissions that name the user
     */
    LazyCache<String, Set<String>> usersCache();

    /**
     * @return group name to the ids of the permissions that name the group
     */
    LazyCache<String, Set<String>> groupsCache();

    /**
     * @return permission id to permission
     */
    LazyCache<String, Permission> permissionCache();

    /**
     * Adds a listener told of each change event after the caches were invalidated.
     */
    void subscribeToInvalidations(Consumer<GrpcAffectedEntitiesResponse> listener);

    /**
     * As with the checks below, a null overridingGroupsNames means the user's own groups are used.
     * It does not mean no groups, so pass null only when the user's own groups are wanted.
     */
    boolean isAdmin(String username, List<String> overridingGroupsNames);

    /**
     * Loads every permission into the caches, unless prefetching is disabled.
     */
    void prefetch();

    /**
     * @return the permissions of the resource type that name the user or its groups
     */
    Collection<Permission> getUserPermissionsByType(String username, Collection<String> overridingGroupsNames,
                                                    ResourceType resourceType);

    /**
     * The can* checks share one parameter order: user, repository, path, repository type, resource
     * type, overriding groups. Each tests one action against the cached permissions, and a null
     * group list means the user's own groups.
     */
    boolean canRead(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames);

    boolean canDeploy(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames);

    boolean canAnnotate(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames);

    boolean canDelete(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames);

    boolean canManage(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames);

    boolean canManageData(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames);

    boolean canManageWatches(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames);

    boolean canDistribute(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames);

    boolean canManagePolicies(String username, String repo, String path, String repoType, ResourceType resourceType, List<String> overridingGroupsNames);
}
