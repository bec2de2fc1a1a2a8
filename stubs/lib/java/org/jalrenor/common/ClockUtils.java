// Stand-in for the maker's general library (not served by any registry): times a call with Guava's Stopwatch.
package org.jalrenor.common;

import com.google.common.base.Stopwatch;

import java.util.concurrent.TimeUnit;
import java.util.function.LongConsumer;
import java.util.function.Supplier;

public final class ClockUtils {

    private ClockUtils() {
    }

    /**
     * Runs the supplier and hands its duration in milliseconds to the consumer, also when the
     * supplier throws.
     */
    public static <T> T measure(Supplier<T> supplier, LongConsumer elapsedMillisConsumer) {
        Stopwatch stopwatch = Stopwatch.createStarted();
        try {
            return supplier.get();
        } finally {
            elapsedMillisConsumer.accept(stopwatch.elapsed(TimeUnit.MILLISECONDS));
        }
    }
}
