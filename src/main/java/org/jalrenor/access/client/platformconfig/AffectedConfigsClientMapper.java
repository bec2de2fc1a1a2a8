/*
 * Declares the MapStruct conversion from a platform-config gRPC response into
 * AffectedConfigsModelImpl. It pulls the value, key and revision out of the nested configuration
 * message and translates the update type.
 */
package org.jalrenor.access.client.platformconfig;

import org.jalrenor.access.client.mapper.AccessClientBaseResponseMapper;
import org.jalrenor.access.client.mapper.AccessClientCentralMapperConfig;
import org.jalrenor.access.common.PlatformConfigUpdateType;
import org.jalrenor.access.proto.generated.AffectedConfigsResponse;
import org.jalrenor.access.proto.generated.ConfigUpdateType;
import org.mapstruct.CollectionMappingStrategy;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingConstants;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ValueMapping;

@Mapper(config = AccessClientCentralMapperConfig.class,
        collectionMappingStrategy = CollectionMappingStrategy.ADDER_PREFERRED,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface AffectedConfigsClientMapper extends AccessClientBaseResponseMapper<AffectedConfigsResponse, AffectedConfigsModel> {
    @Override
    @Mappings({
            // These expressions read the nested configuration directly, with no null check of
            // their own. A protobuf message getter returns a default instance when the field is
            // unset, so its fields come back empty or zero.
            @Mapping(target = "configuration", expression = "java(affectedConfigsResponse.getConfiguration().getConfig())"),
            @Mapping(target = "configKey", expression = "java(affectedConfigsResponse.getConfiguration().getConfigKey())"),
            @Mapping(target = "revision", expression = "java(affectedConfigsResponse.getConfiguration().getRevision())"),
            @Mapping(target = "type", expression = "java(mapType(affectedConfigsResponse.getType()))"),
    })
    AffectedConfigsModelImpl map(AffectedConfigsResponse affectedConfigsResponse);

    /**
     * Constants that share a name map by name. Any other source constant maps to UPDATE instead of
     * failing.
     */
    @ValueMapping(target = "UPDATE", source = MappingConstants.ANY_REMAINING)
    PlatformConfigUpdateType mapType(ConfigUpdateType type);
}
