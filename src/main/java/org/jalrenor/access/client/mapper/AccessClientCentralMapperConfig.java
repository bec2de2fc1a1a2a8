/*
 * Shared MapStruct config. Mappers using it get the validating base mapper, and unmapped target
 * properties are reported as errors.
 */
package org.jalrenor.access.client.mapper;

import org.mapstruct.MapperConfig;
import org.mapstruct.ReportingPolicy;

@MapperConfig(uses = AccessClientBaseMapper.class, unmappedTargetPolicy = ReportingPolicy.ERROR)
public interface AccessClientCentralMapperConfig {
}
