/*
 * Lock handle whose close runs the given release callable once per call, ignoring its response and
 * propagating any exception. This allows the lock to be freed with try-with-resources.
 */
package org.jalrenor.access.client.lock;

import java.util.concurrent.Callable;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.proto.generated.ReleaseResponse;

@Slf4j
public class LockImpl implements Lock {

    private final Callable<ReleaseResponse> releaseCallable;

    public LockImpl(Callable<ReleaseResponse> releaseCallable) {
        this.releaseCallable = releaseCallable;
    }

    @Override
    public void close() throws Exception {
        releaseCallable.call();
    }
}
