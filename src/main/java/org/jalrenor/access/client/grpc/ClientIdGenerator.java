package org.jalrenor.access.client.grpc;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Names the clients of one kind in logs: the prefix followed by a running number.
 */
public class ClientIdGenerator {

    private final String prefix;
    private final AtomicLong counter = new AtomicLong();

    public ClientIdGenerator(String prefix) {
        this.prefix = prefix;
    }

    /**
     * @return the next ID, e.g. "Access Platform Config Client-3"
     */
    public String next() {
        // incrementAndGet makes the first ID end in "-1" and keeps IDs unique across threads.
        return prefix + "-" + counter.incrementAndGet();
    }
}
