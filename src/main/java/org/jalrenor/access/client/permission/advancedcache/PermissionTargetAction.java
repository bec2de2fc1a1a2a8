/*
 * Defines permission actions, each owning one bit of a long mask plus a short code and a display
 * name. Masks combine by OR into a single long; fromMask decodes such a long back into actions,
 * while contains and matches test for a single action's bit. fromKey resolves an action from its
 * code, and convert maps a v2 Action, taking the resource type into account.
 */
package org.jalrenor.access.client.permission.advancedcache;

import com.fasterxml.jackson.annotation.JsonCreator;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.access.common.v2.Action;
import org.jalrenor.access.util.EnumUtils;

/**
 * Lists  the available permission object actions.
 */
public enum PermissionTargetAction {
    READ(0, "r", "read"),
    ANNOTATE(1, "n", "annotate"),
    DEPLOY(2, "w", "deploy"),
    DELETE(3, "d", "delete"),
    MANAGE(4, "m", "manage"),
    MANAGE_XRAY_MD(5, "mxm", "manageXrayMd"),
    MANAGE_WATCHES(6, "mxw", "manageXrayWatches"),
    EXECUTE(7, "x", "execute"),
    MANAGE_POLICIES(8, "mxp", "managePolicies"),
    TRIGGER(9, "t", "trigger");

    /**
     * Single-bit value, computed in the constructor from the bit position.
     */
    private final long mask;
    private final String actionCode;
    private final String displayName;

    /**
     * Gets a list of specific permissions represented by the given bit mask.
     */
    public static List<PermissionTargetAction> fromMask(long mask) {
        // Keeps every action whose bit is set, in declaration order; for example, mask 5 (binary
        // 101) yields [READ, DEPLOY].
        return Arrays.stream(values())
                .filter(action -> (action.mask & mask) != 0)
                .collect(Collectors.toList());
    }

    /**
     * @param actionMask bit mask
     * @param code       code
     * @return whether the action mask contains an action represented with a code
     */
    public static boolean contains(Long actionMask, String code) {
        // Resolves the code to its action first, then tests that action's bit against the mask.
        return (fromKey(code).mask & actionMask) != 0;
    }

    /**
     * @param code code
     * @return whether the action code belongs to PermissionTargetAction enum
     */
    public static boolean containsByActionCode(String code) {
        return Arrays.stream(values())
                .anyMatch(a -> a.actionCode.equals(code));
    }

    /**
     * WRITE maps to DEPLOY and SCAN to MANAGE_XRAY_MD; any Action without a case returns null.
     */
    public static PermissionTargetAction convert(Action action, PermissionScopeResourceType resourceType) {
        PermissionTargetAction mappedAction;
        switch (action) {
            case READ:
                mappedAction = READ;
                break;
            case ANNOTATE:
                mappedAction = ANNOTATE;
                break;
            case WRITE:
                mappedAction = DEPLOY;
                break;
            case DELETE:
                mappedAction = DELETE;
                break;
            case MANAGE:
                mappedAction = MANAGE;
                break;
            case SCAN:
                mappedAction = MANAGE_XRAY_MD;
                break;
            case EXECUTE:
                // The same EXECUTE action becomes TRIGGER only when the resource is a pipeline
                // source.
                mappedAction = resourceType == PermissionScopeResourceType.PIPELINE_SOURCE ? TRIGGER : EXECUTE;
                break;
            default:
                mappedAction = null;
                break;
        }
        return mappedAction;
    }

    public long getMask() {
        return mask;
    }

    public String getActionCode() {
        return actionCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    PermissionTargetAction(long bitPos, String actionCode, String displayName) {
        // Shifts 1 left by the position, so position 3 gives mask 8; positions 0 to 9 all fit in a
        // long.
        this.mask = 1L << bitPos;
        this.actionCode = actionCode;
        this.displayName = displayName;
    }

    @JsonCreator
    public static PermissionTargetAction fromKey(String code) {
        // Matches the code against each constant's action code, so "w" gives DEPLOY.
        return EnumUtils.fromValue(values(), code, PermissionTargetAction::getActionCode);
    }

    @Override
    public String toString() {
        // Returns the display name, such as "manageXrayWatches", rather than the constant name.
        return this.displayName;
    }

    public boolean matches(Long actionsMask) {
        // A missing mask returns false, meaning no action is granted.
        if (actionsMask == null) {
            return false;
        }
        return (mask & actionsMask) != 0;
    }
}
