// Stand-in for the maker's general library (not served by any registry): argument checks that throw IllegalArgumentException.
package org.jalrenor.common;

import jakarta.annotation.Nullable;

import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;

/**
 * Argument checks; each one throws {@link IllegalArgumentException} with the given message.
 */
public final class ArgUtils {

    private ArgUtils() {
    }

    public static <T> T requireNonNull(@Nullable T value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static String requireNonBlank(@Nullable String value, String message) {
        if (StringUtils.isBlank(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static <T> T requireSatisfies(T value, Predicate<T> condition, String message) {
        if (!condition.test(value)) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * @return the value cast to the type; a null value is rejected too
     */
    public static <T> T requireType(@Nullable Object value, Class<T> type, String message) {
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException(message);
        }
        return type.cast(value);
    }
}
