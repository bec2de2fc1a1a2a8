/*
 * Declares the MapStruct mapping from gRPC user and service details to the client's UserPrincipal
 * and ServicePrincipal. Default helpers handle scopes, built-in properties, MFA status, realm and
 * status, and the mapping expressions and the String-to-enum fields call them. Null checks are
 * applied to every source value, and target fields with no mapping are left unset without
 * warnings.
 */
package org.jalrenor.access.client.auth;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.client.mapper.AccessClientCentralMapperConfig;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.model.Realm;
import org.jalrenor.access.model.UserStatus;
import org.jalrenor.access.proto.generated.Authority;
import org.jalrenor.access.proto.generated.GroupDetails;
import org.jalrenor.access.proto.generated.ServiceDetails;
import org.jalrenor.access.proto.generated.UserDetails;
import org.jalrenor.access.rest.group.GroupResponse;
import org.jalrenor.access.rest.user.UserWithGroupsResponse;
import org.jalrenor.access.user.UserMFAStatus;
import org.jalrenor.access.user.UsersUtil;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ReportingPolicy;
import org.springframework.util.CollectionUtils;

/**
 * Mappings of GRPC principal details to Access client principal types for the auth client impl
 */
@Mapper(
        config = AccessClientCentralMapperConfig.class, imports = {Map.class, ServiceId.class},
        nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS, unmappedTargetPolicy = ReportingPolicy.IGNORE
)
public interface GrpcAuthMapper {
    // mapping user details to a user with groups, user properties and token scopes
    @Mappings({
            // Scopes and user properties come from the user's own authorities, but group
            // properties come from the group authorities; both sets of properties pass through the
            // same mapUserProperties helper.
            @Mapping(target = "user", expression = "java(toUserWithGroups(userDetails))"),
            @Mapping(target = "tokenScopes", expression = "java(mapTokenScopes(userDetails.getAuthorityList()))"),
            @Mapping(target = "userProperties", expression = "java(mapUserProperties(userDetails.getAuthorityList()))"),
            @Mapping(target = "groupProperties", expression = "java(mapUserProperties(userDetails.getGroupAuthorityList()))"),
    })
    UserPrincipal toUserPrincipal(UserDetails userDetails);

    @Mappings({
            // The service id arrives as a formatted name and is parsed back into a ServiceId;
            // scopes come from the repeated scope field.
            @Mapping(target = "serviceId", expression = "java(ServiceId.fromFormattedName(service.getServiceId()))"),
            @Mapping(target = "tokenScopes", source = "scopeList")
    })
    ServicePrincipal toServicePrincipal(ServiceDetails service);

    // mapping to a user with groups
    @Mappings({
            // customData always holds exactly two keys, blockUiView and email_verified, each set
            // to the string true or false.
            @Mapping(target = "groups", source = "groupsList"),
            @Mapping(target = "mfaStatus", expression = "java(getMfaStatus(userDetails.getMfaStatus()))"),
            @Mapping(target = "customData", expression = "java(Map.of(\"blockUiView\", Boolean.toString(userDetails.getBlockedUiAccess()), \"email_verified\", Boolean.toString(userDetails.getEmailVerified())))")
    })
    UserWithGroupsResponse toUserWithGroups(UserDetails userDetails);

    // maps groups to standard api response
    List<GroupResponse> toGroupResponse(List<GroupDetails> groups);

    // Matches the string against the enum constant names ignoring case, so "none" and "NONE" give
    // the same value; null or any unmatched string falls back to NONE.
    default UserMFAStatus getMfaStatus(String mfaStatus) {
        for (UserMFAStatus status : UserMFAStatus.values()) {
            if (status.name().equalsIgnoreCase(mfaStatus)) {
                return status;
            }
        }
        return UserMFAStatus.NONE;
    }

    default Set<String> mapTokenScopes(final List<Authority> authorities) {
        if (CollectionUtils.isEmpty(authorities)) {
            return Collections.emptySet();
        }
        // Only authorities with a scope set contribute, and duplicates collapse because the result
        // is a set: two authorities with scope "read" give {"read"}.
        return authorities.stream().filter(Authority::hasScope).map(Authority::getScope).collect(Collectors.toSet());
    }

    default Set<UsersUtil.BuiltInUserProperty> mapUserProperties(final List<Authority> authorities) {
        if (CollectionUtils.isEmpty(authorities)) {
            return Collections.emptySet();
        }
        // Keeps only role authorities whose role names a built-in user property; other roles are
        // dropped, and a null or empty list gives an empty set.
        return authorities
                .stream()
                .filter(Authority::hasRole)
                .map(Authority::getRole)
                .filter(UsersUtil.BuiltInUserProperty::contains)
                .map(UsersUtil.BuiltInUserProperty::fromName)
                .collect(Collectors.toSet());
    }

    default Realm mapRealm(String value) {
        // A blank realm maps to null; any other value must be an exact constant name, or valueOf
        // throws IllegalArgumentException.
        return StringUtils.isNotBlank(value) ? Realm.valueOf(value) : null;
    }

    default UserStatus mapStatus(String value) {
        // Unlike mapRealm there is no blank check, so an empty or unknown status throws
        // IllegalArgumentException.
        return UserStatus.valueOf(value);
    }
}
