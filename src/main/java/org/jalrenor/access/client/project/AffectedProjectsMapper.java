/*
 * Converts an AffectedProjectsResponse protobuf message into an AffectedProjectsModel, translating
 * its two protobuf enums into model enums and turning empty resource strings into null. MapStruct
 * generates the implementation from these annotations: the main map method calls the two enum
 * overloads and emptyToNull for the fields that need them. NullValueCheckStrategy.ALWAYS makes the
 * generated code null-check a source property before setting it.
 */
package org.jalrenor.access.client.project;

import org.jalrenor.access.client.mapper.AccessClientBaseResponseMapper;
import org.jalrenor.access.client.mapper.AccessClientCentralMapperConfig;
import org.jalrenor.access.proto.generated.AffectedProjectsResponse;
import org.jalrenor.access.proto.generated.ConfigChangeType;
import org.jalrenor.access.proto.generated.ProjectUpdateType;
import org.mapstruct.CollectionMappingStrategy;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.Named;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ValueMapping;
import org.mapstruct.ValueMappings;

/**
 * Mapper for AffectedProjectsModel.
 */
@Mapper(
        config = AccessClientCentralMapperConfig.class,
        collectionMappingStrategy = CollectionMappingStrategy.ADDER_PREFERRED,
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS
)
public interface AffectedProjectsMapper extends AccessClientBaseResponseMapper<AffectedProjectsResponse, AffectedProjectsModel> {

    /**
     * Returns null for both null and empty input, so a blank resource field reaches the model as
     * null. Any non-empty string passes through unchanged, including whitespace.
     */
    @Named("emptyToNull")
    default String emptyToNull(String value) {
        return value != null && !value.isEmpty() ? value : null;
    }

    @Override
    @Mappings({
            // The names come from the getters the expressions call: entityNames from
            // getEntityNamesList, entityType from getEntityType, and messageType from getType. The
            // last four targets share names with their sources.
            @Mapping(target = "entityNames", expression = "java(affectedProjects.getEntityNamesList())"),
            @Mapping(target = "entityType", expression = "java(map(affectedProjects.getEntityType()))"),
            @Mapping(target = "messageType", expression = "java(map(affectedProjects.getType()))"),
            @Mapping(target = "projectKey", source = "projectKey"),
            @Mapping(target = "resourceName", expression = "java(emptyToNull(affectedProjects.getResourceName()))"),
            @Mapping(target = "resourceType", expression = "java(emptyToNull(affectedProjects.getResourceType()))")
    })
    AffectedProjectsModel map(AffectedProjectsResponse affectedProjects);

    /**
     * UNRECOGNIZED and UNSPECIFIED become null. Every other ProjectUpdateType constant maps to the
     * ProjectEntityType constant of the same name.
     */
    @ValueMappings( {
            @ValueMapping(target = "<NULL>", source = "UNRECOGNIZED"),
            @ValueMapping(target = "<NULL>", source = "UNSPECIFIED"),
    })
    ProjectEntityType map(ProjectUpdateType type);

    /**
     * UNRECOGNIZED and UNSPECIFIED_TYPE become null. The remaining ConfigChangeType constants map
     * by identical name into ProjectMessageType.
     */
    @ValueMappings( {
            @ValueMapping(target = "<NULL>", source = "UNRECOGNIZED"),
            @ValueMapping(target = "<NULL>", source = "UNSPECIFIED_TYPE"),
    })
    ProjectMessageType map(ConfigChangeType type);

}
