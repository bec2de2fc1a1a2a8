package org.jalrenor.access.client.platformconfig;

import org.jalrenor.access.common.PlatformConfigUpdateType;

/**
 * A platform configuration change received from the server.
 */
public interface AffectedConfigsModel {

    PlatformConfigUpdateType getType();

    /**
     * @return the changed key; null for a full invalidation
     */
    String getConfigKey();

    /**
     * Whether every cached configuration must be dropped, not only one key.
     */
    default boolean isFullInvalidationEvent() {
        // Comparing with == never throws; a null type is not a full invalidation.
        return getType() == PlatformConfigUpdateType.FULL_INVALIDATION;
    }
}
