package org.jalrenor.access.multitenant;

/**
 * Supplies the tenant that requests are made for, in a multi-tenant deployment.
 */
public interface TenantContextProvider {

    /**
     * @return true if requests carry a tenant
     */
    boolean isEnabled();

    /**
     * @return the current tenant's ID, e.g. of the calling thread
     */
    String getTenantId();
}
