/*
 * Runs group queries over gRPC only: admin group names, names by external id, and paged search by
 * name pattern. Every call goes through getResourceStub, which builds a new blocking GroupResource
 * stub from the base class's gRPC client with wait-for-ready set. Search results are mapped from
 * protobuf Group messages into GroupWithPermissions. Admin, auto-join, external and permissions
 * are filled only when the server sent extended data. The results are paired with the server's
 * cursor for fetching the next page.
 */
package org.jalrenor.access.client.group;

import jakarta.annotation.Nonnull;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.proto.generated.ExtendedGroupData;
import org.jalrenor.access.proto.generated.GetAdminGroupsRequest;
import org.jalrenor.access.proto.generated.GetAdminGroupsResponse;
import org.jalrenor.access.proto.generated.GetGroupNameByExternalIdsRequest;
import org.jalrenor.access.proto.generated.GetGroupNameByExternalIdsResponse;
import org.jalrenor.access.proto.generated.Group;
import org.jalrenor.access.proto.generated.GroupResourceGrpc;
import org.jalrenor.access.proto.generated.GroupSortDirection;
import org.jalrenor.access.proto.generated.SearchGroupsRequest;
import org.jalrenor.access.proto.generated.SearchGroupsResponse;

public class GrpcGroupsClientImpl extends AccessClientBaseImpl<GrpcGroupsClient> implements GrpcGroupsClient {

    public GrpcGroupsClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                                @Nonnull AccessGrpcClient accessGrpcClient,
                                @Nonnull AccessClientContext context) {
        super(accessHttpClient, accessGrpcClient, context);
    }

    public List<String> getAdminGroups() {
        GetAdminGroupsResponse adminGroups = getResourceStub().getAdminGroups(GetAdminGroupsRequest.newBuilder().build());
        // stream().toList() copies the protobuf list into an unmodifiable List.
        return adminGroups.getAdminGroupsList().stream().toList();
    }

    public Map<String, String> getGroupsByExternalIds(Collection<String> externalIds) {
        GetGroupNameByExternalIdsResponse groupNameByExternalIds = getResourceStub().getGroupNameByExternalIds(
            GetGroupNameByExternalIdsRequest.newBuilder()
                .addAllExternalIds(externalIds).build()
        );
        return groupNameByExternalIds.getNamesMap();
    }

    public SearchGroupsResult findByNamePattern(String pattern, boolean descendingOrder, String cursor, long limit, boolean includeExtendedData) {
        // Protobuf setters reject null, so a null or blank cursor is sent as the empty string. The
        // pattern is passed unchanged.
        SearchGroupsResponse groupsByPattern = getResourceStub().searchGroupsByPattern(SearchGroupsRequest.newBuilder()
            .setFilter(pattern)
            .setDirection(descendingOrder ? GroupSortDirection.DESC : GroupSortDirection.ASC)
            .setCursor(StringUtils.isBlank(cursor) ? "" : cursor)
            .setLimit(limit)
            .setIncludeExtendedData(includeExtendedData)
            .build()
        );

        // Each proto group is converted through fromProtoGroup, keeping the server's order.
        List<GroupWithPermissions> groupsList = groupsByPattern.getGroupsList().stream().map(this::fromProtoGroup).toList();
        // The returned cursor is meant to be passed as the cursor argument of the next call.
        return new SearchGroupsResult(groupsByPattern.getCursor(), groupsList);
    }

    /**
     * Builds a new stub on each call; no stub is cached.
     */
    private GroupResourceGrpc.GroupResourceBlockingStub getResourceStub() {
        return accessGrpcClient().createStub(GroupResourceGrpc::newBlockingStub).withWaitForReady();
    }

    private GroupWithPermissions fromProtoGroup(org.jalrenor.access.proto.generated.Group group) {
        GroupWithPermissions.GroupWithPermissionsBuilder builder = GroupWithPermissions.builder().name(group.getName());
        // Without extended data, for example when includeExtendedData was false, only the name is
        // set on the builder.
        if (group.hasExtendedGroupData()) {
            org.jalrenor.access.proto.generated.ExtendedGroupData extendedGroupData = group.getExtendedGroupData();
            builder.isAdmin(extendedGroupData.getAdminPrivileges())
                    .isAutoJoin(extendedGroupData.getAutoJoin())
                    .isExternal(extendedGroupData.getExternal())
                    .permissions(extendedGroupData.getPermissionsList());
        }
        return builder.build();
    }
}
