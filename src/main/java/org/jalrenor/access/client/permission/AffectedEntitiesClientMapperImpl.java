/*
 * map copies each protobuf string list into a new ArrayList and sets the type through mapType.
 * mapType keeps INVALIDATE, FULL_INVALIDATION and KEEP_ALIVE and turns UNRECOGNIZED into null.
 */
package org.jalrenor.access.client.permission;

import com.google.protobuf.ProtocolStringList;

import java.util.ArrayList;

import org.jalrenor.access.common.AffectedEntitiesType;
import org.jalrenor.access.proto.generated.AffectedEntitiesResponse;

public class AffectedEntitiesClientMapperImpl implements AffectedEntitiesClientMapper {

    @Override
    public GrpcAffectedEntitiesResponseImpl map(AffectedEntitiesResponse affectedEntitiesResponse) {
        if (affectedEntitiesResponse == null) {
            return null;
        }

        GrpcAffectedEntitiesResponseImpl.GrpcAffectedEntitiesResponseImplBuilder grpcAffectedEntitiesResponseImpl = GrpcAffectedEntitiesResponseImpl.builder();

        // Protobuf list getters return an empty list rather than null, so an absent field gives an
        // empty list. Copying into an ArrayList keeps the result from sharing protobuf's list.
        ProtocolStringList protocolStringList = affectedEntitiesResponse.getPermissionIdsList();
        if (protocolStringList != null) {
            grpcAffectedEntitiesResponseImpl.permissionIds(new ArrayList<String>(protocolStringList));
        }
        protocolStringList = affectedEntitiesResponse.getUserNamesList();
        if (protocolStringList != null) {
            grpcAffectedEntitiesResponseImpl.userNames(new ArrayList<String>(protocolStringList));
        }
        protocolStringList = affectedEntitiesResponse.getGroupNamesList();
        if (protocolStringList != null) {
            grpcAffectedEntitiesResponseImpl.groupNames(new ArrayList<String>(protocolStringList));
        }
        // The type is set even when mapType returns null.
        grpcAffectedEntitiesResponseImpl.type(mapType(affectedEntitiesResponse.getType()));

        return grpcAffectedEntitiesResponseImpl.build();
    }

    @Override
    public AffectedEntitiesType mapType(org.jalrenor.access.proto.generated.AffectedEntitiesType type) {
        if (type == null) {
            return null;
        }

        AffectedEntitiesType affectedEntitiesType;

        switch (type) {
            // Enum numbers this code does not know arrive as UNRECOGNIZED and become null rather
            // than an error.
            case UNRECOGNIZED:
                affectedEntitiesType = null;
                break;
            case INVALIDATE:
                affectedEntitiesType = AffectedEntitiesType.INVALIDATE;
                break;
            case FULL_INVALIDATION:
                affectedEntitiesType = AffectedEntitiesType.FULL_INVALIDATION;
                break;
            case KEEP_ALIVE:
                affectedEntitiesType = AffectedEntitiesType.KEEP_ALIVE;
                break;
            default:
                // Reached only by a protobuf constant with no case here, which throws instead of
                // being dropped.
                throw new IllegalArgumentException("Unexpected enum constant: " + type);
        }

        return affectedEntitiesType;
    }
}
