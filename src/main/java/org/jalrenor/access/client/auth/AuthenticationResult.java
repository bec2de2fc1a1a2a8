package org.jalrenor.access.client.auth;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * Outcome of an authentication.
 *
 * @param <T> the type of the authenticated principal
 */
public interface AuthenticationResult<T> {

    /**
     * @return the principal, null on failure
     */
    @Nullable
    T getPrincipal();

    /**
     * @return true if authentication succeeded
     */
    boolean isSuccessful();

    /**
     * @return why authentication failed ("none" on success)
     */
    @Nonnull
    String getReason();

    /**
     * @return the session cookie the server returned, if any
     */
    @Nullable
    String getCookie();
}
