/*
 * Exposes the user gRPC service as plain blocking calls for custom data, pattern search, admin
 * lookup, invitation and registration. Each public method builds a protobuf request from its
 * arguments, sends it through a stub obtained from getResourceStub, and, where there is a reply,
 * maps it into simple Java values or client types. The class keeps no state of its own beyond what
 * the base class holds, so calls can be made in any order. Search replies pass every returned user
 * through fromProtoUser, which fills the richer fields only when the server included them.
 */
package org.jalrenor.access.client.user;

import jakarta.annotation.Nonnull;

import java.util.List;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.model.UserStatus;
import org.jalrenor.access.proto.generated.ExtendedUserData;
import org.jalrenor.access.proto.generated.GetAdminUsersRequest;
import org.jalrenor.access.proto.generated.GetAdminUsersResponse;
import org.jalrenor.access.proto.generated.GetUserCustomDataRequest;
import org.jalrenor.access.proto.generated.GetUserCustomDataResponse;
import org.jalrenor.access.proto.generated.InvitationRequest;
import org.jalrenor.access.proto.generated.RegistrationRequest;
import org.jalrenor.access.proto.generated.RemoveUserCustomData;
import org.jalrenor.access.proto.generated.SearchUsersByPatternRequest;
import org.jalrenor.access.proto.generated.SearchUsersByPatternResponse;
import org.jalrenor.access.proto.generated.SortDirection;
import org.jalrenor.access.proto.generated.User;
import org.jalrenor.access.proto.generated.UserCustomData;
import org.jalrenor.access.proto.generated.UserResourceGrpc;

public class GrpcUsersClientImpl extends AccessClientBaseImpl<GrpcUsersClient> implements GrpcUsersClient {
    public GrpcUsersClientImpl(@Nonnull AccessHttpClient accessHttpClient, @Nonnull AccessGrpcClient accessGrpcClient,
                               @Nonnull AccessClientContext context) {
        super(accessHttpClient, accessGrpcClient, context);
    }

    @Override
    public String getCustomData(String username, String key) {
        GetUserCustomDataResponse response = getResourceStub().getCustomData(GetUserCustomDataRequest.newBuilder()
                .setUsername(username)
                .setKey(key)
                .build());

        // If the server leaves the value unset, protobuf returns the field's default rather than
        // null.
        return response.getValue();
    }

    @Override
    public void upsertCustomData(String username, String key, String value, boolean sensitive, boolean clusterLocal) {
        // Generated protobuf setters reject null, so a null username, key or value throws
        // NullPointerException before any request is sent.
        getResourceStub().createOrUpdateCustomData(UserCustomData.newBuilder()
                .setUsername(username)
                .setKey(key)
                .setValue(value)
                .setSensitive(sensitive)
                .setClusterLocal(clusterLocal)
                .build());
    }

    @Override
    public void deleteCustomData(String username, String key) {
        getResourceStub().removeCustomData(RemoveUserCustomData.newBuilder()
                .setUsername(username)
                .setKey(key)
                .build());
    }

    @Override
    public SearchUserResult searchUsersByPattern(String pattern, boolean descendingOrder, String cursor, long limit,
                                                 boolean includeExtendedData) {
        SearchUsersByPatternResponse response =
                getResourceStub().searchUsersByPattern(SearchUsersByPatternRequest.newBuilder()
                        .setFilter(pattern)
                        .setDirection(descendingOrder ? SortDirection.DESC : SortDirection.ASC)
                        .setCursor(cursor)
                        .setLimit(limit)
                        .setIncludeExtendedData(includeExtendedData)
                        .build());

        // Users are mapped one by one in server order, and toList makes the resulting list
        // unmodifiable.
        List<UserSummary> usersList = response.getUsersList().stream()
                .map(this::fromProtoUser)
                .toList();

        // The cursor is copied unchanged from the reply, alongside the mapped users.
        return SearchUserResult.builder()
                .cursor(response.getCursor())
                .users(usersList)
                .build();
    }

    @Override
    public List<String> getAdminUsers() {
        // The request carries no fields; the reply's repeated field is returned directly, and
        // protobuf exposes it as a read-only list.
        GetAdminUsersResponse response = getResourceStub().getAdminUsers(GetAdminUsersRequest.newBuilder().build());
        return response.getAdminUsersList();
    }

    @Override
    @Deprecated(forRemoval = true)
    public void inviteUser(String email) {
        getResourceStub().invite(InvitationRequest.newBuilder()
                .setInvitedEmail(email)
                .build());
    }

    @Override
    public void registerUser(String registrationToken, boolean isSSO, String password) {
        // isSSO and password are sent together unconditionally; this client does not check whether
        // a password makes sense for an SSO registration.
        getResourceStub().register(RegistrationRequest.newBuilder()
                .setRegistrationToken(registrationToken)
                .setIsSso(isSSO)
                .setPassword(password)
                .build());
    }

    private UserResourceGrpc.UserResourceBlockingStub getResourceStub() {
        // A stub is requested on every call, and withWaitForReady makes each RPC wait for the
        // channel to become ready instead of failing at once while it is temporarily unavailable.
        return accessGrpcClient().createStub(UserResourceGrpc::newBlockingStub).withWaitForReady();
    }

    private UserSummary fromProtoUser(User user) {
        UserSummary.UserSummaryBuilder builder = UserSummary.builder()
                .username(user.getUsername());

        // Without extended data, the summary carries only the username and every other field stays
        // at the builder's default.
        if (user.hasExtendedUserData()) {
            ExtendedUserData extendedData = user.getExtendedUserData();
            // The status goes through UserStatus.valueOf, so any exception there propagates out of
            // the stream and aborts the entire search result, not just this user.
            builder.email(extendedData.getEmail())
                    .isAdmin(extendedData.getAdmin())
                    .lastLoginMillis(extendedData.getLastLoggedInMillis())
                    .realm(extendedData.getRealm())
                    .groups(extendedData.getGroupsList())
                    .status(UserStatus.valueOf(extendedData.getStatus()));
        }

        return builder.build();
    }
}
