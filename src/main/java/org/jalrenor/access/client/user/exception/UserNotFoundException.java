package org.jalrenor.access.client.user.exception;

/**
 * No user has the requested name.
 */
public class UserNotFoundException extends RuntimeException {

    /**
     * Unchecked, so callers need no throws clause to pass it on.
     */
    public UserNotFoundException(String message) {
        super(message);
    }
}
