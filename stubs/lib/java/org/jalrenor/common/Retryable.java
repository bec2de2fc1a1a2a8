// Stand-in for the maker's general library (not served by any registry): one attempt of a call run by ExecutionUtils.retry.
package org.jalrenor.common;

/**
 * One attempt of a retried call. Throw {@link RetryException} to ask for another attempt.
 */
@FunctionalInterface
public interface Retryable<T> {

    T call() throws Exception;
}
