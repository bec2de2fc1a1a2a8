// Stand-in for the access server (not a rebuilt server): projects (V1 and V2) with their members, roles, resources
// and environments, and the project change stream.
package org.jalrenor.access.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import io.grpc.BindableService;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;
import org.jalrenor.access.proto.generated.AdminMembers;
import org.jalrenor.access.proto.generated.AffectedProjectsResponse;
import org.jalrenor.access.proto.generated.ConfigChangeType;
import org.jalrenor.access.proto.generated.EditProjectResourcesRequest;
import org.jalrenor.access.proto.generated.EditProjectResourcesResponse;
import org.jalrenor.access.proto.generated.EnvironmentEntity;
import org.jalrenor.access.proto.generated.GetProjectEnvironmentsRequest;
import org.jalrenor.access.proto.generated.GetProjectEnvironmentsResponse;
import org.jalrenor.access.proto.generated.GetProjectForResourceRequest;
import org.jalrenor.access.proto.generated.GetProjectForResourceResponse;
import org.jalrenor.access.proto.generated.GetProjectKeysToNamesRequest;
import org.jalrenor.access.proto.generated.GetProjectKeysToNamesResponse;
import org.jalrenor.access.proto.generated.GetProjectRequest;
import org.jalrenor.access.proto.generated.GetProjectResourcesRequest;
import org.jalrenor.access.proto.generated.GetProjectResourcesResponse;
import org.jalrenor.access.proto.generated.GetProjectsByGlobalRoleAndGroupsRequest;
import org.jalrenor.access.proto.generated.GetProjectsByGlobalRoleAndGroupsResponse;
import org.jalrenor.access.proto.generated.GetProjectsByGlobalRoleAndUserRequest;
import org.jalrenor.access.proto.generated.GetProjectsByGlobalRoleAndUserResponse;
import org.jalrenor.access.proto.generated.GetProjectsKeysRequest;
import org.jalrenor.access.proto.generated.GetProjectsKeysResponse;
import org.jalrenor.access.proto.generated.GetProjectsRequest;
import org.jalrenor.access.proto.generated.GetUserContextProjectsRequest;
import org.jalrenor.access.proto.generated.GetUserContextProjectsResponse;
import org.jalrenor.access.proto.generated.GetUserContextResourcesRequest;
import org.jalrenor.access.proto.generated.MoveProjectResourceResponse;
import org.jalrenor.access.proto.generated.MoveProjectResourcesRequest;
import org.jalrenor.access.proto.generated.MoveProjectsResourcesRequest;
import org.jalrenor.access.proto.generated.OnProjectsAffectedRequest;
import org.jalrenor.access.proto.generated.ProjectMembership;
import org.jalrenor.access.proto.generated.ProjectModel;
import org.jalrenor.access.proto.generated.ProjectResourceEntity;
import org.jalrenor.access.proto.generated.ProjectResourceGrpc;
import org.jalrenor.access.proto.generated.ProjectResourceV2Grpc;
import org.jalrenor.access.proto.generated.ProjectResourcesEntity;
import org.jalrenor.access.proto.generated.ProjectRolesRequest;
import org.jalrenor.access.proto.generated.ProjectUpdateType;
import org.jalrenor.access.proto.generated.ProjectUserContext;
import org.jalrenor.access.proto.generated.ProjectsModel;
import org.jalrenor.access.proto.generated.RemoveProjectResourcesRequest;
import org.jalrenor.access.proto.generated.RemoveProjectResourcesResponse;
import org.jalrenor.access.proto.generated.RoleModel;
import org.jalrenor.access.proto.generated.ShareProjectResourceResponse;
import org.jalrenor.access.proto.generated.ShareProjectResourcesRequest;
import org.jalrenor.access.proto.generated.ShareProjectsResourcesRequest;
import org.jalrenor.access.proto.generated.StorageQuota;

/**
 * Projects held as the proto {@link ProjectModel}, by project key; the "default" project holds the global
 * environments and resources. A member whose roles include {@link #PROJECT_ADMIN} administers the project. Tests set
 * projects, members and roles up through the public methods here (the client has no rpc for that). Every change,
 * made there or by an rpc, is sent to the subscribers of {@code OnProjectsUpdate}, which also get a KEEP_ALIVE every
 * few seconds; the IDs they acknowledge are kept in {@link #acknowledged}.
 */
public final class ProjectArea implements StandInAccessServer.Area {

    /** The role that makes a member a project admin. */
    public static final String PROJECT_ADMIN = "Project Admin";
    private static final String GLOBAL_PROJECT = "default";

    private final StandInAccessServer server;
    private final Map<String, ProjectModel> projects = new ConcurrentSkipListMap<>();
    private final Set<ChangeStream<AffectedProjectsResponse>> subscribers = ConcurrentHashMap.newKeySet();
    /** Message IDs acknowledged by the clients on the change stream. */
    public final Set<String> acknowledged = ConcurrentHashMap.newKeySet();

    ProjectArea(StandInAccessServer server) {
        this.server = server;
    }

    @Override
    public void register(Rest rest) {
    }

    @Override
    public List<BindableService> services() {
        return List.of(new V1(), new V2());
    }

    /** Creates or replaces a project. */
    public synchronized void putProject(ProjectModel project) {
        projects.put(project.getProjectKey(), project);
        publish(project.getProjectKey(), ConfigChangeType.UPSERT, ProjectUpdateType.PROJECT,
                List.of(project.getProjectKey()), null, null);
    }

    /** Sets the roles of a user in a project. */
    public void putUser(String projectKey, String username, String... roles) {
        edit(projectKey, project -> project.putUsers(username, membership(roles)));
        publish(projectKey, ConfigChangeType.UPSERT, ProjectUpdateType.USER, List.of(username), null, null);
    }

    /** Sets the roles of a group in a project. */
    public void putGroup(String projectKey, String groupName, String... roles) {
        edit(projectKey, project -> project.putGroups(groupName, membership(roles)));
        publish(projectKey, ConfigChangeType.UPSERT, ProjectUpdateType.GROUP, List.of(groupName), null, null);
    }

    /** Creates or replaces a project role. */
    public void putRole(String projectKey, RoleModel role) {
        edit(projectKey, project -> project.putRoles(role.getName(), role));
        publish(projectKey, ConfigChangeType.UPSERT, ProjectUpdateType.ROLE, List.of(role.getName()), null, null);
    }

    private static ProjectMembership membership(String... roles) {
        return ProjectMembership.newBuilder().addAllRoles(List.of(roles)).build();
    }

    private ProjectModel project(String projectKey) {
        ProjectModel project = projects.get(projectKey);
        if (project == null) {
            throw Status.NOT_FOUND.withDescription("Project " + projectKey + " does not exist").asRuntimeException();
        }
        return project;
    }

    /** Changes a project in place; refused with NOT_FOUND when it does not exist. */
    private synchronized ProjectModel edit(String projectKey, Consumer<ProjectModel.Builder> change) {
        ProjectModel.Builder project = project(projectKey).toBuilder();
        change.accept(project);
        ProjectModel edited = project.build();
        projects.put(projectKey, edited);
        return edited;
    }

    private Stream<ProjectModel> select(String projectKey) {
        return projectKey.isEmpty() ? projects.values().stream() : Stream.ofNullable(projects.get(projectKey));
    }

    /** The project as seen from the user context: names, quota and its admin users and groups. */
    private static ProjectUserContext slim(ProjectModel project) {
        return ProjectUserContext.newBuilder()
                .setProjectKey(project.getProjectKey())
                .setName(project.getName())
                .setDescription(project.getDescription())
                .setAdminMembers(AdminMembers.newBuilder()
                        .addAllUsers(withRole(project.getUsersMap(), PROJECT_ADMIN))
                        .addAllGroups(withRole(project.getGroupsMap(), PROJECT_ADMIN)))
                .setStorageQuota(StorageQuota.newBuilder()
                        .setStorageQuotaBytes(project.getStorageQuotaBytes())
                        .setSoftLimit(project.getSoftLimit())
                        .setDisableEmailNotification(project.getDisableStorageQuotaEmailNotification()))
                .build();
    }

    private static List<String> withRole(Map<String, ProjectMembership> members, String role) {
        return members.entrySet().stream()
                .filter(member -> member.getValue().getRolesList().contains(role))
                .map(Map.Entry::getKey)
                .sorted()
                .toList();
    }

    private static List<ProjectResourceEntity> resources(ProjectModel project, String resourceType) {
        return project.getResourcesOrDefault(resourceType, ProjectResourcesEntity.getDefaultInstance()).getResourcesList();
    }

    /** Puts the resource under its type, replacing the one of the same name. */
    private static void putResource(ProjectModel.Builder project, String resourceType, ProjectResourceEntity resource) {
        removeResource(project, resourceType, resource.getResourceName());
        project.putResources(resourceType, project.getResourcesOrDefault(resourceType,
                ProjectResourcesEntity.getDefaultInstance()).toBuilder().addResources(resource).build());
    }

    private static void removeResource(ProjectModel.Builder project, String resourceType, String resourceName) {
        List<ProjectResourceEntity> kept = project.getResourcesOrDefault(resourceType,
                        ProjectResourcesEntity.getDefaultInstance()).getResourcesList().stream()
                .filter(resource -> !resource.getResourceName().equals(resourceName))
                .toList();
        project.putResources(resourceType, ProjectResourcesEntity.newBuilder().addAllResources(kept).build());
    }

    /** The project that owns the resource: it holds it other than as a share target. */
    private Optional<String> owner(String resourceType, String resourceName) {
        return projects.values().stream()
                .filter(project -> resources(project, resourceType).stream().anyMatch(
                        resource -> resource.getResourceName().equals(resourceName) && !resource.getShareTarget()))
                .map(ProjectModel::getProjectKey)
                .findFirst();
    }

    /** Shares the owner's resource into the projects it names (all others when shared with all), and only those. */
    private synchronized void share(String source, String resourceType, ProjectResourceEntity resource) {
        edit(source, project -> putResource(project, resourceType, resource.toBuilder().setShareTarget(false).build()));
        publish(source, ConfigChangeType.UPSERT, ProjectUpdateType.SHARED_RESOURCE, List.of(resourceType),
                resource.getResourceName(), resourceType);
        for (ProjectModel target : List.copyOf(projects.values())) {
            String targetKey = target.getProjectKey();
            boolean shared = resource.getSharedWithAllProjects() || resource.getSharedWithProjectsList().contains(targetKey);
            boolean held = resources(target, resourceType).stream()
                    .anyMatch(r -> r.getResourceName().equals(resource.getResourceName()) && r.getShareTarget());
            if (targetKey.equals(source) || (!shared && !held)) {
                continue;
            }
            edit(targetKey, project -> {
                if (shared) {
                    putResource(project, resourceType, resource.toBuilder().setShareTarget(true).build());
                } else {
                    removeResource(project, resourceType, resource.getResourceName());
                }
            });
            publish(targetKey, shared ? ConfigChangeType.UPSERT : ConfigChangeType.REMOVE,
                    ProjectUpdateType.SHARED_RESOURCE, List.of(resourceType), resource.getResourceName(), resourceType);
        }
    }

    /** Sends a RESOURCE change of the project; it names the resource when there is only one. */
    private void resourcesChanged(String projectKey, ConfigChangeType type, Map<String, ProjectResourcesEntity> resources) {
        List<String> names = resources.values().stream()
                .flatMap(entity -> entity.getResourcesList().stream())
                .map(ProjectResourceEntity::getResourceName)
                .toList();
        boolean single = names.size() == 1;
        publish(projectKey, type, ProjectUpdateType.RESOURCE, List.copyOf(resources.keySet()),
                single ? names.getFirst() : null, single ? resources.keySet().iterator().next() : null);
    }

    private void publish(String projectKey, ConfigChangeType type, ProjectUpdateType entityType, List<String> names,
            String resourceName, String resourceType) {
        AffectedProjectsResponse.Builder message = AffectedProjectsResponse.newBuilder()
                .setProjectKey(projectKey)
                .setType(type)
                .setEntityType(entityType)
                .addAllEntityNames(names)
                .setMessageId(UUID.randomUUID().toString());
        Optional.ofNullable(resourceName).ifPresent(message::setResourceName);
        Optional.ofNullable(resourceType).ifPresent(message::setResourceType);
        AffectedProjectsResponse built = message.build();
        subscribers.forEach(subscriber -> subscriber.send(built));
    }

    /** Opens a change stream: changes and keep-alives go out, acknowledged message IDs come in. */
    private StreamObserver<OnProjectsAffectedRequest> subscribe(StreamObserver<AffectedProjectsResponse> observer) {
        ChangeStream<AffectedProjectsResponse> stream = new ChangeStream<>(subscribers, observer);
        subscribers.add(stream);
        stream.keepAlive(AffectedProjectsResponse.newBuilder().setType(ConfigChangeType.KEEP_ALIVE).build(),
                ChangeStream.KEEP_ALIVE_SECONDS);
        return new StreamObserver<>() {
            @Override
            public void onNext(OnProjectsAffectedRequest ack) {
                acknowledged.add(ack.getMessageId());
            }

            @Override
            public void onError(Throwable t) {
                stream.close();
            }

            @Override
            public void onCompleted() {
                stream.complete();
            }
        };
    }

    private static <T> void reply(StreamObserver<T> observer, Supplier<T> answer) {
        T value;
        try {
            value = answer.get();
        } catch (StatusRuntimeException e) {
            observer.onError(e);
            return;
        }
        observer.onNext(value);
        observer.onCompleted();
    }

    private static <T> void stream(StreamObserver<T> observer, Stream<T> answers) {
        answers.forEach(observer::onNext);
        observer.onCompleted();
    }

    private final class V1 extends ProjectResourceGrpc.ProjectResourceImplBase {

        @Override
        public void getProjects(GetProjectsRequest request, StreamObserver<ProjectsModel> observer) {
            stream(observer, select(request.getProjectKey()).map(p -> ProjectsModel.newBuilder().setProjects(p).build()));
        }

        @Override
        public void getUserContextProjects(GetUserContextProjectsRequest request,
                StreamObserver<GetUserContextProjectsResponse> observer) {
            stream(observer, projects.values().stream()
                    .map(p -> GetUserContextProjectsResponse.newBuilder().setProject(slim(p)).build()));
        }

        @Override
        public void getUserContextResources(GetUserContextResourcesRequest request, StreamObserver<ProjectsModel> observer) {
            stream(observer, projects.values().stream().map(p -> ProjectsModel.newBuilder()
                    .setProjects(ProjectModel.newBuilder().setProjectKey(p.getProjectKey()).setName(p.getName())
                            .putAllResources(p.getResourcesMap()))
                    .build()));
        }

        @Override
        public void upsertProjectResources(EditProjectResourcesRequest request,
                StreamObserver<EditProjectResourcesResponse> observer) {
            reply(observer, () -> {
                edit(request.getProjectKey(), project -> request.getResourcesMap().forEach((type, resources) ->
                        resources.getResourcesList().forEach(resource -> putResource(project, type, resource))));
                resourcesChanged(request.getProjectKey(), ConfigChangeType.UPSERT, request.getResourcesMap());
                return EditProjectResourcesResponse.getDefaultInstance();
            });
        }

        @Override
        public void shareProjectResource(ShareProjectsResourcesRequest request,
                StreamObserver<ShareProjectResourceResponse> observer) {
            reply(observer, () -> {
                for (ShareProjectResourcesRequest share : request.getShareProjectResourcesList()) {
                    share.getResourcesMap().forEach((type, resources) -> resources.getResourcesList()
                            .forEach(resource -> share(share.getSourceProject(), type, resource)));
                }
                return ShareProjectResourceResponse.getDefaultInstance();
            });
        }

        @Override
        public void removeProjectResources(RemoveProjectResourcesRequest request,
                StreamObserver<RemoveProjectResourcesResponse> observer) {
            reply(observer, () -> {
                edit(request.getProjectKey(), project -> request.getResourcesMap().forEach((type, resources) ->
                        resources.getResourcesList().forEach(r -> removeResource(project, type, r.getResourceName()))));
                resourcesChanged(request.getProjectKey(), ConfigChangeType.REMOVE, request.getResourcesMap());
                return RemoveProjectResourcesResponse.getDefaultInstance();
            });
        }

        /** Takes each resource out of the source and puts it, as sent, into the target. */
        @Override
        public void moveProjectResource(MoveProjectsResourcesRequest request,
                StreamObserver<MoveProjectResourceResponse> observer) {
            reply(observer, () -> {
                for (MoveProjectResourcesRequest move : request.getMoveProjectResourceRequestList()) {
                    project(move.getTargetProject());
                    edit(move.getSourceProject(), project -> move.getResourcesMap().forEach((type, resources) ->
                            resources.getResourcesList().forEach(r -> removeResource(project, type, r.getResourceName()))));
                    edit(move.getTargetProject(), project -> move.getResourcesMap().forEach((type, resources) ->
                            resources.getResourcesList().forEach(resource -> putResource(project, type, resource))));
                    resourcesChanged(move.getSourceProject(), ConfigChangeType.REMOVE, move.getResourcesMap());
                    resourcesChanged(move.getTargetProject(), ConfigChangeType.UPSERT, move.getResourcesMap());
                }
                return MoveProjectResourceResponse.getDefaultInstance();
            });
        }

        @Override
        public StreamObserver<OnProjectsAffectedRequest> onProjectsUpdate(StreamObserver<AffectedProjectsResponse> observer) {
            return subscribe(observer);
        }
    }

    private final class V2 extends ProjectResourceV2Grpc.ProjectResourceV2ImplBase {

        @Override
        public void getProjects(GetProjectRequest request, StreamObserver<ProjectModel> observer) {
            stream(observer, select(request.getProjectKey()));
        }

        @Override
        public void getAllProjectsKeys(GetProjectsKeysRequest request, StreamObserver<GetProjectsKeysResponse> observer) {
            stream(observer, projects.keySet().stream().map(key -> GetProjectsKeysResponse.newBuilder().setProjectKey(key).build()));
        }

        /** The default (empty) instance when the project does not exist. */
        @Override
        public void getSlimProject(GetProjectRequest request, StreamObserver<ProjectUserContext> observer) {
            reply(observer, () -> select(request.getProjectKey()).findFirst().map(ProjectArea::slim)
                    .orElse(ProjectUserContext.getDefaultInstance()));
        }

        @Override
        public void getProjectKeysToNames(GetProjectKeysToNamesRequest request,
                StreamObserver<GetProjectKeysToNamesResponse> observer) {
            reply(observer, () -> GetProjectKeysToNamesResponse.newBuilder()
                    .putAllProjects(projects.values().stream().collect(Collectors.toMap(
                            ProjectModel::getProjectKey, ProjectModel::getName)))
                    .build());
        }

        @Override
        public void getProjectRoles(ProjectRolesRequest request, StreamObserver<RoleModel> observer) {
            stream(observer, Stream.ofNullable(projects.get(request.getProjectKey()))
                    .flatMap(project -> project.getRolesMap().values().stream()));
        }

        @Override
        public void getProjectResources(GetProjectResourcesRequest request,
                StreamObserver<GetProjectResourcesResponse> observer) {
            stream(observer, Stream.ofNullable(projects.get(request.getProjectKey())).map(project ->
                    GetProjectResourcesResponse.newBuilder()
                            .addAllResources(resources(project, request.getResourceType())).build()));
        }

        /** One answer per named resource that some project owns. */
        @Override
        public void getProjectForResource(GetProjectForResourceRequest request,
                StreamObserver<GetProjectForResourceResponse> observer) {
            stream(observer, request.getResourceNameList().stream().flatMap(name ->
                    owner(request.getResourceType(), name).stream().map(key -> GetProjectForResourceResponse.newBuilder()
                            .setResourceName(name).setProjectKey(key).build())));
        }

        /** The project's environments, with the global ones if asked, limited to the names asked for if any. */
        @Override
        public void getProjectEnvironments(GetProjectEnvironmentsRequest request,
                StreamObserver<GetProjectEnvironmentsResponse> observer) {
            List<EnvironmentEntity> environments = new ArrayList<>();
            Optional.ofNullable(projects.get(request.getProjectKey()))
                    .ifPresent(project -> environments.addAll(project.getEnvironmentsMap().values()));
            if (request.getIncludeGlobal() && !GLOBAL_PROJECT.equals(request.getProjectKey())) {
                Optional.ofNullable(projects.get(GLOBAL_PROJECT))
                        .ifPresent(project -> environments.addAll(project.getEnvironmentsMap().values()));
            }
            List<EnvironmentEntity> answer = environments.stream()
                    .filter(env -> request.getEnvironmentNamesCount() == 0
                            || request.getEnvironmentNamesList().contains(env.getName()))
                    .map(env -> request.getIncludeCustomData() ? env : env.toBuilder().clearCustomData().build())
                    .toList();
            stream(observer, Stream.of(GetProjectEnvironmentsResponse.newBuilder().addAllEnvironments(answer).build()));
        }

        @Override
        public void getAllProjectsByGlobalRoleAndUser(GetProjectsByGlobalRoleAndUserRequest request,
                StreamObserver<GetProjectsByGlobalRoleAndUserResponse> observer) {
            stream(observer, projects.values().stream()
                    .filter(project -> withRole(project.getUsersMap(), request.getRoleName()).contains(request.getUsername()))
                    .map(project -> GetProjectsByGlobalRoleAndUserResponse.newBuilder()
                            .setProjectKey(project.getProjectKey()).build()));
        }

        /** One answer per group asked for, with the projects where the group holds the role. */
        @Override
        public void getAllProjectsByGlobalRoleAndGroups(GetProjectsByGlobalRoleAndGroupsRequest request,
                StreamObserver<GetProjectsByGlobalRoleAndGroupsResponse> observer) {
            stream(observer, request.getGroupsList().stream().map(group -> GetProjectsByGlobalRoleAndGroupsResponse.newBuilder()
                    .setGroupName(group)
                    .addAllProjectKeys(projects.values().stream()
                            .filter(project -> withRole(project.getGroupsMap(), request.getRoleName()).contains(group))
                            .map(ProjectModel::getProjectKey)
                            .toList())
                    .build()));
        }
    }
}
