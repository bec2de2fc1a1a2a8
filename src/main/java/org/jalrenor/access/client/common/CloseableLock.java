/*
 * Wraps a Lock for try-with-resources: lock() acquires it and returns this wrapper, so closing the
 * block releases it.
 */
package org.jalrenor.access.client.common;

import java.util.concurrent.locks.Lock;

/**
 * Represents a closeable lock.
 */
public class CloseableLock<T extends Lock> implements AutoCloseable {
    private final T lock;

    public CloseableLock(T lock) {
        this.lock = lock;
    }

    /**
     * Locks the operation
     */
    public CloseableLock<T> lock() {
        lock.lock();
        return this;
    }

    @Override
    public void close() {
        lock.unlock();
    }
}
