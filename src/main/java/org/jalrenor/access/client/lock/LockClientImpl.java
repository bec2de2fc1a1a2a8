/*
 * Acquires and releases a named lock over gRPC for one owner. Acquire calls are retried with
 * exponential backoff, and the number of attempts is derived from the stale duration so retries
 * span at least that long. Both acquire variants block until the retry future completes, then
 * return a Lock whose close sends the release request.
 */
package org.jalrenor.access.client.lock;

import io.vavr.API;
import io.vavr.Predicates;
import io.vavr.control.Try;

import jakarta.annotation.Nonnull;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.proto.generated.AcquireRequest;
import org.jalrenor.access.proto.generated.AcquireResponse;
import org.jalrenor.access.proto.generated.LockResourceGrpc;
import org.jalrenor.access.proto.generated.ReleaseRequest;
import org.jalrenor.access.proto.generated.ReleaseResponse;
import org.jalrenor.common.ExecutionUtils;
import org.jalrenor.common.RetryException;
import org.slf4j.event.Level;

@Slf4j
public class LockClientImpl extends AccessClientBaseImpl<LockClient> implements LockClient {

    // Minimum allowed stale duration
    private static final Duration minStaleDuration = Duration.ofSeconds(30);
    private static final Duration backoffMaxDelay = Duration.ofSeconds(10);
    private static final Duration backoffDelay = Duration.ofSeconds(1);
    private static final int backoffMultiplier = 2;
    /**
     * Extra attempts added after the backoff sum first reaches the stale duration.
     */
    private static final int bufferRetries = 2;

    private final String lockName;
    private final String owner;
    private final Duration staleDuration;
    private final int numberOfRetries;

    public LockClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                          @Nonnull AccessGrpcClient accessGrpcClient,
                          @Nonnull AccessClientContext context,
                          @Nonnull String lockName,
                          @Nonnull String owner,
                          @Nonnull Duration staleDuration) {
        super(accessHttpClient, accessGrpcClient, context);
        this.lockName = lockName;
        this.owner = owner;
        // Clamps the duration to at least 30 seconds. For example, 10s becomes 30s and 45s is
        // kept. calculateNumberOfRetries below depends on this value, so it must be assigned
        // first.
        this.staleDuration = staleDuration.compareTo(minStaleDuration) >= 0 ? staleDuration : minStaleDuration;
        this.numberOfRetries = calculateNumberOfRetries();
    }

    /**
     * This function calculates the number of retries for the retry mechanism. it is based on the backoff logic. also
     * adds a buffer of 2 extra retries
     *
     * @return the number of retries to perform
     */
    private int calculateNumberOfRetries() {
        int retries = 0;
        int cumulativeDelay = 0;
        while (cumulativeDelay < staleDuration.toSeconds()) {
            cumulativeDelay += (int) Math.min(Math.pow(backoffMultiplier, retries) * backoffDelay.toSeconds(), backoffMaxDelay.toSeconds());
            retries++;
        }
        return retries + bufferRetries;
    }

    @Override
    public Lock acquire() {
        CompletableFuture<AcquireResponse> retryable = getLockRetryable(false);
        // Blocks on the future. Try.get rethrows the failure after it is logged, so no Lock is
        // returned if acquisition fails.
        Try.of(retryable::get)
                .onFailure(e -> log.debug("Failed to acquire lock for name {}", lockName, e))
                .get();
        // Each Lock holds a reference back to this client, and closing it releases this lock name
        // for this owner.
        return new LockImpl(this::getLockReleaseRequest);
    }

    @Override
    public Lock tryAcquire() {
        // Differs from acquire only by the flag, which changes how a held-by-another-owner failure
        // is mapped.
        CompletableFuture<AcquireResponse> retryable = getLockRetryable(true);
        Try.of(retryable::get)
                .onFailure(e -> log.debug("Failed to acquire lock for name {}", lockName, e))
                .get();
        return new LockImpl(this::getLockReleaseRequest);
    }

    /**
     * This function returns a completable future that will retry the lock acquisition with exponential backoff
     * @param isTryAcquire a flag to indicate if the function was called by tryAcquire
     * @return a completable future
     */
    private CompletableFuture<AcquireResponse> getLockRetryable(boolean isTryAcquire) {
        // Delays are passed in milliseconds: the 1s base delay goes in as the timeout option and
        // the 10s cap as backoffMaxDelay. The retry count is the one computed in the constructor.
        var retryOptions = ExecutionUtils.RetryOptions.builder()
                .numberOfRetries(numberOfRetries)
                .exponentialBackoffMultiplier(backoffMultiplier)
                .timeout((int) backoffDelay.toMillis())
                .backoffMaxDelay((int) backoffMaxDelay.toMillis())
                .logLevel(Level.DEBUG)
                .build();

        return retry(() -> getLockRequest(isTryAcquire), retryOptions);
    }

    private ReleaseResponse getLockReleaseRequest() {
        ReleaseRequest request = ReleaseRequest.newBuilder()
                .setOwner(owner)
                .setLockName(lockName)
                .build();
        // Any exception from the blocking release call is wrapped in a RetryException naming the
        // lock and thrown by get. Release is attempted once here.
        return Try.of(() -> accessGrpcClient().createStub(LockResourceGrpc::newBlockingStub)
                        .release(request))
                .mapFailure(
                        API.Case(API.$(Predicates.instanceOf(Exception.class)),
                                e -> new RetryException(String.format("Failed to release lock for name `%s`", lockName), e)))
                .get();
    }

    private AcquireResponse getLockRequest(boolean isTryAcquire) {
        // The stale duration sent is the clamped value, in milliseconds.
        AcquireRequest request = AcquireRequest.newBuilder()
                .setLockStaleDurationMillis(staleDuration.toMillis())
                .setOwner(owner)
                .setLockName(lockName)
                .build();
        // Each attempt creates a new blocking stub. Failures are converted by mapLockException
        // before get throws them.
        return Try.of(() -> accessGrpcClient().createStub(LockResourceGrpc::newBlockingStub)
                        .acquire(request))
                .mapFailure(API.Case(API.$(Predicates.instanceOf(Exception.class)), e -> mapLockException(e, isTryAcquire)))
                .get();
    }

    /**
     * Returns the original exception only for tryAcquire when the message contains "Lock is held
     * by". Every other failure, and every acquire failure, is wrapped in a RetryException.
     */
    private Exception mapLockException(Exception e, boolean isTryAcquire) {
        // Do not retry if the lock is held by other owner
        return isTryAcquire && e.getMessage().contains("Lock is held by") ? e : new RetryException(String.format("Failed to acquire lock for name `%s`", lockName), e);
    }
}
