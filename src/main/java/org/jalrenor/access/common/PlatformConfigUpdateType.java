package org.jalrenor.access.common;

/**
 * Kind of a platform configuration change event.
 */
public enum PlatformConfigUpdateType {
    /**
     * The listed configurations changed.
     */
    UPDATE,
    /**
     * Anything may have changed; every cached configuration is stale.
     */
    FULL_INVALIDATION,
    /**
     * Nothing changed; sent to keep the stream open.
     */
    KEEP_ALIVE
}
