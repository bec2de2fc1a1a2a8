// Stand-in for the maker's general library (not served by any registry): gives the trace headers to add to an outgoing request.
package org.jalrenor.common.opentracing;

import java.util.Map;

public interface TraceHeaderInjector {

    /**
     * @return the headers to add to the request; empty when there is nothing to propagate
     */
    Map<String, String> headersToInject(String method, String uri);

    /**
     * Releases whatever was held for the request just handled.
     */
    void cleanup();
}
