/*
 * Holds one authentication outcome as immutable fields: principal, success flag, reason and an
 * optional cookie. Instances come from package-private constructors or from the static factories.
 * The success factories require a principal and use the fixed reason "none". The failure factory
 * requires a non-blank reason and leaves principal and cookie null.
 */
package org.jalrenor.access.client.auth;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import org.jalrenor.common.ArgUtils;

/**
 * Default implementation of AuthenticationResult
 */
public class AuthenticationResultImpl<T> implements AuthenticationResult<T> {

    /**
     * Null on results built by failure; the success factories check it with requireNonNull first.
     */
    private final T principal;
    private final boolean successful;
    private final String reason;
    /**
     * Set only by the four-argument constructor; the three-argument constructor and failure leave
     * it null.
     */
    private final String cookie;

    private static final String REASON_REQ = "reason is required";
    private static final String PRINCIPAL_REQ = "reason is required";

    AuthenticationResultImpl(@Nullable T principal, boolean successful, @Nonnull String reason) {
        this.principal = principal;
        this.successful = successful;
        // The reason is checked here, so direct constructor callers are held to the same null
        // check as the factories.
        this.reason = ArgUtils.requireNonNull(reason, REASON_REQ);
        this.cookie = null;
    }

    AuthenticationResultImpl(@Nullable T principal, boolean successful, @Nonnull String reason, String cookie) {
        this.principal = principal;
        this.successful = successful;
        this.reason = ArgUtils.requireNonNull(reason, REASON_REQ);
        this.cookie = cookie;
    }

    @Nullable @Override
    public T getPrincipal() {
        return this.principal;
    }

    public boolean isSuccessful() {
        return successful;
    }

    @Nonnull @Override
    public String getReason() {
        return reason;
    }

    public String getCookie() {
        return cookie;
    }

    static <T> AuthenticationResultImpl<T> success(@Nonnull T principal) {
        ArgUtils.requireNonNull(principal, PRINCIPAL_REQ);
        // Successes get the literal reason "none" rather than null, matching the non-null contract
        // of getReason.
        return new AuthenticationResultImpl<>(principal, true, "none");
    }

    static <T> AuthenticationResultImpl<T> success(@Nonnull T principal, String cookie) {
        ArgUtils.requireNonNull(principal, PRINCIPAL_REQ);
        return new AuthenticationResultImpl<>(principal, true, "none", cookie);
    }

    static <T> AuthenticationResultImpl<T> failure(@Nonnull String reason) {
        // Checked with requireNonBlank, so failures face a stricter check than the constructor's
        // null check.
        ArgUtils.requireNonBlank(reason, REASON_REQ);
        return new AuthenticationResultImpl<>(null, false, reason, null);
    }

}
