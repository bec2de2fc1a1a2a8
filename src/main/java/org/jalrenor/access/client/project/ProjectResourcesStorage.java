/*
 * Keeps a two-way index of owned resources: per project, resource types mapped to names, and per
 * resource type, each name mapped to its owning project. updateProjectResources fills both indexes
 * from a ProjectEntity, and refreshProjectResources drops a project and reloads it through a
 * caller-supplied loader. The getAssignedProject overloads read the reverse index. Writers take
 * the project write lock and then each touched type's write lock, in that order, while readers
 * take only the type's read lock.
 */
package org.jalrenor.access.client.project;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import jakarta.annotation.Nonnull;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.common.ResourceType;
import org.springframework.util.CollectionUtils;

/**
 * Stores which project owns each resource, per resource type.
 * <p>
 * Access is guarded by read/write locks per project key and per resource type.
 */
@Slf4j
public class ProjectResourcesStorage {

    /**
     * One lazily created lock per project key, never removed here; serializes updates and
     * refreshes of the same project.
     */
    private final ConcurrentHashMap<String, ReadWriteLock> projectLocks;

    /**
     * One lock per resource type key string, shared by reverse-index readers and writers of that
     * type.
     */
    private final ConcurrentHashMap<String, ReadWriteLock> resourceTypeLocks;

    /**
     * Forward index: project key to a synchronized multimap of resource type to the names that
     * project owns.
     */
    private ConcurrentHashMap<String, Multimap<String, String>> projectResources;

    /**
     * Reverse index: resource type key to a map of resource name to owning project key.
     */
    private ConcurrentHashMap<String, Map<String, String>> resourceTypeToResourceToProject;

    public ProjectResourcesStorage() {
        initMaps();
        this.projectLocks = new ConcurrentHashMap<>();
        this.resourceTypeLocks = new ConcurrentHashMap<>();
    }

    /**
     * Replaces both indexes with empty maps but keeps the locks, so every lookup answers "default"
     * until projects are loaded again.
     */
    public void initMaps() {
        this.projectResources = new ConcurrentHashMap<>();
        this.resourceTypeToResourceToProject = new ConcurrentHashMap<>();
    }

    /**
     * Update all (resources) project data.
     *
     * @param projectEntity Project entity object.
     */
    public void updateProjectResources(ProjectEntity projectEntity) {
        String projectKey = projectEntity.getProjectKey();
        log.debug("Update project `{}` resources", projectKey);
        ReadWriteLock readWriteLock = getProjectLock(projectKey);
        readWriteLock.writeLock().lock();
        try {
            // Null resources count as none; entries are only added or overwritten here, and stale
            // names stay until refreshProjectResources removes them.
            Map<String, ProjectResourcesEntity> resourcesEntityMap = Optional.ofNullable(projectEntity.getResources()).orElse(Collections.emptyMap());
            resourcesEntityMap.forEach(
                    (resourceType, projectResourcesEntity) -> updateProjectResourcesForType(projectKey, resourceType, projectResourcesEntity)
            );
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    @Nonnull
    private ReadWriteLock getProjectLock(String projectKey) {
        // computeIfAbsent is atomic on ConcurrentHashMap, so concurrent callers for one key get
        // the same lock instance.
        return projectLocks.computeIfAbsent(projectKey, s -> new ReentrantReadWriteLock());
    }

    private void updateProjectResourcesForType(
            String projectKey,
            String resourceType,
            ProjectResourcesEntity projectResourcesEntity
    ) {
        log.debug("Update project `{}` resources for type `{}`", projectKey, resourceType);
        ReadWriteLock readWriteLock = getResourceTypeLock(resourceType);
        // Both callers already hold the project write lock, keeping the project-then-type lock
        // order.
        readWriteLock.writeLock().lock();
        try {
            Map<String, ProjectResourceEntity> resourcesMap = Optional.ofNullable(projectResourcesEntity.getResources()).orElse(Collections.emptyMap());
            // Shared-in resources are filtered out, so they never become owners in the reverse
            // index.
            resourcesMap.values()
                    .stream()
                    .filter(this::isOwnedResource)
                    .forEach(projectResourceEntity -> populateMaps(projectKey, resourceType, projectResourceEntity.getResourceName()));
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    @Nonnull
    private ReadWriteLock getResourceTypeLock(String resourceType) {
        return resourceTypeLocks.computeIfAbsent(resourceType, s -> new ReentrantReadWriteLock());
    }

    private void populateMaps(String projectKey, String resourceType, String resourceName) {
        log.debug("Populate map. key: {}; resource type: {}; resource name: {}", projectKey, resourceType, resourceName);
        Multimap<String, String> projectResourcesMap =
                projectResources.computeIfAbsent(projectKey, key -> Multimaps.synchronizedMultimap(HashMultimap.create()));
        projectResourcesMap.put(resourceType, resourceName);
        Map<String, String> resourceToProject = resourceTypeToResourceToProject.computeIfAbsent(resourceType, type -> new ConcurrentHashMap<>());
        // Overwrites any earlier owner: if two projects list the same name for a type, the last
        // processed wins the reverse lookup, while both keep it in their forward entries.
        resourceToProject.put(resourceName, projectKey);
    }

    private boolean isOwnedResource(ProjectResourceEntity projectResourceEntity) {
        log.debug("Is owned entity: {}", projectResourceEntity);
        // Any other status, including null, counts as owned.
        return projectResourceEntity.getResourceStatus() != ProjectResourceStatus.SHARED_TARGET
                && projectResourceEntity.getResourceStatus() != ProjectResourceStatus.SHARED_WITH_ALL_TARGET;
    }

    public String getAssignedProject(ResourceType resourceType, String resourceName) {
        String resourceTypeKey = resourceType.getKey();
        ReadWriteLock lock = getResourceTypeLock(resourceTypeKey);
        lock.readLock().lock();
        try {
            return getProjectForResource(resourceName, resourceTypeKey);
        } finally {
            lock.readLock().unlock();
        }
    }

    public Map<String, String> getAssignedProject(ResourceType resourceType, Set<String> resources) {
        String resourceTypeKey = resourceType.getKey();
        ReadWriteLock lock = getResourceTypeLock(resourceTypeKey);
        lock.readLock().lock();
        try {
            // A set yields no duplicate keys for toMap, and values are never null thanks to the
            // "default" fallback; for example {a, b} with only a owned by p1 gives {a=p1,
            // b=default}.
            return resources.stream().collect(Collectors.toMap(Function.identity(), r -> getProjectForResource(r, resourceTypeKey)));
        } finally {
            lock.readLock().unlock();
        }
    }

    @Nonnull
    private String getProjectForResource(String resourceName, String resourceTypeKey) {
        // Returns "default" when the type has no map yet or the name is absent, so a type never
        // loaded answers "default" for every name.
        return Optional.ofNullable(resourceTypeToResourceToProject.get(resourceTypeKey))
                .map(resourceToProjectMap -> resourceToProjectMap.get(resourceName))
                .orElse("default");
    }

    /**
     * Check the data exist in the storage. if it exists it will be invalidated, then the project is loaded again.
     *
     * @param projectKey    project key
     * @param projectLoader method to load project data by key
     */
    public void refreshProjectResources(String projectKey, Function<String, Optional<ProjectEntity>> projectLoader) {
        log.trace("refresh project `{}` resources", projectKey);
        ReadWriteLock lock = getProjectLock(projectKey);
        lock.writeLock().lock();
        // The lock is reentrant, so updateProjectResources can take it again inside this block.
        try {
            // Removing the forward entry first means the project's own names no longer find it as
            // owner during invalidation and are dropped, before the reload adds back current ones.
            Optional.ofNullable(projectResources.remove(projectKey))
                    .ifPresent(this::invalidateResources);
            // If the loader returns empty, the project stays out of both indexes and its former
            // unclaimed names resolve to "default".
            projectLoader.apply(projectKey).ifPresent(this::updateProjectResources);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void invalidateResources(Multimap<String, String> resourcesForType) {
        Set<String> resourcesTypes = resourcesForType.keySet();
        // keySet holds only types with at least one name, and get returns that type's names.
        resourcesTypes.forEach(type -> invalidateResourcesByType(type, resourcesForType.get(type)));
    }

    private void invalidateResourcesByType(String type, Collection<String> resources) {
        log.debug("invalidate resource type `{}`; resources {}", type, resources);
        // Null or empty collections return before any type lock is taken.
        if (CollectionUtils.isEmpty(resources)) {
            log.debug("empty resources for type `{}`; skipping", type);
            return;
        }
        ReadWriteLock lock = getResourceTypeLock(type);
        lock.writeLock().lock();
        try {
            // Removes a name only if its stored project no longer lists it, so a name that another
            // project has since claimed is kept.
            Optional.ofNullable(resourceTypeToResourceToProject.get(type))
                    .ifPresent(map -> resources.forEach(name -> map.computeIfPresent(name,
                            (n, owner) -> Optional.ofNullable(projectResources.get(owner))
                                    .filter(m -> m.containsEntry(type, n))
                                    .isPresent() ? owner : null)));
        } finally {
            lock.writeLock().unlock();
        }
    }
}
