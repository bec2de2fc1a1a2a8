// Stand-in for the maker's general library (not served by any registry): Ant-style path matching over Spring's AntPathMatcher.
package org.jalrenor.common;

import jakarta.annotation.Nullable;

import org.springframework.util.AntPathMatcher;

/**
 * Matches paths against Ant patterns ("*", "?", "**"); "**" on its own matches every path,
 * the empty one included.
 */
public final class PathMatcher {

    private static final String ANY = "**";
    private static final AntPathMatcher ANT_PATH_MATCHER = new AntPathMatcher();

    private PathMatcher() {
    }

    public static boolean matches(@Nullable String pattern, @Nullable String path) {
        if (pattern == null || path == null) {
            return false;
        }
        if (ANY.equals(pattern.trim())) {
            return true;
        }
        return ANT_PATH_MATCHER.match(pattern.trim(), path);
    }
}
