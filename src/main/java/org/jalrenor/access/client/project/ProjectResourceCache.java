/*
 * Caches two lookups served by the ProjectResourceV2 gRPC service: a project's resources of one
 * type, keyed by resource name, and the project that owns a given resource. The first uses a Guava
 * LoadingCache with expiry and size taken from the client context. It loads synchronously and
 * reloads asynchronously through ExecutionUtils. The second uses LazyCacheImpl with a single-key
 * loader and a batch loader, and reports resources the service does not map as project "default".
 * The invalidation methods drop entries in response to project change events or for a whole
 * project key.
 */
package org.jalrenor.access.client.project;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.ListenableFuture;

import jakarta.annotation.Nonnull;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections4.CollectionUtils;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.proto.generated.GetProjectForResourceRequest;
import org.jalrenor.access.proto.generated.GetProjectResourcesRequest;
import org.jalrenor.access.proto.generated.ProjectResourceV2Grpc;
import org.jalrenor.common.ExecutionUtils;
import org.jalrenor.common.LazyCacheImpl;

@Slf4j
public class ProjectResourceCache {
    /**
     * Keyed by project and resource type. Each value maps resource name to entity and may be empty
     * when the project has nothing of that type.
     */
    private final LoadingCache<ProjectResourcesKey, Map<String, ProjectResourceEntity>> projectResourcesCache;
    private final LazyCacheImpl<ResourceKey, String> projectForResourceCache;
    private final AccessGrpcClient accessGrpcClient;

    public ProjectResourceCache(AccessClientContext context,
                                AccessGrpcClient accessGrpcClient) {

        this.accessGrpcClient = accessGrpcClient;
        this.projectResourcesCache = buildProjectResourceCache(context);
        // Single lookups and batch lookups both end in the same batched gRPC request.
        this.projectForResourceCache = new LazyCacheImpl<>(this::fetchProjectForResource, this::fetchProjectForResources, null);
    }

    /**
     * Sends a one-key batch and returns null when the service reports no owner for the resource.
     */
    private String fetchProjectForResource(ResourceKey resourceKey) {
        if (resourceKey == null)
            return null;

        Map<ResourceKey, String> fetched = fetchProjectForResources(List.of(resourceKey));
        return fetched.get(resourceKey);
    }

    private Map<ResourceKey, String> fetchProjectForResources(List<ResourceKey> resourceKeys) {
        if (CollectionUtils.isEmpty(resourceKeys)) {
            return Collections.emptyMap();
        }
        // All keys are treated as one resource type. The first key's type is sent in the request
        // and used to build every result key, so callers pass keys of a single type.
        ResourceType resourceType = resourceKeys.getFirst().resourceType();
        GetProjectForResourceRequest.Builder requestBuilder = GetProjectForResourceRequest.newBuilder()
                .setResourceType(resourceType.getKey());
        resourceKeys.forEach(key -> requestBuilder.addResourceName(key.resourceName()));
        Map<ResourceKey, String> projectForResource = new HashMap<>();
        // Each streamed response adds one name-to-project entry. Names the service does not return
        // stay absent, which the public getters turn into "default".
        this.accessGrpcClient.call("get project for resource",
                        () -> getProjectResourceV2Stub().getProjectForResource(requestBuilder.build()))
                .forEachRemaining(res -> projectForResource.put(new ResourceKey(res.getResourceName(), resourceType), res.getProjectKey()));
        return projectForResource;
    }

    /**
     * Entries expire a fixed number of seconds after being written, and the cache holds at most
     * the configured number of entries.
     */
    private LoadingCache<ProjectResourcesKey, Map<String, ProjectResourceEntity>> buildProjectResourceCache(AccessClientContext context) {
        return CacheBuilder
                .newBuilder()
                .expireAfterWrite(context.getProjectsConfigCacheExpiry(), TimeUnit.SECONDS)
                .maximumSize(context.getProjectsConfigCacheSize())
                .build(
                        new CacheLoader<>() {
                            @Override
                            public Map<String, ProjectResourceEntity> load(@Nonnull ProjectResourcesKey key) {
                                return fetchProjectResources(key.projectKey(), key.resourceType());
                            }

                            @Override
                            public ListenableFuture<Map<String, ProjectResourceEntity>> reload(ProjectResourcesKey key, Map<String, ProjectResourceEntity> oldValue) {
                                return ExecutionUtils.submit(() -> fetchProjectResources(key.projectKey(), key.resourceType()));
                            }
                        });
    }

    /**
     * Merges every streamed message into one map. A name repeated in a later message overwrites
     * the earlier entity, while a name repeated within one message makes toMap throw
     * IllegalStateException.
     */
    Map<String, ProjectResourceEntity> fetchProjectResources(String projectKey, ResourceType resourceType) {
        GetProjectResourcesRequest request =
                GetProjectResourcesRequest.newBuilder().setProjectKey(projectKey).setResourceType(resourceType.getKey()).build();
        Map<String, ProjectResourceEntity> projectResources = new HashMap<>();
        accessGrpcClient.call("get project resource", () -> getProjectResourceV2Stub().getProjectResources(request))
                .forEachRemaining(projectResourcesModel -> {
                    Map<String, ProjectResourceEntity> resources = projectResourcesModel.getResourcesList()
                            .stream()
                            .collect(Collectors.toMap(org.jalrenor.access.proto.generated.ProjectResourceEntity::getResourceName, GrpcProjectClientImpl.PROJECT_MAPPER::toEntity));
                    projectResources.putAll(resources);
                });
        return projectResources;
    }

    public Map<String, ProjectResourceEntity> getProjectResources(String projectKey, ResourceType resourceType) {
        try {
            // Guava wraps checked loader failures in ExecutionException, which is rethrown
            // unchecked here. Unchecked loader failures reach the caller as Guava's
            // UncheckedExecutionException.
            return this.projectResourcesCache.get(new ProjectResourcesKey(projectKey, resourceType));
        } catch (ExecutionException e) {
            throw new IllegalStateException("Failed to load project resources from cache", e);
        }
    }

    public String getProjectForResource(String resourceName, ResourceType resourceType) {
        // A resource with no known owning project resolves to the literal project key "default".
        return projectForResourceCache.value(new ResourceKey(resourceName, resourceType)).orElse("default");
    }

    /**
     * Resolves all names in one batched lookup and returns a map keyed by plain resource name. For
     * example, if "a" maps to "p1" and "b" has an empty value, the result is {a=p1, b=default}.
     */
    public Map<String, String> getProjectForResourceMap(Set<String> resourceName, ResourceType resourceType) {
        List<ResourceKey> resourceKeys = resourceName.stream().map(res -> new ResourceKey(res, resourceType)).toList();
        return projectForResourceCache.getValues(resourceKeys)
                .entrySet()
                .stream()
                .map(entry -> Map.entry(entry.getKey().resourceName(), entry.getValue().orElse("default")))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    public void invalidateAll() {
        this.projectResourcesCache.invalidateAll();
        this.projectForResourceCache.invalidateAll();
    }

    /**
     * SHARED_RESOURCE events only drop the listed resource types for the project. RESOURCE events
     * also drop every cached owner entry pointing at that project. Any other entity type leaves
     * both caches untouched.
     */
    public void invalidate(AffectedProjectsModel affectedProjectsModel) {
        if (affectedProjectsModel.getEntityType() == ProjectEntityType.SHARED_RESOURCE) {
            invalidateProjectResourceCache(affectedProjectsModel);
        } else if (affectedProjectsModel.getEntityType() == ProjectEntityType.RESOURCE) {
            // The owner cache is keyed by resource, so finding entries for one project means
            // scanning all cached values.
            this.projectForResourceCache.asMap().entrySet()
                    .stream()
                    .filter(entry -> entry.getValue().equals(affectedProjectsModel.getProjectKey()))
                    .forEach(entry -> this.projectForResourceCache.invalidate(entry.getKey()));
            invalidateProjectResourceCache(affectedProjectsModel);
        }
    }

    /**
     * Drops every resource type cached for the project, plus every owner entry whose value is that
     * project key.
     */
    public void invalidateByProjectKey(String projectKey) {
        this.projectResourcesCache.asMap()
                .keySet()
                .stream()
                .filter(projectResourcesKey -> projectResourcesKey.projectKey.equals(projectKey))
                .forEach(projectResourcesCache::invalidate);
        this.projectForResourceCache.asMap()
                .entrySet()
                .stream()
                .filter(entry -> entry.getValue().equals(projectKey))
                .forEach(entry -> this.projectForResourceCache.invalidate(entry.getKey()));
        log.debug("Invalidated all project resources and resources for project key: {}", projectKey);
    }

    private void invalidateProjectResourceCache(AffectedProjectsModel affectedProjectsModel) {
        // Entity names are read as resource type keys. Names that are not valid types are skipped,
        // though the debug line is still logged for them.
        affectedProjectsModel.getEntityNames().forEach(resourceType -> {
            if (ResourceType.isValidResourceType(resourceType)) {
                this.projectResourcesCache.invalidate(new ProjectResourcesKey(affectedProjectsModel.getProjectKey(), ResourceType.fromKey(resourceType)));
            }
            log.debug("Invalidating project resource type {} from cache", resourceType);
        });
    }

    /**
     * Records give the value-based equals and hashCode that cache lookups depend on.
     */
    record ProjectResourcesKey(String projectKey, ResourceType resourceType) {

    }
    record ResourceKey(String resourceName, ResourceType resourceType) {

    }

    /**
     * A new blocking stub is built for each call. withWaitForReady makes calls wait for the
     * channel to become ready instead of failing at once while it is unavailable.
     */
    protected ProjectResourceV2Grpc.ProjectResourceV2BlockingStub getProjectResourceV2Stub() {
        return accessGrpcClient.createStub(ProjectResourceV2Grpc::newBlockingStub)
                .withWaitForReady();
    }
}
