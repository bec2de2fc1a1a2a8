/*
 * Declares how a gRPC TokenPayload plus its reference string become an
 * AccessReferenceTokenPayloadImpl. Plain fields copy by name, while audience, scope, extension and
 * expiry go through the default helper methods named in the mapping expressions. The last-used
 * time is left unset.
 */
package org.jalrenor.access.client.token;

import com.google.protobuf.StringValue;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.jalrenor.access.client.mapper.AccessClientCentralMapperConfig;
import org.jalrenor.access.proto.generated.TokenPayload;
import org.jalrenor.access.token.AccessReferenceTokenPayloadImpl;
import org.jalrenor.access.util.TokenScopeUtils;
import org.mapstruct.CollectionMappingStrategy;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mapper(config = AccessClientCentralMapperConfig.class, collectionMappingStrategy = CollectionMappingStrategy.ADDER_PREFERRED, componentModel = "spring")
public interface TokenPayloadGrpcMapper {

    Logger log = LoggerFactory.getLogger(TokenPayloadGrpcMapper.class);

    @Mappings({
            // The reference string, not any payload field, becomes the token value.
            @Mapping(source = "referenceToken", target = "tokenValue"),
            @Mapping(expression = "java(getAudienceList(payload.getAudience()))", target = "audience"),
            @Mapping(expression = "java(getScopeList(payload.getScope()))", target = "scope"),
            @Mapping(expression = "java(getExtension(payload.getExtension()))", target = "extension"),
            @Mapping(expression = "java(getExpirationTime(payload.getExpiry(), payload.getIssuedAt()))", target = "expirationTime"),
            @Mapping(target = "lastUsed", ignore = true)
    })
    AccessReferenceTokenPayloadImpl toAccessReferenceTokenPayload(TokenPayload payload, String referenceToken);

    default List<String> getAudienceList(String audience) {
        // Audiences arrive as one space-separated string; "a b" gives ["a", "b"], and an empty
        // string gives a single empty entry.
        return List.of(audience.split(" "));
    }

    default Long getExpirationTime(Long expirySec, Long issuedAtMs) {
        // Expiry is a duration in seconds added to the issue time in milliseconds: expiry 3600
        // with issuedAt 1000000 gives 1000000 + 3600000 = 4600000. An expiry of 0 means no
        // expiration and maps to null.
        return expirySec == 0 ? null : issuedAtMs + TimeUnit.SECONDS.toMillis(expirySec);
    }

    default List<String> getScopeList(String scope) {
        return TokenScopeUtils.scopeToList(scope);
    }

    default Optional<String> getExtension(StringValue extension) {
        // The wrapper's value is used when isInitialized reports true, else an empty string; the
        // result is always a present Optional.
        String finalExtension = extension.isInitialized() ? extension.getValue() : "";
        return Optional.of(finalExtension);
    }

}
