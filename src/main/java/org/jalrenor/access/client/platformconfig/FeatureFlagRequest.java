package org.jalrenor.access.client.platformconfig;

import lombok.Builder;
import lombok.Value;

/**
 * Cache key of a feature flag lookup; equality covers both the key and the default value sent.
 */
@Value
@Builder
public class FeatureFlagRequest {
    /**
     * Used as a cache key, so the same flag key with another default is a separate entry.
     */
    String featureFlagKey;
    /**
     * A Boolean, String or Integer; any other value is not sent to the server.
     */
    Object defaultValue;
}
