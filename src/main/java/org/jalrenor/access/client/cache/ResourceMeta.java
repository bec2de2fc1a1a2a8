/*
 * Identifies a resource by its scope resource type and a target string. Instances sort by type,
 * then by target, and print as the type's name and the target joined by a colon. A permission
 * matches only when its resource type is equal and its own target check accepts this target.
 */
package org.jalrenor.access.client.cache;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Value;

import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.PermissionScopeResourceType;

@EqualsAndHashCode
@Value
@Builder(toBuilder = true)
public class ResourceMeta implements Comparable<ResourceMeta> {
    PermissionScopeResourceType resourceType;
    String target;

    @Override
    public String toString() {
        return resourceType.getName() + ":" + target;
    }

    @Override
    public int compareTo(ResourceMeta o) {
        int compareTo = this.resourceType.compareTo(o.getResourceType());
        if (compareTo != 0) {
            return compareTo;
        }
        return this.target.compareTo(o.getTarget());
    }

    public boolean matchPerm(AdvancedCachePermission perm) {
        return resourceType.equals(perm.getResourceType()) && perm.isTargetMatch(target);
    }

    public static class ResourceMetaBuilder {
        /**
         * Copies both type and target from a permission scope in one builder step.
         */
        public ResourceMetaBuilder extract(PermissionScope permissionScope) {
            this.resourceType = permissionScope.getResourceType();
            this.target = permissionScope.getTarget();
            return this;
        }
    }
}
