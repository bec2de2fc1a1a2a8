package org.jalrenor.access.client;

/**
 * Gives a value for each kind of {@link AccessAuth}.
 *
 * @param <T> the value given
 */
public interface AccessAuthSwitch<T> {

    /**
     * Called from AccessAuthToken.accept; each new kind of authentication needs its own case here.
     */
    T caseOf(AccessAuthToken accessAuth);
}
