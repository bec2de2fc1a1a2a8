package org.jalrenor.access.client;

/**
 * Thrown when a call to the Access server fails: it could not be made, or the server refused it.
 */
public class AccessClientException extends RuntimeException {

    /**
     * Unchecked, so callers are not forced to catch it. Catch AccessClientHttpException first when
     * the status code matters.
     */
    public AccessClientException(String message) {
        super(message);
    }

    public AccessClientException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The message becomes cause.toString(), as Throwable(Throwable) sets it.
     */
    public AccessClientException(Throwable cause) {
        super(cause);
    }
}
