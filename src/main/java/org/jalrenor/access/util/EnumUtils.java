package org.jalrenor.access.util;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Lookups and declaration checks for enums. The checks are meant for an enum's static
 * initializer, so a broken declaration fails when the class loads.
 */
public final class EnumUtils {

    /**
     * Holds only static helpers and is not meant to be instantiated.
     */
    private EnumUtils() {
    }

    /**
     * @return the constant whose value equals the given one
     * @throws IllegalArgumentException when no constant has the value
     */
    @Nonnull
    public static <E> E fromValue(@Nonnull E[] values, @Nullable String value, @Nonnull Function<E, String> valueFunction) {
        // The first matching constant wins if values repeat, and assertDistinctValues rules that
        // out. Objects.equals lets a constant whose value is null match a null value.
        return Arrays.stream(values)
                .filter(e -> Objects.equals(valueFunction.apply(e), value))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No constant with value '" + value + "'"));
    }

    /**
     * @throws IllegalStateException when two constants have the same value
     */
    public static <E> void assertDistinctValues(@Nonnull E[] values, @Nonnull Function<E, ?> valueFunction) {
        // Relies on the values' equals and hashCode, so value types need both. An empty array
        // passes.
        Set<Object> seen = new HashSet<>();
        for (E e : values) {
            Object value = valueFunction.apply(e);
            // add returns false on the second occurrence, so the error names the later of the two
            // constants.
            if (!seen.add(value)) {
                throw new IllegalStateException("Duplicate value '" + value + "' of " + e);
            }
        }
    }

    /**
     * @throws IllegalStateException with the message when a constant's name differs from the
     *                               expected one
     */
    public static <E extends Enum<E>> void assertNamingConvention(@Nonnull E[] values,
            @Nonnull Function<E, String> expectedName, @Nonnull String message) {
        for (E e : values) {
            // Exact, case-sensitive comparison with name().
            if (!e.name().equals(expectedName.apply(e))) {
                throw new IllegalStateException(message + ": " + e.name());
            }
        }
    }

    /**
     * @throws IllegalStateException with the rule name and message when a constant breaks the rule
     */
    public static <E> void assertRuleApplies(@Nonnull E[] values, @Nonnull String ruleName,
            @Nonnull Predicate<E> rule, @Nonnull String message) {
        // Stops at the first constant that fails the rule. An empty array passes.
        for (E e : values) {
            if (!rule.test(e)) {
                throw new IllegalStateException("Rule '" + ruleName + "' violated by " + e + ": " + message);
            }
        }
    }
}
