package org.jalrenor.access.rest.registry;

/**
 * Custom claims of the token a service signs with its join key to join the access server.
 */
public enum RegisterCustomClaim {
    /**
     * The joining node's ID.
     */
    nodeId("nodeId"),
    /**
     * The joining service's ID, in its formatted form.
     */
    serviceId("serviceId"),
    /**
     * The hash identifying the join key the token was signed with.
     */
    kid("kid");

    /**
     * This is the claim key as it appears in the token. It equals each constant's name, but the
     * token depends on this string.
     */
    private final String claimName;

    RegisterCustomClaim(String claimName) {
        this.claimName = claimName;
    }

    public String getClaimName() {
        return claimName;
    }
}
