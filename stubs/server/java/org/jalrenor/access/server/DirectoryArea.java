// Stand-in for the access server (not a rebuilt server): users, groups and permissions, and the stream that tells
// clients when they change.
package org.jalrenor.access.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import io.grpc.BindableService;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.model.Realm;
import org.jalrenor.access.model.UserStatus;
import org.jalrenor.access.proto.generated.AffectedEntitiesResponse;
import org.jalrenor.access.proto.generated.AffectedEntitiesType;
import org.jalrenor.access.proto.generated.DeleteResourceRequest;
import org.jalrenor.access.proto.generated.DeleteResourceResponse;
import org.jalrenor.access.proto.generated.ExtendedGroupData;
import org.jalrenor.access.proto.generated.ExtendedUserData;
import org.jalrenor.access.proto.generated.GetAdminGroupsRequest;
import org.jalrenor.access.proto.generated.GetAdminGroupsResponse;
import org.jalrenor.access.proto.generated.GetAdminUsersRequest;
import org.jalrenor.access.proto.generated.GetAdminUsersResponse;
import org.jalrenor.access.proto.generated.GetGroupNameByExternalIdsRequest;
import org.jalrenor.access.proto.generated.GetGroupNameByExternalIdsResponse;
import org.jalrenor.access.proto.generated.GetUserCustomDataRequest;
import org.jalrenor.access.proto.generated.GetUserCustomDataResponse;
import org.jalrenor.access.proto.generated.GroupResourceGrpc;
import org.jalrenor.access.proto.generated.GroupSortDirection;
import org.jalrenor.access.proto.generated.InvitationRequest;
import org.jalrenor.access.proto.generated.InvitationResponse;
import org.jalrenor.access.proto.generated.ListPermissionsStreamRequest;
import org.jalrenor.access.proto.generated.ListPermissionsStreamResponse;
import org.jalrenor.access.proto.generated.OnPermissionsAffectedRequest;
import org.jalrenor.access.proto.generated.PermissionAction;
import org.jalrenor.access.proto.generated.PermissionResourceGrpc;
import org.jalrenor.access.proto.generated.PermissionResourceV2Grpc;
import org.jalrenor.access.proto.generated.RegistrationRequest;
import org.jalrenor.access.proto.generated.RegistrationResponse;
import org.jalrenor.access.proto.generated.RemoveUserCustomData;
import org.jalrenor.access.proto.generated.RemoveUserCustomDataResponse;
import org.jalrenor.access.proto.generated.SearchGroupsRequest;
import org.jalrenor.access.proto.generated.SearchGroupsResponse;
import org.jalrenor.access.proto.generated.SearchUsersByPatternRequest;
import org.jalrenor.access.proto.generated.SearchUsersByPatternResponse;
import org.jalrenor.access.proto.generated.SortDirection;
import org.jalrenor.access.proto.generated.UserCustomData;
import org.jalrenor.access.proto.generated.UserCustomDataResponse;
import org.jalrenor.access.proto.generated.UserResourceGrpc;
import org.jalrenor.access.rest.group.GroupNamesRequestImpl;
import org.jalrenor.access.rest.group.GroupRequest;
import org.jalrenor.access.rest.group.GroupResponse;
import org.jalrenor.access.rest.group.ManageGroupMembersRequest;
import org.jalrenor.access.rest.group.UpdateGroupRequest;
import org.jalrenor.access.rest.imports.ImportEntitiesRequest;
import org.jalrenor.access.rest.permission.PermissionActionsResponse;
import org.jalrenor.access.rest.permission.PermissionRequest;
import org.jalrenor.access.rest.permission.PermissionResponse;
import org.jalrenor.access.rest.permission.PrincipalPermissionsByResourceTypeRequest;
import org.jalrenor.access.rest.permission.UpdatePermissionRequest;
import org.jalrenor.access.rest.permission.UserNamesGroupNamesRequestImpl;
import org.jalrenor.access.rest.user.LastLoginRequestImpl;
import org.jalrenor.access.rest.user.UpdateUserRequest;
import org.jalrenor.access.rest.user.UserRegistrationRequestImpl;
import org.jalrenor.access.rest.user.UserRequest;
import org.jalrenor.access.rest.user.UserWithGroupsResponse;
import org.jalrenor.access.server.Rest.Reply;
import org.jalrenor.access.server.Rest.Request;
import org.jalrenor.common.JsonUtils;

/**
 * Users, groups and permissions, kept in memory.
 * <ul>
 * <li>A user keeps its e-mail, realm (internal), status, password, custom data and the names of its groups; a
 * group its name and custom data; a permission what it was sent. A user or group is an admin when its custom data
 * holds {@value #ADMIN_FLAG} = true (the flag the client's permission cache reads); a group's external ID is its
 * custom data {@value #EXTERNAL_ID}.</li>
 * <li>An internal user's password expires {@value #PASSWORD_EXPIRY_DAYS} days after it was set.</li>
 * <li>An invitation issues a registration token whose subject is the invited address; registering with it, once,
 * creates (or enables) the user of that name with the password, and revokes the token.</li>
 * <li>After a user, group or permission changes, every open permission-change stream gets an INVALIDATE naming the
 * changed permissions, users and groups. A stream gets a KEEP_ALIVE when it opens and every
 * {@value ChangeStream#KEEP_ALIVE_SECONDS} s, well inside the client's 15 s silence limit.</li>
 * </ul>
 */
public final class DirectoryArea implements StandInAccessServer.Area {

    /** The custom data flag that makes a user or group an admin. */
    public static final String ADMIN_FLAG = "artifactory_admin";
    /** The custom data key of a group's external ID. */
    public static final String EXTERNAL_ID = "external_id";
    static final long PASSWORD_EXPIRY_DAYS = 60;

    private static final AffectedEntitiesResponse KEEP_ALIVE_MESSAGE =
            AffectedEntitiesResponse.newBuilder().setType(AffectedEntitiesType.KEEP_ALIVE).build();
    private static final JsonUtils JSON = JsonUtils.getInstance();

    private final StandInAccessServer server;
    private final Map<String, StoredUser> users = new TreeMap<>();
    private final Map<String, GroupRequest> groups = new TreeMap<>();
    private final Map<String, PermissionResponse> permissions = new TreeMap<>();
    /** Open invitations: registration token ID to the invited address. */
    private final Map<String, String> invitations = new ConcurrentHashMap<>();
    private final Set<ChangeStream<AffectedEntitiesResponse>> subscriptions = ConcurrentHashMap.newKeySet();
    private long permissionsLastUpdated;

    DirectoryArea(StandInAccessServer server) {
        this.server = server;
    }

    /** A user with its groups as objects, as login and the groups expand answer it. */
    public synchronized Optional<UserWithGroupsResponse> userWithGroups(String username) {
        return Optional.ofNullable(users.get(username)).map(this::withGroups);
    }

    /** True when the user exists and has this password. */
    public synchronized boolean checkPassword(String username, String password) {
        StoredUser user = users.get(username);
        return user != null && user.password != null && user.password.equals(password);
    }

    /** Ends every open permission-change stream, as a restarting server does; the clients subscribe again. */
    public void endStreams() {
        subscriptions.forEach(ChangeStream::complete);
    }

    @Override
    public void register(Rest rest) {
        Routes locked = (method, path, handler) -> rest.on(method, path, request -> {
            synchronized (this) {
                return handler.handle(request);
            }
        });
        String users = "/api/v1/users/";
        locked.on("GET", users, this::findUsers);
        locked.on("POST", users, request -> createUser(request.json(UserRequest.class)));
        locked.on("POST", users + "register", request -> {
            UserRegistrationRequestImpl registration = request.json(UserRegistrationRequestImpl.class);
            return registerInvited(registration.getRegistrationToken(), false, registration.getPassword())
                    ? Reply.ok() : Reply.error(400, "Invalid registration token");
        });
        locked.on("PUT", users + "last_login/([^/]+)", request -> lastLogin(request.group(1),
                request.json(LastLoginRequestImpl.class)));
        locked.on("GET", users + "([^/]+)", request -> findUser(request.group(1), "groups".equals(request.param("expand"))));
        locked.on("PUT", users + "([^/]+)", request -> replaceUser(request.group(1), request.json(UserRequest.class)));
        locked.on("PATCH", users + "([^/]+)", request -> updateUser(request.group(1), request.json(UpdateUserRequest.class)));
        locked.on("DELETE", users + "([^/]+)", request -> deleteUser(request.group(1)));

        String groups = "/api/v1/groups/";
        locked.on("GET", groups, request -> groupsReply(List.copyOf(this.groups.values())));
        locked.on("POST", groups, request -> createGroup(request.json(GroupRequest.class)));
        locked.on("POST", groups + "names", request -> groupsByNames(request.json(GroupNamesRequestImpl.class)));
        locked.on("GET", groups + "([^/]+)/users", request -> groupUsers(request.group(1)));
        locked.on("PATCH", groups + "([^/]+)/users", request -> manageMembers(request.group(1),
                request.json(ManageGroupMembersRequest.class)));
        locked.on("GET", groups + "([^/]+)", request -> findGroup(request.group(1)));
        locked.on("PUT", groups + "([^/]+)", request -> replaceGroup(request.group(1), request.json(GroupRequest.class)));
        locked.on("PATCH", groups + "([^/]+)", request -> updateGroup(request.group(1),
                request.json(UpdateGroupRequest.class)));
        locked.on("DELETE", groups + "([^/]+)", request -> deleteGroup(request.group(1)));

        String permissions = "/api/v1/permissions/";
        locked.on("GET", permissions, request -> permissionsReply(matching(byType(request.param("resource_type")))));
        locked.on("POST", permissions, request -> createPermission(request.json(PermissionRequest.class)));
        locked.on("GET", permissions + "last_updated", request -> lastUpdated());
        locked.on("POST", permissions + "principal", request -> {
            UserNamesGroupNamesRequestImpl names = request.json(UserNamesGroupNamesRequestImpl.class);
            return permissionsReply(matching(naming(names.getUserNames(), names.getGroupNames())));
        });
        String byTypeAndName = permissions + "resource_type/([^/]+)/display_name/([^/]+)";
        locked.on("GET", byTypeAndName, request -> findByTypeAndName(request.group(1), request.group(2)));
        locked.on("DELETE", byTypeAndName, request -> deleteByTypeAndName(request.group(1), request.group(2)));
        locked.on("POST", permissions + "resource_type/([^/]+)", request -> principalPermissions(request.group(1),
                request.json(PrincipalPermissionsByResourceTypeRequest.class)));
        locked.on("GET", permissions + "([^/]+)", request -> findPermission(request.group(1)));
        locked.on("PUT", permissions + "([^/]+)", request -> replacePermission(request.group(1),
                request.json(PermissionRequest.class)));
        locked.on("PATCH", permissions + "([^/]+)", request -> updatePermission(request.group(1),
                request.json(UpdatePermissionRequest.class)));
        locked.on("DELETE", permissions + "([^/]+)", request -> deletePermission(request.group(1)));
    }

    /**
     * Imports users, groups and permissions through the create code. Without override, a name that exists refuses
     * the whole import; with override, it is replaced.
     */
    synchronized Reply importEntities(ImportEntitiesRequest request, boolean override) {
        List<GroupRequest> groupRequests = Objects.requireNonNullElse(request.getGroups(), List.of());
        List<UserRequest> userRequests = Objects.requireNonNullElse(request.getUsers(), List.of());
        List<PermissionRequest> permissionRequests = Objects.requireNonNullElse(request.getPermissions(), List.of());
        List<String> existing = Stream.of(groupRequests.stream().map(GroupRequest::getName).filter(groups::containsKey),
                userRequests.stream().map(UserRequest::getUsername).filter(users::containsKey),
                permissionRequests.stream().map(DirectoryArea::permissionId).filter(permissions::containsKey))
                .flatMap(names -> names).toList();
        if (!override && !existing.isEmpty()) {
            return Reply.error(409, "Already exists: " + existing);
        }
        Stream<Supplier<Reply>> imports = Stream.of(
                groupRequests.stream().<Supplier<Reply>>map(group -> () -> groups.containsKey(group.getName())
                        ? replaceGroup(group.getName(), group) : createGroup(group)),
                userRequests.stream().<Supplier<Reply>>map(user -> () -> users.containsKey(user.getUsername())
                        ? replaceUser(user.getUsername(), user) : createUser(user)),
                permissionRequests.stream().<Supplier<Reply>>map(permission -> () -> permissions.containsKey(
                        permissionId(permission)) ? replacePermission(permissionId(permission), permission)
                        : createPermission(permission)))
                .flatMap(replies -> replies);
        Optional<Reply> refused = imports.map(Supplier::get).filter(reply -> reply.status() >= 400).findFirst();
        return refused.orElseGet(() -> Reply.json(Map.of("code", "OK", "message", "Imported "
                + (groupRequests.size() + userRequests.size() + permissionRequests.size()) + " entities")));
    }

    /** Adds a route whose handler runs under this area's lock. */
    private interface Routes {
        void on(String method, String path, Rest.Handler handler);
    }

    // ---- users -------------------------------------------------------------------------------------------------

    /** A user as the users API returns it; the groups are names. The password is never written out. */
    static final class StoredUser {
        public String username;
        public String email;
        public Realm realm = Realm.INTERNAL;
        public UserStatus status = UserStatus.ENABLED;
        public Set<String> groups = new TreeSet<>();
        public Map<String, String> customData = new TreeMap<>();
        public long created;
        public long modified;
        public long lastLoginTime;
        public String lastLoginIp;
        public long passwordLastModified;
        String password;

        void setPassword(String password) {
            this.password = password;
            passwordLastModified = System.currentTimeMillis();
        }

        boolean flagged(String key) {
            return Boolean.parseBoolean(customData.get(key));
        }
    }

    private Reply findUser(String username, boolean expandGroups) {
        StoredUser user = users.get(username);
        if (user == null) {
            return Reply.error(404, "User " + username + " not found");
        }
        return Reply.json(expandGroups ? withGroups(user) : user);
    }

    /** Filters: status, custom data ({@code cd=key} or {@code cd=key=value}, "=" in a value escaped as "\="). */
    private Reply findUsers(Request request) {
        Predicate<StoredUser> filter = user -> true;
        if (request.param("status") != null) {
            UserStatus status = UserStatus.fromName(request.param("status"));
            filter = filter.and(user -> user.status == status);
        }
        boolean exactKey = !"false".equals(request.param("exactKeyMatch"));
        for (String entry : request.params("cd")) {
            String[] keyValue = entry.split("(?<!\\\\)=", 2);
            String value = keyValue.length > 1 ? keyValue[1].replace("\\=", "=") : null;
            filter = filter.and(user -> user.customData.entrySet().stream()
                    .anyMatch(data -> (exactKey ? data.getKey().equals(keyValue[0]) : data.getKey().contains(keyValue[0]))
                            && (value == null || value.equals(data.getValue()))));
        }
        if (request.param("days_to_expire") != null) {
            long deadline = System.currentTimeMillis()
                    + TimeUnit.DAYS.toMillis(Long.parseLong(request.param("days_to_expire")));
            filter = filter.and(user -> user.realm == Realm.INTERNAL && user.password != null
                    && user.passwordLastModified + TimeUnit.DAYS.toMillis(PASSWORD_EXPIRY_DAYS) <= deadline);
        }
        return Reply.json(Map.of("users", users.values().stream().filter(filter).toList()));
    }

    private Reply createUser(UserRequest request) {
        if (StringUtils.isBlank(request.getUsername())) {
            return Reply.error(400, "Username is required");
        }
        if (users.containsKey(request.getUsername())) {
            return Reply.error(409, "User " + request.getUsername() + " already exists");
        }
        StoredUser user = new StoredUser();
        user.username = request.getUsername();
        user.created = System.currentTimeMillis();
        users.put(user.username, fill(user, request));
        return Reply.json(201, user);
    }

    private Reply replaceUser(String username, UserRequest request) {
        StoredUser user = users.get(username);
        if (user == null) {
            return Reply.error(404, "User " + username + " not found");
        }
        Set<String> before = Set.copyOf(user.groups);
        user.groups = new TreeSet<>();
        user.customData = new TreeMap<>();
        user.status = UserStatus.ENABLED;
        return Reply.json(fill(user, request, before));
    }

    private StoredUser fill(StoredUser user, UserRequest request, Set<String> groupsBefore) {
        user.email = request.getEmail();
        Optional.ofNullable(request.getStatus()).ifPresent(status -> user.status = status);
        Optional.ofNullable(request.getGroups()).ifPresent(user.groups::addAll);
        Optional.ofNullable(request.getCustomData()).ifPresent(user.customData::putAll);
        Optional.ofNullable(request.getPassword()).ifPresent(user::setPassword);
        user.modified = System.currentTimeMillis();
        publishUser(user.username, groupsBefore, user.groups);
        return user;
    }

    private StoredUser fill(StoredUser user, UserRequest request) {
        return fill(user, request, Set.of());
    }

    /** A merge patch: the fields sent replace the stored ones; a custom data key sent as null is removed. */
    private Reply updateUser(String username, UpdateUserRequest request) {
        StoredUser user = users.get(username);
        if (user == null) {
            return Reply.error(404, "User " + username + " not found");
        }
        Set<String> before = Set.copyOf(user.groups);
        Optional.ofNullable(request.getEmail()).ifPresent(email -> user.email = email);
        Optional.ofNullable(request.getStatus()).ifPresent(status -> user.status = status);
        Optional.ofNullable(request.getGroups()).ifPresent(groups -> user.groups = new TreeSet<>(groups));
        Optional.ofNullable(request.getPassword()).ifPresent(user::setPassword);
        Optional.ofNullable(request.getCustomData()).ifPresent(data -> merge(user.customData, data));
        user.modified = System.currentTimeMillis();
        publishUser(username, before, user.groups);
        return Reply.json(user);
    }

    private Reply deleteUser(String username) {
        StoredUser user = users.remove(username);
        if (user == null) {
            return Reply.error(404, "User " + username + " not found");
        }
        publishUser(username, user.groups, Set.of());
        return Reply.ok();
    }

    private Reply lastLogin(String username, LastLoginRequestImpl request) {
        StoredUser user = users.get(username);
        if (user == null) {
            return Reply.error(404, "User " + username + " not found");
        }
        user.lastLoginTime = request.getLastLoginTimeMillis();
        user.lastLoginIp = request.getLastLoginIp();
        return Reply.ok();
    }

    /** Completes an open invitation; false when the token is not one. */
    private synchronized boolean registerInvited(String registrationToken, boolean sso, String password) {
        Optional<StandInAccessServer.TokenRecord> token = server.validToken(StringUtils.defaultString(registrationToken));
        if (token.isEmpty() || !invitations.containsKey(token.get().tokenId()) || (!sso && StringUtils.isBlank(password))) {
            return false;
        }
        String email = invitations.remove(token.get().tokenId());
        server.tokens().remove(token.get().tokenId());
        StoredUser user = users.computeIfAbsent(email, name -> {
            StoredUser created = new StoredUser();
            created.username = name;
            created.email = name;
            created.created = System.currentTimeMillis();
            return created;
        });
        user.status = UserStatus.ENABLED;
        if (!sso) {
            user.setPassword(password);
        }
        user.modified = System.currentTimeMillis();
        publishUser(email, Set.of(), user.groups);
        return true;
    }

    private UserWithGroupsResponse withGroups(StoredUser user) {
        return new UserWithGroupsResponse()
                .username(user.username)
                .email(user.email)
                .realm(user.realm)
                .status(user.status)
                .created(user.created)
                .modified(user.modified)
                .lastLoginTime(user.lastLoginTime)
                .passwordLastModified(user.passwordLastModified)
                .customData(new TreeMap<>(user.customData))
                .groups(user.groups.stream()
                        .map(name -> Optional.ofNullable(groups.get(name))
                                .map(group -> JSON.readValue(JSON.valueToString(group), GroupResponse.class))
                                .orElseGet(() -> new GroupResponse().name(name)))
                        .toList());
    }

    private void publishUser(String username, Set<String> groupsBefore, Set<String> groupsAfter) {
        Set<String> changedGroups = new TreeSet<>(groupsBefore);
        changedGroups.addAll(groupsAfter);
        publish(List.of(), List.of(username), changedGroups);
    }

    // ---- groups ------------------------------------------------------------------------------------------------

    private Reply findGroup(String name) {
        GroupRequest group = groups.get(name);
        return group == null ? Reply.error(404, "Group " + name + " not found") : Reply.json(group);
    }

    private Reply groupsByNames(GroupNamesRequestImpl request) {
        List<String> names = Objects.requireNonNullElse(request.getGroupNames(), List.of());
        return groupsReply(names.stream().map(groups::get).filter(Objects::nonNull).toList());
    }

    private Reply createGroup(GroupRequest request) {
        if (StringUtils.isBlank(request.getName())) {
            return Reply.error(400, "Group name is required");
        }
        if (groups.containsKey(request.getName())) {
            return Reply.error(409, "Group " + request.getName() + " already exists");
        }
        return Reply.json(201, storeGroup(request.getName(), request.getCustomData()));
    }

    private Reply replaceGroup(String name, GroupRequest request) {
        if (!groups.containsKey(name)) {
            return Reply.error(404, "Group " + name + " not found");
        }
        return Reply.json(storeGroup(name, request.getCustomData()));
    }

    private Reply updateGroup(String name, UpdateGroupRequest request) {
        GroupRequest group = groups.get(name);
        if (group == null) {
            return Reply.error(404, "Group " + name + " not found");
        }
        Map<String, String> customData = new TreeMap<>(Objects.requireNonNullElse(group.getCustomData(), Map.of()));
        Optional.ofNullable(request.getCustomData()).ifPresent(data -> merge(customData, data));
        return Reply.json(storeGroup(name, customData));
    }

    private GroupRequest storeGroup(String name, Map<String, String> customData) {
        GroupRequest group = GroupRequest.builder().name(name)
                .customData(new TreeMap<>(Objects.requireNonNullElse(customData, Map.of()))).build();
        groups.put(name, group);
        publish(List.of(), List.of(), List.of(name));
        return group;
    }

    private Reply deleteGroup(String name) {
        if (groups.remove(name) == null) {
            return Reply.error(404, "Group " + name + " not found");
        }
        List<String> members = members(name).map(user -> user.username).toList();
        members.forEach(member -> users.get(member).groups.remove(name));
        publish(List.of(), members, List.of(name));
        return Reply.ok();
    }

    private Reply groupUsers(String name) {
        if (!groups.containsKey(name)) {
            return Reply.error(404, "Group " + name + " not found");
        }
        return Reply.json(Map.of("users", members(name).toList()));
    }

    /** Adds and removes members; names of unknown users are skipped. */
    private Reply manageMembers(String name, ManageGroupMembersRequest request) {
        if (!groups.containsKey(name)) {
            return Reply.error(404, "Group " + name + " not found");
        }
        List<String> changed = new ArrayList<>();
        Objects.requireNonNullElse(request.getAdd(), List.<String>of()).stream().map(users::get).filter(Objects::nonNull)
                .filter(user -> user.groups.add(name)).forEach(user -> changed.add(user.username));
        Objects.requireNonNullElse(request.getRemove(), List.<String>of()).stream().map(users::get).filter(Objects::nonNull)
                .filter(user -> user.groups.remove(name)).forEach(user -> changed.add(user.username));
        publish(List.of(), changed, List.of(name));
        return Reply.ok();
    }

    private Stream<StoredUser> members(String group) {
        return users.values().stream().filter(user -> user.groups.contains(group));
    }

    private static boolean flagged(GroupRequest group, String key) {
        return group.getCustomData() != null && Boolean.parseBoolean(group.getCustomData().get(key));
    }

    private static Reply groupsReply(List<GroupRequest> groups) {
        return Reply.json(Map.of("groups", groups));
    }

    // ---- permissions -------------------------------------------------------------------------------------------

    private Reply findPermission(String id) {
        PermissionResponse permission = permissions.get(id);
        return permission == null ? Reply.error(404, "Permission " + id + " not found") : Reply.json(permission);
    }

    private Reply findByTypeAndName(String type, String displayName) {
        return byTypeAndName(type, displayName).map(Reply::json)
                .orElseGet(() -> Reply.error(404, "Permission " + displayName + " not found"));
    }

    private Reply deleteByTypeAndName(String type, String displayName) {
        return byTypeAndName(type, displayName).map(permission -> deletePermission(permission.getId()))
                .orElseGet(() -> Reply.error(404, "Permission " + displayName + " not found"));
    }

    private Optional<PermissionResponse> byTypeAndName(String type, String displayName) {
        return matching(byType(type)).stream().filter(permission -> displayName.equals(permission.getDisplayName()))
                .findFirst();
    }

    /** Permissions of the type that grant the action (any action when none is sent) to the user or one of the groups. */
    private Reply principalPermissions(String type, PrincipalPermissionsByResourceTypeRequest request) {
        Set<String> groupNames = Objects.requireNonNullElse(request.getGroupsNames(), Set.of());
        Predicate<List<Action>> grants = actions -> actions != null
                && (request.getAction() == null ? !actions.isEmpty() : actions.contains(request.getAction()));
        return permissionsReply(matching(byType(type).and(permission -> {
            PermissionActionsResponse actions = permission.getActions();
            return grants.test(actions.getUserActions().get(StringUtils.defaultString(request.getUserName())))
                    || actions.getGroupActions().entrySet().stream()
                    .anyMatch(group -> groupNames.contains(group.getKey()) && grants.test(group.getValue()));
        })));
    }

    /** The ID is the one sent, or the display name. */
    private Reply createPermission(PermissionRequest request) {
        String id = permissionId(request);
        if (StringUtils.isBlank(id) || request.getResourceType() == null) {
            return Reply.error(400, "A permission needs a name and a resource type");
        }
        if (permissions.containsKey(id)) {
            return Reply.error(409, "Permission " + id + " already exists");
        }
        return Reply.json(201, storePermission(id, request.getDisplayName(), request.getCustomData(),
                request.getResourceType(), request.getActions()));
    }

    private static String permissionId(PermissionRequest request) {
        return StringUtils.defaultIfBlank(request.getId(), request.getDisplayName());
    }

    private Reply replacePermission(String id, PermissionRequest request) {
        if (!permissions.containsKey(id)) {
            return Reply.error(404, "Permission " + id + " not found");
        }
        return Reply.json(storePermission(id, request.getDisplayName(), request.getCustomData(),
                request.getResourceType(), request.getActions()));
    }

    private Reply updatePermission(String id, UpdatePermissionRequest request) {
        PermissionResponse stored = permissions.get(id);
        if (stored == null) {
            return Reply.error(404, "Permission " + id + " not found");
        }
        return Reply.json(storePermission(id,
                Objects.requireNonNullElse(request.getDisplayName(), stored.getDisplayName()),
                Objects.requireNonNullElse(request.getCustomData(), stored.getCustomData()),
                Objects.requireNonNullElse(request.getResourceType(), stored.getResourceType()),
                Objects.requireNonNullElse(request.getActions(), stored.getActions())));
    }

    private PermissionResponse storePermission(String id, String displayName, String customData,
            ResourceType resourceType, PermissionActionsResponse actions) {
        PermissionActionsResponse copy = PermissionActionsResponse.builder().build();
        if (actions != null) {
            Objects.requireNonNullElse(actions.getUserActions(), Map.<String, List<Action>>of())
                    .forEach((user, granted) -> granted.forEach(action -> copy.addUserAction(user, action)));
            Objects.requireNonNullElse(actions.getGroupActions(), Map.<String, List<Action>>of())
                    .forEach((group, granted) -> granted.forEach(action -> copy.addGroupAction(group, action)));
        }
        PermissionResponse permission = new PermissionResponse().id(id)
                .displayName(StringUtils.defaultIfBlank(displayName, id))
                .customData(customData)
                .resourceType(resourceType)
                .actions(copy);
        publishPermission(permissions.put(id, permission), permission);
        return permission;
    }

    private Reply deletePermission(String id) {
        PermissionResponse removed = permissions.remove(id);
        if (removed == null) {
            return Reply.error(404, "Permission " + id + " not found");
        }
        publishPermission(removed, null);
        return Reply.ok();
    }

    private Reply lastUpdated() {
        return Reply.text(String.valueOf(permissionsLastUpdated));
    }

    /** Tells the streams of a permission change, naming the users and groups it named before and after. */
    private void publishPermission(PermissionResponse before, PermissionResponse after) {
        Set<String> userNames = new TreeSet<>();
        Set<String> groupNames = new TreeSet<>();
        Stream.of(before, after).filter(Objects::nonNull).forEach(permission -> {
            userNames.addAll(permission.getActions().getUserActions().keySet());
            groupNames.addAll(permission.getActions().getGroupActions().keySet());
        });
        permissionsLastUpdated = Math.max(System.currentTimeMillis(), permissionsLastUpdated + 1);
        publish(List.of(Objects.requireNonNullElse(after, before).getId()), userNames, groupNames);
    }

    private List<PermissionResponse> matching(Predicate<PermissionResponse> filter) {
        return permissions.values().stream().filter(filter).toList();
    }

    /** By resource type key; null matches every type. */
    private static Predicate<PermissionResponse> byType(String typeKey) {
        return permission -> typeKey == null || permission.getResourceType().getKey().equals(typeKey);
    }

    /** Permissions that grant something to one of the users or one of the groups. */
    private static Predicate<PermissionResponse> naming(Collection<String> userNames, Collection<String> groupNames) {
        Set<String> users = new HashSet<>(Objects.requireNonNullElse(userNames, List.of()));
        Set<String> groups = new HashSet<>(Objects.requireNonNullElse(groupNames, List.of()));
        return permission -> permission.getActions().getUserActions().keySet().stream().anyMatch(users::contains)
                || permission.getActions().getGroupActions().keySet().stream().anyMatch(groups::contains);
    }

    private static Reply permissionsReply(List<PermissionResponse> permissions) {
        return Reply.json(Map.of("permissions", permissions));
    }

    /**
     * Removes a deleted resource from the repository keys of the permissions on its type. Repository permissions
     * are kept under the ARTIFACT type here, so a REPO permission answers to "artifact" only.
     */
    private synchronized void removeResource(String typeKey, String resourceName) {
        for (PermissionResponse permission : matching(permission -> {
            ResourceType type = permission.getResourceType() == ResourceType.REPO ? ResourceType.ARTIFACT
                    : permission.getResourceType();
            return type.getKey().equals(typeKey) && StringUtils.isNotBlank(permission.getCustomData());
        })) {
            @SuppressWarnings("unchecked")
            Map<String, Object> customData = JSON.readValue(permission.getCustomData(), LinkedHashMap.class);
            if (customData.get("repoKeys") instanceof List<?> keys && keys.remove(resourceName)) {
                storePermission(permission.getId(), permission.getDisplayName(), JSON.valueToString(customData),
                        permission.getResourceType(), permission.getActions());
            }
        }
    }

    private static org.jalrenor.access.proto.generated.Permission toProto(PermissionResponse permission) {
        org.jalrenor.access.proto.generated.Permission.Builder proto = org.jalrenor.access.proto.generated.Permission
                .newBuilder()
                .setId(permission.getId())
                .setDisplayName(StringUtils.defaultString(permission.getDisplayName()))
                .setCustomData(StringUtils.defaultString(permission.getCustomData()))
                .setImplicit(permission.isImplicit())
                .setResourceType(Stream.of(org.jalrenor.access.proto.generated.ResourceType.values())
                        .filter(type -> type.name().equals(permission.getResourceType().name())).findFirst()
                        .orElse(org.jalrenor.access.proto.generated.ResourceType.NO_RESOURCE_TYPE));
        permission.getActions().getUserActions().forEach((user, actions) -> proto.addUserActions(toProto(user, actions)));
        permission.getActions().getGroupActions().forEach((group, actions) -> proto.addGroupActions(toProto(group, actions)));
        return proto.build();
    }

    private static PermissionAction toProto(String name, List<Action> actions) {
        PermissionAction.Builder proto = PermissionAction.newBuilder().setName(name);
        actions.forEach(action -> proto.addActions(org.jalrenor.access.proto.generated.Action.valueOf(action.name())));
        return proto.build();
    }

    private synchronized List<PermissionResponse> listed(ListPermissionsStreamRequest request) {
        return switch (request.getListPermissionsParametersCase()) {
            case PERMISSIONS_IDS -> matching(permission -> request.getPermissionsIds().getPermissionIdsList()
                    .contains(permission.getId()));
            case USERS_GROUPS_NAMES -> matching(naming(request.getUsersGroupsNames().getUserNamesList(),
                    request.getUsersGroupsNames().getGroupNamesList()));
            case DISPLAY_NAME_AND_RESOURCE_TYPE -> matching(permission -> permission.getDisplayName()
                    .equals(request.getDisplayNameAndResourceType().getDisplayName())
                    && (request.getDisplayNameAndResourceType().getResourceTypeCount() == 0
                    || request.getDisplayNameAndResourceType().getResourceTypeList().stream()
                    .anyMatch(type -> type.name().equals(permission.getResourceType().name()))));
            case RESOURCE_TYPE -> matching(permission -> permission.getResourceType().name()
                    .equals(request.getResourceType().name()));
            case LISTPERMISSIONSPARAMETERS_NOT_SET -> matching(permission -> true);
        };
    }

    // ---- change stream -----------------------------------------------------------------------------------------

    private void publish(Collection<String> permissionIds, Collection<String> userNames, Collection<String> groupNames) {
        AffectedEntitiesResponse event = AffectedEntitiesResponse.newBuilder()
                .setType(AffectedEntitiesType.INVALIDATE)
                .addAllPermissionIds(permissionIds)
                .addAllUserNames(userNames)
                .addAllGroupNames(groupNames)
                .build();
        subscriptions.forEach(subscription -> subscription.send(event));
    }

    // ---- gRPC --------------------------------------------------------------------------------------------------

    @Override
    public List<BindableService> services() {
        return List.of(new UserResource(), new GroupResource(), new PermissionResource(),
                new PermissionResourceV2Grpc.PermissionResourceV2ImplBase() {
                    @Override
                    public void deleteResource(DeleteResourceRequest request,
                            StreamObserver<DeleteResourceResponse> responseObserver) {
                        answer(responseObserver, () -> {
                            removeResource(request.getResourceType(), request.getResourceName());
                            return DeleteResourceResponse.getDefaultInstance();
                        });
                    }
                });
    }

    private final class UserResource extends UserResourceGrpc.UserResourceImplBase {
        @Override
        public void getCustomData(GetUserCustomDataRequest request, StreamObserver<GetUserCustomDataResponse> response) {
            answer(response, () -> GetUserCustomDataResponse.newBuilder()
                    .setValue(StringUtils.defaultString(user(request.getUsername()).customData.get(request.getKey())))
                    .build());
        }

        @Override
        public void createOrUpdateCustomData(UserCustomData request, StreamObserver<UserCustomDataResponse> response) {
            answer(response, () -> {
                changeUser(request.getUsername(), user -> user.customData.put(request.getKey(), request.getValue()));
                return UserCustomDataResponse.getDefaultInstance();
            });
        }

        @Override
        public void removeCustomData(RemoveUserCustomData request, StreamObserver<RemoveUserCustomDataResponse> response) {
            answer(response, () -> {
                changeUser(request.getUsername(), user -> user.customData.remove(request.getKey()));
                return RemoveUserCustomDataResponse.getDefaultInstance();
            });
        }

        @Override
        public void searchUsersByPattern(SearchUsersByPatternRequest request,
                StreamObserver<SearchUsersByPatternResponse> response) {
            answer(response, () -> {
                synchronized (DirectoryArea.this) {
                    SearchUsersByPatternResponse.Builder reply = SearchUsersByPatternResponse.newBuilder();
                    reply.setCursor(page(users.keySet(), request.getFilter(), request.getDirection() == SortDirection.DESC,
                            request.getCursor(), request.getLimit(), name -> {
                                org.jalrenor.access.proto.generated.User.Builder user =
                                        org.jalrenor.access.proto.generated.User.newBuilder().setUsername(name);
                                if (request.getIncludeExtendedData()) {
                                    StoredUser stored = users.get(name);
                                    user.setExtendedUserData(ExtendedUserData.newBuilder()
                                            .setEmail(StringUtils.defaultString(stored.email))
                                            .setAdmin(stored.flagged(ADMIN_FLAG))
                                            .setLastLoggedInMillis(stored.lastLoginTime)
                                            .setRealm(stored.realm.getName())
                                            .addAllGroups(stored.groups)
                                            .setStatus(stored.status.name()));
                                }
                                reply.addUsers(user);
                            }));
                    return reply.build();
                }
            });
        }

        @Override
        public void getAdminUsers(GetAdminUsersRequest request, StreamObserver<GetAdminUsersResponse> response) {
            answer(response, () -> {
                synchronized (DirectoryArea.this) {
                    return GetAdminUsersResponse.newBuilder().addAllAdminUsers(users.values().stream()
                            .filter(user -> user.flagged(ADMIN_FLAG)).map(user -> user.username).toList()).build();
                }
            });
        }

        @Override
        public void invite(InvitationRequest request, StreamObserver<InvitationResponse> response) {
            answer(response, () -> {
                if (!request.getInvitedEmail().contains("@")) {
                    throw Status.INVALID_ARGUMENT.withDescription("Not an e-mail address").asRuntimeException();
                }
                StandInAccessServer.TokenRecord token = server.issueToken(request.getInvitedEmail(), "registration",
                        List.of(StandInAccessServer.SERVICE_ID), TimeUnit.DAYS.toSeconds(1), false, "registration");
                invitations.put(token.tokenId(), request.getInvitedEmail());
                return InvitationResponse.getDefaultInstance();
            });
        }

        @Override
        public void register(RegistrationRequest request, StreamObserver<RegistrationResponse> response) {
            answer(response, () -> {
                if (!registerInvited(request.getRegistrationToken(), request.getIsSso(), request.getPassword())) {
                    throw Status.INVALID_ARGUMENT.withDescription("Invalid registration token").asRuntimeException();
                }
                return RegistrationResponse.getDefaultInstance();
            });
        }
    }

    private StoredUser user(String username) {
        synchronized (this) {
            StoredUser user = users.get(username);
            if (user == null) {
                throw Status.NOT_FOUND.withDescription("User " + username + " not found").asRuntimeException();
            }
            return user;
        }
    }

    private synchronized void changeUser(String username, Consumer<StoredUser> change) {
        StoredUser user = user(username);
        change.accept(user);
        user.modified = System.currentTimeMillis();
        publish(List.of(), List.of(username), List.of());
    }

    private final class GroupResource extends GroupResourceGrpc.GroupResourceImplBase {
        @Override
        public void getGroupNameByExternalIds(GetGroupNameByExternalIdsRequest request,
                StreamObserver<GetGroupNameByExternalIdsResponse> response) {
            answer(response, () -> {
                synchronized (DirectoryArea.this) {
                    GetGroupNameByExternalIdsResponse.Builder reply = GetGroupNameByExternalIdsResponse.newBuilder();
                    groups.values().stream()
                            .filter(group -> group.getCustomData() != null
                                    && request.getExternalIdsList().contains(group.getCustomData().get(EXTERNAL_ID)))
                            .forEach(group -> reply.putNames(group.getCustomData().get(EXTERNAL_ID), group.getName()));
                    return reply.build();
                }
            });
        }

        @Override
        public void getAdminGroups(GetAdminGroupsRequest request, StreamObserver<GetAdminGroupsResponse> response) {
            answer(response, () -> {
                synchronized (DirectoryArea.this) {
                    return GetAdminGroupsResponse.newBuilder().addAllAdminGroups(groups.values().stream()
                            .filter(group -> flagged(group, ADMIN_FLAG)).map(GroupRequest::getName).toList()).build();
                }
            });
        }

        @Override
        public void searchGroupsByPattern(SearchGroupsRequest request, StreamObserver<SearchGroupsResponse> response) {
            answer(response, () -> {
                synchronized (DirectoryArea.this) {
                    SearchGroupsResponse.Builder reply = SearchGroupsResponse.newBuilder();
                    reply.setCursor(page(groups.keySet(), request.getFilter(), request.getDirection() == GroupSortDirection.DESC,
                            request.getCursor(), request.getLimit(), name -> {
                                org.jalrenor.access.proto.generated.Group.Builder group =
                                        org.jalrenor.access.proto.generated.Group.newBuilder().setName(name);
                                if (request.getIncludeExtendedData()) {
                                    GroupRequest stored = groups.get(name);
                                    group.setExtendedGroupData(ExtendedGroupData.newBuilder()
                                            .setAdminPrivileges(flagged(stored, ADMIN_FLAG))
                                            .setExternal(stored.getCustomData().containsKey(EXTERNAL_ID))
                                            .addAllPermissions(matching(naming(List.of(), List.of(name))).stream()
                                                    .map(PermissionResponse::getId).toList()));
                                }
                                reply.addGroups(group);
                            }));
                    return reply.build();
                }
            });
        }
    }

    private final class PermissionResource extends PermissionResourceGrpc.PermissionResourceImplBase {
        @Override
        public void onPermissionsAffected(OnPermissionsAffectedRequest request,
                StreamObserver<AffectedEntitiesResponse> responseObserver) {
            ChangeStream<AffectedEntitiesResponse> stream = new ChangeStream<>(subscriptions, responseObserver);
            subscriptions.add(stream);
            stream.keepAlive(KEEP_ALIVE_MESSAGE, 0);
        }

        @Override
        public void listPermissionsStream(ListPermissionsStreamRequest request,
                StreamObserver<ListPermissionsStreamResponse> responseObserver) {
            listed(request).forEach(permission -> responseObserver.onNext(
                    ListPermissionsStreamResponse.newBuilder().setPermission(toProto(permission)).build()));
            responseObserver.onCompleted();
        }
    }

    /**
     * One page of the names that contain the filter (in any case), in the order asked, after the cursor (the last
     * name of the page before). Returns the cursor of the next page, empty on the last page; a limit of 0 is none.
     */
    private static String page(Set<String> sortedNames, String filter, boolean descending, String cursor, long limit,
            Consumer<String> add) {
        List<String> names = new ArrayList<>(sortedNames.stream()
                .filter(name -> StringUtils.containsIgnoreCase(name, filter)).toList());
        if (descending) {
            names = names.reversed();
        }
        List<String> after = names.stream()
                .filter(name -> cursor.isEmpty() || (descending ? name.compareTo(cursor) < 0 : name.compareTo(cursor) > 0))
                .toList();
        List<String> page = limit > 0 && after.size() > limit ? after.subList(0, (int) limit) : after;
        page.forEach(add);
        return page.size() < after.size() ? page.getLast() : "";
    }

    private static <T> void answer(StreamObserver<T> responseObserver, Supplier<T> reply) {
        T value;
        try {
            value = reply.get();
        } catch (RuntimeException e) {
            responseObserver.onError(e);
            return;
        }
        responseObserver.onNext(value);
        responseObserver.onCompleted();
    }

    private static void merge(Map<String, String> target, Map<String, String> patch) {
        patch.forEach((key, value) -> {
            if (value == null) {
                target.remove(key);
            } else {
                target.put(key, value);
            }
        });
    }

}
