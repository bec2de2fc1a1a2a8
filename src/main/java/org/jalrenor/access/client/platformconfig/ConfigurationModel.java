package org.jalrenor.access.client.platformconfig;

/**
 * Marker for the types a platform configuration value is read into.
 */
public interface ConfigurationModel {
}
