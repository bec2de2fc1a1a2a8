/*
 * Removes every stored property whose name equals the configured name or ends with a dot followed
 * by it. The name is fixed at construction, and the converter acts as one step of a properties
 * migration.
 */
package org.jalrenor.access.migration.api.properties;

import jakarta.annotation.Nonnull;

import java.util.Objects;
import java.util.Properties;

import lombok.ToString;

/**
 * Removes a property. Files may store it under a prefix, so "http.port" also removes
 * "some.prefix.http.port".
 */
@ToString
public class RemovePropertyConverter implements PropertiesConverter {

    private final String propertyName;

    public RemovePropertyConverter(@Nonnull String propertyName) {
        this.propertyName = Objects.requireNonNull(propertyName, "property name is required");
    }

    @Override
    public void convert(@Nonnull Properties properties) {
        // The names come from stringPropertyNames, a set not backed by the Properties, so removing
        // while streaming is fine; with "port", "http.port" matches but "httpport" does not.
        properties.stringPropertyNames().stream()
                .filter(name -> name.equals(propertyName) || name.endsWith("." + propertyName))
                .forEach(properties::remove);
    }
}
