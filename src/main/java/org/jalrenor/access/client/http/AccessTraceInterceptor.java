/*
 * Adds tracing headers to each outgoing Apache HTTP request. It asks the injector for headers that
 * match the request's method and URI, sets those the request lacks, then lets the injector clean
 * up.
 */
package org.jalrenor.access.client.http;

import java.io.IOException;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;
import org.jalrenor.common.opentracing.TraceHeaderInjector;

@Slf4j
public class AccessTraceInterceptor implements HttpRequestInterceptor {
    private final TraceHeaderInjector injector;

    public AccessTraceInterceptor(TraceHeaderInjector injector) {
        this.injector = injector;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {
        Map<String, String> injected = injector.headersToInject(request.getRequestLine().getMethod(), request.getRequestLine().getUri());
        injected.forEach((k,v) -> {
            // Headers already on the request win, so a caller-set value is never replaced.
            if (!request.containsHeader(k)) request.setHeader(k, v);
        });
        injector.cleanup();
    }
}
