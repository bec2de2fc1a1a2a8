package org.jalrenor.access.common.permission;

import jakarta.annotation.Nonnull;

import java.util.Objects;

import org.jalrenor.access.common.Action;

/**
 * Maps legacy permission actions to current ones. Mappers between the legacy and the current
 * permission formats extend it.
 */
public interface LegacyToCurrentPermissionMapper {

    /**
     * DEPLOY becomes WRITE and MANAGE_XRAY_MD becomes SCAN. Managing watches and policies are
     * management rights and become MANAGE; distributing and triggering run something on the
     * resource and become EXECUTE.
     */
    @Nonnull
    static org.jalrenor.access.common.v2.Action actionsFromLegacy(@Nonnull Action action) {
        // Throws with a clear message before the switch, which would otherwise fail on null
        // without one.
        Objects.requireNonNull(action, "action is required");
        // The switch has no default. Adding a legacy constant stops compilation until it is mapped
        // here.
        return switch (action) {
            case READ -> org.jalrenor.access.common.v2.Action.READ;
            case ANNOTATE -> org.jalrenor.access.common.v2.Action.ANNOTATE;
            case DEPLOY -> org.jalrenor.access.common.v2.Action.WRITE;
            case DELETE -> org.jalrenor.access.common.v2.Action.DELETE;
            case MANAGE, MANAGE_WATCHES, MANAGE_POLICIES -> org.jalrenor.access.common.v2.Action.MANAGE;
            case MANAGE_XRAY_MD -> org.jalrenor.access.common.v2.Action.SCAN;
            case DISTRIBUTE, TRIGGER -> org.jalrenor.access.common.v2.Action.EXECUTE;
        };
    }
}
