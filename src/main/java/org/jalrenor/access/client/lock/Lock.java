package org.jalrenor.access.client.lock;

/**
 * A held lock; closing it releases the lock.
 */
public interface Lock extends AutoCloseable {
}
