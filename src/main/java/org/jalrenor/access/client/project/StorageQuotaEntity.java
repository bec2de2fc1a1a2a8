package org.jalrenor.access.client.project;

import lombok.Builder;
import lombok.Value;

/**
 * Storage quota of a project; with a soft limit the quota only warns instead of blocking.
 */
@Value
@Builder
public class StorageQuotaEntity {
    boolean isSoftLimit;
    /**
     * Quota in bytes, e.g. 1073741824 for 1 GiB.
     */
    long storageQuotaBytes;
}
