/*
 * Converts between the client's collections and enums and the generated protobuf permission
 * messages. It builds list requests from user and group names and turns returned proto permissions
 * into REST Permission objects. Enum conversions all go through one shared MapStruct
 * GrpcPermissionsEnumsMapper. The actions of each permission are folded into a single
 * PermissionActionsResponse. All members are static.
 */
package org.jalrenor.access.client.permission;

import static com.google.common.collect.Lists.newArrayList;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.jalrenor.access.proto.generated.ListPermissionsRequest;
import org.jalrenor.access.proto.generated.ListPermissionsResponse;
import org.jalrenor.access.proto.generated.ListPermissionsStreamRequest;
import org.jalrenor.access.proto.generated.ListPermissionsStreamResponse;
import org.jalrenor.access.proto.generated.PermissionAction;
import org.jalrenor.access.proto.generated.ResourceType;
import org.jalrenor.access.proto.generated.UsersGroupsNames;
import org.jalrenor.access.rest.permission.Permission;
import org.jalrenor.access.rest.permission.PermissionActionsResponse;
import org.jalrenor.access.rest.permission.PermissionResponse;
import org.mapstruct.factory.Mappers;

abstract class GrpcPermissionMapper {

    /**
     * An abstract class whose only constructor is private can be neither instantiated nor
     * subclassed from outside, so only the static helpers remain in use.
     */
    private GrpcPermissionMapper() {
    }

    /**
     * Generated MapStruct implementation, created once and shared by every static method.
     */
    private static final GrpcPermissionsEnumsMapper grpcToInternalMapper = Mappers.getMapper(GrpcPermissionsEnumsMapper.class);

    static ListPermissionsRequest toListPermissionsRequest(List<String> userNames, List<String> groupNames) {
        return ListPermissionsRequest.newBuilder()
                .setUsersGroupsNames(toUserGroupNames(userNames, groupNames))
                .build();
    }

    static ListPermissionsStreamRequest toListPermissionsStreamRequest(Collection<String> userNames, Collection<String> groupNames) {
        return ListPermissionsStreamRequest.newBuilder()
                .setUsersGroupsNames(toUserGroupNames(userNames, groupNames))
                .build();
    }

    /**
     * A null collection is replaced with an empty list because protobuf addAll rejects null. For
     * example, toUserGroupNames(null, ["admins"]) yields no user names and one group name.
     */
    private static UsersGroupsNames toUserGroupNames(Collection<String> usernames, Collection<String> groupNames) {
        return UsersGroupsNames.newBuilder()
                .addAllUserNames(usernames != null ? usernames : newArrayList())
                .addAllGroupNames(groupNames != null ? groupNames : newArrayList())
                .build();
    }

    static List<Permission> toListPermissions(ListPermissionsResponse listPermissionsResponse) {
        return listPermissionsResponse.getPermissionsList().stream()
                .map(GrpcPermissionMapper::toPermission)
                .collect(Collectors.toList());
    }

    /**
     * Each stream element carries one permission, so the result has one entry per response, in
     * arrival order.
     */
    static List<Permission> toListPermissions(List<ListPermissionsStreamResponse> permissionsStreamResponses) {
        return permissionsStreamResponses.stream()
                .map(ListPermissionsStreamResponse::getPermission)
                .map(GrpcPermissionMapper::toPermission)
                .collect(Collectors.toList());
    }

    /**
     * Unset proto fields arrive as protobuf defaults, such as an empty string, rather than null.
     * The NO_RESOURCE_TYPE and UNRECOGNIZED resource types become null.
     */
    private static Permission toPermission(org.jalrenor.access.proto.generated.Permission permission) {
        return new PermissionResponse()
                .id(permission.getId())
                .displayName(permission.getDisplayName())
                .customData(permission.getCustomData())
                .resourceType(grpcToInternalMapper.toResourceType(permission.getResourceType()))
                .actions(getPermissionActions(permission))
                .implicit(permission.getImplicit());
    }

    /**
     * User actions are added before group actions, all into one freshly built response. A
     * permission with neither list returns that response with nothing added.
     */
    private static PermissionActionsResponse getPermissionActions(org.jalrenor.access.proto.generated.Permission permission) {
        PermissionActionsResponse permissionActionsResponse = PermissionActionsResponse.builder().build();
        permission.getUserActionsList().forEach(permissionAction -> addUserActions(permissionAction, permissionActionsResponse));
        permission.getGroupActionsList().forEach(permissionAction -> addGroupActions(permissionAction, permissionActionsResponse));
        return permissionActionsResponse;
    }

    /**
     * Each action under a principal name is added separately, so a name holding two actions gives
     * two addUserAction calls with the same name. NO_ACTION and UNRECOGNIZED actions arrive here
     * as null.
     */
    private static void addUserActions(PermissionAction permissionAction, PermissionActionsResponse actionsResponse) {
        permissionAction.getActionsList().forEach(action -> actionsResponse.addUserAction(permissionAction.getName(), grpcToInternalMapper.toAction(action)));
    }

    private static void addGroupActions(PermissionAction permissionAction, PermissionActionsResponse actionsResponse) {
        permissionAction.getActionsList().forEach(action -> actionsResponse.addGroupAction(permissionAction.getName(), grpcToInternalMapper.toAction(action)));
    }

    /**
     * Returns null for the client types the enum mapper sends to NULL, such as USER or GROUP, so
     * callers must check the result before setting it on a proto builder.
     */
    static ResourceType toProtoResourceType(org.jalrenor.access.common.ResourceType resourceType) {
        return grpcToInternalMapper.toProtoResourceType(resourceType);
    }
}
