package org.jalrenor.access.client.project;

/**
 * Kind of a project change message. FULL_INVALIDATION is never sent by the server; the stream
 * observer raises it after a resubscribe.
 */
public enum ProjectMessageType {
    KEEP_ALIVE,
    UPSERT,
    REMOVE,
    /**
     * Raised after a resubscribe, since events missed during the gap cannot be known.
     */
    FULL_INVALIDATION
}
