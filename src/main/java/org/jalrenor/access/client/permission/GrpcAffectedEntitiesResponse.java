package org.jalrenor.access.client.permission;

import java.util.List;

import org.jalrenor.access.common.AffectedEntitiesType;

/**
 * A permission change event: which permissions, users and groups it touches, and its kind.
 */
public interface GrpcAffectedEntitiesResponse {

    List<String> getPermissionIds();

    List<String> getUserNames();

    List<String> getGroupNames();

    AffectedEntitiesType getType();

    /**
     * @return true if every cached permission must be dropped
     */
    default boolean isFullInvalidationEvent() {
        // The constant is on the left, so a null type gives false instead of throwing.
        return AffectedEntitiesType.FULL_INVALIDATION == getType();
    }

    /**
     * @return true if the entries named by the event must be dropped
     */
    default boolean isInvalidationEvent() {
        // Neither default check matches a null type or any type other than these two.
        return AffectedEntitiesType.INVALIDATE == getType();
    }
}
