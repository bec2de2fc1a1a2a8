/*
 * Creates login outcomes through two factories. A success needs a non-null principal and records
 * the reason "none"; a failure needs a non-blank reason and leaves principal and cookie null.
 */
package org.jalrenor.access.client.auth;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import org.jalrenor.common.ArgUtils;

/**
 * Login results
 */
public class LoginResultImpl extends AuthenticationResultImpl<AccessPrincipal> implements LoginResult {

    LoginResultImpl(@Nullable AccessPrincipal principal, boolean successful, @Nonnull String reason, String cookie) {
        super(principal, successful, reason, cookie);
    }

    static LoginResultImpl success(@Nonnull AccessPrincipal principal, String cookie) {
        ArgUtils.requireNonNull(principal, "principal is required");
        return new LoginResultImpl(principal, true, "none", cookie);
    }

    static LoginResultImpl failure(@Nonnull String reason) {
        ArgUtils.requireNonBlank(reason, "reason is required");
        return new LoginResultImpl(null, false, reason, null);
    }
}
