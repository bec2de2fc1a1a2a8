package org.jalrenor.access.user;

/**
 * Multi-factor authentication state of a user.
 */
public enum UserMFAStatus {
    /**
     * No second factor is set up.
     */
    NONE,
    /**
     * A time-based one-time password app is set up.
     */
    TOTP
}
