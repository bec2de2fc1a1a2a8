/*
 * Contract for permission checks: a direct answer, an answer split into cached result and deferred
 * loading, and handling of invalidation responses.
 */
package org.jalrenor.access.client.cache;

import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;
import org.jalrenor.access.client.permission.GrpcAffectedEntitiesResponse;

public interface CanDoRequestHandler {
    boolean canDo(CanDoRequest canDoRequest);

    Pair<Boolean, Supplier<Boolean>> canDoLoadingSeparated(CanDoRequest canDoRequest);

    void invalidate(GrpcAffectedEntitiesResponse invalidation);
}
