package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;

/**
 * An action a permission scope asks for.
 */
public interface PermissionScopeAction {

    /**
     * @return the short action code, e.g. "r" for read
     */
    @Nonnull
    String getCode();
}
