/*
 * Logs users in or authenticates them by posting a JSON-serialized LoginRequest to one of two
 * endpoints through the shared authenticateUser helper, and reads the reply as a
 * UserWithGroupsResponse. The one-argument verifyToken passes null as the audience service ID to
 * the two-argument overload, which subclasses supply. MFA status reset goes through the inherited
 * deleteByParams.
 */
package org.jalrenor.access.client.auth;

import javax.annotation.Nonnull;

import org.apache.commons.io.Charsets;
import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.common.token.TokenVerifyResponse;
import org.jalrenor.access.rest.user.LoginRequest;
import org.jalrenor.access.rest.user.UserWithGroups;
import org.jalrenor.access.rest.user.UserWithGroupsResponse;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.common.JsonUtils;

/**
 * AuthClient base implementation.
 *
 */
public abstract class AuthClientImplBase extends AccessClientBaseImpl<AuthClient> implements AuthClient {

    public AuthClientImplBase(
        @Nonnull AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient, @Nonnull AccessClientContext context) {
        super(accessHttpClient, grpcClient, context);
    }

    @SuppressWarnings("unused")
    @Nonnull
    public UserWithGroups login(@Nonnull LoginRequest userDetailModel) {
        return authenticateUser(userDetailModel, "/api/v1/auth/login");
    }

    @Nonnull
    public UserWithGroups authenticate(@Nonnull LoginRequest userDetailModel) {
        return authenticateUser(userDetailModel, "/api/v1/auth/authenticate");
    }

    public TokenVerifyResponse verifyToken(@Nonnull String token) {
        // Callers without an audience service ID land in the same subclass code path with a null
        // audience.
        return verifyToken(token, null);
    }

    /**
     * Only the path differs between login and authenticate, so request building and parsing stay
     * identical for both.
     */
    private UserWithGroups authenticateUser(@Nonnull LoginRequest userDetailModel, String path) {
        RestRequest restRequest = RestRequest.post(path)
            .body(JsonUtils.getInstance().valueToString(userDetailModel), Charsets.UTF_8)
            .contentType(ContentType.APPLICATION_JSON.getMimeType()).build();
        // useAuth(null, null) clears any configured auth for this call
        RestResponse restResponse = accessHttpClient().useAuth(null, null).restCall(restRequest, true);
        // The parsed UserWithGroupsResponse is returned as a UserWithGroups.
        return JsonUtils.getInstance().readValue(restResponse.getBody(), UserWithGroupsResponse.class);
    }

    @Override
    public void resetUserMFAStatus(@Nonnull String username) {
        // Trimming turns " user1 " into "user1" before it becomes a path segment between the MFA
        // prefix and "status".
        deleteByParams("/api/v1/auth/mfa/", username.trim(), "status");
    }
}
