package org.jalrenor.access.common.rpc;

import io.grpc.ManagedChannel;

import jakarta.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;

/**
 * gRPC helpers.
 */
@Slf4j
public final class GrpcUtils {

    private static final long SHUTDOWN_TIMEOUT_SECONDS = 1;

    private GrpcUtils() {
    }

    /**
     * Shuts the channel down, letting running calls finish for a second before they are
     * cancelled. A null channel is ignored.
     */
    public static void shutdown(@Nullable ManagedChannel channel) {
        // Returns at once for a channel that is already shut down, so repeated calls do not wait
        // again.
        if (channel == null || channel.isShutdown()) {
            return;
        }
        channel.shutdown();
        try {
            if (!channel.awaitTermination(SHUTDOWN_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                log.debug("gRPC channel {} did not terminate in time, forcing shutdown", channel);
                channel.shutdownNow();
            }
        } catch (InterruptedException e) {
            // Cancels the remaining calls immediately. The interrupt flag is restored so the
            // caller still sees the interruption.
            channel.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
