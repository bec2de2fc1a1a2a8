package org.jalrenor.access.client.lock;

import org.jalrenor.access.client.AccessClientBase;

/**
 * One named lock held on the Access server.
 */
public interface LockClient extends AccessClientBase<LockClient> {

    /**
     * Waits for the lock, long enough to outlast a stale holder.
     *
     * @return the held lock; close it to release
     */
    Lock acquire();

    /**
     * Takes the lock, failing at once if another owner holds it.
     *
     * @return the held lock; close it to release
     */
    Lock tryAcquire();
}
