/*
 * Concrete form of AffectedConfigsClientMapper. map fills a builder from the nested configuration
 * and the mapped type. mapType converts the update type through a switch. Each method returns null
 * for null input.
 */
package org.jalrenor.access.client.platformconfig;

import org.jalrenor.access.common.PlatformConfigUpdateType;
import org.jalrenor.access.proto.generated.AffectedConfigsResponse;
import org.jalrenor.access.proto.generated.ConfigUpdateType;

public class AffectedConfigsClientMapperImpl implements AffectedConfigsClientMapper {

    @Override
    public AffectedConfigsModelImpl map(AffectedConfigsResponse affectedConfigsResponse) {
        if ( affectedConfigsResponse == null ) {
            return null;
        }

        AffectedConfigsModelImpl.AffectedConfigsModelImplBuilder affectedConfigsModelImpl = AffectedConfigsModelImpl.builder();

        // Only the outer response is null-checked; the nested configuration is read as returned.
        affectedConfigsModelImpl.configuration( affectedConfigsResponse.getConfiguration().getConfig() );
        affectedConfigsModelImpl.configKey( affectedConfigsResponse.getConfiguration().getConfigKey() );
        affectedConfigsModelImpl.revision( affectedConfigsResponse.getConfiguration().getRevision() );
        affectedConfigsModelImpl.type( mapType( affectedConfigsResponse.getType() ) );

        return affectedConfigsModelImpl.build();
    }

    @Override
    public PlatformConfigUpdateType mapType(ConfigUpdateType type) {
        if ( type == null ) {
            return null;
        }

        PlatformConfigUpdateType platformConfigUpdateType;

        // Names that match carry over directly. For example, KEEP_ALIVE becomes
        // PlatformConfigUpdateType.KEEP_ALIVE.
        switch ( type ) {
            case UPDATE: platformConfigUpdateType = PlatformConfigUpdateType.UPDATE;
            break;
            case FULL_INVALIDATION: platformConfigUpdateType = PlatformConfigUpdateType.FULL_INVALIDATION;
            break;
            case KEEP_ALIVE: platformConfigUpdateType = PlatformConfigUpdateType.KEEP_ALIVE;
            break;
            // Catches every constant not listed above and yields UPDATE, matching the
            // ANY_REMAINING rule in the interface.
            default: platformConfigUpdateType = PlatformConfigUpdateType.UPDATE;
        }

        return platformConfigUpdateType;
    }
}
