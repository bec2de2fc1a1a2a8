/*
 * Immutable event value listing the affected permission IDs, user names and group names, plus its
 * type. Lombok generates the getters and the builder.
 */
package org.jalrenor.access.client.permission;

import java.util.List;

import lombok.Builder;
import lombok.Value;

import org.jalrenor.access.common.AffectedEntitiesType;

@Value
@Builder
public class GrpcAffectedEntitiesResponseImpl implements GrpcAffectedEntitiesResponse {
    List<String> permissionIds;
    List<String> userNames;
    List<String> groupNames;
    AffectedEntitiesType type;
}
