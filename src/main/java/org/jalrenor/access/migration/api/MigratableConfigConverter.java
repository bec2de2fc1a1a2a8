package org.jalrenor.access.migration.api;

/**
 * One step that converts a configuration to a newer version. Each configuration format has its
 * own converter kind.
 */
public interface MigratableConfigConverter {
}
