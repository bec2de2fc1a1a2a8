/*
 * Gives clients access, over gRPC, to the project configuration kept by the access server. It
 * reads projects, their resources, environments and roles, edits resource assignments, and answers
 * project-admin and project-role permission questions. Reads go through several caches: a memoized
 * map of slim projects for membership and admin checks, a memoized per-project resource snapshot
 * used when share-with-all is on, a Guava loading cache of full project entities, an environment
 * cache keyed by name, and a ProjectResourcesStorage that maps resources to their assigned
 * project. The constructor builds these in a fixed order and then subscribes to a change stream.
 * Each incoming change message invalidates or replaces only the caches its entity type touches, so
 * later reads fetch again. Write calls go straight to the server and leave the caches as they are;
 * the caches catch up through change messages or expiry.
 */
package org.jalrenor.access.client.project;

import com.google.common.base.Suppliers;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.Maps;
import com.google.common.util.concurrent.ListenableFuture;

import jakarta.annotation.Nonnull;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.common.ClientUtils;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.grpc.ClientIdGenerator;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.permission.advancedcache.PermissionTargetAction;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.common.ScopeContainer;
import org.jalrenor.access.common.v2.Action;
import org.jalrenor.access.proto.generated.EditProjectResourcesRequest;
import org.jalrenor.access.proto.generated.GetProjectEnvironmentsRequest;
import org.jalrenor.access.proto.generated.GetProjectsRequest;
import org.jalrenor.access.proto.generated.GetUserContextProjectsRequest;
import org.jalrenor.access.proto.generated.GetUserContextProjectsResponse;
import org.jalrenor.access.proto.generated.GetUserContextResourcesRequest;
import org.jalrenor.access.proto.generated.MoveProjectResourcesRequest;
import org.jalrenor.access.proto.generated.MoveProjectsResourcesRequest;
import org.jalrenor.access.proto.generated.ProjectModel;
import org.jalrenor.access.proto.generated.ProjectResourceGrpc;
import org.jalrenor.access.proto.generated.ProjectResourceV2Grpc;
import org.jalrenor.access.proto.generated.ProjectsModel;
import org.jalrenor.access.proto.generated.RemoveProjectResourcesRequest;
import org.jalrenor.access.proto.generated.ShareProjectResourcesRequest;
import org.jalrenor.access.proto.generated.ShareProjectsResourcesRequest;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.common.ExecutionUtils;
import org.mapstruct.factory.Mappers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * Can be used to interact with projects resources and to manage project resource accordingly.
 */
public class GrpcProjectClientImpl extends AccessClientBaseImpl<GrpcProjectClient> implements GrpcProjectClient {

    private static final Logger log = LoggerFactory.getLogger(GrpcProjectClientImpl.class);
    /**
     * Converts between the generated protobuf models and the client entity types, in both
     * directions.
     */
    protected static final GrpcProjectMapper PROJECT_MAPPER = Mappers.getMapper(GrpcProjectMapper.class);
    /**
     * Sentinel the loader returns for a missing project, because a Guava LoadingCache cannot hold
     * null. getProjectEntity filters it out by equality and canProjectRoleDo checks it by
     * identity, so code that receives it directly must treat it as meaning no project.
     */
    protected static final ProjectEntity EMPTY_PROJECT = ProjectEntity.builder().projectKey("").name("").build();
    /**
     * Shared across instances so that each client gets its own id from next(). The id appears in
     * logs and labels the change-stream observer.
     */
    private static final ClientIdGenerator ID_GENERATOR = new ClientIdGenerator("Access Projects Client");
    /**
     * Release-bundle permission targets must equal the project key plus one of these suffixes. For
     * project key proj, the accepted targets are proj-release-bundles and proj-release-bundles-v2.
     */
    protected static final String RELEASE_BUNDLES_V_1_PROJECT_SUFFIX = "-release-bundles";
    protected static final String RELEASE_BUNDLES_V_2_PROJECT_SUFFIX = "-release-bundles-v2";
    /**
     * Passed to ProjectScopeUtils.canManageProjectResources as the kind of project management
     * being checked.
     */
    public static final String RESOURCES = "resources";
    public static final String MEMBERS = "members";

    private final String clientID;
    /**
     * Write expiry for projectEntityCache, in seconds; zero or less turns write expiry off. It is
     * boxed, so it must be set before initCacheLoaders unboxes it in its comparison.
     */
    private Long cacheWriteExpirySeconds;
    /**
     * Maps each resource to its assigned project. initResourcesMap fills it, and change messages
     * refresh it one project at a time.
     */
    private ProjectResourcesStorage resourcesStorage;
    /**
     * Memoized map of slim projects keyed by project key. It is invalidated by replacing the whole
     * supplier rather than clearing it, and it is volatile so a replacement written by one thread
     * is seen by readers on other threads.
     */
    private volatile Supplier<Map<String, ProjectSlimEntity>> projectSlimEntitiesCache;
    /**
     * Full project entities keyed by project key; a missing project is stored as EMPTY_PROJECT.
     */
    private LoadingCache<String, ProjectEntity> projectEntityCache;
    /**
     * Memoized map from project key to a map from resource type key to resources; it is read only
     * while share-with-all is enabled.
     */
    private Supplier<Map<String, Map<String, ProjectResourcesEntity>>> projectEntitySnapshotCache;
    /**
     * Share-with-all flag from the server, memoized for 60 seconds. A change to the flag can take
     * that long to switch the path taken by initResourcesMap and getProjectResourceEntitiesMap.
     */
    private Supplier<Boolean> shareWithAllEnabledCache;
    /**
     * Change-stream subscription; it stays null until subscribeToProjectChanges runs.
     */
    private AffectedProjectsStreamObserver affectedProjectsStreamObserver;
    /**
     * Environment entities keyed by environment name alone. getEnvironmentsEntity fills it, and
     * environment changes and full invalidation clear it.
     */
    private Cache<String, EnvironmentEntity> environmentEntityCache;

    /**
     * The order of the init calls matters. initCacheLoaders needs the write-expiry value set
     * first, and initProjectConfiguration runs last because initResourcesMap reads the
     * share-with-all flag, both memoized suppliers and the project loading cache.
     */
    public GrpcProjectClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                                 @Nonnull AccessGrpcClient accessGrpcClient,
                                 @Nonnull AccessClientContext context) {
        super(accessHttpClient, accessGrpcClient, context);
        initCacheWriteExpirySeconds(accessHttpClient, accessGrpcClient);
        clientID = ID_GENERATOR.next();
        log.debug("Creating {}", clientID);
        initShareWithAllEnabledCache();
        initCacheLoaders();
        initProjectSlimEntities();
        initProjectSnapshotCache();
        initProjectConfiguration();
        // Environment entries expire one day after they are written.
        environmentEntityCache = CacheBuilder.newBuilder()
                .expireAfterWrite(1, TimeUnit.DAYS)
                .build();
    }

    /**
     * Subscribes to change messages, then creates and fills the resource storage. Any failure is
     * logged and swallowed, so construction still completes, and the observer, if it was created,
     * is closed so no stream stays open.
     */
    private void initProjectConfiguration() {
        try {
            subscribeToProjectChanges();
            resourcesStorage = new ProjectResourcesStorage();
            initResourcesMap();
        } catch (Exception e) {
            log.error("Could not initialize project configuration: {}", e.getMessage());
            log.debug("", e);
            if (affectedProjectsStreamObserver != null) {
                log.debug("Closing project stream observer...");
                affectedProjectsStreamObserver.close();
            }
        }
    }

    /**
     * Gives the observer a supplier rather than a stub, so each call to it builds a fresh
     * non-blocking stub with its own one-day deadline. The observer is registered to be closed
     * before the gRPC client shuts down, and then the cache-invalidation handler is attached.
     */
    protected void subscribeToProjectChanges() {
        log.debug("{} starts listening to projects changes", clientID);
        affectedProjectsStreamObserver = new AffectedProjectsStreamObserver(clientID,
                () -> getProjectNonBlockingResourceStub().withDeadlineAfter(1L, TimeUnit.DAYS),
                context().getGrpcClientKeepAliveTimeout(),
                context().getGrpcClientResubscribeDelay());
        accessGrpcClient().closeBeforeShutdown(affectedProjectsStreamObserver);
        onProjectChange(this::handleIncomingProjectChangesMessage);
    }

    /**
     * Rebuilds the resource-to-project storage from scratch. With share-with-all on, every
     * project's resources come from a single snapshot. Otherwise each known project key is loaded
     * through projectEntityCache, and projects the loader reports as missing are skipped. Example:
     * slim keys {default, p1} with share-with-all off lead to two getProjectEntity calls, and the
     * resources of each project found are written to storage.
     */
    private void initResourcesMap() {
        log.debug("Initializing resources in memory storage");
        resourcesStorage.initMaps();
        if (shareWithAllEnabledCache.get()){
            Map<String, Map<String, ProjectResourcesEntity>> snapshot = projectEntitySnapshotCache.get();
            log.debug("Current project keys: {}", snapshot.keySet());
            // Builds a minimal entity carrying only the key and the resources, which is all this
            // path gives to updateProjectResources.
            snapshot.forEach((projectKey,resources) ->
                    resourcesStorage.updateProjectResources(ProjectEntity.builder().projectKey(projectKey)
                            .resources(resources).build()));
        }else {
            log.debug("ShareWithAll is disabled");
            // A null map from the supplier is treated as having no projects.
            Set<String> projectKeys = Optional.ofNullable(projectSlimEntitiesCache.get())
                    .map(Map::keySet).orElse(Collections.emptySet());
            log.debug("Current project keys: {}", projectKeys);
            projectKeys.stream().map(this::getProjectEntity)
                    .flatMap(Optional::stream)
                    .forEach(resourcesStorage::updateProjectResources);
        }
    }

    private void initShareWithAllEnabledCache() {
        shareWithAllEnabledCache = Suppliers.memoizeWithExpiration(
                () -> context().isShareWithAllEnabled(accessHttpClient, accessGrpcClient()),
                60, TimeUnit.SECONDS);
    }

    /**
     * Installs a fresh memoized supplier. Calling this again discards the previous memoized value;
     * the change handlers use that to invalidate the cache, since a Guava memoizing supplier has
     * no invalidate method.
     */
    private void initProjectSlimEntities() {
        log.trace("Init project slim entities");
        projectSlimEntitiesCache =
                Suppliers.memoizeWithExpiration(this::getProjectSlimEntities, context().getProjectsConfigCacheExpiry(), TimeUnit.SECONDS);
    }

    /**
     * Uses the same replacement pattern as initProjectSlimEntities, with the same expiry taken
     * from the context.
     */
    private void initProjectSnapshotCache() {
        log.trace("Init project snapshot entities");
        projectEntitySnapshotCache =
                Suppliers.memoizeWithExpiration(this::getProjectResourcesByProjectKey, context().getProjectsConfigCacheExpiry(), TimeUnit.SECONDS);
    }

    /**
     * Streams the user-context projects from the server and keys them by project key.
     * Collectors.toMap throws IllegalStateException if the server sends the same key twice, and an
     * empty stream gives an empty map.
     */
    Map<String, ProjectSlimEntity> getProjectSlimEntities() {
        Iterator<GetUserContextProjectsResponse> projectsContextIterator = accessGrpcClient()
                .call("get user contexts", () ->
                        getProjectResourceStub()
                                .getUserContextProjects(GetUserContextProjectsRequest.newBuilder().build())
                );
        List<ProjectSlimEntity> projectSlimEntities = retrieveUserContextProject(projectsContextIterator);
        return projectSlimEntities.stream().collect(
                Collectors.toMap(ProjectSlimEntity::getProjectKey, Function.identity())
        );
    }

    private List<ProjectSlimEntity> retrieveUserContextProject(
            Iterator<GetUserContextProjectsResponse> userContexts) {
        // The response iterator is consumed sequentially; ORDERED is a Spliterator
        // characteristics flag, not a size.
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(userContexts, Spliterator.ORDERED), false)
                .map(GetUserContextProjectsResponse::getProject)
                .map(PROJECT_MAPPER::toSlimEntity)
                .toList();
    }

    /**
     * Keyed by project key, with each value mapping resource type key to resources. A repeated
     * key makes toMap throw.
     */
    private Map<String, Map<String, ProjectResourcesEntity>> getProjectResourcesByProjectKey(){
        // Each streamed ProjectsModel carries one project, and the mapper turns that project's
        // resources into a map keyed by resource type key.
        Iterator<ProjectsModel> projectsContextIterator = accessGrpcClient()
                .call("get user context resources", () ->
                        getProjectResourceStub()
                                .getUserContextResources(GetUserContextResourcesRequest.newBuilder().build())
                );
        List<ProjectModel> projectResources = retrieveUserContextResources(projectsContextIterator);
        return projectResources.stream().collect(Collectors.toMap(
                ProjectModel::getProjectKey,
                projectModel -> PROJECT_MAPPER.toEntityMap(projectModel.getResources())
        ));
    }

    /**
     * Reads the whole server stream into a list before any mapping to entities.
     */
    private List<ProjectModel> retrieveUserContextResources(
            Iterator<ProjectsModel> userContexts) {
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(userContexts, Spliterator.ORDERED), false)
                .map(ProjectsModel::getProjects)
                .toList();
    }

    private void initCacheLoaders() {
        // Entries expire after the configured idle time, and the cache is capped at the configured
        // size. Write expiry is added only when the server supplied a positive TTL. Example: a TTL
        // of 300 makes an entry load again at most 300 seconds after it was loaded, even if it is
        // read constantly.
        CacheBuilder<Object, Object> cacheBuilder = CacheBuilder.newBuilder()
                .expireAfterAccess(Duration.ofSeconds(context().getProjectsConfigCacheExpiry()))
                .maximumSize(context().getProjectsConfigCacheSize());
        if (cacheWriteExpirySeconds > 0) {
            cacheBuilder.expireAfterWrite(Duration.ofSeconds(cacheWriteExpirySeconds));
        }
        projectEntityCache = cacheBuilder.build(
                new CacheLoader<>() {
                    @Override
                    public ProjectEntity load(@Nonnull String key) {
                        // Uses the server's cache (invalidateCache false) and returns
                        // EMPTY_PROJECT for a missing project.
                        return getProject(key, false);
                    }

                    @Override
                    public ListenableFuture<ProjectEntity> reload(@Nonnull String key, @Nonnull ProjectEntity oldValue) {
                        // A refresh hands the fetch to ExecutionUtils.submit and returns its
                        // future; under Guava refresh rules the old value stays readable until
                        // that future completes.
                        return ExecutionUtils.submit(() -> getProject(key, false));
                    }
                }
        );
    }

    /**
     * Returns null when the project is unknown or the slim map is null.
     */
    public ProjectSlimEntity getProjectSlimEntity(String projectKey) {
        return getOptionalProjectSlimEntity(projectKey).orElse(null);
    }

    @Nonnull
    private Optional<ProjectSlimEntity> getOptionalProjectSlimEntity(String projectKey) {
        return Optional.ofNullable(projectSlimEntitiesCache.get())
                .map(map -> map.get(projectKey));
    }

    /**
     * Requests one project by key with enriched data, passes invalidateCache through to the
     * server, and maps the first streamed model with the caller's mapper.
     */
    private <T> Optional<T> getProject(String projectKey, Function<ProjectModel, T> mapper, Boolean invalidateCache) {
        GetProjectsRequest getProjectRequest = GetProjectsRequest.newBuilder()
                .setProjectKey(projectKey)
                .setEnriched(true)
                .setInvalidateCache(invalidateCache)
                .build();
        Iterator<ProjectsModel> projectsModelIterator = accessGrpcClient()
                .call("get project", () -> getProjectResourceStub().getProjects(getProjectRequest));
        return retrieveProject(projectsModelIterator, projectKey, mapper);
    }

    private <T> Optional<T> retrieveProject(Iterator<ProjectsModel> projectsModelIterator, String project,
                                            Function<ProjectModel, T> mapper) {
        // An empty stream means the server has no such project.
        if (!projectsModelIterator.hasNext()) {
            log.debug("Project {} doesn't exist", project);
            return Optional.empty();
        }

        // Only the first streamed project is mapped; findFirst stops reading the iterator at that
        // point.
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(projectsModelIterator, Spliterator.ORDERED), false)
                .map(ProjectsModel::getProjects)
                .map(mapper)
                .findFirst();
    }

    /**
     * A new resource is sent with allowFlexiblePrefix false and an existing one with true; for
     * example, isNewResource true sends false. Unlike the entity overload below, this method does
     * not also share the resource.
     */
    public void addProjectResource(String projectKey, ResourceType resourceType, String resourceName, Set<String> environments, boolean isNewResource) {
        upsertProjectResource(projectKey, resourceType, !isNewResource, org.jalrenor.access.proto.generated.ProjectResourceEntity.newBuilder()
                .setResourceName(resourceName)
                .addAllEnvironments(environments)
                .build());
    }

    /**
     * Converts the entity once and uses the same proto for two calls in sequence: the upsert into
     * the project, then a share request from that project. The share is not sent if the upsert
     * call throws.
     */
    public void upsertProjectResource(String projectKey, ResourceType resourceType, ProjectResourceEntity resource, boolean isNewResource) {
        var projectResourceEntity = PROJECT_MAPPER.fromEntity(resource);
        upsertProjectResource(projectKey, resourceType, !isNewResource, projectResourceEntity);
        shareProjectResources(projectKey, resourceType, projectResourceEntity);
    }

    /**
     * Wraps the single resource in a batch share request with one entry, sourced from projectKey
     * and keyed by the resource type key.
     */
    private void shareProjectResources(String projectKey, ResourceType resourceType,
                                       org.jalrenor.access.proto.generated.ProjectResourceEntity projectResourceEntity) {
        accessGrpcClient().call("share project resource", () -> getProjectResourceStub()
                .shareProjectResource(ShareProjectsResourcesRequest.newBuilder()
                        .addShareProjectResources(ShareProjectResourcesRequest.newBuilder()
                                .setSourceProject(projectKey)
                                .putResources(resourceType.getKey(), org.jalrenor.access.proto.generated.ProjectResourcesEntity.newBuilder()
                                        .addResources(projectResourceEntity)
                                        .build())
                                .build())
                        .build()));
    }

    private void upsertProjectResource(String projectKey, ResourceType resourceType, boolean allowFlexiblePrefix,
                                       org.jalrenor.access.proto.generated.ProjectResourceEntity resource) {
        // Sends exactly one resource of one type, under that type's key, to the upsert call.
        var request = EditProjectResourcesRequest.newBuilder()
                .setProjectKey(projectKey)
                .setAllowFlexiblePrefix(allowFlexiblePrefix)
                .putAllResources(Map.of(resourceType.getKey(), org.jalrenor.access.proto.generated.ProjectResourcesEntity.newBuilder().addResources(resource).build()))
                .build();
        accessGrpcClient().call("add project resource", () -> getProjectResourceStub().upsertProjectResources(request));
    }

    /**
     * Removes one resource by name only; environments are not sent.
     */
    public void removeProjectResource(String projectKey, ResourceType resourceType, String resourceName) {
        var request = RemoveProjectResourcesRequest.newBuilder()
                .setProjectKey(projectKey)
                .putAllResources(Map.of(resourceType.getKey(), org.jalrenor.access.proto.generated.ProjectResourcesEntity.newBuilder()
                        .addResources(org.jalrenor.access.proto.generated.ProjectResourceEntity.newBuilder()
                                .setResourceName(resourceName)
                                .build())
                        .build()))
                .build();
        accessGrpcClient().call("remove project resource", () -> getProjectResourceStub().removeProjectResources(request));
    }

    /**
     * The handler is added to the observer, so subscribeToProjectChanges must have created the
     * observer before this is called.
     */
    public void onProjectChange(Consumer<AffectedProjectsModel> handler) {
        log.debug("Adding a projects change handler {} to {}", handler.getClass(), clientID);
        affectedProjectsStreamObserver.addHandler(handler);
    }

    /**
     * Treats resources as the complete set of names of this type that should exist. Names of this
     * type found in a project but missing from the set are collected, and one removal request is
     * then sent per affected project. Example: the set {a, b} and a project holding a and c send a
     * removal of c for that project; an empty set removes every resource of the type from every
     * project.
     */
    public void syncResources(ResourceType type, Set<String> resources) {
        Map<String, Set<org.jalrenor.access.proto.generated.ProjectResourceEntity>> projectForRemoveResources = Maps.newHashMap();
        getAllProjects().forEach(projectEntity -> populateRemovedResources(type, resources, projectForRemoveResources, projectEntity));
        removeAllResourceFromProject(type, projectForRemoveResources);
    }

    /**
     * First grants access to an admin of the resource's assigned project who holds all the
     * actions. Failing that, a shared read-only resource is refused outright. Otherwise access is
     * granted when any project the user administers lists the resource by name and the user can do
     * the actions there.
     */
    public boolean canProjectAdminDoOnResource(String resourceName, ResourceType resourceType, Collection<RoleActions> actions, String username, Collection<String> additionalGroups) {
        String assignedProject = resourcesStorage.getAssignedProject(resourceType, resourceName);
        if (canProjectAdminDo(username, assignedProject, additionalGroups, actions)){
            return true;
        }
        if (isReadOnlyResource(resourceName, resourceType, assignedProject)) {
            return false;
        }
        return getAllProjectsManagedByUser(username, additionalGroups).stream()
                .filter(prj -> getProjectResourceEntitiesMap(prj, resourceType, false).containsKey(resourceName))
                .anyMatch(prj -> canProjectAdminDo(username, prj, additionalGroups, actions));
    }

    /**
     * Global environments are the environments of the project with key default.
     */
    public List<String> getGlobalEnvironments() {
        return getEnvironments("default");
    }

    public List<String> getGlobalResourcesForEnvironment(ResourceType resourceType, String environmentName, boolean ignoreCache) {
        return getResourcesForEnvironment("default", resourceType, environmentName, ignoreCache);
    }

    /**
     * Returns the project's environment names sorted by ascending order value; an unknown project
     * gives an empty list. Example: PROD with order 2 and DEV with order 1 give [DEV, PROD].
     */
    public List<String> getEnvironments(String projectKey) {
        return getProjectEntity(projectKey).map(ProjectEntity::getEnvironments)
                .map(Map::values)
                .stream()
                .flatMap(Collection::stream)
                .sorted(Comparator.comparingInt(EnvironmentEntity::getOrder))
                .map(EnvironmentEntity::getName)
                .toList();
    }

    /**
     * Finds the resource's assigned project, reads the environment names listed for the resource
     * there, and returns their entities. If every name is cached, the entities come from the cache
     * in the resource's listed order. Otherwise one server call fetches them, every returned
     * environment is cached by name, and only the requested ones are returned, sorted by order.
     * Example: DEV cached and PROD not cached causes a fetch for both.
     */
    public List<EnvironmentEntity> getEnvironmentsEntity(String resourceName, String resourceType) {
        String assignedProject = resourcesStorage.getAssignedProject(ResourceType.fromKey(resourceType), resourceName);
        List<String> environmentNames = getEnvironmentForResource(assignedProject, resourceName, resourceType);
        if (environmentNames.isEmpty()) {
            return Collections.emptyList();
        }
        boolean allInCache = environmentNames.stream().allMatch(envName -> environmentEntityCache.getIfPresent(envName) != null);
        if (allInCache) {
            return environmentNames.stream().map(environmentEntityCache::getIfPresent).toList();
        }

        // Asks for the named environments of the assigned project, with global environments and
        // custom data included.
        var request = GetProjectEnvironmentsRequest.newBuilder()
                .setProjectKey(assignedProject)
                .setIncludeGlobal(true)
                .setIncludeCustomData(true)
                .addAllEnvironmentNames(environmentNames)
                .build();
        List<EnvironmentEntity> environments = new ArrayList<>();
        accessGrpcClient().createStub(ProjectResourceV2Grpc::newBlockingStub)
                .withWaitForReady()
                .getProjectEnvironments(request)
                .forEachRemaining(response -> response.getEnvironmentsList().forEach(env -> {
                    EnvironmentEntity envEntity = PROJECT_MAPPER.toEntity(env);
                    environments.add(envEntity);
                    // Caches by name alone, so within this cache an environment name is shared
                    // across projects.
                    environmentEntityCache.put(envEntity.getName(), envEntity);
                }));
        // The filter drops any returned environment that was not requested.
        return environments.stream()
                .sorted(Comparator.comparingInt(EnvironmentEntity::getOrder))
                .filter(env -> environmentNames.contains(env.getName()))
                .toList();
    }

    /**
     * Collects the names of resources of the given type whose environment set contains
     * environmentName. ignoreCache true fetches the project from the server and asks the server to
     * bypass its own cache. A project without that resource type gives an empty list.
     */
    public List<String> getResourcesForEnvironment(String projectKey, ResourceType resourceType, String environmentName, boolean ignoreCache) {
        log.info("Getting resources for environment with resource type '{}', environment '{}', project '{}', ignoreCache: {}",
                resourceType, environmentName, projectKey, ignoreCache);
        return getProjectEntity(projectKey, ignoreCache).map(ProjectEntity::getResources)
                .map(resourcesTypeMap -> resourcesTypeMap.get(resourceType.getKey()))
                .map(ProjectResourcesEntity::getResources)
                .map(Map::values)
                .stream().flatMap(Collection::stream)
                .filter(projectResourceEntity -> projectResourceEntity.getEnvironments().contains(environmentName))
                .map(ProjectResourceEntity::getResourceName).toList();
    }

    /**
     * Matches the resource name ignoring case and returns the environments of every match, repeats
     * included. Here resourceType is a type key string, not the enum.
     */
    private List<String> getEnvironmentForResource(String projectKey, String resourceName, String resourceType) {
        return getProjectEntity(projectKey).map(ProjectEntity::getResources)
                .map(resourcesTypeMap -> resourcesTypeMap.get(resourceType))
                .map(ProjectResourcesEntity::getResources).stream()
                .filter(Objects::nonNull)
                .flatMap(m -> m.values().stream())
                .filter(projectResourceEntity -> resourceName.equalsIgnoreCase(projectResourceEntity.getResourceName()))
                .flatMap(projectResourceEntity -> projectResourceEntity.getEnvironments().stream()).toList();
    }

    /**
     * True when the assigned project lists a resource with exactly this name (case-sensitive) that
     * is marked shared read-only. Loader failures arrive as ExecutionException and are rethrown as
     * an unchecked exception.
     */
    private boolean isReadOnlyResource(String resourceName, ResourceType resourceType, String assignedProject) {
        try {
            return Optional.ofNullable(projectEntityCache.get(assignedProject))
                    .map(ProjectEntity::getResources)
                    .map(map -> map.get(resourceType.getKey()))
                    .map(ProjectResourcesEntity::getResources)
                    .stream()
                    .map(Map::values)
                    .flatMap(Collection::stream)
                    .filter(projectResourceEntity -> projectResourceEntity.getResourceName().equals(resourceName))
                    .anyMatch(ProjectResourceEntity::isSharedReadOnly);
        } catch (ExecutionException e) {
            throw new IllegalStateException("Unable to retrieve cached project resources", e);
        }
    }

    /**
     * Adds an entry only for projects that hold resources of this type and would lose at least
     * one, so projects with nothing to remove get no request.
     */
    private void populateRemovedResources(ResourceType type, Set<String> resources, Map<String, Set<org.jalrenor.access.proto.generated.ProjectResourceEntity>> projectForRemoveResources, ProjectEntity projectEntity) {
        Map<String, ProjectResourcesEntity> resourcesEntity = projectEntity.getResources();
        if (resourcesEntity == null || resourcesEntity.isEmpty() || !resourcesEntity.containsKey(type.getKey())) {
            return;
        }

        Set<org.jalrenor.access.proto.generated.ProjectResourceEntity> removedResources = getRemovedResources(type, resources, resourcesEntity);

        if (!removedResources.isEmpty()) {
            projectForRemoveResources.put(projectEntity.getProjectKey(), removedResources);
        }
    }

    /**
     * Builds name-only proto resources for names absent from the desired set. The containsKey
     * check in the caller ensures the type entry exists.
     */
    private Set<org.jalrenor.access.proto.generated.ProjectResourceEntity> getRemovedResources(ResourceType type, Set<String> resources, Map<String, ProjectResourcesEntity> resourcesEntity) {
        return resourcesEntity.get(type.getKey()).getResources().values().stream()
                .map(ProjectResourceEntity::getResourceName)
                .filter(name -> !resources.contains(name))
                .map(resourceName -> org.jalrenor.access.proto.generated.ProjectResourceEntity.newBuilder().setResourceName(resourceName).build())
                .collect(Collectors.toSet());
    }

    private void removeAllResourceFromProject(ResourceType type, Map<String, Set<org.jalrenor.access.proto.generated.ProjectResourceEntity>> resourceToRemove) {
        // Sends one removal request per project key in the map.
        resourceToRemove.forEach((key, projectResourceEntities) -> removeProjectResources(key, type, projectResourceEntities)
        );
    }

    /**
     * Same request shape as removeProjectResource, but carrying several resources of one type.
     */
    private void removeProjectResources(String projectKey, ResourceType type, Set<org.jalrenor.access.proto.generated.ProjectResourceEntity> resources) {
        var request = RemoveProjectResourcesRequest.newBuilder()
                .setProjectKey(projectKey)
                .putAllResources(Map.of(type.getKey(), org.jalrenor.access.proto.generated.ProjectResourcesEntity.newBuilder().addAllResources(resources).build()))
                .build();
        accessGrpcClient().call("remove project resource", () -> getProjectResourceStub().removeProjectResources(request));
    }

    /**
     * Builds one move of a single resource with its environments and sends it as a batch that
     * holds just that move.
     */
    public void moveProjectResource(String sourceProjectKey, String targetProjectKey, ResourceType resourceType, String resourceName, Set<String> environments) {
        var request = MoveProjectResourcesRequest.newBuilder()
                .setSourceProject(sourceProjectKey)
                .setTargetProject(targetProjectKey)
                .putResources(resourceType.getKey(), org.jalrenor.access.proto.generated.ProjectResourcesEntity.newBuilder()
                        .addResources(org.jalrenor.access.proto.generated.ProjectResourceEntity.newBuilder()
                                .setResourceName(resourceName)
                                .addAllEnvironments(environments)
                                .build())
                        .build()
                )
                .build();
        accessGrpcClient().call("move project resource", () -> getProjectResourceStub()
                .moveProjectResource(MoveProjectsResourcesRequest.newBuilder().addMoveProjectResourceRequest(request)
                        .build()));
    }

    /**
     * Moves every resource in the map, converted from entity form, as a single entry in the batch.
     */
    public void moveProjectResource(String sourceProjectKey, String targetProjectKey, Map<String, ProjectResourcesEntity> projectResources) {
        var request = MoveProjectResourcesRequest.newBuilder()
                .setSourceProject(sourceProjectKey)
                .setTargetProject(targetProjectKey)
                .putAllResources(PROJECT_MAPPER.fromEntityMap(projectResources))
                .build();

        accessGrpcClient().call("move project resource", () -> getProjectResourceStub()
                .moveProjectResource(MoveProjectsResourcesRequest.newBuilder().addMoveProjectResourceRequest(request)
                        .build()));
    }

    /**
     * With share-with-all on, reads the project's resources from the snapshot, or from a fresh
     * server fetch when ignoreCache is true, and rekeys them by resource name; two resources with
     * the same name make toMap throw IllegalStateException. An unknown project gives an empty map.
     * With share-with-all off, returns the project entity's map for the type, or an empty map when
     * the project or the type is missing.
     */
    public Map<String, ProjectResourceEntity> getProjectResourceEntitiesMap(String projectKey, ResourceType resourceType, boolean ignoreCache) {
        if (shareWithAllEnabledCache.get()) {
            Map<String, Map<String, ProjectResourcesEntity>> snapshot = ignoreCache ? getProjectResourcesByProjectKey()
                                                                             : projectEntitySnapshotCache.get();
            Map<String, ProjectResourcesEntity> projectResources = snapshot.get(projectKey);
            if (projectResources == null) {
                return Collections.emptyMap();
            }
            return projectResources
                    .getOrDefault(resourceType.getKey(), ProjectResourcesEntity.builder().build()).getResources()
                    .values().stream()
                    .collect(Collectors.toMap(ProjectResourceEntity::getResourceName, Function.identity()));
        }
        return getProjectEntity(projectKey, ignoreCache).map(ProjectEntity::getResources)
                .map(resourcesTypeMap -> resourcesTypeMap.get(resourceType.getKey()))
                .map(ProjectResourcesEntity::getResources)
                .orElse(Collections.emptyMap());
    }

    /**
     * When no project other than default exists, every resource belongs to default and the storage
     * is not consulted.
     */
    public String getProjectForResource(String resourceName, ResourceType resourceType) {
        if(noProjectsConfigured()){
            return "default";
        }
        return resourcesStorage.getAssignedProject(resourceType, resourceName);
    }

    /**
     * True for a null or empty slim map, or when every key equals default ignoring case. Example:
     * {DEFAULT} gives true and {default, p1} gives false.
     */
    private boolean noProjectsConfigured(){
        Map<String, ProjectSlimEntity> projects = projectSlimEntitiesCache.get();
        if (projects == null || projects.isEmpty()){
            return true;
        }
        return projects.keySet().stream().allMatch("default"::equalsIgnoreCase);
    }

    public Map<String, String> getProjectForResourceMap(Set<String> resourceNames, ResourceType resourceType, boolean refreshCache) {
        return resourcesStorage.getAssignedProject(resourceType, resourceNames);
    }

    /**
     * Lists, sorted, the keys of projects whose slim entity names the user, or one of
     * additionalGroups, as an admin member. Projects without admin members are skipped.
     */
    public List<String> getAllProjectsManagedByUser(String username, Collection<String> additionalGroups) {
        if (username == null) {
            throw new IllegalArgumentException("Username cannot be null");
        }
        Map<String, ProjectSlimEntity> projectSlimEntities = projectSlimEntitiesCache.get();
        return Maps.filterValues(projectSlimEntities, project -> isProjectAdmin(project, username, additionalGroups))
                                  .keySet().stream().sorted().toList();
    }

    @Nonnull
    private Boolean isProjectAdmin(ProjectSlimEntity project, String username, Collection<String> additionalGroups) {
        return Optional.ofNullable(project.getAdminMembers())
                .map(adminMembers -> isAdminMember(username, additionalGroups, adminMembers))
                .orElse(false);
    }

    /**
     * A direct user match is enough; group matching applies only when additionalGroups is
     * non-empty.
     */
    private boolean isAdminMember(String username, Collection<String> additionalGroups, ProjectSlimEntity.AdminMembers adminMembers) {
        return adminMembers.getUsers().contains(username) ||
                (!CollectionUtils.isEmpty(additionalGroups)
                        && adminMembers.getGroups().stream().anyMatch(additionalGroups::contains));
    }

    public List<String> getAllProjectKeys() {
        return projectSlimEntitiesCache.get().keySet().stream().sorted().toList();
    }

    public String getProjectDisplayName(String projectKey) {
        return Optional.ofNullable(getProjectSlimEntity(projectKey))
                .map(ProjectSlimEntity::getName)
                .orElse(null);
    }

    @Override
    public boolean canProjectRoleDo(PermissionScope permissionScope, String projectKey, Set<String> rolesFromScope) {
        // Loads the project through the cache, so an unknown project fails the check before any
        // scope logic runs.
        Optional<ProjectEntity> project = getProjectEntity(projectKey);
        if (project.isEmpty()) {
            log.debug("Project role can't do action, project {} does not exists", projectKey);
            return false;
        }
        return canProjectRoleDo(permissionScope, project.get(), rolesFromScope);
    }

    /**
     * Checks in order. The project must be real, the action must map to a permission-target
     * action, and the scope's roles must exist in the project. A read-only shared target allows
     * only READ. Then comes the project-manage grant, then the release-bundle special case, and
     * finally the check for a role whose environments match the target resource and whose actions
     * cover the action. Each failed step logs why and returns false.
     */
    public boolean canProjectRoleDo(PermissionScope permissionScope, ProjectEntity project, Set<String> rolesFromScope) {
        String projectKey = project.getProjectKey();
        if (project == EMPTY_PROJECT) {
            log.debug("Project role can't do action, Project {} does not exists", projectKey);
            return false;
        }
        Action action = permissionScope.getAction();
        if (PermissionTargetAction.convert(action, permissionScope.getResourceType()) == null) {
            log.debug("Project role can't do action, action {} does not exists in Permission Target Action", permissionScope.getAction());
            return false;
        }
        Set<RoleEntity> rolesInScopeAndProject = getCommonRolesInScopeAndProject(rolesFromScope, project);
        if (rolesInScopeAndProject.isEmpty()) {
            log.debug("Project role can't do action, None of the roles in the scope exists in project {}", projectKey);
            return false;
        }
        // Looked up once here and reused by the read-only check and by the environment step
        // further down.
        ProjectResourceEntity projectResourceByTarget = getProjectResourceByTarget(permissionScope, project);
        if (projectResourceByTarget != null && projectResourceByTarget.isSharedReadOnly()
                && projectResourceByTarget.getResourceStatus().isTarget()
                && !permissionScope.getAction().equals(Action.READ)) {
            log.debug("Project role can't do action, The required project resource according to permission target has read only attribute, " +
                            "action: {} is not allowed",
                    permissionScope.getAction());
            return false;
        }
        boolean hasManagePermissionsOnProject = hasManagePermissionsOnProject(permissionScope, rolesInScopeAndProject, projectKey, project);

        PermissionScopeResourceType resourceType = permissionScope.getResourceType();
        // For repository scopes that pass ProjectScopeUtils.isReadWriteDelete and whose attributes
        // carry repoType, the manage check alone decides the answer, skipping the release-bundle
        // and resource steps below.
        if (resourceType == PermissionScopeResourceType.REPOSITORY && ProjectScopeUtils.isReadWriteDelete(permissionScope)) {
            if (permissionScope.getAttributes().isPresent()) {
                if (permissionScope.getAttributes().get().containsKey("repoType")) {
                    return hasManagePermissionsOnProject;
                }
            }
        }

        if (hasManagePermissionsOnProject) {
            log.debug("Principal has project admin permissions");
            return true;
        }

        // Release bundles are checked against the suffix targets and role actions only, without
        // needing a project resource or an environment match.
        if (resourceType.equals(PermissionScopeResourceType.RELEASE_BUNDLE)) {
            if (!permissionScope.getTarget().equals(projectKey + RELEASE_BUNDLES_V_2_PROJECT_SUFFIX) && !permissionScope.getTarget().equals(projectKey + RELEASE_BUNDLES_V_1_PROJECT_SUFFIX)) {
                log.debug("Project role can't do action, invalid target for Release Bundle resource type");
                return false;
            }
            boolean roleActionsMatchingToResourceReleaseBundle = ProjectScopeUtils.isRoleActionsMatchingToResourceType(rolesInScopeAndProject, resourceType, action);
            if (!roleActionsMatchingToResourceReleaseBundle){
                log.debug("None of project {} roles can do action {} on resource of type Release Bundle", projectKey, action);
                return false;
            }
            log.debug("Role actions in project {}, has privileges over action {} for Release Bundle resource type", projectKey, action.name());
            return true;
        }
        if (projectResourceByTarget == null) {
            log.debug("Project role can't do action, The required project resource according to permission target does not exists");
            return false;
        }
        // Keeps only the roles whose environments match the resource's, as decided by
        // ProjectScopeUtils.
        Set<RoleEntity> rolesWithMatchingEnvironmentsToResource = ProjectScopeUtils.getRolesWithMatchingEnvironmentsToResource(projectResourceByTarget, rolesInScopeAndProject);
        if (rolesWithMatchingEnvironmentsToResource.isEmpty()) {
            log.debug("Project role can't do action, None of the roles has matching environments to the required project {} resource", projectKey);
            return false;
        }
        boolean isRoleActionsMatchingToResourceType = ProjectScopeUtils.isRoleActionsMatchingToResourceType(rolesWithMatchingEnvironmentsToResource, resourceType, action);
        if (!isRoleActionsMatchingToResourceType) {
            log.debug("None of project {} roles can do action {} on resource of type {}", project.getProjectKey(), action, resourceType);
            return false;
        }
        log.debug("Role actions in project {}, has privileges over action {} for {} resource type", projectKey, action.name(), resourceType.getName());
        return true;
    }

    /**
     * Grants when the roles include a resource-managing action valid for the scope and the target
     * is allowed for resources, or when they include MANAGE_MEMBERS and the scope is a member
     * permission for this project. A scope rejected by ProjectScopeUtils.isReadWriteDelete never
     * grants.
     */
    private boolean hasManagePermissionsOnProject(PermissionScope permissionScope, Set<RoleEntity> rolesInScopeAndProject, String projectKey, ProjectEntity project) {
        if (!ProjectScopeUtils.isReadWriteDelete(permissionScope)) {
            return false;
        }
        Set<RoleActions> roleActions = ProjectScopeUtils.getRoleActionsSet(rolesInScopeAndProject);
        boolean hasManageResourcesAction = ClientUtils.canManageResources(roleActions, permissionScope);
        boolean hasManageMembersAction = roleActions.contains(RoleActions.MANAGE_MEMBERS);

        if (hasManageResourcesAction && isResourcePermissionAllowed(permissionScope, projectKey, project)) {
            log.debug("Principal Can do action, has manage resources action for project: {}", projectKey);
            return true;
        }
        if (hasManageMembersAction && ProjectScopeUtils.isMemberPermissionAllowed(permissionScope, projectKey)) {
            log.debug("Principal Can do action, has manage members action for project: {}", projectKey);
            return true;
        }
        return false;
    }

    /**
     * A repository scope passes when the target is a resource of the project or the scope's key is
     * valid for it. Any other case is decided by ProjectScopeUtils.canManageProjectResources with
     * RESOURCES.
     */
    private boolean isResourcePermissionAllowed(PermissionScope permissionScope, String projectKey, ProjectEntity project) {
        ProjectResourceEntity projectResourceByTarget = getProjectResourceByTarget(permissionScope, project);
        boolean isRepo = ProjectScopeUtils.isRepoResourceType(permissionScope);
        boolean hasProjectCorrelation = projectResourceByTarget != null || ProjectScopeUtils.isValidProjectKey(projectKey, permissionScope);
        if (hasProjectCorrelation && isRepo) {
            return true;
        }
        return ProjectScopeUtils.canManageProjectResources(permissionScope, projectKey, RESOURCES);
    }

    /**
     * Never returns null: a missing project becomes EMPTY_PROJECT, the form projectEntityCache can
     * store.
     */
    private ProjectEntity getProject(String projectKey, Boolean invalidateCache) {
        return getProject(projectKey, PROJECT_MAPPER::toProjectEntity, invalidateCache).orElse(EMPTY_PROJECT);
    }

    public Optional<ProjectEntity> getProjectEntity(String projectKey) {
        return getProjectEntity(projectKey, false);
    }

    /**
     * ignoreCache true bypasses projectEntityCache, asks the server to skip its cache, and does
     * not write the result back. Otherwise the cached value is used, and EMPTY_PROJECT becomes
     * Optional.empty().
     */
    private Optional<ProjectEntity> getProjectEntity(String projectKey, boolean ignoreCache) {
        try {
            return ignoreCache ? getProject(projectKey, PROJECT_MAPPER::toProjectEntity, true)
                    : Optional.of(projectEntityCache.get(projectKey))
                    .filter(projectEntity -> !Objects.equals(projectEntity, EMPTY_PROJECT));
        } catch (ExecutionException e) {
            throw new IllegalStateException("Unable to retrieve cached project resources", e);
        }
    }

    /**
     * Loads every known key through the cache and drops any the server no longer returns.
     */
    public List<ProjectEntity> getAllProjects() {
        return getAllProjectKeys().stream()
                .map(this::getProjectEntity)
                .flatMap(Optional::stream)
                .toList();
    }

    @Override
    public boolean canDoAction(String username, String projectKey, Collection<String> additionalGroups, RoleActions action) {
        // Single-action form of canProjectAdminDo.
        return canProjectAdminDo(username, projectKey, additionalGroups, Set.of(action));
    }

    @Override
    public boolean isProjectAdmin(String username, String projectKey, Collection<String> additionalGroups) {
        return getOptionalProjectSlimEntity(projectKey)
                .map(projectSlimEntity -> isProjectAdmin(projectSlimEntity, username, additionalGroups))
                .orElse(false);
    }

    public boolean isAnyProjectAdminByRoleScope(JwtAccessToken accessToken) {
        return ProjectScopeUtils.hasProjectAdminRoleInScope(accessToken);
    }

    /**
     * Keeps only the valid project-role scopes that name this project key and requires an admin
     * role among them. The project must also exist in the slim map.
     */
    public boolean isProjectAdminByRoleScopeAndProjectKey(JwtAccessToken accessToken, String projectKey) {
        List<String> validProjectRolesScopeList = ProjectScopeUtils.getValidProjectRolesScopeList(accessToken)
                .stream()
                .filter(scope -> ScopeContainer.extractProjectKeyFromProjectRoleScope(scope).equals(Optional.of(projectKey)))
                .toList();
        if (!ProjectScopeUtils.hasProjectAdminRoleInScope(validProjectRolesScopeList)) {
            return false;
        }
        return getOptionalProjectSlimEntity(projectKey).isPresent();
    }

    public boolean isCapableProjectAdmin(String username, String projectKey, Collection<String> userGroups, Collection<RoleActions> requiredActions) {
        return canProjectAdminDo(username, projectKey, userGroups, requiredActions);
    }

    /**
     * Requires admin membership of the project first; with no required actions, that alone is
     * enough. Otherwise the project's role named Project Admin must hold every required action,
     * and a project without that role refuses.
     */
    private boolean canProjectAdminDo(String username, String projectKey, Collection<String> additionalGroups, Collection<RoleActions> requiredActions) {
        if (!isProjectAdmin(username, projectKey, additionalGroups)) {
            return false;
        }

        if (CollectionUtils.isEmpty(requiredActions)) {
            return true;
        }

        Map<String, RoleEntity> roles = getProjectRolesEntity(projectKey);
        return Optional.ofNullable(roles.get("Project Admin"))
                .map(RoleEntity::getActions)
                .map(actions -> actions.containsAll(requiredActions))
                .orElse(false);
    }

    public Map<String, RoleEntity> getProjectRolesEntity(String projectKey) {
        return getProjectEntity(projectKey)
                .map(ProjectEntity::getRoles)
                .orElse(Collections.emptyMap());
    }

    /**
     * Blocking stub for request/response calls; withWaitForReady makes calls wait for the channel
     * instead of failing fast while it is not ready.
     */
    private ProjectResourceGrpc.ProjectResourceBlockingStub getProjectResourceStub() {
        return accessGrpcClient().createStub(ProjectResourceGrpc::newBlockingStub)
                .withWaitForReady();
    }

    /**
     * Async stub, used only by the change-stream observer.
     */
    private ProjectResourceGrpc.ProjectResourceStub getProjectNonBlockingResourceStub() {
        return accessGrpcClient().createStub(ProjectResourceGrpc::newStub)
                .withWaitForReady();
    }

    /**
     * REMOVE and UPSERT both invalidate only what the entity type touches, while FULL_INVALIDATION
     * clears everything and rebuilds the resource storage.
     */
    protected void handleIncomingProjectChangesMessage(AffectedProjectsModel affectedProjectsModel) {
        log.debug("handle update message {}", affectedProjectsModel);
        switch (affectedProjectsModel.getMessageType()) {
            case REMOVE:
            case UPSERT:
                invalidateCache(affectedProjectsModel);
                break;
            case FULL_INVALIDATION:
                invalidateAll();
                break;
            default:
                log.debug("UNKNOWN Project message type {}", affectedProjectsModel.getMessageType());
        }
    }

    /**
     * Each case clears the project's loading-cache entry and replaces the memoized suppliers whose
     * content the change can affect. PROJECT replaces both suppliers and refreshes storage for the
     * project. USER, GROUP and ADMIN replace both without touching storage. RESOURCE replaces the
     * snapshot and refreshes storage. ENVIRONMENT also clears the environment cache. ROLE and
     * SHARED_RESOURCE replace only the snapshot. A message without an entity type is ignored.
     */
    private void invalidateCache(AffectedProjectsModel affectedProjectsModel) {
        String projectKey = affectedProjectsModel.getProjectKey();
        ProjectEntityType entityType = affectedProjectsModel.getEntityType();
        if (entityType == null) {
            log.info("Project update type is null and the message type is: {}", affectedProjectsModel.getMessageType());
            return;
        }

        switch (entityType) {
            case PROJECT:
                projectEntityCache.invalidate(projectKey);
                initProjectSlimEntities();
                initProjectSnapshotCache();
                // The refresh loader fetches past the server cache; a missing project arrives as
                // EMPTY_PROJECT, not as an empty Optional.
                resourcesStorage.refreshProjectResources(projectKey, key -> Optional.ofNullable(getProject(key, true)));
                break;
            case USER:
            case GROUP:
            case ADMIN:
                projectEntityCache.invalidate(projectKey);
                initProjectSlimEntities();
                initProjectSnapshotCache();
                break;
            case RESOURCE:
                projectEntityCache.invalidate(projectKey);
                initProjectSnapshotCache();
                resourcesStorage.refreshProjectResources(projectKey, key -> Optional.ofNullable(getProject(key, true)));
                break;
            case ENVIRONMENT:
                projectEntityCache.invalidate(projectKey);
                initProjectSlimEntities();
                initProjectSnapshotCache();
                environmentEntityCache.invalidateAll();
                break;
            case ROLE:
            case SHARED_RESOURCE:
                projectEntityCache.invalidate(projectKey);
                initProjectSnapshotCache();
                break;
            // The snapshot is replaced before the storage is rebuilt, so the rebuild reads freshly
            // fetched data.
            case SHARE_WITH_ALL_RESOURCE:
                initProjectSnapshotCache();
                invalidateResources();
                break;
            default:
                log.info("UNKNOWN Project update type {}", entityType);
                break;
        }
    }

    /**
     * The snapshot supplier is replaced here too, so while share-with-all is enabled
     * initResourcesMap rebuilds from a freshly fetched snapshot.
     */
    private void invalidateAll() {
        projectEntityCache.invalidateAll();
        initProjectSlimEntities();
        initProjectSnapshotCache();
        initResourcesMap();
        environmentEntityCache.invalidateAll();
    }

    /**
     * Drops every cached project and rebuilds the storage. Callers replace the snapshot supplier
     * first, so a share-with-all rebuild does not reuse memoized data.
     */
    private void invalidateResources() {
        projectEntityCache.invalidateAll();
        initResourcesMap();
    }

    /**
     * Intersects by role name: keeps the project roles whose names appear in the scope.
     */
    private Set<RoleEntity> getCommonRolesInScopeAndProject(Set<String> rolesFromScope, ProjectEntity project) {
        Map<String, RoleEntity> projectRoles = project.getRoles();
        return projectRoles.values().stream()
                .filter(roleEntity -> rolesFromScope.contains(roleEntity.getName()))
                .collect(Collectors.toSet());
    }

    /**
     * Finds the project resource the scope targets: first by the resource type name that
     * ProjectScopeUtils maps the scope type to, then by target name. Returns null when either is
     * absent.
     */
    private ProjectResourceEntity getProjectResourceByTarget(PermissionScope permissionScope, ProjectEntity project) {
        String validResourceType = ProjectScopeUtils.getValidResourceType(permissionScope.getResourceType()).getName();
        ProjectResourcesEntity projectResourcesEntity = project.getResources().get(validResourceType);
        if (projectResourcesEntity == null) {
            log.debug("Project resource entity of type {} doesn't exists in project {}", validResourceType, project.getProjectKey());
            return null;
        }
        Map<String, ProjectResourceEntity> projectResourceEntityMap = projectResourcesEntity.getResources();
        String target = permissionScope.getTarget();
        return projectResourceEntityMap.get(target);
    }

    /**
     * Falls back to 0 on any error, which leaves projectEntityCache without write expiry.
     */
    private void initCacheWriteExpirySeconds(AccessHttpClient accessHttpClient, AccessGrpcClient accessGrpcClient) {
        try {
            this.cacheWriteExpirySeconds = context().getCacheTtlGlobal(accessHttpClient, accessGrpcClient);
        } catch (Exception e) {
            log.warn("Failed to retrieve cache write expiry seconds from Access server. Using default value", e);
            cacheWriteExpirySeconds = 0L;
        }
    }
}
