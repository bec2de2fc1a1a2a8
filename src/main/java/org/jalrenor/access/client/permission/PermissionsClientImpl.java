/*
 * Client for the permissions REST endpoints under /api/v1/permissions/. It adds a lazy cache for
 * lookups by resource type and display name, which is cleared only by executeInvalidation. That
 * method is registered with the gRPC permissions client from both constructors, and any
 * non-keep-alive event clears the whole cache. Create, lookup, replace, update and delete calls
 * delegate to helpers in the base class. The listing, last-updated and principal queries build
 * their requests here, with the socket timeout set to ten times the default.
 */
package org.jalrenor.access.client.permission;

import com.google.common.annotations.VisibleForTesting;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.auth.AccessPrincipal;
import org.jalrenor.access.client.auth.AccessPrincipalImpl;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.AffectedEntitiesType;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.common.ScopeContainer;
import org.jalrenor.access.rest.permission.Permission;
import org.jalrenor.access.rest.permission.PermissionRequest;
import org.jalrenor.access.rest.permission.PermissionResponse;
import org.jalrenor.access.rest.permission.Permissions;
import org.jalrenor.access.rest.permission.PermissionsResponse;
import org.jalrenor.access.rest.permission.PrincipalPermissionsByResourceTypeRequest;
import org.jalrenor.access.rest.permission.UpdatePermissionRequest;
import org.jalrenor.access.rest.permission.UserNamesGroupNamesRequestImpl;
import org.jalrenor.access.util.TokenScopeUtils;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.common.JsonUtils;
import org.jalrenor.common.LazyCacheImpl;

import static org.jalrenor.access.client.auth.AuthClientImpl.requireAccessPrincipalImpl;
import static org.jalrenor.common.ArgUtils.requireNonBlank;
import static org.jalrenor.common.ArgUtils.requireNonNull;

public class PermissionsClientImpl extends AccessClientBaseImpl<PermissionsClient> implements PermissionsClient {

    /**
     * 60 * 12 = 720, passed to LazyCacheImpl as its expiration argument.
     */
    public static final int CACHE_EXPIRATION_IN_MINUTES = 60 * 12;

    private static final String PERMISSIONS_API_PATH = "/api/v1/permissions/";
    private static final String PERMISSION_ID_CANNOT_BE_BLANK = "Permission id (formerly name) cannot be blank";
    private static final String DISPLAY_NAME_CANNOT_BE_BLANK = "Permission display name cannot be blank";
    private static final String RESOURCE_TYPE_CANNOT_BE_BLANK = "resource type cannot be blank";
    private static final String RESOURCE_TYPE = "resource_type";
    private static final String DISPLAY_NAME = "display_name";


    private final JsonUtils jsonUtils = JsonUtils.getInstance();
    /**
     * Keyed by resource type plus display name; entries are loaded on demand by getPermission and
     * dropped all at once by executeInvalidation.
     */
    private final LazyCacheImpl<CacheKey, Permission> permissionCache;
    private final GrpcPermissionsClient grpcPermissions;

    public PermissionsClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                                 AccessGrpcClient grpcClient,
                                 @Nonnull GrpcPermissionsClient grpcPermissions,
                                 @Nonnull AccessClientContext context) {
        super(accessHttpClient, grpcClient, context);
        this.grpcPermissions = grpcPermissions;
        // getPermission is the single-key loader; the other two lambdas only return empty maps, so
        // those paths add no entries.
        this.permissionCache = new LazyCacheImpl<>(
                this::getPermission,
                l -> Collections.emptyMap(),
                Collections::emptyMap,
                CACHE_EXPIRATION_IN_MINUTES);
        // Must run after grpcPermissions is assigned, because init dereferences it to register the
        // listener.
        init();

    }

    /**
     * Lets tests inject a prepared cache; it still calls init, so the listener is registered
     * exactly as in the public constructor.
     */
    @VisibleForTesting
    protected PermissionsClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                                    AccessGrpcClient grpcClient,
                                    @Nonnull GrpcPermissionsClient grpcPermissions,
                                    @Nonnull AccessClientContext context,
                                    LazyCacheImpl<CacheKey, Permission> permissionCache) {
        super(accessHttpClient, grpcClient, context);
        this.grpcPermissions = grpcPermissions;
        this.permissionCache = permissionCache;
        init();
    }

    private void init() {
        grpcPermissions.onPermissionsAffected(this::executeInvalidation);
    }

    @VisibleForTesting
    void executeInvalidation(GrpcAffectedEntitiesResponse invalidation) {
        if (AffectedEntitiesType.KEEP_ALIVE.equals(invalidation.getType())) {
            return;
        }
        permissionCache.invalidateAll();
    }

    /**
     * Queries the list endpoint with resource_type and display_name parameters and returns null
     * when nothing matches, instead of an empty Optional.
     */
    private Permission getPermission(CacheKey key) {
        return findByParams(PERMISSIONS_API_PATH, Permission.class, PermissionResponse.class,
                RESOURCE_TYPE, key.resourceType().getKey(),
                DISPLAY_NAME, key.displayName())
                .orElse(null);
    }

    @Nonnull
    public Permission createPermission(@Nonnull PermissionRequest permissionRequest) {
        return create(PERMISSIONS_API_PATH, permissionRequest, PermissionResponse.class);
    }

    @Nonnull
    @Deprecated
    public Optional<Permission> findPermissionByName(@Nonnull String name) {
        // Delegates to the id lookup, so a name is treated as an id and gets the same blank check.
        return findPermissionById(name);
    }

    @Nonnull
    @Override
    public Optional<Permission> findPermissionById(@Nonnull String id) {
        // A blank id is rejected before any request, since it would otherwise address the
        // collection path itself.
        requireNonBlank(id, PERMISSION_ID_CANNOT_BE_BLANK);
        return findByName(PERMISSIONS_API_PATH, id, Permission.class, PermissionResponse.class);
    }

    @Nonnull
    public Optional<Permission> findByResourceTypeAndDisplayName(@Nonnull ResourceType resourceType, @Nonnull String displayName) {
        // Null is checked here even though the message speaks of blank.
        requireNonNull(resourceType, RESOURCE_TYPE_CANNOT_BE_BLANK);
        requireNonBlank(displayName, DISPLAY_NAME_CANNOT_BE_BLANK);
        // Served from the cache, so a result may lag the server until an invalidation event
        // arrives or the entry expires.
        return permissionCache.value(CacheKey.builder().displayName(displayName).resourceType(resourceType).build());
    }

    @Nonnull
    public Permission replacePermission(@Nonnull PermissionRequest permissionRequest) {
        // The request's id becomes the path segment of the replace call, so it must be non-blank
        // before the body is sent.
        requireNonBlank(permissionRequest.getId(), PERMISSION_ID_CANNOT_BE_BLANK);
        return replaceByName(PERMISSIONS_API_PATH, permissionRequest.getId(), permissionRequest, PermissionResponse.class);
    }

    @Deprecated
    public void deletePermissionByName(@Nonnull String name) {
        deletePermissionById(name);
    }

    public void deleteByResourceTypeAndDisplayName(@Nonnull ResourceType resourceType, @Nonnull String displayName) {
        // Addresses the permission by query parameters, not by id, and does no argument checks of
        // its own.
        deleteByParams(PERMISSIONS_API_PATH,
                RESOURCE_TYPE, resourceType.getKey(),
                DISPLAY_NAME, displayName);
    }

    public void deletePermissionById(@Nonnull String id) {
        requireNonBlank(id, PERMISSION_ID_CANNOT_BE_BLANK);
        deleteByParams(PERMISSIONS_API_PATH, id);
    }

    @Nonnull
    public Permission updatePermission(@Nonnull UpdatePermissionRequest permissionRequest) {
        requireNonBlank(permissionRequest.getId(), PERMISSION_ID_CANNOT_BE_BLANK);
        // Sends the request's merge form as the update body, addressed by its id.
        return updateByName(PERMISSIONS_API_PATH, permissionRequest.getId(), permissionRequest.toJsonMerge(),
                PermissionResponse.class);
    }

    @Nonnull
    @Override
    public Permissions findPermissions() {
        // The connect timeout stays at the default while the socket timeout is multiplied, so a
        // default of 30000 ms allows 300000 ms for the full list to arrive.
        RestRequest request = RestRequest.get(PERMISSIONS_API_PATH)
                .connectTimeout(accessHttpClient.getDefaultRequestConfig().getConnectTimeout()) // Default
                .socketTimeout(accessHttpClient.getDefaultRequestConfig().getSocketTimeout() * 10) // x10 of default
                .build();
        RestResponse restResponse = accessHttpClient().restCall(request, true);
        return jsonUtils.readValue(restResponse.getBody(), PermissionsResponse.class);
    }

    @Nonnull
    public Permissions findPermissionsByResourceType(@Nonnull ResourceType resourceType) {
        requireNonNull(resourceType, RESOURCE_TYPE_CANNOT_BE_BLANK);

        // Same request as findPermissions, narrowed by the resource_type query parameter.
        RestRequest request = RestRequest.get(PERMISSIONS_API_PATH)
                .queryParam(RESOURCE_TYPE, resourceType.getKey())
                .connectTimeout(accessHttpClient.getDefaultRequestConfig().getConnectTimeout()) // Default
                .socketTimeout(accessHttpClient.getDefaultRequestConfig().getSocketTimeout() * 10) // x10 of default
                .build();
        RestResponse restResponse = accessHttpClient().restCall(request, true);
        return jsonUtils.readValue(restResponse.getBody(), PermissionsResponse.class);
    }

    public long lastUpdated() {
        // Calls the last_updated sub-path, which returns a plain number rather than JSON.
        RestRequest request = RestRequest.get(PERMISSIONS_API_PATH + "last_updated")
                .connectTimeout(accessHttpClient.getDefaultRequestConfig().getConnectTimeout()) // Default
                .socketTimeout(accessHttpClient.getDefaultRequestConfig().getSocketTimeout() * 10) // x10 of default
                .build();
        RestResponse restResponse = accessHttpClient().restCall(request, true);
        String bodyAsString = restResponse.getBodyAsString();
        // A null body gives 0; a body that is not a decimal long makes Long.parseLong throw
        // NumberFormatException.
        return bodyAsString == null ? 0 : Long.parseLong(bodyAsString);
    }

    @Nonnull
    public Permissions findPermissionByUserNamesOrGroupNames(@Nullable List<String> userNames,
                                                             @Nullable List<String> groupNames) {
        // A lookup sent as a POST through create, so the name lists travel in the body; null lists
        // are passed on unchanged.
        return create(PERMISSIONS_API_PATH + "principal",
                new UserNamesGroupNamesRequestImpl().userNames(userNames).groupNames(groupNames),
                PermissionsResponse.class);
    }

    @Nonnull
    public Permissions findPrincipalPermissionsByResourceTypeAndAction(@Nonnull AccessPrincipal principal, @Nonnull ResourceType resourceType, Action action, boolean includeInternal) {
        // The resource type key becomes a path segment, so key k gives
        // /api/v1/permissions/resource_type/k.
        String path = PERMISSIONS_API_PATH + "resource_type/" + resourceType.getKey();
        PrincipalPermissionsByResourceTypeRequest requestBody = getPrincipalRequestBodyRequest(principal, action);
        // includeInternal is sent as the text true or false; action is not null-checked and goes
        // into the body as given.
        RestRequest request = RestRequest.post(path)
                .queryParam("internal", String.valueOf(includeInternal))
                .contentType(ContentType.APPLICATION_JSON.getMimeType())
                .body(jsonUtils.valueToString(requestBody), StandardCharsets.UTF_8)
                .connectTimeout(accessHttpClient.getDefaultRequestConfig().getConnectTimeout()) // Default
                .socketTimeout(accessHttpClient.getDefaultRequestConfig().getSocketTimeout() * 10) // x10 of default
                .build();
        RestResponse restResponse = accessHttpClient().restCall(request, true);
        return jsonUtils.readValue(restResponse.getBody(), PermissionsResponse.class);
    }

    private static PrincipalPermissionsByResourceTypeRequest getPrincipalRequestBodyRequest(AccessPrincipal principal, Action action) {
        // Throws through requireAccessPrincipalImpl unless the principal is an
        // AccessPrincipalImpl; a principal with no user gets an empty user name but still sends
        // its groups.
        AccessPrincipalImpl principalImpl = requireAccessPrincipalImpl(principal);
        String username = principalImpl.getUser().isPresent() ? principalImpl.getUser().get().getUsername() : "";
        Set<String> groupNames = getPrincipalScopeGroups(principalImpl);

        return PrincipalPermissionsByResourceTypeRequest.builder()
                .userName(username)
                .groupsNames(groupNames)
                .action(action)
                .build();
    }

    private static Set<String> getPrincipalScopeGroups(AccessPrincipalImpl principalImpl) {
        // Group names come from parsing the principal's token scopes, not from a user record, so
        // they appear only if the scopes list groups.
        ScopeContainer scopeContainer = TokenScopeUtils.scopeToScopeContainer(principalImpl.getAllScopes());
        return scopeContainer.getGroups();
    }
}
