package org.jalrenor.access.token;

/**
 * What kind of token a value is.
 */
public enum AccessTokenType {
    /**
     * A signed JWT access token.
     */
    ACCESS_TOKEN,
    /**
     * A reference token, which stands for an access token held by the server.
     */
    REFERENCE_TOKEN,
    /**
     * Neither, e.g. a password.
     */
    NOT_VALID_TOKEN
}
