package org.jalrenor.access.token.exception;

/**
 * A reference token that is malformed, expired or unknown to the access server.
 */
public class InvalidReferenceTokenException extends RuntimeException {

    /**
     * TokenVerificationManager catches this and reports a failure with the reason reference.
     */
    public InvalidReferenceTokenException(String message) {
        super(message);
    }
}
