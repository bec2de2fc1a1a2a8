/*
 * Immutable record pairing a display name with a resource type, usable as a map key.
 */
package org.jalrenor.access.client.permission;

import lombok.Builder;

import org.jalrenor.access.common.ResourceType;

@Builder
record CacheKey(String displayName, ResourceType resourceType) {
}
