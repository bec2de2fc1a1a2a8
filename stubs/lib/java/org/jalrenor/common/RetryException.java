// Stand-in for the maker's general library (not served by any registry): marks a failure that ExecutionUtils.retry may retry.
package org.jalrenor.common;

/**
 * The only failure {@link ExecutionUtils#retry} retries; any other exception ends the retries at
 * once.
 */
public class RetryException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RetryException(String message, Throwable cause) {
        super(message, cause);
    }
}
