package org.jalrenor.access.client.common;

import static org.jalrenor.access.client.common.ClientUtils.TENANT_ID_KEY;

import org.slf4j.MDC;

/**
 * A runnable, while MDC["tenantid"] is set to the MDC maps belongs to the original thread which submitted the task, not the thread belongs to an executor service.
 * Hence, it needed to wrap the method runnable.run() and set the MDC`s tenantId.
 */
public class TenantRunnableWrapper implements Runnable {
    private final String tenantId;
    private final Runnable runnable;

    public TenantRunnableWrapper(String tenantId, Runnable runnable) {
        this.tenantId = tenantId;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // The closeable removes the tenant key after the task ends, so a pooled thread does not
        // carry it into later tasks.
        try(MDC.MDCCloseable ignore = MDC.putCloseable(TENANT_ID_KEY, tenantId)) {
            runnable.run();
        }
    }
}
