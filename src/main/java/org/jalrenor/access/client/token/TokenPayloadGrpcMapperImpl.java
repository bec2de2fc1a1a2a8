/*
 * Implements the mapper interface by hand as a Spring component, copying the scalar payload fields
 * and then applying the interface's default helpers for audience, scope, extension and expiry.
 * Returns null only when both arguments are null. The token value is always set from the reference
 * string.
 */
package org.jalrenor.access.client.token;

import org.jalrenor.access.proto.generated.TokenPayload;
import org.jalrenor.access.token.AccessReferenceTokenPayloadImpl;
import org.springframework.stereotype.Component;

@Component
public class TokenPayloadGrpcMapperImpl implements TokenPayloadGrpcMapper {
    @Override
    public AccessReferenceTokenPayloadImpl toAccessReferenceTokenPayload(TokenPayload payload, String referenceToken) {
        if (payload == null && referenceToken == null) {
            return null;
        }
        AccessReferenceTokenPayloadImpl.Builder accessReferenceTokenPayloadImpl = AccessReferenceTokenPayloadImpl.builder();

        // The scalar fields are copied only when a payload is present; the reference string is set
        // regardless.
        if (payload != null) {
            accessReferenceTokenPayloadImpl.tokenId(payload.getTokenId());
            accessReferenceTokenPayloadImpl.kid(payload.getKid());
            accessReferenceTokenPayloadImpl.issuer(payload.getIssuer());
            accessReferenceTokenPayloadImpl.subject(payload.getSubject());
            accessReferenceTokenPayloadImpl.issuedAt(payload.getIssuedAt());
            accessReferenceTokenPayloadImpl.version(payload.getVersion());
        }

        accessReferenceTokenPayloadImpl.tokenValue(referenceToken);
        // Each remaining field goes through the interface's default methods, so the splitting and
        // time conversion here match the mapping declared on the interface.
        accessReferenceTokenPayloadImpl.audience(getAudienceList(payload.getAudience()));
        accessReferenceTokenPayloadImpl.scope(getScopeList(payload.getScope()));
        accessReferenceTokenPayloadImpl.extension(getExtension(payload.getExtension()));
        accessReferenceTokenPayloadImpl.expirationTime(getExpirationTime(payload.getExpiry(), payload.getIssuedAt()));
        return accessReferenceTokenPayloadImpl.build();
    }
}
