/*
 * Implements GrpcAuthMapper by copying fields from the protobuf detail messages into builders and
 * response objects. Enum parsing, scopes, properties and MFA status are left to the interface's
 * default methods. toUserPrincipal builds the nested user through toUserWithGroups, which in turn
 * maps each group through toGroupResponse and groupDetailsToGroupResponse.
 */
package org.jalrenor.access.client.auth;

import com.google.protobuf.ProtocolStringList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.proto.generated.GroupDetails;
import org.jalrenor.access.proto.generated.ServiceDetails;
import org.jalrenor.access.proto.generated.UserDetails;
import org.jalrenor.access.rest.group.GroupResponse;
import org.jalrenor.access.rest.user.UserWithGroupsResponse;

/**
 * Implementation of GrpcAuthMapper
 */
public class GrpcAuthMapperImpl implements GrpcAuthMapper {

    @Override
    public UserPrincipal toUserPrincipal(UserDetails userDetails) {
        // A null details message yields a null principal rather than an exception.
        if ( userDetails == null ) {
            return null;
        }

        UserPrincipal.UserPrincipalBuilder userPrincipal = UserPrincipal.builder();

        userPrincipal.user( toUserWithGroups( userDetails ) );
        // The same authority list feeds both scopes and user properties; group properties come
        // from the separate group authority list.
        userPrincipal.tokenScopes( mapTokenScopes( userDetails.getAuthorityList() ) );
        userPrincipal.userProperties( mapUserProperties( userDetails.getAuthorityList() ) );
        userPrincipal.groupProperties( mapUserProperties( userDetails.getGroupAuthorityList() ) );

        return userPrincipal.build();
    }

    @Override
    public ServicePrincipal toServicePrincipal(ServiceDetails service) {
        if ( service == null ) {
            return null;
        }

        ServicePrincipal.ServicePrincipalBuilder servicePrincipal = ServicePrincipal.builder();

        ProtocolStringList protocolStringList = service.getScopeList();
        if ( protocolStringList != null ) {
            // Scopes are copied into a new ArrayList, so the principal holds a plain list rather
            // than the protobuf one.
            servicePrincipal.tokenScopes( new ArrayList<String>( protocolStringList ) );
        }
        // The service id string goes to fromFormattedName without its own null check.
        servicePrincipal.serviceId( ServiceId.fromFormattedName( service.getServiceId() ) );


        return servicePrincipal.build();
    }

    @Override
    public UserWithGroupsResponse toUserWithGroups(UserDetails userDetails) {
        if ( userDetails == null ) {
            return null;
        }

        UserWithGroupsResponse userWithGroupsResponse = new UserWithGroupsResponse();

        List<GroupResponse> list = toGroupResponse( userDetails.getGroupsList() );
        if ( list != null ) {
            userWithGroupsResponse.groups( list );
        }
        // Protobuf getters return defaults instead of null, so these checks pass for unset fields
        // too. An unset realm arrives as an empty string and mapRealm turns it into null, while an
        // unset status reaches mapStatus as an empty string.
        if ( userDetails.getUsername() != null ) {
            userWithGroupsResponse.username( userDetails.getUsername() );
        }
        if ( userDetails.getEmail() != null ) {
            userWithGroupsResponse.email( userDetails.getEmail() );
        }
        if ( userDetails.getRealm() != null ) {
            userWithGroupsResponse.realm( mapRealm( userDetails.getRealm() ) );
        }
        if ( userDetails.getStatus() != null ) {
            userWithGroupsResponse.status( mapStatus( userDetails.getStatus() ) );
        }
        // These timestamps and flags are copied without null checks.
        userWithGroupsResponse.created( userDetails.getCreated() );
        userWithGroupsResponse.modified( userDetails.getModified() );
        userWithGroupsResponse.lastLoginTime( userDetails.getLastLoginTime() );
        userWithGroupsResponse.passwordLastModified( userDetails.getPasswordLastModified() );
        userWithGroupsResponse.transientUser( userDetails.getTransientUser() );
        // An unrecognised MFA string becomes NONE through getMfaStatus.
        userWithGroupsResponse.mfaStatus( getMfaStatus( userDetails.getMfaStatus() ) );
        userWithGroupsResponse.customData( Map.of("blockUiView", Boolean.toString(userDetails.getBlockedUiAccess()), "email_verified", Boolean.toString(userDetails.getEmailVerified())) );

        return userWithGroupsResponse;
    }

    @Override
    public List<GroupResponse> toGroupResponse(List<GroupDetails> groups) {
        if ( groups == null ) {
            return null;
        }

        // The list is presized and keeps source order; each element is converted one to one, and a
        // null element becomes null.
        List<GroupResponse> list = new ArrayList<GroupResponse>( groups.size() );
        for ( GroupDetails groupDetails : groups ) {
            list.add( groupDetailsToGroupResponse( groupDetails ) );
        }

        return list;
    }

    protected GroupResponse groupDetailsToGroupResponse(GroupDetails groupDetails) {
        if ( groupDetails == null ) {
            return null;
        }

        GroupResponse groupResponse = new GroupResponse();

        // Only the group name is copied; every other GroupResponse field keeps its default.
        if ( groupDetails.getName() != null ) {
            groupResponse.name( groupDetails.getName() );
        }

        return groupResponse;
    }
}
