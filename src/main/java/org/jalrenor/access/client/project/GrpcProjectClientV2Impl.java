/*
 * Answers project-admin permission questions and project lookups against a gRPC project service,
 * keeping local caches in front of the remote calls. There are five caches: project resources,
 * roles per project key, "Project Admin" project lists per user and per group, and a memoized map
 * from project key to project name. A permission check first asks whether the user, directly or
 * through a group, administers the project, then checks the actions of that project's "Project
 * Admin" role. Change notifications handled by the parent class are passed on to
 * handleIncomingProjectChangesMessage, which invalidates entries by entity type or clears every
 * cache. Project lists, project keys, single projects and environments are fetched from the server
 * on each call.
 */
package org.jalrenor.access.client.project;

import com.google.common.base.Suppliers;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.ListenableFuture;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.proto.generated.GetProjectEnvironmentsRequest;
import org.jalrenor.access.proto.generated.GetProjectKeysToNamesRequest;
import org.jalrenor.access.proto.generated.GetProjectKeysToNamesResponse;
import org.jalrenor.access.proto.generated.GetProjectRequest;
import org.jalrenor.access.proto.generated.GetProjectsByGlobalRoleAndGroupsRequest;
import org.jalrenor.access.proto.generated.GetProjectsByGlobalRoleAndUserRequest;
import org.jalrenor.access.proto.generated.GetProjectsKeysRequest;
import org.jalrenor.access.proto.generated.ProjectModel;
import org.jalrenor.access.proto.generated.ProjectResourceV2Grpc;
import org.jalrenor.access.proto.generated.ProjectRolesRequest;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.common.ExecutionUtils;
import org.jalrenor.common.LazyCacheImpl;

/**
 * Overrides the parent's project-admin, resource and lookup methods with cache-backed versions
 * that call the V2 project service; the parent's change handler still runs before the invalidation
 * added here.
 */
@Slf4j
public class GrpcProjectClientV2Impl extends GrpcProjectClientImpl {

  private final ProjectResourceCache projectResourceCache;
  /**
   * Maps a project key to its roles. Entries expire the configured number of seconds after being
   * written, and the count is capped at the configured cache size.
   */
  private final LoadingCache<String, List<RoleEntity>> projectRolesCache;

  /**
   * Maps a username to the keys of projects where the user holds the "Project Admin" global role.
   * Reads come back as an Optional, and an empty one adds no projects.
   */
  private final LazyCacheImpl<String, List<String>> userProjectAdminCache;
  /**
   * Maps a group name to the project keys its members administer. It gets both a single-group
   * loader and a loader for a list of groups, so getValues over several groups has a batch path.
   */
  private final LazyCacheImpl<String, List<String>> groupProjectAdminCache;

  private final ProjectPermissionScopeHandler projectPermissionScopeHandler;

  /**
   * Not final because initProjectKeyToName swaps in a new memoizing supplier, which drops any map
   * held by the previous one.
   */
  private Supplier<Map<String, String>> projectKeyToName;

  public GrpcProjectClientV2Impl(
      @Nonnull AccessHttpClient accessHttpClient,
      @Nonnull AccessGrpcClient accessGrpcClient,
      @Nonnull AccessClientContext context) {
    super(accessHttpClient, accessGrpcClient, context);
    log.debug("Initializing GrpcProjectClientV2Impl with cache expiry: {} seconds, cache size: {}", 
             context.getProjectsConfigCacheExpiry(), context.getProjectsConfigCacheSize());

    this.userProjectAdminCache = new LazyCacheImpl<>(this::fetchAllProjectByGlobalRoleAndUser, null, null);
    this.groupProjectAdminCache =
        new LazyCacheImpl<>(
            this::fetchAllProjectByGlobalRoleAndGroup, this::fetchAllProjectByGlobalRoleAndGroups, null);
    this.projectResourceCache = new ProjectResourceCache(context, accessGrpcClient);
    this.projectRolesCache =
        CacheBuilder.newBuilder()
            .expireAfterWrite(context.getProjectsConfigCacheExpiry(), TimeUnit.SECONDS)
            .maximumSize(context.getProjectsConfigCacheSize())
            .build(
                new CacheLoader<>() {
                  @Override
                  public List<RoleEntity> load(@Nonnull String key) {
                    log.debug("Loading project roles for project: {}", key);
                    return fetchRoles(key);
                  }

                  @Override
                  public ListenableFuture<List<RoleEntity>> reload(
                      String key, List<RoleEntity> oldValue) {
                    log.debug("Reloading project roles for project: {}", key);
                    // Guava calls reload only when an entry is refreshed. The fetch is handed to
                    // ExecutionUtils.submit instead of blocking the refreshing thread.
                    return ExecutionUtils.submit(() -> fetchRoles(key));
                  }
                });

    // getProjectNameByKey reads projectKeyToName, so the supplier must exist before the permission
    // handler below can test whether a project exists.
    this.initProjectKeyToName();

    // The handler reads roles through the roles cache and always fetches resources fresh
    // (ignoreCache true). It treats a project as existing when its key resolves to a name.
    this.projectPermissionScopeHandler =
        new ProjectPermissionScopeHandler(
            this::getProjectRoles,
            (p, t) -> this.getProjectResourceEntitiesMap(p, t, true),
            p -> this.getProjectNameByKey(p) != null);
    log.debug("GrpcProjectClientV2Impl initialization completed");
  }

  /**
   * The map is held for the configured projects cache expiry in seconds. Calling this again throws
   * away the held map, so the next get() asks the server again.
   */
  private void initProjectKeyToName() {
    projectKeyToName =
        Suppliers.memoizeWithExpiration(
            this::getProjectKeyToName,
            context().getProjectsConfigCacheExpiry(),
            TimeUnit.SECONDS);
  }

  /**
   * One unary call returns the whole key-to-name map, and the response's map is returned as it is.
   */
  private Map<String, String> getProjectKeyToName() {
    log.debug("Fetching project keys to names mapping");
    GetProjectKeysToNamesResponse projectKeysToNamesResponse =
        accessGrpcClient()
            .call(
                "get project keys to names",
                () ->
                    getProjectResourceV2Stub()
                        .getProjectKeysToNames(
                            GetProjectKeysToNamesRequest.newBuilder().build()));
    return projectKeysToNamesResponse.getProjectsMap();
  }

  /**
   * A null key returns null without touching the supplier. An unknown key also returns null, and
   * callers take a non-null name to mean the project exists.
   */
  private String getProjectNameByKey(String projectKey) {
    if (projectKey == null) {
      return null;
    }

    return projectKeyToName.get().get(projectKey);
  }

  /**
   * Goes through the batch path with a one-element list. A group the server does not return gives
   * an empty list, not null.
   */
  private List<String> fetchAllProjectByGlobalRoleAndGroup(String group) {
    log.debug("Fetching all projects by global role and group: {}", group);
    return this.fetchAllProjectByGlobalRoleAndGroups(List.of(group)).getOrDefault(group, List.of());
  }

  /**
   * The role name is fixed to "Project Admin". Each streamed response carries one group and its
   * project keys; if a group name repeats, the later response wins. Groups the server leaves out
   * are absent from the returned map.
   */
  private Map<String, List<String>> fetchAllProjectByGlobalRoleAndGroups(List<String> groups) {
    log.debug("Fetching all projects by global role and groups: {}", groups);
    GetProjectsByGlobalRoleAndGroupsRequest request =
        GetProjectsByGlobalRoleAndGroupsRequest.newBuilder()
            .setRoleName("Project Admin")
            .addAllGroups(groups)
            .build();
    Map<String, List<String>> projectByGlobalRoleAndGroups = new HashMap<>();
    accessGrpcClient()
        .call(
            "get all projects managed by groups",
            () -> getProjectResourceV2Stub().getAllProjectsByGlobalRoleAndGroups(request))
        .forEachRemaining(
            res -> projectByGlobalRoleAndGroups.put(res.getGroupName(), res.getProjectKeysList()));

    return projectByGlobalRoleAndGroups;
  }

  /**
   * The server streams one project key per message, and the keys are collected in the order
   * received.
   */
  private List<String> fetchAllProjectByGlobalRoleAndUser(String username) {
    log.debug("Fetching all projects by global role and user: {}", username);
    List<String> projectKeys = new ArrayList<>();
    accessGrpcClient()
        .call(
            "get all projects managed by user",
            () ->
                getProjectResourceV2Stub()
                    .getAllProjectsByGlobalRoleAndUser(
                        GetProjectsByGlobalRoleAndUserRequest.newBuilder()
                            .setRoleName("Project Admin")
                            .setUsername(username)
                            .build()))
        .forEachRemaining(res -> projectKeys.add(res.getProjectKey()));

    log.debug("Found {} projects for user: {}", projectKeys.size(), username);
    return projectKeys;
  }

  /**
   * Streamed role models are turned into RoleEntity through the parent's PROJECT_MAPPER, in stream
   * order.
   */
  private List<RoleEntity> fetchRoles(String projectKey) {
    log.debug("Fetching roles for project: {}", projectKey);
    ProjectRolesRequest request = ProjectRolesRequest.newBuilder().setProjectKey(projectKey).build();
    List<RoleEntity> roles = new ArrayList<>();
    accessGrpcClient()
        .call(
            "get project roles", () -> getProjectResourceV2Stub().getProjectRoles(request))
        .forEachRemaining(
            roleModel -> roles.add(GrpcProjectClientImpl.PROJECT_MAPPER.toEntity(roleModel)));
    log.debug("Found {} roles for project: {}", roles.size(), projectKey);
    return roles;
  }

  /**
   * A checked loader failure comes out of Guava as ExecutionException and is rethrown as
   * IllegalStateException. Unchecked loader failures arrive as Guava's
   * UncheckedExecutionException, which is not caught here.
   */
  private List<RoleEntity> getProjectRoles(String projectKey) {
    try {
      log.debug("Getting project roles from cache for project: {}", projectKey);
      return projectRolesCache.get(projectKey);
    } catch (ExecutionException e) {
      log.error("Failed to get project roles for project: {}", projectKey, e);
      throw new IllegalStateException("Failed to get project roles for project: " + projectKey, e);
    }
  }

  /**
   * Three steps. If the user can act as admin of the project that owns the resource, the answer is
   * true. Otherwise a shared read-only resource in that project gives false. Otherwise the answer
   * is true only if some project the user manages also lists the resource and grants the actions.
   * For example, a resource owned by A and shared into B, with the user admin only of B, passes
   * through the third step when B's admin role allows the actions.
   */
  @Override
  public boolean canProjectAdminDoOnResource(
      String resourceName,
      ResourceType resourceType,
      Collection<RoleActions> actions,
      String username,
      Collection<String> additionalGroups) {
    log.debug("Checking if user: {} can perform actions: {} on resource: {} of type: {}", 
              username, actions, resourceName, resourceType);
    String assignedProject = getProjectForResource(resourceName, resourceType);

    if (canProjectAdminPerformActions(username, assignedProject, additionalGroups, actions)) {
      log.debug("User: {} can perform actions as project admin for project: {}", username, assignedProject);
      return true;
    }

    // Stops a read-only share from being used, through another project the user manages, to
    // perform actions on the owning project's resource.
    if (isReadOnlyResource(resourceName, resourceType, assignedProject)) {
      log.debug("Resource: {} of type: {} is read-only in project: {}", resourceName, resourceType, assignedProject);
      return false;
    }

    // anyMatch stops at the first project that passes. A project that appears twice in the managed
    // list may be checked twice.
    boolean result = getAllProjectsManagedByUser(username, additionalGroups).stream()
            .filter(prj -> getProjectResourceEntitiesMap(prj, resourceType, false).containsKey(resourceName))
            .anyMatch(
                    prj -> canProjectAdminPerformActions(username, prj, additionalGroups, actions)
            );
    
    log.debug("User: {} permission check result: {} for resource: {} of type: {}", username, result, resourceName, resourceType);
    return result;
  }

  /**
   * Concatenates the user's direct projects with every group's projects and does not remove
   * duplicates. For example, user projects [A] and group g1 with [A, B] give [A, A, B]. A null
   * username is rejected here, although isProjectAdmin does no such check.
   */
  @Override
  public List<String> getAllProjectsManagedByUser(
      String username, @Nullable Collection<String> additionalGroups) {
    if (username == null) {
      throw new IllegalArgumentException("Username cannot be null");
    }
    log.debug("Getting all projects managed by user: {} with additional groups: {}", username, additionalGroups);
    var userProjects = userProjectAdminCache.value(username);
    return Stream.concat(
            userProjects.stream().flatMap(Collection::stream),
            groupProjectAdminCache.getValues(additionalGroups).values().stream()
                .filter(Optional::isPresent)
                .map(Optional::get)
                .flatMap(Collection::stream))
        .toList();
  }

  /**
   * Resolves the entity to its key and uses the key-based overload.
   */
  @Override
  public boolean canProjectRoleDo(
      PermissionScope permissionScope, ProjectEntity project, Set<String> rolesFromScope) {
    return canProjectRoleDo(permissionScope, project.getProjectKey(), rolesFromScope);
  }

  @Override
  public boolean canProjectRoleDo(
      PermissionScope permissionScope, String projectKey, Set<String> rolesFromScope) {
    // Role-scope checks are left entirely to the handler built in the constructor.
    return projectPermissionScopeHandler.canProjectRoleDo(permissionScope, projectKey, rolesFromScope);
  }

  @Override
  public boolean canDoAction(
      String username, String projectKey, Collection<String> additionalGroups, RoleActions action) {
    // A single action is wrapped in a set, so it goes through the same check as a list of actions.
    return canProjectAdminPerformActions(username, projectKey, additionalGroups, Set.of(action));
  }

  @Override
  public boolean isProjectAdmin(
      String username, String projectKey, Collection<String> additionalGroups) {
    // The user's own admin list is checked first. Only if it lacks the key are all the group lists
    // scanned.
    var projectKeys = userProjectAdminCache.value(username);
    if (projectKeys.isPresent() && projectKeys.get().contains(projectKey)) {
      return true;
    }
    return groupProjectAdminCache.getValues(additionalGroups).values().stream()
        .filter(Optional::isPresent)
        .map(Optional::get)
        .flatMap(Collection::stream)
        .anyMatch(k -> k.equals(projectKey));
  }

  @Override
  public boolean isCapableProjectAdmin(
      String username,
      String projectKey,
      Collection<String> userGroups,
      Collection<RoleActions> requiredActions) {
    return canProjectAdminPerformActions(username, projectKey, userGroups, requiredActions);
  }

  /**
   * A user who is not admin fails at once. A null or empty action list passes for any admin.
   * Otherwise some role named exactly "Project Admin" in that project must allow every required
   * action. For example, if the role allows actions a and b, a request for {a} passes and a
   * request for {a, c} fails.
   */
  private boolean canProjectAdminPerformActions(
      String username,
      String projectKey,
      Collection<String> additionalGroups,
      Collection<RoleActions> requiredActions) {
    if (!isProjectAdmin(username, projectKey, additionalGroups)) {
      return false;
    }
    if (CollectionUtils.isEmpty(requiredActions)) {
      return true;
    }
    return getProjectRoles(projectKey).stream()
        .filter(role -> role.getName().equals("Project Admin"))
        .map(RoleEntity::getActions)
        .anyMatch(actions -> new HashSet<>(actions).containsAll(requiredActions));
  }

  @Override
  public boolean isAnyProjectAdminByRoleScope(JwtAccessToken accessToken) {
    // Decided by ProjectScopeUtils from the token alone.
    return ProjectScopeUtils.hasProjectAdminRoleInScope(accessToken);
  }

  @Override
  public boolean isProjectAdminByRoleScopeAndProjectKey(
      JwtAccessToken accessToken, String projectKey) {
    // The token's scope must name this project, and the key must also resolve to a name. A scope
    // that still names a removed project therefore gives false.
    if (!ProjectScopeUtils.hasProjectAdminRoleInScope(accessToken, projectKey)) {
      return false;
    }

    return getProjectNameByKey(projectKey) != null;
  }

  /**
   * Reads the cached resource map. A resource not in that project's map is never treated as
   * read-only.
   */
  private boolean isReadOnlyResource(
      String resourceName, ResourceType resourceType, String projectKey) {
    Map<String, ProjectResourceEntity> resources =
        getProjectResourceEntitiesMap(projectKey, resourceType, false);

    return resources.containsKey(resourceName) && resources.get(resourceName).isSharedReadOnly();
  }

  @Override
  public Map<String, ProjectResourceEntity> getProjectResourceEntitiesMap(
      String projectKey, ResourceType resourceType, boolean ignoreCache) {
    // When ignoreCache is true, fetchProjectResources is used in place of the cached
    // getProjectResources path.
    if (ignoreCache) {
      return projectResourceCache.fetchProjectResources(projectKey, resourceType);
    }
    return projectResourceCache.getProjectResources(projectKey, resourceType);
  }

  @Override
  public String getProjectForResource(String resourceName, ResourceType resourceType) {
    return projectResourceCache.getProjectForResource(resourceName, resourceType);
  }

  @Override
  public Map<String, String> getProjectForResourceMap(
      Set<String> resourceName, ResourceType resourceType, boolean refreshCache) {
    return projectResourceCache.getProjectForResourceMap(resourceName, resourceType);
  }

  @Override
  public List<String> getEnvironments(String projectKey) {

    return fetchEnvironments(projectKey);
  }

  /**
   * Each streamed response adds a list of environments. They are sorted by ascending order field
   * and then reduced to names; sorting an ordered stream is stable, so equal orders keep arrival
   * order. For example, (x, 2) and (y, 1) give [y, x].
   */
  private List<String> fetchEnvironments(String projectKey) {
    List<org.jalrenor.access.proto.generated.EnvironmentEntity> environments = new ArrayList<>();

    accessGrpcClient()
        .call(
            "get project environment",
            () ->
                getProjectResourceV2Stub()
                    .getProjectEnvironments(
                        GetProjectEnvironmentsRequest.newBuilder()
                            .setProjectKey(projectKey)
                            .build()))
        .forEachRemaining(response -> environments.addAll(response.getEnvironmentsList()));

    return environments.stream()
        .sorted(Comparator.comparingInt(org.jalrenor.access.proto.generated.EnvironmentEntity::getOrder))
        .map(org.jalrenor.access.proto.generated.EnvironmentEntity::getName)
        .toList();
  }

  @Override
  public List<String> getGlobalEnvironments() {
    // Global environments are the environments of the project keyed "default".
    return getEnvironments("default");
  }

  public List<String> getGlobalResourcesForEnvironment(
      ResourceType resourceType, String environmentName) {
    // Global resources are read from the "default" project's resources.
    return getResourcesForEnvironment("default", resourceType, environmentName);
  }

  /**
   * Reads the cached resource map and keeps resources whose environment collection contains the
   * given name.
   */
  public List<String> getResourcesForEnvironment(
      String projectKey, ResourceType resourceType, String environmentName) {
    return getProjectResourceEntitiesMap(projectKey, resourceType, false).values().stream()
        .filter(
            projectResourceEntity -> projectResourceEntity.getEnvironments().contains(environmentName))
        .map(ProjectResourceEntity::getResourceName)
        .collect(Collectors.toList());
  }

  @Override
  public String getProjectDisplayName(String projectKey) {
    return getProjectNameByKey(projectKey);
  }

  @Override
  public List<ProjectEntity> getAllProjects() {
    // A request with no project key fetches every project from the stream, each mapped to a
    // ProjectEntity.
    log.debug("Fetching all projects");
    List<ProjectModel> projects = new ArrayList<>();
    accessGrpcClient()
        .call(
            "get all projects",
            () -> getProjectResourceV2Stub().getProjects(GetProjectRequest.newBuilder().build()))
        .forEachRemaining(projects::add);

    log.debug("Retrieved {} projects", projects.size());
    return projects.stream().map(GrpcProjectClientImpl.PROJECT_MAPPER::toProjectEntity).toList();
  }

  @Override
  public List<String> getAllProjectKeys() {
    List<String> projectKeys = new ArrayList<>();
    accessGrpcClient()
        .call(
            "get all project keys",
            () ->
                getProjectResourceV2Stub()
                    .getAllProjectsKeys(GetProjectsKeysRequest.newBuilder().build()))
        .forEachRemaining(res -> projectKeys.add(res.getProjectKey()));

    // Keys are returned in natural String order, not in stream order.
    return projectKeys.stream().sorted().toList();
  }

  @Override
  public Optional<ProjectEntity> getProjectEntity(String projectKey) {
    // Sends the same request as getAllProjects with the key set. The first streamed project is
    // returned, or an empty Optional if none arrives.
    List<ProjectModel> projects = new ArrayList<>();
    accessGrpcClient()
        .call(
            "get project entity",
            () ->
                getProjectResourceV2Stub()
                    .getProjects(GetProjectRequest.newBuilder().setProjectKey(projectKey).build()))
        .forEachRemaining(projects::add);
    return projects.stream().map(GrpcProjectClientImpl.PROJECT_MAPPER::toProjectEntity).findFirst();
  }

  @Override
  @Nullable
  public ProjectSlimEntity getProjectSlimEntity(String projectKey) {
    var request = GetProjectRequest.newBuilder().setProjectKey(projectKey).build();
    var projectSlimEntity = accessGrpcClient()
            .call("get project slim entity", () -> this.getProjectResourceV2Stub().getSlimProject(request));
    // A blank project key in the response is read as "no such project", and null is returned
    // instead of mapping it.
    if (StringUtils.isBlank(projectSlimEntity.getProjectKey())) {
        return null;
    }

    return GrpcProjectClientImpl.PROJECT_MAPPER.toSlimEntity(projectSlimEntity);
  }

  @Override
  protected void handleIncomingProjectChangesMessage(AffectedProjectsModel affectedProjectsModel) {
    // The parent's handling runs before any cache here is invalidated.
    super.handleIncomingProjectChangesMessage(affectedProjectsModel);
    var messageType = affectedProjectsModel.getMessageType();

    log.debug("Received project changes notification. Type: {}. Invalidating caches...",
             affectedProjectsModel.getMessageType());
    // UPSERT and REMOVE invalidate only what the message names, and FULL_INVALIDATION clears
    // everything. Any other type is logged and leaves the caches as they are.
    switch (messageType) {
      case UPSERT, REMOVE -> invalidateCache(affectedProjectsModel);
      case FULL_INVALIDATION -> invalidateAllCaches();
      default ->
          log.warn("Unknown project changes message type: {}. No caches invalidated.", messageType);
    }
    log.debug("Project caches invalidated successfully");
  }

  private void invalidateCache(AffectedProjectsModel affectedProjectsModel) {
    String projectKey = affectedProjectsModel.getProjectKey();
    ProjectEntityType entityType = affectedProjectsModel.getEntityType();
    // Without an entity type the message cannot be routed, so no cache is touched.
    if (entityType == null) {
      log.info(
          "Project update type is null and the message type is: {}",
          affectedProjectsModel.getMessageType());
      return;
    }
    
    long startTime = System.currentTimeMillis();
    
    switch (entityType) {
      case PROJECT -> {
        // Drops this project's resources and roles. The key-to-name map is rebuilt, so added,
        // renamed or removed projects are seen on the next lookup.
        this.projectResourceCache.invalidateByProjectKey(projectKey);
        this.projectRolesCache.invalidate(projectKey);
        // The admin caches are keyed by user and group names, which a project change does not
        // name, so they are emptied.
        this.userProjectAdminCache.invalidateAll();
        this.groupProjectAdminCache.invalidateAll();
        this.initProjectKeyToName();
        log.debug("Invalidated project resource cache for project: {}", projectKey);
      }
      // The whole message goes to the resource cache, which picks the entries to drop.
      case RESOURCE, SHARED_RESOURCE -> this.projectResourceCache.invalidate(affectedProjectsModel);
      case ROLE -> this.projectRolesCache.invalidate(projectKey);
      // For USER messages the entity names are usernames.
      case USER -> affectedProjectsModel.getEntityNames().forEach(this.userProjectAdminCache::invalidate);
      // For GROUP messages the entity names are group names.
      case GROUP -> affectedProjectsModel.getEntityNames().forEach(this.groupProjectAdminCache::invalidate);
      case ADMIN -> {
        // An admin name may be a user or a group, so it is removed from both admin caches.
        affectedProjectsModel.getEntityNames().forEach(managerName -> {
          this.userProjectAdminCache.invalidate(managerName);
          this.groupProjectAdminCache.invalidate(managerName);
        });
      }
      default -> log.info("UNKNOWN Project update type {}", entityType);
    }
    
    log.debug("Completed invalidation for project: {} in {}ms", projectKey, System.currentTimeMillis() - startTime);
  }

  /**
   * Clears every cache, including the memoized key-to-name map, so each later read goes back to
   * the server.
   */
  private void invalidateAllCaches() {
    this.projectResourceCache.invalidateAll();
    this.projectRolesCache.invalidateAll();
    this.userProjectAdminCache.invalidateAll();
    this.groupProjectAdminCache.invalidateAll();
    this.initProjectKeyToName();
  }

  protected ProjectResourceV2Grpc.ProjectResourceV2BlockingStub getProjectResourceV2Stub() {
    // Builds a blocking stub on each call. withWaitForReady makes calls wait for the channel to
    // become ready instead of failing at once while it is unavailable.
    return this.accessGrpcClient().createStub(ProjectResourceV2Grpc::newBlockingStub).withWaitForReady();
  }
}
