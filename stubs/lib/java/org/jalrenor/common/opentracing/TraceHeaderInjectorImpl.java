// Stand-in for the maker's general library (not served by any registry): propagates the current trace id as a W3C traceparent header.
package org.jalrenor.common.opentracing;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;

/**
 * Adds a W3C {@code traceparent} header carrying the extractor's trace id and a fresh span id per
 * request. A trace id of 16 or 32 hex digits is used (the short form zero-padded); any other value
 * is not propagated.
 */
@Slf4j
public class TraceHeaderInjectorImpl implements TraceHeaderInjector {

    static final String TRACEPARENT_HEADER = "traceparent";
    private static final Pattern HEX_TRACE_ID = Pattern.compile("[0-9a-f]{16}|[0-9a-f]{32}");
    private static final Pattern ALL_ZERO = Pattern.compile("0+");

    private final TraceIdExtractor traceIdExtractor;
    private final SecureRandom random = new SecureRandom();

    public TraceHeaderInjectorImpl(TraceIdExtractor traceIdExtractor) {
        this.traceIdExtractor = traceIdExtractor;
    }

    @Override
    public Map<String, String> headersToInject(String method, String uri) {
        String traceId = traceIdExtractor == null ? null : traceIdExtractor.extractTraceId();
        if (StringUtils.isBlank(traceId)) {
            return Map.of();
        }
        String normalized = traceId.trim().toLowerCase(Locale.ROOT);
        if (!HEX_TRACE_ID.matcher(normalized).matches() || ALL_ZERO.matcher(normalized).matches()) {
            log.debug("Trace id '{}' is not a hex trace id, not propagated on {} {}", traceId, method, uri);
            return Map.of();
        }
        String fullTraceId = StringUtils.leftPad(normalized, 32, '0');
        return Map.of(TRACEPARENT_HEADER, "00-" + fullTraceId + "-" + newSpanId() + "-01");
    }

    /**
     * Nothing is held between requests.
     */
    @Override
    public void cleanup() {
    }

    private String newSpanId() {
        long spanId;
        do {
            spanId = random.nextLong();
        } while (spanId == 0);
        return String.format("%016x", spanId);
    }
}
