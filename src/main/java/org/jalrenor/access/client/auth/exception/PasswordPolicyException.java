package org.jalrenor.access.client.auth.exception;

/**
 * A password breaks a rule of the password policy.
 */
public class PasswordPolicyException extends Exception {

    /**
     * Checked, so callers that set passwords must handle a policy rejection.
     */
    public PasswordPolicyException(String message) {
        super(message);
    }
}
