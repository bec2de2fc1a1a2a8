package org.jalrenor.access.client.platformconfig;

import lombok.Builder;
import lombok.Value;

import org.jalrenor.access.common.PlatformConfigUpdateType;

/**
 * Immutable. Fields not set on the builder stay null (revision 0), as in the full invalidation
 * message.
 */
@Value
@Builder
public class AffectedConfigsModelImpl implements AffectedConfigsModel {
    String configuration;
    String configKey;
    /**
     * Primitive, so an unset revision is 0, never null.
     */
    long revision;
    PlatformConfigUpdateType type;
}
