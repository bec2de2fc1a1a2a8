package org.jalrenor.access.token;

import jakarta.annotation.Nonnull;

/**
 * Optional claims of the token a service signs with its join key.
 */
public enum JoinCustomClaims {
    /**
     * Present and true when the joining node must not be registered as a node of the service.
     */
    skipNodeRegistration("skipNodeRegistration");

    private final String claimName;

    JoinCustomClaims(String claimName) {
        this.claimName = claimName;
    }

    /**
     * The key the claim is stored under in the join token's claims, here the same text as the
     * constant's name.
     */
    @Nonnull
    public String getClaimName() {
        return claimName;
    }
}
