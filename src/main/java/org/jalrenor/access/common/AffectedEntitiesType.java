package org.jalrenor.access.common;

/**
 * Kind of a permission-change event.
 */
public enum AffectedEntitiesType {
    /**
     * The listed permissions, users and groups changed.
     */
    INVALIDATE,
    /**
     * Anything may have changed; every cached entry is stale.
     */
    FULL_INVALIDATION,
    /**
     * Nothing changed; sent to keep the stream open.
     */
    KEEP_ALIVE
}
