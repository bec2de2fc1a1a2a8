package org.jalrenor.access.client;

import jakarta.annotation.Nullable;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import org.jalrenor.common.ExecutionUtils;
import org.jalrenor.common.Retryable;

/**
 * What every Access client offers: switching the authentication, and retrying work.
 *
 * @param <T> the client's own type, returned when the authentication is switched
 */
public interface AccessClientBase<T extends AccessClientBase> {

    /**
     * @return a new client of the same kind that sends the given authentication; this one is unchanged
     */
    T useAuth(AccessAuth accessAuth);

    /**
     * @param onUnauthorized gives a new authentication when the server rejects the current one
     * @return a new client of the same kind that sends the given authentication; this one is unchanged
     */
    T useAuth(AccessAuth accessAuth, @Nullable Supplier<AccessAuth> onUnauthorized);

    /**
     * Null when no authentication is set, for example when the builder's defaultAuth was null.
     */
    @Nullable
    AccessAuth getAuth();

    /**
     * Lets callers test for authentication without handling the null that getAuth() may return.
     */
    boolean hasAuth();

    /**
     * Runs the work, retrying it as the options say.
     */
    <V> CompletableFuture<V> retry(Retryable<V> retryable, ExecutionUtils.RetryOptions retryOptions);
}
