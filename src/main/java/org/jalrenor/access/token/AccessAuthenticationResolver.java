/*
 * Classifies a credential by trying parsers in turn: blank input is not a token, a string parsing
 * as a signed JWT is an access token, and one ReferenceToken.fromString accepts is a reference
 * token.
 */
package org.jalrenor.access.token;

import com.nimbusds.jwt.SignedJWT;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.text.ParseException;

import org.apache.commons.lang3.StringUtils;

/**
 * Tells access tokens and reference tokens apart from other credentials, such as passwords. Only
 * the form is checked, not validity.
 */
public final class AccessAuthenticationResolver {

    private AccessAuthenticationResolver() {
    }

    @Nonnull
    public static AccessTokenType getAccessTokenType(@Nullable String value) {
        if (StringUtils.isBlank(value)) {
            return AccessTokenType.NOT_VALID_TOKEN;
        }
        if (isSignedJwt(value)) {
            return AccessTokenType.ACCESS_TOKEN;
        }
        try {
            ReferenceToken.fromString(value);
            return AccessTokenType.REFERENCE_TOKEN;
        } catch (IllegalArgumentException e) {
            return AccessTokenType.NOT_VALID_TOKEN;
        }
    }

    private static boolean isSignedJwt(String value) {
        try {
            // Reading the claims also rejects JWT-shaped strings whose payload is not a JSON
            // claims object; signatures are never checked.
            SignedJWT.parse(value).getJWTClaimsSet();
            return true;
        } catch (ParseException | RuntimeException e) {
            return false;
        }
    }
}
