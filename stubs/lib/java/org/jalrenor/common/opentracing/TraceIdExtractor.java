// Stand-in for the maker's general library (not served by any registry): supplies the current trace id, if any.
package org.jalrenor.common.opentracing;

import jakarta.annotation.Nullable;

@FunctionalInterface
public interface TraceIdExtractor {

    /**
     * @return the trace id of the current work, or null when there is none
     */
    @Nullable
    String extractTraceId();
}
