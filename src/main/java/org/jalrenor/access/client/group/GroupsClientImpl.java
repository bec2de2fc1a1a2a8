/*
 * A client for group operations on the Access service, mostly over REST under /api/v1/groups/,
 * plus one lookup over gRPC. Most methods validate arguments with ArgUtils and then call the
 * generic create, find, replace, update and delete helpers of AccessClientBaseImpl, passing the
 * class to read the response into. The member calls build RestRequests directly and escape the
 * group name as a path segment. They send these through accessHttpClient(), with JSON handled by
 * the shared JsonUtils instance. The external-id lookup uses a blocking gRPC stub set to wait for
 * the channel to be ready.
 */
package org.jalrenor.access.client.group;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.io.Charsets;
import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.http.HttpUtils;
import org.jalrenor.access.proto.generated.GetGroupNameByExternalIdsRequest;
import org.jalrenor.access.proto.generated.GetGroupNameByExternalIdsResponse;
import org.jalrenor.access.proto.generated.GroupResourceGrpc;
import org.jalrenor.access.rest.group.Group;
import org.jalrenor.access.rest.group.GroupNamesRequestImpl;
import org.jalrenor.access.rest.group.GroupRequest;
import org.jalrenor.access.rest.group.GroupResponse;
import org.jalrenor.access.rest.group.Groups;
import org.jalrenor.access.rest.group.GroupsResponse;
import org.jalrenor.access.rest.group.ManageGroupMembersRequest;
import org.jalrenor.access.rest.group.UpdateGroupRequest;
import org.jalrenor.access.rest.user.Users;
import org.jalrenor.access.rest.user.UsersResponse;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.common.ArgUtils;
import org.jalrenor.common.JsonUtils;

public class GroupsClientImpl extends AccessClientBaseImpl<GroupsClient> implements GroupsClient {

    /**
     * The trailing slash lets sub-paths be appended directly; for example, GROUPS_API_PATH +
     * "names" gives /api/v1/groups/names.
     */
    private static final String GROUPS_API_PATH = "/api/v1/groups/";
    private static final String GROUP_NAME_CANNOT_BE_EMPTY = "Group name cannot be empty";

    public GroupsClientImpl(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient, AccessClientContext context) {
        super(accessHttpClient, grpcClient, context);
    }

    @Nonnull
    public Group createGroup(@Nonnull GroupRequest groupRequest) {
        ArgUtils.requireNonNull(groupRequest, "groupRequest cannot be null");
        // The base-class create helper sends groupRequest and reads the reply as GroupResponse.
        return create(GROUPS_API_PATH, groupRequest, GroupResponse.class);
    }

    @Override
    @Nonnull
    public Optional<Group> findGroupByName(@Nonnull String groupName) {
        ArgUtils.requireNonBlank(groupName, GROUP_NAME_CANNOT_BE_EMPTY);
        // The name must be non-blank before the lookup is tried. Group.class and
        // GroupResponse.class are both handed to the base helper.
        return findByName(GROUPS_API_PATH, groupName, Group.class, GroupResponse.class);
    }

    @Nonnull
    public Groups findGroups() {
        return findAll(GROUPS_API_PATH, GroupsResponse.class);
    }

    @Override
    @Nonnull
    public Groups findGroupsByNames(@Nullable Iterable<? extends String> names) {
        // Sends the names in a request body to the names sub-path through the create helper. There
        // is no argument check, so a null iterable goes straight into GroupNamesRequestImpl.
        return create(
                GROUPS_API_PATH + "names",
                new GroupNamesRequestImpl().groupNames(names),
                GroupsResponse.class
        );
    }

    public void deleteGroup(@Nonnull String groupName) {
        ArgUtils.requireNonBlank(groupName, GROUP_NAME_CANNOT_BE_EMPTY);
        deleteByParams(GROUPS_API_PATH, groupName);
    }

    @Nonnull
    public Group replaceGroup(GroupRequest request) {
        ArgUtils.requireNonBlank(request.getName(), GROUP_NAME_CANNOT_BE_EMPTY);
        // The name inside the request also picks the resource path, so the group replaced is the
        // one the request names.
        return replaceByName(GROUPS_API_PATH, request.getName(), request, GroupResponse.class);
    }

    @Nonnull
    public Group updateGroup(@Nonnull UpdateGroupRequest request) {
        ArgUtils.requireNonBlank(request.getName(), GROUP_NAME_CANNOT_BE_EMPTY);
        // toJsonMerge turns the request into the JSON body for updateByName, which targets the
        // group by the request's own name.
        return updateByName(GROUPS_API_PATH, request.getName(), request.toJsonMerge(), GroupResponse.class);
    }

    @Nonnull
    public Users findGroupUsers(@Nonnull String groupName){
        ArgUtils.requireNonBlank(groupName, GROUP_NAME_CANNOT_BE_EMPTY);
        // escapePathParam keeps the group name as a single path segment in front of /users.
        RestRequest request = RestRequest.get(GROUPS_API_PATH + HttpUtils.escapePathParam(groupName) + "/users").build();
        RestResponse restResponse = accessHttpClient().restCall(request, true);
        // Reads the whole response body as UsersResponse and returns it as Users.
        return JsonUtils.getInstance().readValue(restResponse.getBody(), UsersResponse.class);
    }

    public void manageGroupUsers(String groupName, ManageGroupMembersRequest manageMembersRequest){
        ArgUtils.requireNonNull(manageMembersRequest, "manageMembersRequest cannot be null");
        ArgUtils.requireNonBlank(groupName, GROUP_NAME_CANNOT_BE_EMPTY);
        // A PATCH carrying the member changes, serialized to JSON, encoded as UTF-8 and sent as
        // application/json.
        RestRequest request = RestRequest.patch(GROUPS_API_PATH + HttpUtils.escapePathParam(groupName) + "/users")
                .body(JsonUtils.getInstance().valueToString(manageMembersRequest), Charsets.UTF_8)
                .contentType(ContentType.APPLICATION_JSON.getMimeType())
                .build();
        // The response body is not read, and the method returns nothing.
        accessHttpClient().restCall(request, true);
    }

    public Map<String, String> findGroupsNameByExternalIds(List<String> externalIds) {
        // No argument checks; externalIds goes straight into the protobuf builder.
        // withWaitForReady makes the call wait for the channel to become ready instead of failing
        // at once.
        GetGroupNameByExternalIdsResponse groupNamesByExternalIds = accessGrpcClient()
                .createStub(GroupResourceGrpc::newBlockingStub)
                .withWaitForReady()
                .getGroupNameByExternalIds(
                        GetGroupNameByExternalIdsRequest.newBuilder()
                                .addAllExternalIds(externalIds)
                                .build()
                );
        // Maps each external id to a group name as returned by the service. Protobuf map getters
        // return an unmodifiable map.
        return groupNamesByExternalIds.getNamesMap();
    }

}
