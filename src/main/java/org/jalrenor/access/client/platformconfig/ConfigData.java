package org.jalrenor.access.client.platformconfig;

import lombok.Builder;
import lombok.Value;

/**
 * A cached configuration value and its revision. The configuration is the stored text until a
 * typed read replaces it with the converted object; a revision below 1 means the key is not
 * stored.
 */
@Value
@Builder(toBuilder = true)
public class ConfigData {
    /**
     * Boxed, so it may be null; unboxing a null revision throws.
     */
    Long revision;
    Object configuration;
}
