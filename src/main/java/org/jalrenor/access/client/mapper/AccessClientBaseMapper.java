/*
 * MapStruct mapper whose after-mapping hook calls validate on any Validatable target, so every
 * mapper using it validates each result it builds.
 */
package org.jalrenor.access.client.mapper;

import org.jalrenor.common.mapper.Validatable;
import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.MappingTarget;

@Mapper
public interface AccessClientBaseMapper {

    @AfterMapping
    default void validate(@MappingTarget Validatable object) {
        object.validate();
    }
}
