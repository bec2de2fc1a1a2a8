/*
 * Translates permission enums between the generated protobuf types and the common access types,
 * with one switch per direction: proto ResourceType to common, proto Action to common, and common
 * ResourceType back to proto. Each method returns null for null input and maps its placeholder
 * constants to null. Every other listed constant is copied by its identical name, and the default
 * branch throws IllegalArgumentException for any constant without a case. The two resource-type
 * maps are not mirror images: several common constants have no proto counterpart and come back as
 * null from toProtoResourceType.
 */
package org.jalrenor.access.client.permission;

import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.ResourceType;

/**
 * Has no fields, so each method's result depends only on its argument.
 */
public class GrpcPermissionsEnumsMapperImpl implements GrpcPermissionsEnumsMapper {

    /**
     * Maps a proto resource type to the common enum by matching constant names, so REPO gives
     * ResourceType.REPO and ML_MODEL gives ResourceType.ML_MODEL.
     */
    @Override
    public ResourceType toResourceType(org.jalrenor.access.proto.generated.ResourceType generatedResourceType) {
        if (generatedResourceType == null) {
            return null;
        }

        ResourceType resourceType;
        switch (generatedResourceType) {
            // UNRECOGNIZED is the constant protobuf Java reports for a wire number not defined in
            // the compiled enum, so such a value becomes null here rather than an exception.
            case UNRECOGNIZED:
                resourceType = null;
                break;
            // NO_RESOURCE_TYPE also maps to null, so a caller cannot tell it apart from null input
            // or UNRECOGNIZED.
            case NO_RESOURCE_TYPE:
                resourceType = null;
                break;
            case REPO:
                resourceType = ResourceType.REPO;
                break;
            case BUILD:
                resourceType = ResourceType.BUILD;
                break;
            case RELEASE_BUNDLE:
                resourceType = ResourceType.RELEASE_BUNDLE;
                break;
            case DESTINATION:
                resourceType = ResourceType.DESTINATION;
                break;
            case POLICY:
                resourceType = ResourceType.POLICY;
                break;
            case PIPELINE_SOURCE:
                resourceType = ResourceType.PIPELINE_SOURCE;
                break;
            case PIPELINE_INTEGRATION:
                resourceType = ResourceType.PIPELINE_INTEGRATION;
                break;
            case PIPELINE_NODE_POOL:
                resourceType = ResourceType.PIPELINE_NODE_POOL;
                break;
            case XRAY_SOURCE:
                resourceType = ResourceType.XRAY_SOURCE;
                break;
            case ARTIFACT:
                resourceType = ResourceType.ARTIFACT;
                break;
            case ML_MODEL:
                resourceType = ResourceType.ML_MODEL;
                break;
            case ML_FEATURESET:
                resourceType = ResourceType.ML_FEATURESET;
                break;
            case ML_DATASOURCE:
                resourceType = ResourceType.ML_DATASOURCE;
                break;
            case ML_SECRET:
                resourceType = ResourceType.ML_SECRET;
                break;
            case ML_RUNTIME_ENV:
                resourceType = ResourceType.ML_RUNTIME_ENV;
                break;
            case APPLICATION:
                resourceType = ResourceType.APPLICATION;
                break;
            case CURATION_POLICY_ENFORCEMENT:
                resourceType = ResourceType.CURATION_POLICY_ENFORCEMENT;
                break;
            case APPLICATION_VERSION:
                resourceType = ResourceType.APPLICATION_VERSION;
                break;
            case APPTRUST_POLICY:
                resourceType = ResourceType.APPTRUST_POLICY;
                break;
            case SYSTEM:
                resourceType = ResourceType.SYSTEM;
                break;
            // Reached only by a proto constant with no case above; a constant added to the proto
            // enum without a case here throws instead of mapping or returning null.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + generatedResourceType);
        }
        return resourceType;
    }

    /**
     * Uses the same scheme for actions: READ gives Action.READ, while NO_ACTION and UNRECOGNIZED
     * give null.
     */
    @Override
    public Action toAction(org.jalrenor.access.proto.generated.Action action) {
        if (action == null) {
            return null;
        }

        Action action1;
        switch (action) {
            case UNRECOGNIZED:
                action1 = null;
                break;
            case NO_ACTION:
                action1 = null;
                break;
            case READ:
                action1 = Action.READ;
                break;
            case ANNOTATE:
                action1 = Action.ANNOTATE;
                break;
            case DEPLOY:
                action1 = Action.DEPLOY;
                break;
            case DELETE:
                action1 = Action.DELETE;
                break;
            case MANAGE:
                action1 = Action.MANAGE;
                break;
            case MANAGE_XRAY_MD:
                action1 = Action.MANAGE_XRAY_MD;
                break;
            case MANAGE_WATCHES:
                action1 = Action.MANAGE_WATCHES;
                break;
            case DISTRIBUTE:
                action1 = Action.DISTRIBUTE;
                break;
            case MANAGE_POLICIES:
                action1 = Action.MANAGE_POLICIES;
                break;
            case TRIGGER:
                action1 = Action.TRIGGER;
                break;
            // Any proto action constant not listed above, such as one added to the proto enum,
            // ends here and throws.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + action);
        }
        return action1;
    }

    /**
     * Reverse direction for resource types, but not an inverse of toResourceType: eight common
     * constants map to null, so USER passed through here yields null and cannot round-trip.
     */
    @Override
    public org.jalrenor.access.proto.generated.ResourceType toProtoResourceType(ResourceType resourceType) {
        if (resourceType == null) {
            return null;
        }

        org.jalrenor.access.proto.generated.ResourceType resourceType1;
        switch (resourceType) {
            // SERVICE through GITHUB_REPO have no proto constant and return null; the caller must
            // handle that before building a message, since protobuf builders throw
            // NullPointerException when an enum field is set to null.
            case SERVICE:
                resourceType1 = null;
                break;
            case CLEANUP_POLICY:
                resourceType1 = null;
                break;
            case ARCHIVE_POLICY:
                resourceType1 = null;
                break;
            case RESTORE_POLICY:
                resourceType1 = null;
                break;
            case USER:
                resourceType1 = null;
                break;
            case GROUP:
                resourceType1 = null;
                break;
            case PERMISSION:
                resourceType1 = null;
                break;
            case GITHUB_REPO:
                resourceType1 = null;
                break;
            // From REPO down, every common name matches a proto constant one to one.
            case REPO:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.REPO;
                break;
            case BUILD:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.BUILD;
                break;
            case RELEASE_BUNDLE:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.RELEASE_BUNDLE;
                break;
            case DESTINATION:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.DESTINATION;
                break;
            case POLICY:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.POLICY;
                break;
            case PIPELINE_SOURCE:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.PIPELINE_SOURCE;
                break;
            case PIPELINE_INTEGRATION:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.PIPELINE_INTEGRATION;
                break;
            case PIPELINE_NODE_POOL:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.PIPELINE_NODE_POOL;
                break;
            case XRAY_SOURCE:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.XRAY_SOURCE;
                break;
            case ARTIFACT:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.ARTIFACT;
                break;
            case ML_MODEL:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.ML_MODEL;
                break;
            case ML_FEATURESET:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.ML_FEATURESET;
                break;
            case ML_DATASOURCE:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.ML_DATASOURCE;
                break;
            case ML_SECRET:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.ML_SECRET;
                break;
            case ML_RUNTIME_ENV:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.ML_RUNTIME_ENV;
                break;
            case APPLICATION:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.APPLICATION;
                break;
            case CURATION_POLICY_ENFORCEMENT:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.CURATION_POLICY_ENFORCEMENT;
                break;
            case APPLICATION_VERSION:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.APPLICATION_VERSION;
                break;
            case APPTRUST_POLICY:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.APPTRUST_POLICY;
                break;
            case SYSTEM:
                resourceType1 = org.jalrenor.access.proto.generated.ResourceType.SYSTEM;
                break;
            // A common constant with neither a null case nor a proto case above lands here and
            // throws.
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + resourceType);
        }
        return resourceType1;
    }
}
