package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;

/**
 * Legacy permission actions, as permissions list them per user and group. The codes are those of
 * the permission target actions; {@link org.jalrenor.access.common.permission.LegacyToCurrentPermissionMapper}
 * maps each one to a current action.
 */
public enum Action {
    READ("r"),
    ANNOTATE("n"),
    DEPLOY("w"),
    DELETE("d"),
    MANAGE("m"),
    /**
     * The codes are not always one letter. "mxm", "mxw" and "mxp" are whole codes of their own.
     */
    MANAGE_XRAY_MD("mxm"),
    MANAGE_WATCHES("mxw"),
    DISTRIBUTE("x"),
    MANAGE_POLICIES("mxp"),
    TRIGGER("t");

    /**
     * The code is the stable form and differs from the constant name, e.g. DEPLOY is "w".
     */
    private final String code;

    Action(String code) {
        this.code = code;
    }

    @Nonnull
    public String getCode() {
        return code;
    }
}
