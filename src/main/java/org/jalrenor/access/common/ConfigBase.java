package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.function.ToLongFunction;

/**
 * Typed reads of configuration values by key. A key without a configured value reads as its
 * default.
 *
 * @param <K> the key type
 */
public abstract class ConfigBase<K extends ConfigBase.ConfigKey> {

    /**
     * A configuration key with its default value. The default's type (Integer, Long, Boolean or
     * String) is the type the value is read as.
     */
    public interface ConfigKey {

        @Nonnull
        String getKey();

        @Nullable
        Object getDefaultValue();
    }

    /**
     * @return the configured value of the key as text, or null when none is configured
     */
    @Nullable
    protected abstract String getConfiguredValue(@Nonnull K key);

    @Nullable
    public String getString(@Nonnull K key) {
        String value = getConfiguredValue(key);
        // A configured value wins even when empty. The default applies only when no value is
        // configured.
        if (value != null) {
            return value;
        }
        Object defaultValue = key.getDefaultValue();
        return defaultValue == null ? null : String.valueOf(defaultValue);
    }

    public int getInt(@Nonnull K key) {
        // Integer.parseInt rejects values outside the int range, so the cast never truncates.
        // "3000000000" fails as an invalid number.
        return (int) getNumber(key, Integer::parseInt);
    }

    public long getLong(@Nonnull K key) {
        return getNumber(key, Long::parseLong);
    }

    /**
     * Only "true" (any case) reads as true.
     */
    public boolean getBoolean(@Nonnull K key) {
        // A missing value throws. Any other text, e.g. "yes", reads as false.
        return Boolean.parseBoolean(requireValue(key));
    }

    private long getNumber(K key, ToLongFunction<String> parser) {
        String value = requireValue(key);
        try {
            return parser.applyAsLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("Invalid number for configuration key '" + key.getKey() + "': " + value, e);
        }
    }

    private String requireValue(K key) {
        String value = getString(key);
        if (value == null) {
            throw new IllegalStateException("No value for configuration key '" + key.getKey() + "'");
        }
        // Trimmed for typed reads only; getString returns the value untrimmed.
        return value.trim();
    }
}
