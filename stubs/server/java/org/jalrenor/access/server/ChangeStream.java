// Stand-in for the access server (not a rebuilt server): one open change stream to a client, with its
// keep-alives, for the areas that stream changes (permissions, platform config, projects).
package org.jalrenor.access.server;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import io.grpc.stub.ServerCallStreamObserver;
import io.grpc.stub.StreamObserver;

/**
 * Sends an area's change messages to one client. The stream leaves the area's set of open streams when it closes:
 * when the client cancels it, a send fails, or the area completes it.
 */
final class ChangeStream<M> {

    /** Well inside the client's 15 s silence limit, after which it reopens the stream. */
    static final long KEEP_ALIVE_SECONDS = 5;
    private static final ScheduledExecutorService KEEP_ALIVE = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactoryBuilder().setDaemon(true).setNameFormat("stand-in-keep-alive-%d").build());

    private final Set<?> openStreams;
    private final StreamObserver<M> observer;
    private ScheduledFuture<?> keepAlive;
    private boolean closed;

    /**
     * @param openStreams where the area keeps its open streams (the caller adds this one)
     */
    ChangeStream(Set<?> openStreams, StreamObserver<M> observer) {
        this.openStreams = openStreams;
        this.observer = observer;
    }

    /**
     * Sends {@code keepAliveMessage} every {@link #KEEP_ALIVE_SECONDS}, the first after {@code initialDelaySeconds},
     * until the stream closes; the client cancelling the call closes it.
     */
    synchronized void keepAlive(M keepAliveMessage, long initialDelaySeconds) {
        ((ServerCallStreamObserver<M>) observer).setOnCancelHandler(this::close);
        keepAlive = KEEP_ALIVE.scheduleAtFixedRate(() -> send(keepAliveMessage), initialDelaySeconds,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS);
    }

    synchronized void send(M message) {
        if (closed) {
            return;
        }
        try {
            observer.onNext(message);
        } catch (RuntimeException e) {
            close();
        }
    }

    /** Ends the stream, as a restarting server does; the client subscribes again. */
    synchronized void complete() {
        if (!closed) {
            close();
            observer.onCompleted();
        }
    }

    synchronized void close() {
        closed = true;
        openStreams.remove(this);
        if (keepAlive != null) {
            keepAlive.cancel(false);
        }
    }
}
