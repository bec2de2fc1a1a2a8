/*
 * Defines permission actions as single-bit flags in a long mask. Each action's one-letter code is
 * used for lookup and JSON parsing, and its display name is its string form. Static helpers decode
 * a mask into actions, build the combined mask of all actions, and test a code against a mask.
 */
package org.jalrenor.access.client.permissionV2;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;

import org.jalrenor.access.common.PermissionScopeAction;
import org.jalrenor.access.util.EnumUtils;

public enum PermissionTargetAction {
    READ(0L, "r", "read"),
    DEPLOY(2L, "w", "deploy"),
    DELETE(3L, "d", "delete"),
    MANAGE(4L, "m", "manage"),
    ;
    private final long mask;
    private final String actionCode;

    /**
     * Keeps each action whose bit is set, so mask 5 (bits 0 and 2) yields READ and DEPLOY, and
     * mask 0 yields an empty list.
     */
    public static List<PermissionTargetAction> fromMask(long mask) {
        return Arrays.stream(PermissionTargetAction.values())
                .filter(permissionTargetAction -> (permissionTargetAction.mask & mask) != 0)
                .collect(Collectors.toList());
    }

    /**
     * ORs every action's mask, so 1 | 4 | 8 | 16 gives 29; getAsLong cannot fail because the enum
     * has constants.
     */
    public static long adminActionsMask() {
        return Arrays.stream(PermissionTargetAction.values())
                .mapToLong(PermissionTargetAction::getMask)
                .reduce((l1, l2) -> l1 | l2)
                .getAsLong();
    }

    public static boolean contains(Long actionMask, String code) {
        return (PermissionTargetAction.fromKey(code).getMask() & actionMask) != 0;
    }

    public static PermissionTargetAction convert(PermissionScopeAction action) {
        return fromKey(action.getCode());
    }

    public long getMask() {
        return mask;
    }

    public String getActionCode() {
        return actionCode;
    }

    @Getter
    private final String displayName;

    /**
     * The first argument is a bit index, not a mask, so DEPLOY's 2 becomes 4, and bit 1 is unused.
     */
    PermissionTargetAction(long bitPos, String actionCode, String displayName) {
        this.mask = 1L << bitPos;
        this.actionCode = actionCode;
        this.displayName = displayName;
    }

    @JsonCreator
    public static PermissionTargetAction fromKey(String code) {
        return EnumUtils.fromValue(PermissionTargetAction.values(), code, PermissionTargetAction::getActionCode);
    }

    @Override
    public String toString() {
        return this.displayName;
    }

    /**
     * A null mask means the principal has no grants and gives false.
     */
    public boolean matches(Long actionsMask) {
        if (actionsMask == null) {
            return false;
        }
        return (mask & actionsMask) != 0;
    }
}
