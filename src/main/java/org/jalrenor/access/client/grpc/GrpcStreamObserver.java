package org.jalrenor.access.client.grpc;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.grpc.Status;
import io.grpc.stub.ClientCallStreamObserver;
import io.grpc.stub.ClientResponseObserver;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.mapper.AccessClientBaseResponseMapper;
import org.jalrenor.common.ExecutionUtils;

/**
 * Keeps a server stream of change messages alive and hands each message, mapped to the client's
 * model, to every handler.
 * <p>
 * The server sends a message at least every keep-alive timeout (KEEP_ALIVE messages when nothing
 * changed). A stream silent for longer is treated as dead and cancelled. When the stream ends, by
 * error, completion or that cancel, the observer waits the resubscribe delay and calls
 * {@link #resubscribe()}, which opens a new stream with this observer; it goes on until
 * {@link #close()}.
 *
 * @param <Req>  the request message of the stream
 * @param <Resp> the message the server streams
 * @param <M>    the model the messages are mapped to
 * @param <S>    the stub that opens the stream
 */
@Slf4j
public abstract class GrpcStreamObserver<Req, Resp, M, S> implements ClientResponseObserver<Req, Resp> {

    /**
     * One scheduler of two daemon threads serves every observer and does not keep the JVM alive.
     * Its tasks must therefore stay short.
     */
    private static final ScheduledThreadPoolExecutor SCHEDULER = createScheduler();

    private final String clientId;
    private final Set<Consumer<M>> handlers;
    private final Supplier<S> grpcStubSupplier;
    private final AccessClientBaseResponseMapper<Resp, M> mapper;
    private final int keepAliveTimeout;
    private final int resubscribeDelay;

    /**
     * Guards watchdog and pendingResubscribe. closed is rechecked under it, so nothing is
     * scheduled after close cancels them.
     */
    private final Object lock = new Object();
    private volatile boolean closed;
    private volatile ClientCallStreamObserver<Req> currentCall;
    private ScheduledFuture<?> watchdog;
    private ScheduledFuture<?> pendingResubscribe;

    /**
     * @param keepAliveTimeout the longest silence, in milliseconds, before the stream is reopened; 0 or less never
     * @param resubscribeDelay the wait, in milliseconds, before a new stream is opened
     */
    protected GrpcStreamObserver(String clientId, Consumer<M> handler, Supplier<S> grpcStubSupplier,
                                 AccessClientBaseResponseMapper<Resp, M> mapper, int keepAliveTimeout, int resubscribeDelay) {
        this(clientId, Collections.singleton(handler), grpcStubSupplier, mapper, keepAliveTimeout, resubscribeDelay);
    }

    /**
     * @param handlers the first handlers; the set is copied, more may be added with {@link #addHandler}
     */
    protected GrpcStreamObserver(String clientId, Set<Consumer<M>> handlers, Supplier<S> grpcStubSupplier,
                                 AccessClientBaseResponseMapper<Resp, M> mapper, int keepAliveTimeout, int resubscribeDelay) {
        this.clientId = clientId;
        // Copy-on-write, so addHandler may run while accept iterates. A handler added mid-message
        // gets only later messages, and a duplicate is ignored.
        this.handlers = new CopyOnWriteArraySet<>(handlers);
        this.grpcStubSupplier = grpcStubSupplier;
        this.mapper = mapper;
        this.keepAliveTimeout = keepAliveTimeout;
        this.resubscribeDelay = resubscribeDelay;
    }

    /**
     * Opens a new stream with this observer. Called after the previous stream ended.
     */
    protected abstract void resubscribe();

    protected Supplier<S> getGrpcStubSupplier() {
        return grpcStubSupplier;
    }

    public void addHandler(Consumer<M> handler) {
        handlers.add(handler);
    }

    /**
     * Hands the message to every handler; a failing handler does not stop the others.
     */
    protected void accept(M message) {
        for (Consumer<M> handler : handlers) {
            try {
                handler.accept(message);
            } catch (Exception e) {
                log.warn("{}: a stream handler failed: {}", clientId, e.getMessage());
                log.debug("", e);
            }
        }
    }

    /**
     * Called by gRPC as each stream starts; the keep-alive watch starts with it.
     */
    @Override
    public void beforeStart(ClientCallStreamObserver<Req> requestStream) {
        // Set before the watch starts so a timeout cancels this stream. This runs for each stream
        // that resubscribe opens with this observer.
        currentCall = requestStream;
        restartWatchdog();
    }

    @Override
    public void onNext(Resp value) {
        if (closed) {
            return;
        }
        // Restarted before mapping, so an unreadable message still counts as a keep-alive.
        restartWatchdog();
        M message;
        try {
            message = mapper.map(value);
        } catch (Exception e) {
            log.warn("{}: could not read a stream message: {}", clientId, e.getMessage());
            log.debug("", e);
            // A bad message is skipped and the stream stays open.
            return;
        }
        accept(message);
    }

    @Override
    public void onError(Throwable t) {
        // Expected after close, since close cancels the stream.
        if (closed) {
            log.debug("{}: stream ended after close: {}", clientId, Status.fromThrowable(t));
            return;
        }
        log.warn("{}: stream failed ({}), resubscribing in {} ms", clientId, Status.fromThrowable(t), resubscribeDelay);
        scheduleResubscribe();
    }

    @Override
    public void onCompleted() {
        if (closed) {
            return;
        }
        log.info("{}: stream completed by the server, resubscribing in {} ms", clientId, resubscribeDelay);
        scheduleResubscribe();
    }

    /**
     * Stops the keep-alive watch and resubscribing, and cancels the open stream.
     */
    public void close() {
        // Set before the lock and the cancel, so the onError the cancel causes does not
        // resubscribe. Concurrent reschedules also bail out.
        closed = true;
        synchronized (lock) {
            cancel(watchdog);
            cancel(pendingResubscribe);
            watchdog = null;
            pendingResubscribe = null;
        }
        ClientCallStreamObserver<Req> call = currentCall;
        if (call != null) {
            call.cancel("stream observer closed", null);
        }
        log.debug("{}: stream observer closed", clientId);
    }

    private void restartWatchdog() {
        // A timeout of 0 or less disables the watch.
        if (keepAliveTimeout <= 0) {
            return;
        }
        synchronized (lock) {
            if (closed) {
                return;
            }
            cancel(watchdog);
            watchdog = SCHEDULER.schedule(this::onKeepAliveTimeout, keepAliveTimeout, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Cancelling the silent stream ends it with onError, which resubscribes.
     */
    private void onKeepAliveTimeout() {
        if (closed) {
            return;
        }
        log.warn("{}: no message on the stream for {} ms, reopening it", clientId, keepAliveTimeout);
        ClientCallStreamObserver<Req> call = currentCall;
        if (call != null) {
            // Resubscribing is left to the onError this cancel causes, so only one resubscribe is
            // scheduled.
            call.cancel("no keep-alive within " + keepAliveTimeout + " ms", null);
        } else {
            // No stream has started yet, so there is nothing to cancel.
            scheduleResubscribe();
        }
    }

    private void scheduleResubscribe() {
        synchronized (lock) {
            // Stops the watch so the dead stream is not cancelled again during the wait.
            cancel(watchdog);
            watchdog = null;
            // At most one resubscribe is pending, so an error and a timeout together reopen the
            // stream once.
            if (closed || (pendingResubscribe != null && !pendingResubscribe.isDone())) {
                return;
            }
            // Resubscribing may run handlers that block on the server, so it runs off the shared scheduler.
            pendingResubscribe = SCHEDULER.schedule(() -> ExecutionUtils.execute(this::runResubscribe),
                    Math.max(resubscribeDelay, 0), TimeUnit.MILLISECONDS);
        }
    }

    private void runResubscribe() {
        synchronized (lock) {
            // Cleared before resubscribing so a failure can schedule the next attempt.
            pendingResubscribe = null;
        }
        if (closed) {
            return;
        }
        try {
            resubscribe();
        } catch (Exception e) {
            log.warn("{}: resubscribing failed: {}", clientId, e.getMessage());
            log.debug("", e);
            // Retries after another delay, without limit, until close.
            scheduleResubscribe();
        }
    }

    private static void cancel(ScheduledFuture<?> future) {
        if (future != null) {
            // false means a task already running is not interrupted.
            future.cancel(false);
        }
    }

    private static ScheduledThreadPoolExecutor createScheduler() {
        ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(2,
                new ThreadFactoryBuilder().setDaemon(true).setNameFormat("access-grpc-stream-%d").build());
        // Each message cancels a watchdog. Removing cancelled tasks keeps them from piling up in
        // the queue until their delay.
        scheduler.setRemoveOnCancelPolicy(true);
        return scheduler;
    }
}
