package org.jalrenor.access.client.project;

import java.util.Map;

import lombok.Builder;
import lombok.Value;

/**
 * A project or global environment. Lists of environments are sorted by order, lowest first.
 */
@Value
@Builder
public class EnvironmentEntity {
    String name;
    /**
     * Sort key for environment lists; lower values come first.
     */
    int order;
    Map<String, String> customData;
}
