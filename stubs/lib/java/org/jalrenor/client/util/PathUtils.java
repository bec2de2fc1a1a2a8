// Stand-in for the maker's general library (not served by any registry): splits include/exclude pattern strings.
package org.jalrenor.client.util;

import com.google.common.base.Splitter;

import jakarta.annotation.Nullable;

import java.util.List;

public final class PathUtils {

    private static final Splitter PATTERN_SPLITTER = Splitter.on(',').trimResults().omitEmptyStrings();

    private PathUtils() {
    }

    /**
     * Splits a comma-separated pattern string, e.g. {@code "a/**, *.jar"} gives {@code [a/**, *.jar]};
     * a null or blank string gives an empty list.
     */
    public static List<String> includesExcludesPatternToStringList(@Nullable String patterns) {
        if (patterns == null) {
            return List.of();
        }
        return PATTERN_SPLITTER.splitToList(patterns);
    }
}
