/*
 * Generated from the mapper's annotations, it fills an AffectedProjectsModel builder field by
 * field from the response. The two enum overloads use switch statements: placeholder constants
 * become null, named constants map one to one, and any constant without a case throws. A null
 * argument to any of the three methods returns null.
 */
package org.jalrenor.access.client.project;

import org.jalrenor.access.proto.generated.AffectedProjectsResponse;
import org.jalrenor.access.proto.generated.ConfigChangeType;
import org.jalrenor.access.proto.generated.ProjectUpdateType;

public class AffectedProjectsMapperImpl implements AffectedProjectsMapper {

    @Override
    public AffectedProjectsModel map(AffectedProjectsResponse affectedProjects) {
        // A null response gives a null model rather than an empty one.
        if ( affectedProjects == null ) {
            return null;
        }

        AffectedProjectsModel.AffectedProjectsModelBuilder affectedProjectsModel = AffectedProjectsModel.builder();

        // Only projectKey is null-checked, because it is mapped by source property. The
        // expression-mapped fields are set without a check, even when their value is null.
        if ( affectedProjects.getProjectKey() != null ) {
            affectedProjectsModel.projectKey( affectedProjects.getProjectKey() );
        }
        // The getter's list goes to the builder directly; this method makes no copy of it.
        affectedProjectsModel.entityNames( affectedProjects.getEntityNamesList() );
        affectedProjectsModel.entityType( map( affectedProjects.getEntityType() ) );
        affectedProjectsModel.messageType( map( affectedProjects.getType() ) );
        // For example, a resource name of "" becomes null, while "db" stays "db".
        affectedProjectsModel.resourceName( emptyToNull( affectedProjects.getResourceName() ) );
        affectedProjectsModel.resourceType( emptyToNull( affectedProjects.getResourceType() ) );

        return affectedProjectsModel.build();
    }

    @Override
    public ProjectEntityType map(ProjectUpdateType type) {
        if ( type == null ) {
            return null;
        }

        ProjectEntityType projectEntityType;

        // For example, PROJECT maps to ProjectEntityType.PROJECT, and UNSPECIFIED maps to null.
        // Callers must therefore handle a null entityType even when the response is non-null.
        switch ( type ) {
            case UNRECOGNIZED: projectEntityType = null;
            break;
            case UNSPECIFIED: projectEntityType = null;
            break;
            case PROJECT: projectEntityType = ProjectEntityType.PROJECT;
            break;
            case SHARED_RESOURCE: projectEntityType = ProjectEntityType.SHARED_RESOURCE;
            break;
            case RESOURCE: projectEntityType = ProjectEntityType.RESOURCE;
            break;
            case GROUP: projectEntityType = ProjectEntityType.GROUP;
            break;
            case USER: projectEntityType = ProjectEntityType.USER;
            break;
            case ROLE: projectEntityType = ProjectEntityType.ROLE;
            break;
            case ENVIRONMENT: projectEntityType = ProjectEntityType.ENVIRONMENT;
            break;
            case ADMIN: projectEntityType = ProjectEntityType.ADMIN;
            break;
            case SHARE_WITH_ALL_RESOURCE: projectEntityType = ProjectEntityType.SHARE_WITH_ALL_RESOURCE;
            break;
            case LIFECYCLE: projectEntityType = ProjectEntityType.LIFECYCLE;
            break;
            // A ProjectUpdateType constant with no case above ends here and throws
            // IllegalArgumentException instead of returning null.
            default:
                throw new IllegalArgumentException( "Unexpected enum constant: " + type );
        }

        return projectEntityType;
    }

    @Override
    public ProjectMessageType map(ConfigChangeType type) {
        if ( type == null ) {
            return null;
        }

        ProjectMessageType projectMessageType;

        // KEEP_ALIVE, UPSERT and REMOVE map by name. The two placeholder constants give a null
        // messageType.
        switch ( type ) {
            case UNRECOGNIZED: projectMessageType = null;
            break;
            case UNSPECIFIED_TYPE: projectMessageType = null;
            break;
            case KEEP_ALIVE: projectMessageType = ProjectMessageType.KEEP_ALIVE;
            break;
            case UPSERT: projectMessageType = ProjectMessageType.UPSERT;
            break;
            case REMOVE: projectMessageType = ProjectMessageType.REMOVE;
            break;
            // A ConfigChangeType constant with no case above throws here, which makes the whole
            // response mapping fail.
            default:
                throw new IllegalArgumentException( "Unexpected enum constant: " + type );
        }

        return projectMessageType;
    }
}
