// Stand-in for the maker's general library (not served by any registry): a shared Guava executor for background tasks and retries with backoff.
package org.jalrenor.common;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import jakarta.annotation.Nonnull;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.slf4j.event.Level;

/**
 * Runs tasks on a shared pool of daemon threads, and retries calls that fail with
 * {@link RetryException}.
 */
@Slf4j
public final class ExecutionUtils {

    private static final ListeningExecutorService EXECUTOR = MoreExecutors.listeningDecorator(
            Executors.newCachedThreadPool(daemonThreads("execution-utils-%d")));
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(
            daemonThreads("execution-utils-retry-%d"));

    private ExecutionUtils() {
    }

    private static java.util.concurrent.ThreadFactory daemonThreads(String nameFormat) {
        return new ThreadFactoryBuilder().setDaemon(true).setNameFormat(nameFormat).build();
    }

    /**
     * Runs the task in the background; a failure is logged, not thrown.
     */
    public static void execute(@Nonnull Runnable task) {
        EXECUTOR.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                log.error("Background task failed: {}", e.getMessage(), e);
            }
        });
    }

    /**
     * Runs the task in the background.
     */
    public static <T> ListenableFuture<T> submit(@Nonnull Callable<T> task) {
        return EXECUTOR.submit(task);
    }

    /**
     * @see #retry(Retryable, RetryOptions, UnaryOperator)
     */
    public static <T> CompletableFuture<T> retry(@Nonnull Retryable<T> retryable, @Nonnull RetryOptions options) {
        return retry(retryable, options, UnaryOperator.identity());
    }

    /**
     * Calls the retryable in the background until it returns. A {@link RetryException} leads to
     * another attempt after a delay, up to {@link RetryOptions#getNumberOfRetries()} more attempts;
     * any other exception fails the future at once. The delay before retry n (from 1) is
     * {@code timeout * exponentialBackoffMultiplier^(n-1)}, capped by {@code backoffMaxDelay}.
     *
     * @param runnableWrapper wraps every attempt before it runs, e.g. to set a thread context
     * @return completes with the first result, or with the exception that ended the attempts
     */
    public static <T> CompletableFuture<T> retry(@Nonnull Retryable<T> retryable, @Nonnull RetryOptions options,
            @Nonnull UnaryOperator<Runnable> runnableWrapper) {
        CompletableFuture<T> result = new CompletableFuture<>();
        new RetryRun<>(retryable, options, runnableWrapper, result).start();
        return result;
    }

    private static final class RetryRun<T> {
        private static final Pattern TRACE_ID = Pattern.compile(
                "\\s*[\\[(]?\\btrace[ _-]?id\\b\\s*[:=]?\\s*[0-9a-fA-F-]+[\\])]?", Pattern.CASE_INSENSITIVE);

        private final Retryable<T> retryable;
        private final RetryOptions options;
        private final UnaryOperator<Runnable> runnableWrapper;
        private final CompletableFuture<T> result;
        private final Deque<String> recentErrors = new ArrayDeque<>();
        private int retry;

        private RetryRun(Retryable<T> retryable, RetryOptions options, UnaryOperator<Runnable> runnableWrapper,
                CompletableFuture<T> result) {
            this.retryable = retryable;
            this.options = options;
            this.runnableWrapper = runnableWrapper;
            this.result = result;
        }

        private void start() {
            submitAttempt();
        }

        private void submitAttempt() {
            try {
                EXECUTOR.execute(runnableWrapper.apply(this::attempt));
            } catch (RuntimeException e) {
                result.completeExceptionally(e);
            }
        }

        private void attempt() {
            try {
                result.complete(retryable.call());
            } catch (RetryException e) {
                onRetryableFailure(e);
            } catch (Throwable e) {
                log.debug("Retried call failed with a non-retryable error", e);
                result.completeExceptionally(e);
            }
        }

        private void onRetryableFailure(RetryException e) {
            String error = errorText(e);
            recentErrors.addLast(error);
            while (recentErrors.size() > Math.max(1, options.getBulkExceptionReportSize())) {
                recentErrors.removeFirst();
            }
            if (retry >= options.getNumberOfRetries()) {
                log.atLevel(options.getLogLevel())
                        .log(fill(options.getFailedLog(), retry, String.join("; ", recentErrors)));
                log.debug("Retries exhausted", e);
                result.completeExceptionally(e);
                return;
            }
            retry++;
            log.atLevel(options.getLogLevel()).log(fill(options.getRetryLog(), retry, error));
            try {
                SCHEDULER.schedule(this::submitAttempt, delayMillis(retry), TimeUnit.MILLISECONDS);
            } catch (RuntimeException scheduleError) {
                result.completeExceptionally(scheduleError);
            }
        }

        private long delayMillis(int retryNumber) {
            double multiplier = Math.max(1, options.getExponentialBackoffMultiplier());
            double delay = Math.max(0, options.getTimeout()) * Math.pow(multiplier, retryNumber - 1);
            return (long) Math.min(delay, Math.max(0, options.getBackoffMaxDelay()));
        }

        private String errorText(Throwable e) {
            String message = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
            return options.isTruncateTraceId() ? TRACE_ID.matcher(message).replaceAll("") : message;
        }

        private static String fill(String template, int retry, String error) {
            return template.replace("${RETRY}", String.valueOf(retry)).replace("${ERROR}", error);
        }
    }

    /**
     * How {@link #retry} runs. Build with {@link #builder()}.
     */
    @Getter
    public static final class RetryOptions {
        private final int numberOfRetries;
        private final int bulkExceptionReportSize;
        private final String retryLog;
        private final String failedLog;
        private final Level logLevel;
        private final boolean truncateTraceId;
        private final int exponentialBackoffMultiplier;
        private final int timeout;
        private final int backoffMaxDelay;

        private RetryOptions(Builder builder) {
            this.numberOfRetries = builder.numberOfRetries;
            this.bulkExceptionReportSize = builder.bulkExceptionReportSize;
            this.retryLog = builder.retryLog;
            this.failedLog = builder.failedLog;
            this.logLevel = builder.logLevel;
            this.truncateTraceId = builder.truncateTraceId;
            this.exponentialBackoffMultiplier = builder.exponentialBackoffMultiplier;
            this.timeout = builder.timeout;
            this.backoffMaxDelay = builder.backoffMaxDelay;
        }

        /**
         * @param <T> the result type of the retried call; it only documents the call site
         */
        public static <T> Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private int numberOfRetries = 3;
            private int bulkExceptionReportSize = 1;
            private String retryLog = "Retry ${RETRY}: call failed, will retry. ${ERROR}";
            private String failedLog = "Call failed after retries: ${ERROR}";
            private Level logLevel = Level.WARN;
            private boolean truncateTraceId = true;
            private int exponentialBackoffMultiplier = 1;
            private int timeout = 1000;
            private int backoffMaxDelay = 60_000;

            private Builder() {
            }

            /**
             * Attempts after the first one.
             */
            public Builder numberOfRetries(int numberOfRetries) {
                this.numberOfRetries = numberOfRetries;
                return this;
            }

            /**
             * How many of the latest error messages the final failure log lists.
             */
            public Builder bulkExceptionReportSize(int bulkExceptionReportSize) {
                this.bulkExceptionReportSize = bulkExceptionReportSize;
                return this;
            }

            /**
             * Logged before each retry; {@code ${RETRY}} is the retry number, {@code ${ERROR}} the error.
             */
            public Builder retryLog(String retryLog) {
                this.retryLog = retryLog;
                return this;
            }

            /**
             * Logged when the retries run out; {@code ${ERROR}} lists the latest errors.
             */
            public Builder failedLog(String failedLog) {
                this.failedLog = failedLog;
                return this;
            }

            public Builder logLevel(Level logLevel) {
                this.logLevel = logLevel;
                return this;
            }

            /**
             * Whether trace ids are cut out of the logged error messages.
             */
            public Builder truncateTraceId(boolean truncateTraceId) {
                this.truncateTraceId = truncateTraceId;
                return this;
            }

            public Builder exponentialBackoffMultiplier(int exponentialBackoffMultiplier) {
                this.exponentialBackoffMultiplier = exponentialBackoffMultiplier;
                return this;
            }

            /**
             * Delay in milliseconds before the first retry.
             */
            public Builder timeout(int timeout) {
                this.timeout = timeout;
                return this;
            }

            /**
             * Longest delay in milliseconds between two attempts.
             */
            public Builder backoffMaxDelay(int backoffMaxDelay) {
                this.backoffMaxDelay = backoffMaxDelay;
                return this;
            }

            public RetryOptions build() {
                return new RetryOptions(this);
            }
        }
    }

    /**
     * Runs a boolean task in the background behind a {@link Future} whose timed {@code get} can
     * answer a fixed value on timeout instead of throwing. The task is never cancelled by a
     * timeout, so its result still lands wherever the task stores it.
     */
    public static final class TimeoutFutureAdapter implements Future<Boolean> {
        private final Future<Boolean> delegate;
        private final boolean answerOnTimeout;
        private final boolean valueOnTimeout;

        private TimeoutFutureAdapter(Future<Boolean> delegate, boolean answerOnTimeout, boolean valueOnTimeout) {
            this.delegate = delegate;
            this.answerOnTimeout = answerOnTimeout;
            this.valueOnTimeout = valueOnTimeout;
        }

        /**
         * @param answerOnTimeout true to make a timed-out {@code get} return {@code valueOnTimeout};
         *                        false to let it throw {@link TimeoutException}
         * @param valueOnTimeout  the answer on timeout when {@code answerOnTimeout} is true
         */
        public static Future<Boolean> execute(@Nonnull Supplier<Boolean> task, boolean answerOnTimeout,
                boolean valueOnTimeout) {
            return new TimeoutFutureAdapter(EXECUTOR.submit(task::get), answerOnTimeout, valueOnTimeout);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return delegate.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return delegate.isCancelled();
        }

        @Override
        public boolean isDone() {
            return delegate.isDone();
        }

        @Override
        public Boolean get() throws InterruptedException, ExecutionException {
            return delegate.get();
        }

        @Override
        public Boolean get(long timeout, @Nonnull TimeUnit unit)
                throws InterruptedException, ExecutionException, TimeoutException {
            try {
                return delegate.get(timeout, unit);
            } catch (TimeoutException e) {
                if (answerOnTimeout) {
                    return valueOnTimeout;
                }
                throw e;
            }
        }
    }
}
