/*
 * Converts a gRPC AffectedEntitiesResponse into a GrpcAffectedEntitiesResponseImpl. It copies the
 * permission id, user name and group name lists and translates the entity type.
 */
package org.jalrenor.access.client.permission;

import org.jalrenor.access.client.mapper.AccessClientBaseResponseMapper;
import org.jalrenor.access.client.mapper.AccessClientCentralMapperConfig;
import org.jalrenor.access.common.AffectedEntitiesType;
import org.jalrenor.access.proto.generated.AffectedEntitiesResponse;
import org.mapstruct.CollectionMappingStrategy;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingConstants;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ValueMapping;

@Mapper(config = AccessClientCentralMapperConfig.class,
        collectionMappingStrategy = CollectionMappingStrategy.ADDER_PREFERRED,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public interface AffectedEntitiesClientMapper extends AccessClientBaseResponseMapper<AffectedEntitiesResponse, GrpcAffectedEntitiesResponse> {

    @Override
    @Mappings({
            // Protobuf exposes repeated fields through getters ending in List, hence these source
            // names.
            @Mapping(target = "permissionIds", source = "permissionIdsList"),
            @Mapping(target = "userNames", source = "userNamesList"),
            @Mapping(target = "groupNames", source = "groupNamesList"),
            @Mapping(target = "type", expression = "java(mapType(affectedEntitiesResponse.getType()))")
    })
    GrpcAffectedEntitiesResponseImpl map(AffectedEntitiesResponse affectedEntitiesResponse);

    /**
     * UNRECOGNIZED is the constant protobuf gives an enum number the receiving code does not know.
     * It maps to null, and the other three constants map by name.
     */
    @ValueMapping(source = "UNRECOGNIZED", target = MappingConstants.NULL)
    AffectedEntitiesType mapType(org.jalrenor.access.proto.generated.AffectedEntitiesType type);
}
