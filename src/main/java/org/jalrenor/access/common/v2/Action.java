package org.jalrenor.access.common.v2;

import jakarta.annotation.Nonnull;

import java.util.Arrays;

import org.jalrenor.access.common.PermissionScopeAction;

/**
 * Permission actions. Each action owns one bit of an actions mask; the bits and codes are those of
 * the matching permission target actions (READ 1, ANNOTATE 2, WRITE 4, DELETE 8, MANAGE 16,
 * SCAN 32, EXECUTE 128), so masks from either side can be compared.
 */
public enum Action implements PermissionScopeAction {
    READ(0, "r"),
    ANNOTATE(1, "n"),
    WRITE(2, "w"),
    DELETE(3, "d"),
    MANAGE(4, "m"),
    /**
     * SCAN is bit 5 (32) and EXECUTE is bit 7 (128). Bit 6 stays unused so the values line up with
     * the permission target bits.
     */
    SCAN(5, "mxm"),
    EXECUTE(7, "x");

    private final long actionValue;
    private final String code;

    Action(int bitPosition, String code) {
        // For example, MANAGE at position 4 gives 1L << 4 = 16.
        this.actionValue = 1L << bitPosition;
        this.code = code;
    }

    /**
     * @return the action's bit in an actions mask
     */
    public long getActionValue() {
        return actionValue;
    }

    @Nonnull
    @Override
    public String getCode() {
        return code;
    }

    /**
     * @return the mask of every action, as granted to admins
     */
    public static long adminActionsMask() {
        // ORs every bit: 1+2+4+8+16+32+128 = 191.
        return Arrays.stream(values())
                .mapToLong(Action::getActionValue)
                .reduce(0L, (l1, l2) -> l1 | l2);
    }
}
