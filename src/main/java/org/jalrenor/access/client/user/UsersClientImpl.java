/*
 * Implements the user client over the Access REST API. Lookups, searches, registration, create,
 * replace, update, delete and last-login updates go through the base class's HTTP helpers or
 * through RestRequest calls on accessHttpClient. Single-user lookups can go through the context's
 * user cache. The constructor's call to init subscribes to permission-change events from the gRPC
 * permissions client, so cached users are evicted when such events arrive. The optional gRPC
 * project client serves only isResourceManager, which fails when that client is absent.
 */
package org.jalrenor.access.client.user;

import com.google.common.util.concurrent.UncheckedExecutionException;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.permission.GrpcPermissionsClient;
import org.jalrenor.access.client.project.GrpcProjectClient;
import org.jalrenor.access.client.user.exception.UserNotFoundException;
import org.jalrenor.access.common.AffectedEntitiesType;
import org.jalrenor.access.rest.user.LastLoginRequestImpl;
import org.jalrenor.access.rest.user.UpdateUserRequest;
import org.jalrenor.access.rest.user.User;
import org.jalrenor.access.rest.user.UserRegistrationRequestImpl;
import org.jalrenor.access.rest.user.UserRequest;
import org.jalrenor.access.rest.user.UserResponse;
import org.jalrenor.access.rest.user.UserWithGroups;
import org.jalrenor.access.rest.user.UserWithGroupsResponse;
import org.jalrenor.access.rest.user.Users;
import org.jalrenor.access.rest.user.UsersResponse;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.common.ArgUtils;
import org.jalrenor.common.ExecutionUtils;
import org.jalrenor.common.JsonUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class UsersClientImpl extends AccessClientBaseImpl<UsersClient> implements UsersClient {
    private static final String USERS_API_PATH = "/api/v1/users/";
    private static final String USERS_REGISTRATION_API_PATH = "/api/v1/users/register";
    private static final String USERNAME_EMPTY_ERROR_MSG = "Username cannot be empty";

    private final JsonUtils jsonUtils = JsonUtils.getInstance();
    /**
     * May be null; only isResourceManager depends on it, and it rejects calls when this client is
     * missing.
     */
    private final @Nullable GrpcProjectClient grpcProjectClient;
    private final GrpcPermissionsClient grpcPermissionsClient;
    private static final Logger log = LoggerFactory.getLogger(UsersClientImpl.class);

    public UsersClientImpl(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient, AccessClientContext context,
                           @Nullable GrpcProjectClient grpcProjectClient, GrpcPermissionsClient grpcPermissionsClient) {
        super(accessHttpClient, grpcClient, context);
        this.grpcProjectClient = grpcProjectClient;
        this.grpcPermissionsClient = grpcPermissionsClient;
        // init runs last in the constructor, after both gRPC clients are assigned, because it
        // reads grpcPermissionsClient.
        init();
    }

    public void init() {
        // With no permissions client nothing is registered, and this class then never evicts
        // cached users on events.
        if (grpcPermissionsClient != null) {
            grpcPermissionsClient.onPermissionsAffected(invalidation -> {
                // drop the keepalive
                if (AffectedEntitiesType.KEEP_ALIVE.equals(invalidation.getType())) {
                    return;
                }
                ExecutionUtils.execute(() -> {
                    // A full invalidation clears every cached user; otherwise only the named users
                    // are evicted. An event with a null or empty name list changes nothing.
                    if (invalidation.isFullInvalidationEvent()) {
                        log.debug("Invalidating user cache for all users");
                        context().getUserCache().invalidateAll();
                    } else if (invalidation.getUserNames() != null && !invalidation.getUserNames().isEmpty()) {
                        log.debug("Invalidating user cache for users: {}", invalidation.getUserNames());
                        context().getUserCache().invalidateAll(invalidation.getUserNames());
                    }
                });
            });
        }
    }

    @Override
    public Optional<User> findUserByUsername(@Nonnull String username) {
        return findUserByUsername(username, false);
    }

    @Override
    public Optional<User> findUserByUsername(@Nonnull String username, boolean withCache) {
        ArgUtils.requireNonBlank(username, USERNAME_EMPTY_ERROR_MSG);
        if (!withCache) {
            // Without the cache flag, each call goes straight to the REST endpoint.
            return findByName(USERS_API_PATH, username, User.class, UserResponse.class);
        }
        try {
            // The loader throws UserNotFoundException instead of returning empty, because the
            // cache needs a value to store. That exception comes back as the cause of the wrapping
            // ExecutionException or UncheckedExecutionException and is turned into
            // Optional.empty() below.
            User user = context().getUserCache().get(username, () -> findByName(USERS_API_PATH, username, User.class, UserResponse.class).orElseThrow(() -> new UserNotFoundException("User not found: " + username)));
            return Optional.ofNullable(user);
        } catch (ExecutionException | UncheckedExecutionException e) {
            Throwable cause = e.getCause();
            // Causes are handled three ways. Not-found becomes empty, an AccessClientException is
            // rethrown unwrapped so callers see the original error, and anything else is wrapped
            // with the username in the message.
            if (cause instanceof UserNotFoundException) {
                return Optional.empty();
            } else if (cause instanceof AccessClientException clientCause) {
                throw clientCause;
            }
            throw new AccessClientException("Failed to find user " + username, e);
        }
    }

    @Override
    public Optional<UserWithGroups> findUserWithGroupsByUsername(@Nonnull String username) {
        ArgUtils.requireNonBlank(username, USERNAME_EMPTY_ERROR_MSG);
        // The groups expansion is requested through the expand query parameter, so the response
        // carries the user's groups.
        Map<String, String> queryParams = Map.of("expand", UserRequest.Expand.groups.name());
        return findByName(USERS_API_PATH, username, queryParams, UserWithGroups.class, UserWithGroupsResponse.class);
    }

    @Override
    @Nonnull
    public Users findUsers() {
        return findAll(USERS_API_PATH, UsersResponse.class);
    }

    @Override
    @Nonnull
    public Users findUsers(@Nonnull FindUsersRequest findUserRequest) {
        RestRequest.Builder builder = RestRequest.get(USERS_API_PATH);
        // Every filter set in the request becomes a query parameter before the GET is built, and
        // the body is read as UsersResponse.
        addQueryParams(builder, findUserRequest);
        RestRequest request = builder.build();
        RestResponse restResponse = accessHttpClient().restCall(request, true);
        return JsonUtils.getInstance().readValue(restResponse.getBody(), UsersResponse.class);
    }

    @Override
    @Nonnull
    public Users findUsersByCustomData(@Nonnull String key, boolean exactKeyMatch) {
        return findUsers(new FindUsersRequest().customData(key).exactKetMatch(exactKeyMatch));
    }

    @Override
    @Nonnull
    public Users findUsersByCustomData(@Nonnull String key, @Nonnull String value, boolean exactKeyMatch) {
        // We return 0 users in case the value is blank. It doesn't make sense to filter users with empty custom data attribute
        if (StringUtils.isBlank(value)) {
            return new UsersResponse();
        }

        return findUsers(new FindUsersRequest().customData(key, value).exactKetMatch(exactKeyMatch));
    }

    @Override
    public void register(@Nonnull UserRegistrationRequestImpl regRequest) {
        // The request is serialized with the shared JsonUtils instance and posted as UTF-8 JSON;
        // the response body is not read.
        String requestStr = jsonUtils.valueToString(regRequest);
        RestRequest request = RestRequest.post(USERS_REGISTRATION_API_PATH)
                .body(requestStr, StandardCharsets.UTF_8).contentType(ContentType.APPLICATION_JSON.getMimeType()).build();
        accessHttpClient().restCall(request, true);
    }

    @Nonnull
    public User createUser(@Nonnull UserRequest user) {
        ArgUtils.requireNonNull(user, "UserRequest cannot be null");
        return create(USERS_API_PATH, user, UserResponse.class);
    }

    @Override
    public void deleteUser(@Nonnull String username) {
        ArgUtils.requireNonBlank(username, USERNAME_EMPTY_ERROR_MSG);
        deleteByParams(USERS_API_PATH, username);
    }

    @Nonnull
    public User replaceUser(@Nonnull UserRequest request) {
        ArgUtils.requireNonNull(request, "UserRequest cannot be null");
        ArgUtils.requireNonBlank(request.getUsername(), USERNAME_EMPTY_ERROR_MSG);
        return replaceByName(USERS_API_PATH, request.getUsername(), request, UserResponse.class);
    }

    @Nonnull
    public User updateUser(@Nonnull UpdateUserRequest request) {
        ArgUtils.requireNonBlank(request.getUsername(), USERNAME_EMPTY_ERROR_MSG);
        return updateByName(USERS_API_PATH, request.getUsername(), request.toJsonMerge(), UserResponse.class);
    }

    @Override
    public void replaceUserLastLogin(String username, long lastLoginTimeMillis, String lastLoginIp) {
        final String LAST_LOGIN_API_PATH = "/api/v1/users/last_login/";
        LastLoginRequestImpl lastLoginRequest = new LastLoginRequestImpl(lastLoginTimeMillis, lastLoginIp);
        // A null response type is passed, since this call returns nothing to the caller.
        replaceByName(LAST_LOGIN_API_PATH, username, lastLoginRequest, null);
    }

    private void addQueryParams(RestRequest.Builder builder, FindUsersRequest findUserRequest) {
        if (findUserRequest.getStatus() != null) {
            // The status is sent by its name, and only when it is set.
            builder.queryParam("status", findUserRequest.getStatus().getName());
        }

        if (!CollectionUtils.isEmpty(findUserRequest.getCustomData())) {
            findUserRequest.getCustomData().forEach((key, value) -> {
                // Each custom-data entry becomes one repeated cd parameter. It is the bare key
                // when the value is blank, and otherwise key=value with every '=' in the value
                // escaped as '\='. Example: key env with value a=b is sent as cd=env=a\=b.
                String queryParam = key;
                if (StringUtils.isNotBlank(value)) {
                    queryParam += "=" + value.replace("=", "\\=");
                }

                builder.queryParam("cd", queryParam);
            });

            Boolean exactKeyMatch = findUserRequest.getExactKeyMatch();
            // exactKeyMatch is sent only alongside custom data, and a null flag is sent as true.
            builder.queryParam("exactKeyMatch", String.valueOf(exactKeyMatch == null || exactKeyMatch.booleanValue()));

        }

        if (findUserRequest.getDaysToExpire() != null) {
            builder.queryParam("days_to_expire", findUserRequest.getDaysToExpire().toString());
        }

        if (!CollectionUtils.isEmpty(findUserRequest.getExpands())) {
            // The groups expansion is left out here, and each other expansion is added as its own
            // expand parameter.
            findUserRequest.getExpands().stream().filter(expand -> !expand.equals(UserRequest.Expand.groups)).forEach(expand -> builder.queryParam("expand", expand.name()));
        }
    }

    @Override
    public boolean isResourceManager(String userName, Collection<String> userGroups) {
        if (grpcProjectClient == null) {
            throw new UnsupportedOperationException("grpcProjectClient is not initialized");
        }
        // Resource management is decided as project-admin membership in the project keyed
        // "default", given the user's name and groups.
        return grpcProjectClient.isProjectAdmin(userName, "default", userGroups);
    }
}
