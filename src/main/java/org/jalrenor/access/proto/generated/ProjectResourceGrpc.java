/*
 * Supplies the client and server plumbing for a 22-method RPC service over gRPC: one lazily built
 * MethodDescriptor per method, four client stub flavours, a server-side AsyncService with fallback
 * defaults, and the binding that routes incoming calls to that service. Every descriptor getter,
 * and getServiceDescriptor, builds its value once under the shared ProjectResourceGrpc.class lock
 * and caches it in a volatile static field, so all stubs and the server reuse the same instances.
 * Client stubs turn a Java call into a call on a Channel through those descriptors. On the server,
 * bindService pairs each descriptor with a MethodHandlers object whose integer id selects the
 * AsyncService method that receives the request. Protobuf marshallers built from each message's
 * default instance encode and decode the payloads, and small supplier classes link every
 * descriptor back to its protobuf service and method definitions.
 */
package org.jalrenor.access.proto.generated;

import static io.grpc.MethodDescriptor.generateFullMethodName;

import io.grpc.stub.AbstractStub;

/**
 * Final, with a private constructor, so the class is never instantiated or extended and acts only
 * as a namespace. Its sole shared state is the set of static volatile descriptor fields; each is
 * written at most once, inside a block synchronized on this class object, and is then read without
 * locking by stubs and by the server binding.
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class ProjectResourceGrpc {

  /**
   * Blocks instantiation; callers use the static descriptor getters, the stub factory methods and
   * bindService.
   */
  private ProjectResourceGrpc() {}

  /**
   * The fully qualified name under which every method is routed. Each method's full name is this
   * value, a slash and the method name, for example
   * "com.jalrenor.access.v1.project.ProjectResource/CreateProject". Client and server must agree on
   * it exactly, or calls fail to resolve on the server.
   */
  public static final String SERVICE_NAME = "com.jalrenor.access.v1.project.ProjectResource";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ProjectModel,
      CreateProjectResponse> getCreateProjectMethod;

  /**
   * The annotation repeats the full name, the message classes and the call type as metadata that
   * tools can read. At run time the stubs and bindService use only the descriptor built below, so
   * both places must be changed together or the metadata will disagree with real traffic.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateProject",
      requestType = ProjectModel.class,
      responseType = CreateProjectResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ProjectModel,
      CreateProjectResponse> getCreateProjectMethod() {
    // Reading the volatile field into a local means it is read once on the fast path: after the
    // first successful call, every caller returns from here without taking the lock.
    io.grpc.MethodDescriptor<ProjectModel, CreateProjectResponse> getCreateProjectMethod;
    // First check, made without the lock. Once the field is non-null no synchronization is needed,
    // because the volatile write that set it also publishes the fully built descriptor to every
    // thread.
    if ((getCreateProjectMethod = ProjectResourceGrpc.getCreateProjectMethod) == null) {
      // Locks the same class monitor that every other getter and getServiceDescriptor use, so
      // descriptors for this class are built one at a time. The monitor is reentrant, which lets
      // getServiceDescriptor call these getters while it already holds the lock.
      synchronized (ProjectResourceGrpc.class) {
        // Second check inside the lock. Two threads may both see null at the first check; without
        // this re-read both would build, and callers could end up holding two different descriptor
        // objects for one method.
        if ((getCreateProjectMethod = ProjectResourceGrpc.getCreateProjectMethod) == null) {
          // One chained assignment sets both the field and the local. The field is written only
          // after build() returns, so other threads never see a half-configured descriptor. UNARY
          // means exactly one request message and one response message; the marshallers encode and
          // parse through the default instances, and the schema supplier ties this descriptor to
          // the protobuf method named CreateProject.
          ProjectResourceGrpc.getCreateProjectMethod = getCreateProjectMethod =
              io.grpc.MethodDescriptor.<ProjectModel, CreateProjectResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateProject"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectModel.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  CreateProjectResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("CreateProject"))
              .build();
        }
      }
    }
    // Returns the cached descriptor. From this point it is non-null, and every later call returns
    // the same object, which the stubs, AsyncService and bindService all rely on.
    return getCreateProjectMethod;
  }

  /**
   * Cache for the UpsertProjectUsers descriptor. Its request type, ProjectMembersRequest, is
   * shared with UpsertProjectGroups, and its response type is shared by all four member methods,
   * so only the full method name, here ending in "/UpsertProjectUsers", tells these calls apart on
   * the wire.
   */
  private static volatile io.grpc.MethodDescriptor<ProjectMembersRequest,
      ProjectMembersResponse> getUpsertProjectUsersMethod;

  /**
   * The name string UpsertProjectUsers appears in this annotation, in the full method name and in
   * the schema supplier below; all three must match, or the metadata, the routed name and the
   * protobuf lookup will refer to different methods.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpsertProjectUsers",
      requestType = ProjectMembersRequest.class,
      responseType = ProjectMembersResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ProjectMembersRequest,
      ProjectMembersResponse> getUpsertProjectUsersMethod() {
    io.grpc.MethodDescriptor<ProjectMembersRequest, ProjectMembersResponse> getUpsertProjectUsersMethod;
    if ((getUpsertProjectUsersMethod = ProjectResourceGrpc.getUpsertProjectUsersMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getUpsertProjectUsersMethod = ProjectResourceGrpc.getUpsertProjectUsersMethod) == null) {
          // Built the same way as the CreateProject descriptor. Only the name and the
          // ProjectMembersRequest and ProjectMembersResponse marshallers differ, and
          // generateFullMethodName joins SERVICE_NAME, a slash and "UpsertProjectUsers" into the
          // routed name.
          ProjectResourceGrpc.getUpsertProjectUsersMethod = getUpsertProjectUsersMethod =
              io.grpc.MethodDescriptor.<ProjectMembersRequest, ProjectMembersResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpsertProjectUsers"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectMembersRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectMembersResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("UpsertProjectUsers"))
              .build();
        }
      }
    }
    return getUpsertProjectUsersMethod;
  }

  /**
   * Cache for the RemoveProjectUsers descriptor. Its request type, ProjectMembersRemoveRequest, is
   * shared with RemoveProjectGroups, yet it replies with the same ProjectMembersResponse that the
   * two upsert calls return.
   */
  private static volatile io.grpc.MethodDescriptor<ProjectMembersRemoveRequest,
      ProjectMembersResponse> getRemoveProjectUsersMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RemoveProjectUsers",
      requestType = ProjectMembersRemoveRequest.class,
      responseType = ProjectMembersResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ProjectMembersRemoveRequest,
      ProjectMembersResponse> getRemoveProjectUsersMethod() {
    io.grpc.MethodDescriptor<ProjectMembersRemoveRequest, ProjectMembersResponse> getRemoveProjectUsersMethod;
    if ((getRemoveProjectUsersMethod = ProjectResourceGrpc.getRemoveProjectUsersMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getRemoveProjectUsersMethod = ProjectResourceGrpc.getRemoveProjectUsersMethod) == null) {
          // The schema supplier receives only the bare method name and looks up the protobuf
          // method when getMethodDescriptor is called, not here. A name that does not match the
          // protobuf service therefore shows up later as a null lookup, not as a failure while
          // this descriptor is built.
          ProjectResourceGrpc.getRemoveProjectUsersMethod = getRemoveProjectUsersMethod =
              io.grpc.MethodDescriptor.<ProjectMembersRemoveRequest, ProjectMembersResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RemoveProjectUsers"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectMembersRemoveRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectMembersResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("RemoveProjectUsers"))
              .build();
        }
      }
    }
    return getRemoveProjectUsersMethod;
  }

  /**
   * Cache for the UpsertProjectGroups descriptor. It has the same request and response types as
   * UpsertProjectUsers, and the casts for METHODID_UPSERT_PROJECT_GROUPS in MethodHandlers.invoke
   * depend on that pairing.
   */
  private static volatile io.grpc.MethodDescriptor<ProjectMembersRequest,
      ProjectMembersResponse> getUpsertProjectGroupsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpsertProjectGroups",
      requestType = ProjectMembersRequest.class,
      responseType = ProjectMembersResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ProjectMembersRequest,
      ProjectMembersResponse> getUpsertProjectGroupsMethod() {
    io.grpc.MethodDescriptor<ProjectMembersRequest, ProjectMembersResponse> getUpsertProjectGroupsMethod;
    if ((getUpsertProjectGroupsMethod = ProjectResourceGrpc.getUpsertProjectGroupsMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getUpsertProjectGroupsMethod = ProjectResourceGrpc.getUpsertProjectGroupsMethod) == null) {
          // setSampledToLocalTracing(true), set on every descriptor here, marks calls to this
          // method as eligible to be sampled into gRPC's local tracing. It does not change what is
          // sent or how the call is routed.
          ProjectResourceGrpc.getUpsertProjectGroupsMethod = getUpsertProjectGroupsMethod =
              io.grpc.MethodDescriptor.<ProjectMembersRequest, ProjectMembersResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpsertProjectGroups"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectMembersRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectMembersResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("UpsertProjectGroups"))
              .build();
        }
      }
    }
    return getUpsertProjectGroupsMethod;
  }

  /**
   * Cache for the RemoveProjectGroups descriptor; it mirrors RemoveProjectUsers in both message
   * types and differs only in the method name.
   */
  private static volatile io.grpc.MethodDescriptor<ProjectMembersRemoveRequest,
      ProjectMembersResponse> getRemoveProjectGroupsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RemoveProjectGroups",
      requestType = ProjectMembersRemoveRequest.class,
      responseType = ProjectMembersResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ProjectMembersRemoveRequest,
      ProjectMembersResponse> getRemoveProjectGroupsMethod() {
    io.grpc.MethodDescriptor<ProjectMembersRemoveRequest, ProjectMembersResponse> getRemoveProjectGroupsMethod;
    if ((getRemoveProjectGroupsMethod = ProjectResourceGrpc.getRemoveProjectGroupsMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getRemoveProjectGroupsMethod = ProjectResourceGrpc.getRemoveProjectGroupsMethod) == null) {
          // ProtoUtils.marshaller needs only a default instance: outgoing messages serialize
          // themselves, and incoming bytes are parsed through the default instance's parser into
          // ProjectMembersRemoveRequest or ProjectMembersResponse.
          ProjectResourceGrpc.getRemoveProjectGroupsMethod = getRemoveProjectGroupsMethod =
              io.grpc.MethodDescriptor.<ProjectMembersRemoveRequest, ProjectMembersResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RemoveProjectGroups"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectMembersRemoveRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectMembersResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("RemoveProjectGroups"))
              .build();
        }
      }
    }
    return getRemoveProjectGroupsMethod;
  }

  /**
   * Cache for the EditProjectAttributes descriptor. Its request and response class names do not
   * follow the same pattern, and both are fixed here, in the AsyncService signature, in every stub
   * and in bindService, so changing a type means changing all of those places.
   */
  private static volatile io.grpc.MethodDescriptor<EditProjectAttributesRequest,
      EditProjectResponse> getEditProjectAttributesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "EditProjectAttributes",
      requestType = EditProjectAttributesRequest.class,
      responseType = EditProjectResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<EditProjectAttributesRequest,
      EditProjectResponse> getEditProjectAttributesMethod() {
    io.grpc.MethodDescriptor<EditProjectAttributesRequest, EditProjectResponse> getEditProjectAttributesMethod;
    if ((getEditProjectAttributesMethod = ProjectResourceGrpc.getEditProjectAttributesMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getEditProjectAttributesMethod = ProjectResourceGrpc.getEditProjectAttributesMethod) == null) {
          // A unary descriptor like the others; the EditProjectResponse marshaller decides how
          // reply bytes are parsed on the client, so a mismatch with the server's reply type would
          // garble or reject the reply rather than fail at compile time.
          ProjectResourceGrpc.getEditProjectAttributesMethod = getEditProjectAttributesMethod =
              io.grpc.MethodDescriptor.<EditProjectAttributesRequest, EditProjectResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "EditProjectAttributes"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EditProjectAttributesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EditProjectResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("EditProjectAttributes"))
              .build();
        }
      }
    }
    return getEditProjectAttributesMethod;
  }

  /**
   * Cache for the DeleteProject descriptor, a unary call taking DeleteProjectRequest and returning
   * DeleteProjectResponse.
   */
  private static volatile io.grpc.MethodDescriptor<DeleteProjectRequest,
      DeleteProjectResponse> getDeleteProjectMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteProject",
      requestType = DeleteProjectRequest.class,
      responseType = DeleteProjectResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DeleteProjectRequest,
      DeleteProjectResponse> getDeleteProjectMethod() {
    io.grpc.MethodDescriptor<DeleteProjectRequest, DeleteProjectResponse> getDeleteProjectMethod;
    if ((getDeleteProjectMethod = ProjectResourceGrpc.getDeleteProjectMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getDeleteProjectMethod = ProjectResourceGrpc.getDeleteProjectMethod) == null) {
          // As elsewhere, the local and the field are set together so the method's final return
          // uses the value just built, without reading the volatile field again.
          ProjectResourceGrpc.getDeleteProjectMethod = getDeleteProjectMethod =
              io.grpc.MethodDescriptor.<DeleteProjectRequest, DeleteProjectResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteProject"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DeleteProjectRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DeleteProjectResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("DeleteProject"))
              .build();
        }
      }
    }
    return getDeleteProjectMethod;
  }

  /**
   * Cache for the GetProjects descriptor, the first server-streaming method: one
   * GetProjectsRequest in, any number of ProjectsModel messages back. That is why its blocking
   * stubs return an iterator or a BlockingClientCall, and why the future stub has no entry for it.
   */
  private static volatile io.grpc.MethodDescriptor<GetProjectsRequest,
      ProjectsModel> getGetProjectsMethod;

  /**
   * methodType here and setType below both say SERVER_STREAMING, and bindService registers this
   * method with asyncServerStreamingCall to match. The three must stay in agreement if the call
   * type of GetProjects ever changes.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProjects",
      requestType = GetProjectsRequest.class,
      responseType = ProjectsModel.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<GetProjectsRequest,
      ProjectsModel> getGetProjectsMethod() {
    io.grpc.MethodDescriptor<GetProjectsRequest, ProjectsModel> getGetProjectsMethod;
    if ((getGetProjectsMethod = ProjectResourceGrpc.getGetProjectsMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getGetProjectsMethod = ProjectResourceGrpc.getGetProjectsMethod) == null) {
          // With SERVER_STREAMING the server may call onNext on its observer many times before
          // onCompleted, and the client sees each ProjectsModel as it arrives. The same
          // ProjectsModel response type is used by GetUserContextResources.
          ProjectResourceGrpc.getGetProjectsMethod = getGetProjectsMethod =
              io.grpc.MethodDescriptor.<GetProjectsRequest, ProjectsModel>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProjects"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectsModel.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("GetProjects"))
              .build();
        }
      }
    }
    return getGetProjectsMethod;
  }

  /**
   * Cache for the IsProjectMember descriptor, a unary call taking IsMemberRequest and returning
   * IsMemberResponse.
   */
  private static volatile io.grpc.MethodDescriptor<IsMemberRequest,
      IsMemberResponse> getIsProjectMemberMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "IsProjectMember",
      requestType = IsMemberRequest.class,
      responseType = IsMemberResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<IsMemberRequest,
      IsMemberResponse> getIsProjectMemberMethod() {
    io.grpc.MethodDescriptor<IsMemberRequest, IsMemberResponse> getIsProjectMemberMethod;
    if ((getIsProjectMemberMethod = ProjectResourceGrpc.getIsProjectMemberMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getIsProjectMemberMethod = ProjectResourceGrpc.getIsProjectMemberMethod) == null) {
          // Unary like most methods here: the client sends one IsMemberRequest and expects exactly
          // one IsMemberResponse or an error status back.
          ProjectResourceGrpc.getIsProjectMemberMethod = getIsProjectMemberMethod =
              io.grpc.MethodDescriptor.<IsMemberRequest, IsMemberResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "IsProjectMember"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  IsMemberRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  IsMemberResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("IsProjectMember"))
              .build();
        }
      }
    }
    return getIsProjectMemberMethod;
  }

  /**
   * Cache for the UpsertProjectResources descriptor. The request class EditProjectResourcesRequest
   * and the response EditProjectResourcesResponse are named after editing, not upserting; they are
   * used as they stand everywhere this method appears.
   */
  private static volatile io.grpc.MethodDescriptor<EditProjectResourcesRequest,
      EditProjectResourcesResponse> getUpsertProjectResourcesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "UpsertProjectResources",
      requestType = EditProjectResourcesRequest.class,
      responseType = EditProjectResourcesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<EditProjectResourcesRequest,
      EditProjectResourcesResponse> getUpsertProjectResourcesMethod() {
    io.grpc.MethodDescriptor<EditProjectResourcesRequest, EditProjectResourcesResponse> getUpsertProjectResourcesMethod;
    if ((getUpsertProjectResourcesMethod = ProjectResourceGrpc.getUpsertProjectResourcesMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getUpsertProjectResourcesMethod = ProjectResourceGrpc.getUpsertProjectResourcesMethod) == null) {
          // The full routed name ends in "/UpsertProjectResources", built from the method name,
          // not from the message class names, so renaming the messages alone would not change
          // routing.
          ProjectResourceGrpc.getUpsertProjectResourcesMethod = getUpsertProjectResourcesMethod =
              io.grpc.MethodDescriptor.<EditProjectResourcesRequest, EditProjectResourcesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "UpsertProjectResources"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EditProjectResourcesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EditProjectResourcesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("UpsertProjectResources"))
              .build();
        }
      }
    }
    return getUpsertProjectResourcesMethod;
  }

  /**
   * Cache for the MoveProjectResource descriptor; its request class is
   * MoveProjectsResourcesRequest and its response class is MoveProjectResourceResponse, and both
   * names must be used exactly as declared.
   */
  private static volatile io.grpc.MethodDescriptor<MoveProjectsResourcesRequest,
      MoveProjectResourceResponse> getMoveProjectResourceMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "MoveProjectResource",
      requestType = MoveProjectsResourcesRequest.class,
      responseType = MoveProjectResourceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<MoveProjectsResourcesRequest,
      MoveProjectResourceResponse> getMoveProjectResourceMethod() {
    io.grpc.MethodDescriptor<MoveProjectsResourcesRequest, MoveProjectResourceResponse> getMoveProjectResourceMethod;
    if ((getMoveProjectResourceMethod = ProjectResourceGrpc.getMoveProjectResourceMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getMoveProjectResourceMethod = ProjectResourceGrpc.getMoveProjectResourceMethod) == null) {
          // A unary descriptor. Its schema supplier is given "MoveProjectResource", the method
          // name, which must match the protobuf method, not the request class name.
          ProjectResourceGrpc.getMoveProjectResourceMethod = getMoveProjectResourceMethod =
              io.grpc.MethodDescriptor.<MoveProjectsResourcesRequest, MoveProjectResourceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "MoveProjectResource"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MoveProjectsResourcesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  MoveProjectResourceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("MoveProjectResource"))
              .build();
        }
      }
    }
    return getMoveProjectResourceMethod;
  }

  /**
   * Cache for the ShareProjectResource descriptor, a unary call taking
   * ShareProjectsResourcesRequest and returning ShareProjectResourceResponse.
   */
  private static volatile io.grpc.MethodDescriptor<ShareProjectsResourcesRequest,
      ShareProjectResourceResponse> getShareProjectResourceMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "ShareProjectResource",
      requestType = ShareProjectsResourcesRequest.class,
      responseType = ShareProjectResourceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ShareProjectsResourcesRequest,
      ShareProjectResourceResponse> getShareProjectResourceMethod() {
    io.grpc.MethodDescriptor<ShareProjectsResourcesRequest, ShareProjectResourceResponse> getShareProjectResourceMethod;
    if ((getShareProjectResourceMethod = ProjectResourceGrpc.getShareProjectResourceMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getShareProjectResourceMethod = ProjectResourceGrpc.getShareProjectResourceMethod) == null) {
          // Built under the shared class lock like every other descriptor, so first calls to
          // different getters from many threads run one at a time during start-up, and reads after
          // that take no lock.
          ProjectResourceGrpc.getShareProjectResourceMethod = getShareProjectResourceMethod =
              io.grpc.MethodDescriptor.<ShareProjectsResourcesRequest, ShareProjectResourceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "ShareProjectResource"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ShareProjectsResourcesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ShareProjectResourceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("ShareProjectResource"))
              .build();
        }
      }
    }
    return getShareProjectResourceMethod;
  }

  /**
   * Cache for the RemoveProjectResources descriptor, a unary call taking
   * RemoveProjectResourcesRequest and returning RemoveProjectResourcesResponse.
   */
  private static volatile io.grpc.MethodDescriptor<RemoveProjectResourcesRequest,
      RemoveProjectResourcesResponse> getRemoveProjectResourcesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "RemoveProjectResources",
      requestType = RemoveProjectResourcesRequest.class,
      responseType = RemoveProjectResourcesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<RemoveProjectResourcesRequest,
      RemoveProjectResourcesResponse> getRemoveProjectResourcesMethod() {
    io.grpc.MethodDescriptor<RemoveProjectResourcesRequest, RemoveProjectResourcesResponse> getRemoveProjectResourcesMethod;
    if ((getRemoveProjectResourcesMethod = ProjectResourceGrpc.getRemoveProjectResourcesMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getRemoveProjectResourcesMethod = ProjectResourceGrpc.getRemoveProjectResourcesMethod) == null) {
          // Like every descriptor here, this one is immutable once built and shared by all stubs
          // and by the server binding.
          ProjectResourceGrpc.getRemoveProjectResourcesMethod = getRemoveProjectResourcesMethod =
              io.grpc.MethodDescriptor.<RemoveProjectResourcesRequest, RemoveProjectResourcesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "RemoveProjectResources"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  RemoveProjectResourcesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  RemoveProjectResourcesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("RemoveProjectResources"))
              .build();
        }
      }
    }
    return getRemoveProjectResourcesMethod;
  }

  /**
   * Cache for the CreateProjectRole descriptor. The request is the ProjectRole message itself, not
   * a wrapper, and EditProjectRole takes the same type, so the two calls differ only in name and
   * in response type.
   */
  private static volatile io.grpc.MethodDescriptor<ProjectRole,
      CreateProjectRoleResponse> getCreateProjectRoleMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "CreateProjectRole",
      requestType = ProjectRole.class,
      responseType = CreateProjectRoleResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ProjectRole,
      CreateProjectRoleResponse> getCreateProjectRoleMethod() {
    io.grpc.MethodDescriptor<ProjectRole, CreateProjectRoleResponse> getCreateProjectRoleMethod;
    if ((getCreateProjectRoleMethod = ProjectResourceGrpc.getCreateProjectRoleMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getCreateProjectRoleMethod = ProjectResourceGrpc.getCreateProjectRoleMethod) == null) {
          // A unary descriptor whose request marshaller parses ProjectRole and whose response
          // marshaller parses CreateProjectRoleResponse.
          ProjectResourceGrpc.getCreateProjectRoleMethod = getCreateProjectRoleMethod =
              io.grpc.MethodDescriptor.<ProjectRole, CreateProjectRoleResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "CreateProjectRole"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectRole.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  CreateProjectRoleResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("CreateProjectRole"))
              .build();
        }
      }
    }
    return getCreateProjectRoleMethod;
  }

  /**
   * Cache for the EditProjectRole descriptor; it shares the ProjectRole request type with
   * CreateProjectRole but replies with EditProjectRoleResponse.
   */
  private static volatile io.grpc.MethodDescriptor<ProjectRole,
      EditProjectRoleResponse> getEditProjectRoleMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "EditProjectRole",
      requestType = ProjectRole.class,
      responseType = EditProjectRoleResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ProjectRole,
      EditProjectRoleResponse> getEditProjectRoleMethod() {
    io.grpc.MethodDescriptor<ProjectRole, EditProjectRoleResponse> getEditProjectRoleMethod;
    if ((getEditProjectRoleMethod = ProjectResourceGrpc.getEditProjectRoleMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getEditProjectRoleMethod = ProjectResourceGrpc.getEditProjectRoleMethod) == null) {
          // Because the request type matches CreateProjectRole, a ProjectRole sent through the
          // wrong stub method compiles fine; only the routed name ending in "/EditProjectRole"
          // decides which server handler runs.
          ProjectResourceGrpc.getEditProjectRoleMethod = getEditProjectRoleMethod =
              io.grpc.MethodDescriptor.<ProjectRole, EditProjectRoleResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "EditProjectRole"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectRole.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  EditProjectRoleResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("EditProjectRole"))
              .build();
        }
      }
    }
    return getEditProjectRoleMethod;
  }

  /**
   * Cache for the DeleteProjectRole descriptor, a unary call taking DeleteProjectRoleRequest and
   * returning DeleteProjectRoleResponse.
   */
  private static volatile io.grpc.MethodDescriptor<DeleteProjectRoleRequest,
      DeleteProjectRoleResponse> getDeleteProjectRoleMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteProjectRole",
      requestType = DeleteProjectRoleRequest.class,
      responseType = DeleteProjectRoleResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DeleteProjectRoleRequest,
      DeleteProjectRoleResponse> getDeleteProjectRoleMethod() {
    io.grpc.MethodDescriptor<DeleteProjectRoleRequest, DeleteProjectRoleResponse> getDeleteProjectRoleMethod;
    if ((getDeleteProjectRoleMethod = ProjectResourceGrpc.getDeleteProjectRoleMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getDeleteProjectRoleMethod = ProjectResourceGrpc.getDeleteProjectRoleMethod) == null) {
          // Same lazy, once-only construction as the other descriptors; it is reached from stubs,
          // from AsyncService's default, from bindService and from getServiceDescriptor.
          ProjectResourceGrpc.getDeleteProjectRoleMethod = getDeleteProjectRoleMethod =
              io.grpc.MethodDescriptor.<DeleteProjectRoleRequest, DeleteProjectRoleResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteProjectRole"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DeleteProjectRoleRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DeleteProjectRoleResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("DeleteProjectRole"))
              .build();
        }
      }
    }
    return getDeleteProjectRoleMethod;
  }

  /**
   * Cache for the GetProjectRoles descriptor. Unlike GetProjects, this list-style method is UNARY:
   * the server returns one RolesModel message, so stubs return a single value, not a stream.
   */
  private static volatile io.grpc.MethodDescriptor<GetProjectRolesRequest,
      RolesModel> getGetProjectRolesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProjectRoles",
      requestType = GetProjectRolesRequest.class,
      responseType = RolesModel.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetProjectRolesRequest,
      RolesModel> getGetProjectRolesMethod() {
    io.grpc.MethodDescriptor<GetProjectRolesRequest, RolesModel> getGetProjectRolesMethod;
    if ((getGetProjectRolesMethod = ProjectResourceGrpc.getGetProjectRolesMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getGetProjectRolesMethod = ProjectResourceGrpc.getGetProjectRolesMethod) == null) {
          // The UNARY type here is what lets the future stub offer getProjectRoles, while
          // getProjects is absent from it.
          ProjectResourceGrpc.getGetProjectRolesMethod = getGetProjectRolesMethod =
              io.grpc.MethodDescriptor.<GetProjectRolesRequest, RolesModel>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProjectRoles"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectRolesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  RolesModel.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("GetProjectRoles"))
              .build();
        }
      }
    }
    return getGetProjectRolesMethod;
  }

  /**
   * Cache for the OnProjectsAffected descriptor, a server-streaming call: one
   * OnProjectsAffectedRequest in, a stream of AffectedProjectsResponse messages back.
   */
  private static volatile io.grpc.MethodDescriptor<OnProjectsAffectedRequest,
      AffectedProjectsResponse> getOnProjectsAffectedMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "OnProjectsAffected",
      requestType = OnProjectsAffectedRequest.class,
      responseType = AffectedProjectsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<OnProjectsAffectedRequest,
      AffectedProjectsResponse> getOnProjectsAffectedMethod() {
    io.grpc.MethodDescriptor<OnProjectsAffectedRequest, AffectedProjectsResponse> getOnProjectsAffectedMethod;
    if ((getOnProjectsAffectedMethod = ProjectResourceGrpc.getOnProjectsAffectedMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getOnProjectsAffectedMethod = ProjectResourceGrpc.getOnProjectsAffectedMethod) == null) {
          // Shares both message types with OnProjectsUpdate; the two differ only in name and in
          // call type, server-streaming here against bidirectional there.
          ProjectResourceGrpc.getOnProjectsAffectedMethod = getOnProjectsAffectedMethod =
              io.grpc.MethodDescriptor.<OnProjectsAffectedRequest, AffectedProjectsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "OnProjectsAffected"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  OnProjectsAffectedRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AffectedProjectsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("OnProjectsAffected"))
              .build();
        }
      }
    }
    return getOnProjectsAffectedMethod;
  }

  /**
   * Cache for the OnProjectsUpdate descriptor, the only BIDI_STREAMING method in this class:
   * client and server each send a stream of messages, OnProjectsAffectedRequest one way and
   * AffectedProjectsResponse the other.
   */
  private static volatile io.grpc.MethodDescriptor<OnProjectsAffectedRequest,
      AffectedProjectsResponse> getOnProjectsUpdateMethod;

  /**
   * Being bidirectional, this method has no single request argument in any stub or in
   * AsyncService; both sides exchange StreamObserver objects instead, and on the server it is
   * dispatched through MethodHandlers' second invoke.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "OnProjectsUpdate",
      requestType = OnProjectsAffectedRequest.class,
      responseType = AffectedProjectsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
  public static io.grpc.MethodDescriptor<OnProjectsAffectedRequest,
      AffectedProjectsResponse> getOnProjectsUpdateMethod() {
    io.grpc.MethodDescriptor<OnProjectsAffectedRequest, AffectedProjectsResponse> getOnProjectsUpdateMethod;
    if ((getOnProjectsUpdateMethod = ProjectResourceGrpc.getOnProjectsUpdateMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getOnProjectsUpdateMethod = ProjectResourceGrpc.getOnProjectsUpdateMethod) == null) {
          // The streams in each direction are independent: either side may send any number of
          // messages, in any order relative to the other, until it completes its own half.
          ProjectResourceGrpc.getOnProjectsUpdateMethod = getOnProjectsUpdateMethod =
              io.grpc.MethodDescriptor.<OnProjectsAffectedRequest, AffectedProjectsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "OnProjectsUpdate"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  OnProjectsAffectedRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AffectedProjectsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("OnProjectsUpdate"))
              .build();
        }
      }
    }
    return getOnProjectsUpdateMethod;
  }

  /**
   * Cache for the GetUserContextProjects descriptor, a server-streaming call returning a stream of
   * GetUserContextProjectsResponse messages for one GetUserContextProjectsRequest.
   */
  private static volatile io.grpc.MethodDescriptor<GetUserContextProjectsRequest,
      GetUserContextProjectsResponse> getGetUserContextProjectsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetUserContextProjects",
      requestType = GetUserContextProjectsRequest.class,
      responseType = GetUserContextProjectsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<GetUserContextProjectsRequest,
      GetUserContextProjectsResponse> getGetUserContextProjectsMethod() {
    io.grpc.MethodDescriptor<GetUserContextProjectsRequest, GetUserContextProjectsResponse> getGetUserContextProjectsMethod;
    if ((getGetUserContextProjectsMethod = ProjectResourceGrpc.getGetUserContextProjectsMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getGetUserContextProjectsMethod = ProjectResourceGrpc.getGetUserContextProjectsMethod) == null) {
          // Server-streaming, so the blocking stubs return an iterator or a BlockingClientCall for
          // it and the future stub leaves it out.
          ProjectResourceGrpc.getGetUserContextProjectsMethod = getGetUserContextProjectsMethod =
              io.grpc.MethodDescriptor.<GetUserContextProjectsRequest, GetUserContextProjectsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetUserContextProjects"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetUserContextProjectsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetUserContextProjectsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("GetUserContextProjects"))
              .build();
        }
      }
    }
    return getGetUserContextProjectsMethod;
  }

  /**
   * Cache for the GetProjectsLimit descriptor, a unary call taking GetProjectsLimitRequest and
   * returning GetProjectsLimitResponse.
   */
  private static volatile io.grpc.MethodDescriptor<GetProjectsLimitRequest,
      GetProjectsLimitResponse> getGetProjectsLimitMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProjectsLimit",
      requestType = GetProjectsLimitRequest.class,
      responseType = GetProjectsLimitResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetProjectsLimitRequest,
      GetProjectsLimitResponse> getGetProjectsLimitMethod() {
    io.grpc.MethodDescriptor<GetProjectsLimitRequest, GetProjectsLimitResponse> getGetProjectsLimitMethod;
    if ((getGetProjectsLimitMethod = ProjectResourceGrpc.getGetProjectsLimitMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getGetProjectsLimitMethod = ProjectResourceGrpc.getGetProjectsLimitMethod) == null) {
          // The last unary descriptor in the class; together with the sixteen before it, it makes
          // up the seventeen methods the future stub exposes.
          ProjectResourceGrpc.getGetProjectsLimitMethod = getGetProjectsLimitMethod =
              io.grpc.MethodDescriptor.<GetProjectsLimitRequest, GetProjectsLimitResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProjectsLimit"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectsLimitRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectsLimitResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("GetProjectsLimit"))
              .build();
        }
      }
    }
    return getGetProjectsLimitMethod;
  }

  /**
   * Cache for the GetUserContextResources descriptor, a server-streaming call that, like
   * GetProjects, streams back ProjectsModel messages.
   */
  private static volatile io.grpc.MethodDescriptor<GetUserContextResourcesRequest,
      ProjectsModel> getGetUserContextResourcesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetUserContextResources",
      requestType = GetUserContextResourcesRequest.class,
      responseType = ProjectsModel.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<GetUserContextResourcesRequest,
      ProjectsModel> getGetUserContextResourcesMethod() {
    io.grpc.MethodDescriptor<GetUserContextResourcesRequest, ProjectsModel> getGetUserContextResourcesMethod;
    if ((getGetUserContextResourcesMethod = ProjectResourceGrpc.getGetUserContextResourcesMethod) == null) {
      synchronized (ProjectResourceGrpc.class) {
        if ((getGetUserContextResourcesMethod = ProjectResourceGrpc.getGetUserContextResourcesMethod) == null) {
          // Although it shares ProjectsModel with GetProjects, its request type
          // GetUserContextResourcesRequest and its routed name keep it a separate server handler.
          ProjectResourceGrpc.getGetUserContextResourcesMethod = getGetUserContextResourcesMethod =
              io.grpc.MethodDescriptor.<GetUserContextResourcesRequest, ProjectsModel>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetUserContextResources"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetUserContextResourcesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectsModel.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceMethodDescriptorSupplier("GetUserContextResources"))
              .build();
        }
      }
    }
    // The last descriptor getter; getServiceDescriptor lists all 22 getters, and bindService
    // registers a handler for each one.
    return getGetUserContextResourcesMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ProjectResourceStub newStub(io.grpc.Channel channel) {
    // The anonymous factory is how AbstractStub.newStub builds the first stub with default
    // CallOptions. The stub's own build method is what later with-style calls use to make copies
    // carrying changed options, which is why the constructor can stay private.
    AbstractStub.StubFactory<ProjectResourceStub> factory =
      new AbstractStub.StubFactory<ProjectResourceStub>() {
        @Override
        public ProjectResourceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProjectResourceStub(channel, callOptions);
        }
      };
    // The returned stub carries this channel and default CallOptions; the channel is not closed or
    // owned by the stub, so the caller keeps managing its lifetime.
    return ProjectResourceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ProjectResourceBlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Same factory pattern as newStub, producing the blocking stub whose unary calls throw a
    // checked StatusException and which also covers the bidirectional OnProjectsUpdate.
    AbstractStub.StubFactory<ProjectResourceBlockingV2Stub> factory =
      new AbstractStub.StubFactory<ProjectResourceBlockingV2Stub>() {
        @Override
        public ProjectResourceBlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProjectResourceBlockingV2Stub(channel, callOptions);
        }
      };
    return ProjectResourceBlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ProjectResourceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the older blocking stub: unary failures surface as unchecked exceptions, server
    // streams come back as iterators, and OnProjectsUpdate is not offered.
    AbstractStub.StubFactory<ProjectResourceBlockingStub> factory =
      new AbstractStub.StubFactory<ProjectResourceBlockingStub>() {
        @Override
        public ProjectResourceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProjectResourceBlockingStub(channel, callOptions);
        }
      };
    return ProjectResourceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ProjectResourceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub, which offers only the seventeen unary methods; streaming
    // methods must go through newStub or a blocking stub.
    AbstractStub.StubFactory<ProjectResourceFutureStub> factory =
      new AbstractStub.StubFactory<ProjectResourceFutureStub>() {
        @Override
        public ProjectResourceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProjectResourceFutureStub(channel, callOptions);
        }
      };
    return ProjectResourceFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side contract: one default method per RPC, each closing the call with UNIMPLEMENTED
   * status until it is overridden. An implementation may override any subset, and calls to the
   * rest still end with an error status instead of being left open.
   */
  public interface AsyncService {

    /**
     * Unary handlers reply by calling onNext once and then onCompleted on responseObserver, or
     * onError on failure. This default ignores the request and sends UNIMPLEMENTED through the
     * observer.
     */
    default void createProject(
        ProjectModel request,
        io.grpc.stub.StreamObserver<CreateProjectResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateProjectMethod(), responseObserver);
    }

    default void upsertProjectUsers(
        ProjectMembersRequest request,
        io.grpc.stub.StreamObserver<ProjectMembersResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpsertProjectUsersMethod(), responseObserver);
    }

    default void removeProjectUsers(
        ProjectMembersRemoveRequest request,
        io.grpc.stub.StreamObserver<ProjectMembersResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveProjectUsersMethod(), responseObserver);
    }

    default void upsertProjectGroups(
        ProjectMembersRequest request,
        io.grpc.stub.StreamObserver<ProjectMembersResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpsertProjectGroupsMethod(), responseObserver);
    }

    default void removeProjectGroups(
        ProjectMembersRemoveRequest request,
        io.grpc.stub.StreamObserver<ProjectMembersResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveProjectGroupsMethod(), responseObserver);
    }

    default void editProjectAttributes(
        EditProjectAttributesRequest request,
        io.grpc.stub.StreamObserver<EditProjectResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getEditProjectAttributesMethod(), responseObserver);
    }

    default void deleteProject(
        DeleteProjectRequest request,
        io.grpc.stub.StreamObserver<DeleteProjectResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteProjectMethod(), responseObserver);
    }

    /**
     * The default uses the unary helper even though GetProjects streams; the helper only closes
     * the call with UNIMPLEMENTED, which has the same effect for a server-streaming method. An
     * override may call onNext once per ProjectsModel before onCompleted.
     */
    default void getProjects(
        GetProjectsRequest request,
        io.grpc.stub.StreamObserver<ProjectsModel> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProjectsMethod(), responseObserver);
    }

    default void isProjectMember(
        IsMemberRequest request,
        io.grpc.stub.StreamObserver<IsMemberResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getIsProjectMemberMethod(), responseObserver);
    }

    default void upsertProjectResources(
        EditProjectResourcesRequest request,
        io.grpc.stub.StreamObserver<EditProjectResourcesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getUpsertProjectResourcesMethod(), responseObserver);
    }

    default void moveProjectResource(
        MoveProjectsResourcesRequest request,
        io.grpc.stub.StreamObserver<MoveProjectResourceResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getMoveProjectResourceMethod(), responseObserver);
    }

    default void shareProjectResource(
        ShareProjectsResourcesRequest request,
        io.grpc.stub.StreamObserver<ShareProjectResourceResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getShareProjectResourceMethod(), responseObserver);
    }

    default void removeProjectResources(
        RemoveProjectResourcesRequest request,
        io.grpc.stub.StreamObserver<RemoveProjectResourcesResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getRemoveProjectResourcesMethod(), responseObserver);
    }

    /**
     * createProjectRole and editProjectRole both receive a ProjectRole; MethodHandlers picks
     * between them by method id, not by request type.
     */
    default void createProjectRole(
        ProjectRole request,
        io.grpc.stub.StreamObserver<CreateProjectRoleResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getCreateProjectRoleMethod(), responseObserver);
    }

    default void editProjectRole(
        ProjectRole request,
        io.grpc.stub.StreamObserver<EditProjectRoleResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getEditProjectRoleMethod(), responseObserver);
    }

    default void deleteProjectRole(
        DeleteProjectRoleRequest request,
        io.grpc.stub.StreamObserver<DeleteProjectRoleResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteProjectRoleMethod(), responseObserver);
    }

    default void getProjectRoles(
        GetProjectRolesRequest request,
        io.grpc.stub.StreamObserver<RolesModel> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProjectRolesMethod(), responseObserver);
    }

    /**
     * A server-streaming handler: an override may keep responseObserver and send
     * AffectedProjectsResponse messages over time, and the call stays open until it calls
     * onCompleted or onError.
     */
    default void onProjectsAffected(
        OnProjectsAffectedRequest request,
        io.grpc.stub.StreamObserver<AffectedProjectsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getOnProjectsAffectedMethod(), responseObserver);
    }

    /**
     * Bidirectional handlers return the observer that will receive the client's messages. This
     * default returns the one made by asyncUnimplementedStreamingCall, which fails the call with
     * UNIMPLEMENTED and ignores anything the client sends.
     */
    default io.grpc.stub.StreamObserver<OnProjectsAffectedRequest> onProjectsUpdate(
        io.grpc.stub.StreamObserver<AffectedProjectsResponse> responseObserver) {
      return io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall(getOnProjectsUpdateMethod(), responseObserver);
    }

    default void getUserContextProjects(
        GetUserContextProjectsRequest request,
        io.grpc.stub.StreamObserver<GetUserContextProjectsResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetUserContextProjectsMethod(), responseObserver);
    }

    default void getProjectsLimit(
        GetProjectsLimitRequest request,
        io.grpc.stub.StreamObserver<GetProjectsLimitResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProjectsLimitMethod(), responseObserver);
    }

    /**
     * Last of the 22 defaults; each has a matching case in MethodHandlers and an addMethod entry
     * in bindService.
     */
    default void getUserContextResources(
        GetUserContextResourcesRequest request,
        io.grpc.stub.StreamObserver<ProjectsModel> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetUserContextResourcesMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service ProjectResource.
   */
  public static abstract class ProjectResourceImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final, so every subclass binds through the static bindService, which registers all 22
     * methods; behaviour is customized by overriding the AsyncService defaults, not this method.
     */
    @Override
    public final io.grpc.ServerServiceDefinition bindService() {
      return ProjectResourceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service ProjectResource.
   */
  public static final class ProjectResourceStub
      extends io.grpc.stub.AbstractAsyncStub<ProjectResourceStub> {
    /**
     * Private, so instances come only from newStub or from build when a copy with new options is
     * needed.
     */
    private ProjectResourceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by AbstractStub's with-style methods to create a new stub on the same channel with
     * altered CallOptions; the original stub is left unchanged.
     */
    @Override
    protected ProjectResourceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProjectResourceStub(channel, callOptions);
    }

    /**
     * Each call asks the channel for a fresh call object carrying this stub's current CallOptions.
     * The method returns at once; the single response, or an error, arrives later on
     * responseObserver.
     */
    public void createProject(ProjectModel request,
        io.grpc.stub.StreamObserver<CreateProjectResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateProjectMethod(), getCallOptions()), request, responseObserver);
    }

    public void upsertProjectUsers(ProjectMembersRequest request,
        io.grpc.stub.StreamObserver<ProjectMembersResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpsertProjectUsersMethod(), getCallOptions()), request, responseObserver);
    }

    public void removeProjectUsers(ProjectMembersRemoveRequest request,
        io.grpc.stub.StreamObserver<ProjectMembersResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveProjectUsersMethod(), getCallOptions()), request, responseObserver);
    }

    public void upsertProjectGroups(ProjectMembersRequest request,
        io.grpc.stub.StreamObserver<ProjectMembersResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpsertProjectGroupsMethod(), getCallOptions()), request, responseObserver);
    }

    public void removeProjectGroups(ProjectMembersRemoveRequest request,
        io.grpc.stub.StreamObserver<ProjectMembersResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveProjectGroupsMethod(), getCallOptions()), request, responseObserver);
    }

    public void editProjectAttributes(EditProjectAttributesRequest request,
        io.grpc.stub.StreamObserver<EditProjectResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getEditProjectAttributesMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteProject(DeleteProjectRequest request,
        io.grpc.stub.StreamObserver<DeleteProjectResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteProjectMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Server-streaming: responseObserver may receive many onNext calls, one per ProjectsModel, and
     * then exactly one of onCompleted or onError.
     */
    public void getProjects(GetProjectsRequest request,
        io.grpc.stub.StreamObserver<ProjectsModel> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetProjectsMethod(), getCallOptions()), request, responseObserver);
    }

    public void isProjectMember(IsMemberRequest request,
        io.grpc.stub.StreamObserver<IsMemberResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getIsProjectMemberMethod(), getCallOptions()), request, responseObserver);
    }

    public void upsertProjectResources(EditProjectResourcesRequest request,
        io.grpc.stub.StreamObserver<EditProjectResourcesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getUpsertProjectResourcesMethod(), getCallOptions()), request, responseObserver);
    }

    public void moveProjectResource(MoveProjectsResourcesRequest request,
        io.grpc.stub.StreamObserver<MoveProjectResourceResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getMoveProjectResourceMethod(), getCallOptions()), request, responseObserver);
    }

    public void shareProjectResource(ShareProjectsResourcesRequest request,
        io.grpc.stub.StreamObserver<ShareProjectResourceResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getShareProjectResourceMethod(), getCallOptions()), request, responseObserver);
    }

    public void removeProjectResources(RemoveProjectResourcesRequest request,
        io.grpc.stub.StreamObserver<RemoveProjectResourcesResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getRemoveProjectResourcesMethod(), getCallOptions()), request, responseObserver);
    }

    public void createProjectRole(ProjectRole request,
        io.grpc.stub.StreamObserver<CreateProjectRoleResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getCreateProjectRoleMethod(), getCallOptions()), request, responseObserver);
    }

    public void editProjectRole(ProjectRole request,
        io.grpc.stub.StreamObserver<EditProjectRoleResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getEditProjectRoleMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteProjectRole(DeleteProjectRoleRequest request,
        io.grpc.stub.StreamObserver<DeleteProjectRoleResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteProjectRoleMethod(), getCallOptions()), request, responseObserver);
    }

    public void getProjectRoles(GetProjectRolesRequest request,
        io.grpc.stub.StreamObserver<RolesModel> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetProjectRolesMethod(), getCallOptions()), request, responseObserver);
    }

    public void onProjectsAffected(OnProjectsAffectedRequest request,
        io.grpc.stub.StreamObserver<AffectedProjectsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getOnProjectsAffectedMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Returns the observer for outgoing requests: the caller sends with onNext and finishes its
     * side with onCompleted or onError, while server messages arrive on responseObserver on their
     * own schedule. The call starts before any request is written.
     */
    public io.grpc.stub.StreamObserver<OnProjectsAffectedRequest> onProjectsUpdate(
        io.grpc.stub.StreamObserver<AffectedProjectsResponse> responseObserver) {
      return io.grpc.stub.ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getOnProjectsUpdateMethod(), getCallOptions()), responseObserver);
    }

    public void getUserContextProjects(GetUserContextProjectsRequest request,
        io.grpc.stub.StreamObserver<GetUserContextProjectsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetUserContextProjectsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getProjectsLimit(GetProjectsLimitRequest request,
        io.grpc.stub.StreamObserver<GetProjectsLimitResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetProjectsLimitMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Like getProjects, this streams ProjectsModel messages into responseObserver, but it is
     * routed as GetUserContextResources with its own request type.
     */
    public void getUserContextResources(GetUserContextResourcesRequest request,
        io.grpc.stub.StreamObserver<ProjectsModel> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetUserContextResourcesMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service ProjectResource.
   */
  public static final class ProjectResourceBlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<ProjectResourceBlockingV2Stub> {
    /**
     * Private; instances come from newBlockingV2Stub or from build.
     */
    private ProjectResourceBlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected ProjectResourceBlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProjectResourceBlockingV2Stub(channel, callOptions);
    }

    /**
     * blockingV2UnaryCall blocks the calling thread until the single response or a failure
     * arrives; a failure is thrown as the checked StatusException, so callers must handle or
     * declare it.
     */
    public CreateProjectResponse createProject(ProjectModel request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getCreateProjectMethod(), getCallOptions(), request);
    }

    public ProjectMembersResponse upsertProjectUsers(ProjectMembersRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getUpsertProjectUsersMethod(), getCallOptions(), request);
    }

    public ProjectMembersResponse removeProjectUsers(ProjectMembersRemoveRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getRemoveProjectUsersMethod(), getCallOptions(), request);
    }

    public ProjectMembersResponse upsertProjectGroups(ProjectMembersRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getUpsertProjectGroupsMethod(), getCallOptions(), request);
    }

    public ProjectMembersResponse removeProjectGroups(ProjectMembersRemoveRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getRemoveProjectGroupsMethod(), getCallOptions(), request);
    }

    public EditProjectResponse editProjectAttributes(EditProjectAttributesRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getEditProjectAttributesMethod(), getCallOptions(), request);
    }

    public DeleteProjectResponse deleteProject(DeleteProjectRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteProjectMethod(), getCallOptions(), request);
    }

    /**
     * Server-streaming calls here return a BlockingClientCall that the caller reads one
     * ProjectsModel at a time, blocking until each arrives; the library marks this API
     * experimental.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, ProjectsModel>
        getProjects(GetProjectsRequest request) {
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetProjectsMethod(), getCallOptions(), request);
    }

    public IsMemberResponse isProjectMember(IsMemberRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getIsProjectMemberMethod(), getCallOptions(), request);
    }

    public EditProjectResourcesResponse upsertProjectResources(EditProjectResourcesRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getUpsertProjectResourcesMethod(), getCallOptions(), request);
    }

    public MoveProjectResourceResponse moveProjectResource(MoveProjectsResourcesRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getMoveProjectResourceMethod(), getCallOptions(), request);
    }

    public ShareProjectResourceResponse shareProjectResource(ShareProjectsResourcesRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getShareProjectResourceMethod(), getCallOptions(), request);
    }

    public RemoveProjectResourcesResponse removeProjectResources(RemoveProjectResourcesRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getRemoveProjectResourcesMethod(), getCallOptions(), request);
    }

    public CreateProjectRoleResponse createProjectRole(ProjectRole request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getCreateProjectRoleMethod(), getCallOptions(), request);
    }

    public EditProjectRoleResponse editProjectRole(ProjectRole request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getEditProjectRoleMethod(), getCallOptions(), request);
    }

    public DeleteProjectRoleResponse deleteProjectRole(DeleteProjectRoleRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getDeleteProjectRoleMethod(), getCallOptions(), request);
    }

    /**
     * Unary despite its list-like name, so it returns one RolesModel and throws StatusException on
     * failure like the other unary calls in this stub.
     */
    public RolesModel getProjectRoles(GetProjectRolesRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getGetProjectRolesMethod(), getCallOptions(), request);
    }

    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, AffectedProjectsResponse>
        onProjectsAffected(OnProjectsAffectedRequest request) {
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getOnProjectsAffectedMethod(), getCallOptions(), request);
    }

    /**
     * The only bidirectional entry in a blocking stub: the returned BlockingClientCall both writes
     * OnProjectsAffectedRequest messages and reads AffectedProjectsResponse messages on the
     * caller's own thread. It takes no argument because requests are written through the returned
     * object.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<OnProjectsAffectedRequest, AffectedProjectsResponse>
        onProjectsUpdate() {
      return io.grpc.stub.ClientCalls.blockingBidiStreamingCall(
          getChannel(), getOnProjectsUpdateMethod(), getCallOptions());
    }

    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, GetUserContextProjectsResponse>
        getUserContextProjects(GetUserContextProjectsRequest request) {
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetUserContextProjectsMethod(), getCallOptions(), request);
    }

    public GetProjectsLimitResponse getProjectsLimit(GetProjectsLimitRequest request) throws io.grpc.StatusException {
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getGetProjectsLimitMethod(), getCallOptions(), request);
    }

    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, ProjectsModel>
        getUserContextResources(GetUserContextResourcesRequest request) {
      // Returns a BlockingClientCall typed for reading ProjectsModel messages; its request-side
      // type is a wildcard because the single request was already sent when the call started.
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetUserContextResourcesMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service ProjectResource.
   */
  public static final class ProjectResourceBlockingStub
      extends io.grpc.stub.AbstractBlockingStub<ProjectResourceBlockingStub> {
    /**
     * Private; instances come from newBlockingStub or from build.
     */
    private ProjectResourceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected ProjectResourceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProjectResourceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the response arrives; a failed call surfaces as an unchecked
     * StatusRuntimeException thrown from this method, so the signature declares nothing.
     */
    public CreateProjectResponse createProject(ProjectModel request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateProjectMethod(), getCallOptions(), request);
    }

    public ProjectMembersResponse upsertProjectUsers(ProjectMembersRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpsertProjectUsersMethod(), getCallOptions(), request);
    }

    public ProjectMembersResponse removeProjectUsers(ProjectMembersRemoveRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveProjectUsersMethod(), getCallOptions(), request);
    }

    public ProjectMembersResponse upsertProjectGroups(ProjectMembersRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpsertProjectGroupsMethod(), getCallOptions(), request);
    }

    public ProjectMembersResponse removeProjectGroups(ProjectMembersRemoveRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveProjectGroupsMethod(), getCallOptions(), request);
    }

    public EditProjectResponse editProjectAttributes(EditProjectAttributesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEditProjectAttributesMethod(), getCallOptions(), request);
    }

    public DeleteProjectResponse deleteProject(DeleteProjectRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteProjectMethod(), getCallOptions(), request);
    }

    /**
     * The iterator blocks in hasNext and next until the next ProjectsModel arrives or the stream
     * ends; an error status is thrown from those calls as a StatusRuntimeException, not from this
     * method.
     */
    public java.util.Iterator<ProjectsModel> getProjects(
        GetProjectsRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetProjectsMethod(), getCallOptions(), request);
    }

    public IsMemberResponse isProjectMember(IsMemberRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getIsProjectMemberMethod(), getCallOptions(), request);
    }

    public EditProjectResourcesResponse upsertProjectResources(EditProjectResourcesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getUpsertProjectResourcesMethod(), getCallOptions(), request);
    }

    public MoveProjectResourceResponse moveProjectResource(MoveProjectsResourcesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getMoveProjectResourceMethod(), getCallOptions(), request);
    }

    public ShareProjectResourceResponse shareProjectResource(ShareProjectsResourcesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getShareProjectResourceMethod(), getCallOptions(), request);
    }

    public RemoveProjectResourcesResponse removeProjectResources(RemoveProjectResourcesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getRemoveProjectResourcesMethod(), getCallOptions(), request);
    }

    public CreateProjectRoleResponse createProjectRole(ProjectRole request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getCreateProjectRoleMethod(), getCallOptions(), request);
    }

    public EditProjectRoleResponse editProjectRole(ProjectRole request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEditProjectRoleMethod(), getCallOptions(), request);
    }

    public DeleteProjectRoleResponse deleteProjectRole(DeleteProjectRoleRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteProjectRoleMethod(), getCallOptions(), request);
    }

    public RolesModel getProjectRoles(GetProjectRolesRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetProjectRolesMethod(), getCallOptions(), request);
    }

    /**
     * Iterates AffectedProjectsResponse messages for one OnProjectsAffectedRequest; the
     * bidirectional OnProjectsUpdate has no counterpart in this stub.
     */
    public java.util.Iterator<AffectedProjectsResponse> onProjectsAffected(
        OnProjectsAffectedRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getOnProjectsAffectedMethod(), getCallOptions(), request);
    }

    public java.util.Iterator<GetUserContextProjectsResponse> getUserContextProjects(
        GetUserContextProjectsRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetUserContextProjectsMethod(), getCallOptions(), request);
    }

    public GetProjectsLimitResponse getProjectsLimit(GetProjectsLimitRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetProjectsLimitMethod(), getCallOptions(), request);
    }

    /**
     * Last method of this stub; it blocks and iterates like getProjects but is routed as
     * GetUserContextResources.
     */
    public java.util.Iterator<ProjectsModel> getUserContextResources(
        GetUserContextResourcesRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetUserContextResourcesMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service ProjectResource.
   */
  public static final class ProjectResourceFutureStub
      extends io.grpc.stub.AbstractFutureStub<ProjectResourceFutureStub> {
    /**
     * Private; instances come from newFutureStub or from build.
     */
    private ProjectResourceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected ProjectResourceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProjectResourceFutureStub(channel, callOptions);
    }

    /**
     * futureUnaryCall starts the call at once and returns a ListenableFuture; cancelling the
     * future cancels the call, and a failure completes the future with an exception carrying the
     * call's status.
     */
    public com.google.common.util.concurrent.ListenableFuture<CreateProjectResponse> createProject(
        ProjectModel request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateProjectMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ProjectMembersResponse> upsertProjectUsers(
        ProjectMembersRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpsertProjectUsersMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ProjectMembersResponse> removeProjectUsers(
        ProjectMembersRemoveRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveProjectUsersMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ProjectMembersResponse> upsertProjectGroups(
        ProjectMembersRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpsertProjectGroupsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ProjectMembersResponse> removeProjectGroups(
        ProjectMembersRemoveRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveProjectGroupsMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<EditProjectResponse> editProjectAttributes(
        EditProjectAttributesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getEditProjectAttributesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DeleteProjectResponse> deleteProject(
        DeleteProjectRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteProjectMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<IsMemberResponse> isProjectMember(
        IsMemberRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getIsProjectMemberMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<EditProjectResourcesResponse> upsertProjectResources(
        EditProjectResourcesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getUpsertProjectResourcesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<MoveProjectResourceResponse> moveProjectResource(
        MoveProjectsResourcesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getMoveProjectResourceMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<ShareProjectResourceResponse> shareProjectResource(
        ShareProjectsResourcesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getShareProjectResourceMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<RemoveProjectResourcesResponse> removeProjectResources(
        RemoveProjectResourcesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getRemoveProjectResourcesMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<CreateProjectRoleResponse> createProjectRole(
        ProjectRole request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getCreateProjectRoleMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<EditProjectRoleResponse> editProjectRole(
        ProjectRole request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getEditProjectRoleMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DeleteProjectRoleResponse> deleteProjectRole(
        DeleteProjectRoleRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteProjectRoleMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<RolesModel> getProjectRoles(
        GetProjectRolesRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetProjectRolesMethod(), getCallOptions()), request);
    }

    /**
     * The last of the seventeen unary methods mirrored here; no streaming method appears in this
     * stub, because a single future cannot hold a stream of replies.
     */
    public com.google.common.util.concurrent.ListenableFuture<GetProjectsLimitResponse> getProjectsLimit(
        GetProjectsLimitRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetProjectsLimitMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch ids used only inside this class to pick an AsyncService method in MethodHandlers. Ids
   * 0 to 20 are the unary and server-streaming methods handled by the first invoke; for example,
   * bindService gives GetProjects id 7, so an incoming GetProjects request reaches invoke and the
   * case for 7 calls serviceImpl.getProjects.
   */
  private static final int METHODID_CREATE_PROJECT = 0;
  private static final int METHODID_UPSERT_PROJECT_USERS = 1;
  private static final int METHODID_REMOVE_PROJECT_USERS = 2;
  private static final int METHODID_UPSERT_PROJECT_GROUPS = 3;
  private static final int METHODID_REMOVE_PROJECT_GROUPS = 4;
  private static final int METHODID_EDIT_PROJECT_ATTRIBUTES = 5;
  private static final int METHODID_DELETE_PROJECT = 6;
  private static final int METHODID_GET_PROJECTS = 7;
  private static final int METHODID_IS_PROJECT_MEMBER = 8;
  private static final int METHODID_UPSERT_PROJECT_RESOURCES = 9;
  private static final int METHODID_MOVE_PROJECT_RESOURCE = 10;
  private static final int METHODID_SHARE_PROJECT_RESOURCE = 11;
  private static final int METHODID_REMOVE_PROJECT_RESOURCES = 12;
  private static final int METHODID_CREATE_PROJECT_ROLE = 13;
  private static final int METHODID_EDIT_PROJECT_ROLE = 14;
  private static final int METHODID_DELETE_PROJECT_ROLE = 15;
  private static final int METHODID_GET_PROJECT_ROLES = 16;
  private static final int METHODID_ON_PROJECTS_AFFECTED = 17;
  private static final int METHODID_GET_USER_CONTEXT_PROJECTS = 18;
  private static final int METHODID_GET_PROJECTS_LIMIT = 19;
  private static final int METHODID_GET_USER_CONTEXT_RESOURCES = 20;
  /**
   * Comes after every request-taking id although its descriptor is declared before three of them;
   * the values only need to be distinct and to match bindService, not to follow declaration order.
   */
  private static final int METHODID_ON_PROJECTS_UPDATE = 21;

  /**
   * Adapter passed to the ServerCalls helpers, one instance per bound method, holding the service
   * and an id. It implements all four handler interfaces so one class fits any call type; the
   * helper chosen in bindService decides which invoke overload the library calls.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The service that every dispatched call is forwarded to; the same object is shared by all 22
     * handlers created in one bindService call.
     */
    private final AsyncService serviceImpl;
    /**
     * Selects the switch case in invoke; fixed at construction from the METHODID constants.
     */
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Serves both UnaryMethod and ServerStreamingMethod, whose invoke signatures are the same; the
     * library calls it once the single request message has arrived. The unchecked casts hold
     * because bindService creates each MethodHandlers with the generic types of its own
     * descriptor.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_CREATE_PROJECT:
          serviceImpl.createProject((ProjectModel) request,
              (io.grpc.stub.StreamObserver<CreateProjectResponse>) responseObserver);
          break;
        case METHODID_UPSERT_PROJECT_USERS:
          serviceImpl.upsertProjectUsers((ProjectMembersRequest) request,
              (io.grpc.stub.StreamObserver<ProjectMembersResponse>) responseObserver);
          break;
        case METHODID_REMOVE_PROJECT_USERS:
          serviceImpl.removeProjectUsers((ProjectMembersRemoveRequest) request,
              (io.grpc.stub.StreamObserver<ProjectMembersResponse>) responseObserver);
          break;
        case METHODID_UPSERT_PROJECT_GROUPS:
          serviceImpl.upsertProjectGroups((ProjectMembersRequest) request,
              (io.grpc.stub.StreamObserver<ProjectMembersResponse>) responseObserver);
          break;
        case METHODID_REMOVE_PROJECT_GROUPS:
          serviceImpl.removeProjectGroups((ProjectMembersRemoveRequest) request,
              (io.grpc.stub.StreamObserver<ProjectMembersResponse>) responseObserver);
          break;
        case METHODID_EDIT_PROJECT_ATTRIBUTES:
          serviceImpl.editProjectAttributes((EditProjectAttributesRequest) request,
              (io.grpc.stub.StreamObserver<EditProjectResponse>) responseObserver);
          break;
        case METHODID_DELETE_PROJECT:
          serviceImpl.deleteProject((DeleteProjectRequest) request,
              (io.grpc.stub.StreamObserver<DeleteProjectResponse>) responseObserver);
          break;
        case METHODID_GET_PROJECTS:
          serviceImpl.getProjects((GetProjectsRequest) request,
              (io.grpc.stub.StreamObserver<ProjectsModel>) responseObserver);
          break;
        case METHODID_IS_PROJECT_MEMBER:
          serviceImpl.isProjectMember((IsMemberRequest) request,
              (io.grpc.stub.StreamObserver<IsMemberResponse>) responseObserver);
          break;
        case METHODID_UPSERT_PROJECT_RESOURCES:
          serviceImpl.upsertProjectResources((EditProjectResourcesRequest) request,
              (io.grpc.stub.StreamObserver<EditProjectResourcesResponse>) responseObserver);
          break;
        case METHODID_MOVE_PROJECT_RESOURCE:
          serviceImpl.moveProjectResource((MoveProjectsResourcesRequest) request,
              (io.grpc.stub.StreamObserver<MoveProjectResourceResponse>) responseObserver);
          break;
        case METHODID_SHARE_PROJECT_RESOURCE:
          serviceImpl.shareProjectResource((ShareProjectsResourcesRequest) request,
              (io.grpc.stub.StreamObserver<ShareProjectResourceResponse>) responseObserver);
          break;
        case METHODID_REMOVE_PROJECT_RESOURCES:
          serviceImpl.removeProjectResources((RemoveProjectResourcesRequest) request,
              (io.grpc.stub.StreamObserver<RemoveProjectResourcesResponse>) responseObserver);
          break;
        case METHODID_CREATE_PROJECT_ROLE:
          serviceImpl.createProjectRole((ProjectRole) request,
              (io.grpc.stub.StreamObserver<CreateProjectRoleResponse>) responseObserver);
          break;
        case METHODID_EDIT_PROJECT_ROLE:
          serviceImpl.editProjectRole((ProjectRole) request,
              (io.grpc.stub.StreamObserver<EditProjectRoleResponse>) responseObserver);
          break;
        case METHODID_DELETE_PROJECT_ROLE:
          serviceImpl.deleteProjectRole((DeleteProjectRoleRequest) request,
              (io.grpc.stub.StreamObserver<DeleteProjectRoleResponse>) responseObserver);
          break;
        case METHODID_GET_PROJECT_ROLES:
          serviceImpl.getProjectRoles((GetProjectRolesRequest) request,
              (io.grpc.stub.StreamObserver<RolesModel>) responseObserver);
          break;
        case METHODID_ON_PROJECTS_AFFECTED:
          serviceImpl.onProjectsAffected((OnProjectsAffectedRequest) request,
              (io.grpc.stub.StreamObserver<AffectedProjectsResponse>) responseObserver);
          break;
        case METHODID_GET_USER_CONTEXT_PROJECTS:
          serviceImpl.getUserContextProjects((GetUserContextProjectsRequest) request,
              (io.grpc.stub.StreamObserver<GetUserContextProjectsResponse>) responseObserver);
          break;
        case METHODID_GET_PROJECTS_LIMIT:
          serviceImpl.getProjectsLimit((GetProjectsLimitRequest) request,
              (io.grpc.stub.StreamObserver<GetProjectsLimitResponse>) responseObserver);
          break;
        case METHODID_GET_USER_CONTEXT_RESOURCES:
          serviceImpl.getUserContextResources((GetUserContextResourcesRequest) request,
              (io.grpc.stub.StreamObserver<ProjectsModel>) responseObserver);
          break;
        // Reached only when an id bound through a unary or server-streaming helper has no case
        // here, such as METHODID_ON_PROJECTS_UPDATE; the AssertionError makes such a binding
        // mismatch fail on the first call.
        default:
          throw new AssertionError();
      }
    }

    /**
     * Serves ClientStreamingMethod and BidiStreamingMethod: the library calls it when the call
     * starts, before any request arrives, and feeds later requests into the observer it returns.
     */
    @Override
    @SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_ON_PROJECTS_UPDATE:
          return (io.grpc.stub.StreamObserver<Req>) serviceImpl.onProjectsUpdate(
              (io.grpc.stub.StreamObserver<AffectedProjectsResponse>) responseObserver);
        // Any id other than METHODID_ON_PROJECTS_UPDATE lands here, because no other method in
        // this service is bidirectional or client-streaming.
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Pairs every descriptor with a ServerCalls helper and a MethodHandlers id. The helper must
   * match the descriptor's type: asyncUnaryCall for UNARY, asyncServerStreamingCall for
   * SERVER_STREAMING, asyncBidiStreamingCall for BIDI_STREAMING. Registration order does not
   * matter, since the server routes calls by full method name.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // Seeding the builder with getServiceDescriptor lets the library check the added methods
    // against the service's list when build() runs, so a method listed there without a matching
    // addMethod here, or the reverse, fails at bind time instead of at call time.
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getCreateProjectMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              ProjectModel,
              CreateProjectResponse>(
                service, METHODID_CREATE_PROJECT)))
        .addMethod(
          getUpsertProjectUsersMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              ProjectMembersRequest,
              ProjectMembersResponse>(
                service, METHODID_UPSERT_PROJECT_USERS)))
        .addMethod(
          getRemoveProjectUsersMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              ProjectMembersRemoveRequest,
              ProjectMembersResponse>(
                service, METHODID_REMOVE_PROJECT_USERS)))
        .addMethod(
          getUpsertProjectGroupsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              ProjectMembersRequest,
              ProjectMembersResponse>(
                service, METHODID_UPSERT_PROJECT_GROUPS)))
        .addMethod(
          getRemoveProjectGroupsMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              ProjectMembersRemoveRequest,
              ProjectMembersResponse>(
                service, METHODID_REMOVE_PROJECT_GROUPS)))
        .addMethod(
          getEditProjectAttributesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              EditProjectAttributesRequest,
              EditProjectResponse>(
                service, METHODID_EDIT_PROJECT_ATTRIBUTES)))
        .addMethod(
          getDeleteProjectMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DeleteProjectRequest,
              DeleteProjectResponse>(
                service, METHODID_DELETE_PROJECT)))
        .addMethod(
          getGetProjectsMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              GetProjectsRequest,
              ProjectsModel>(
                service, METHODID_GET_PROJECTS)))
        .addMethod(
          getIsProjectMemberMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              IsMemberRequest,
              IsMemberResponse>(
                service, METHODID_IS_PROJECT_MEMBER)))
        .addMethod(
          getUpsertProjectResourcesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              EditProjectResourcesRequest,
              EditProjectResourcesResponse>(
                service, METHODID_UPSERT_PROJECT_RESOURCES)))
        .addMethod(
          getMoveProjectResourceMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              MoveProjectsResourcesRequest,
              MoveProjectResourceResponse>(
                service, METHODID_MOVE_PROJECT_RESOURCE)))
        .addMethod(
          getShareProjectResourceMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              ShareProjectsResourcesRequest,
              ShareProjectResourceResponse>(
                service, METHODID_SHARE_PROJECT_RESOURCE)))
        .addMethod(
          getRemoveProjectResourcesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              RemoveProjectResourcesRequest,
              RemoveProjectResourcesResponse>(
                service, METHODID_REMOVE_PROJECT_RESOURCES)))
        .addMethod(
          getCreateProjectRoleMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              ProjectRole,
              CreateProjectRoleResponse>(
                service, METHODID_CREATE_PROJECT_ROLE)))
        .addMethod(
          getEditProjectRoleMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              ProjectRole,
              EditProjectRoleResponse>(
                service, METHODID_EDIT_PROJECT_ROLE)))
        .addMethod(
          getDeleteProjectRoleMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              DeleteProjectRoleRequest,
              DeleteProjectRoleResponse>(
                service, METHODID_DELETE_PROJECT_ROLE)))
        .addMethod(
          getGetProjectRolesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              GetProjectRolesRequest,
              RolesModel>(
                service, METHODID_GET_PROJECT_ROLES)))
        .addMethod(
          getOnProjectsAffectedMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              OnProjectsAffectedRequest,
              AffectedProjectsResponse>(
                service, METHODID_ON_PROJECTS_AFFECTED)))
        .addMethod(
          getOnProjectsUpdateMethod(),
          io.grpc.stub.ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<
              OnProjectsAffectedRequest,
              AffectedProjectsResponse>(
                service, METHODID_ON_PROJECTS_UPDATE)))
        .addMethod(
          getGetUserContextProjectsMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              GetUserContextProjectsRequest,
              GetUserContextProjectsResponse>(
                service, METHODID_GET_USER_CONTEXT_PROJECTS)))
        .addMethod(
          getGetProjectsLimitMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              GetProjectsLimitRequest,
              GetProjectsLimitResponse>(
                service, METHODID_GET_PROJECTS_LIMIT)))
        .addMethod(
          getGetUserContextResourcesMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              GetUserContextResourcesRequest,
              ProjectsModel>(
                service, METHODID_GET_USER_CONTEXT_RESOURCES)))
        .build();
  }

  /**
   * Resolves protobuf descriptors on demand: the file descriptor comes from
   * Project.getDescriptor(), and the service is then looked up by its short name inside that file.
   * Nothing is cached here; each call repeats the lookup.
   */
  private static abstract class ProjectResourceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ProjectResourceBaseDescriptorSupplier() {}

    @Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Project.getDescriptor() is the single source of schema for this service; both the service
      // and method suppliers reach it through here.
      return Project.getDescriptor();
    }

    @Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName takes the short name "ProjectResource", not the dotted SERVICE_NAME, and
      // returns null if the file declares no service by that name.
      return getFileDescriptor().findServiceByName("ProjectResource");
    }
  }

  /**
   * Adds nothing to the base class; it is the supplier attached to the service descriptor as a
   * whole, while method suppliers also carry a method name.
   */
  private static final class ProjectResourceFileDescriptorSupplier
      extends ProjectResourceBaseDescriptorSupplier {
    ProjectResourceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor through setSchemaDescriptor, so the descriptor can lead
   * back to its protobuf method definition.
   */
  private static final class ProjectResourceMethodDescriptorSupplier
      extends ProjectResourceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * The bare method name, such as "CreateProject", matched against the protobuf service's
     * methods.
     */
    private final String methodName;

    ProjectResourceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Looks the method up again on every call and returns null if methodName does not match any
      // method in the protobuf service.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cache for the whole-service descriptor, filled once by getServiceDescriptor under the same
   * class lock as the method descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Builds the service descriptor from all 22 method descriptors. Inside the lock it calls each
   * getter, which enters the same monitor again; Java monitors are reentrant, so this does not
   * deadlock and does not build any descriptor twice.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (ProjectResourceGrpc.class) {
        // Re-read under the lock so two threads that both saw null do not each build a service
        // descriptor; only the first one to enter builds it.
        result = serviceDescriptor;
        if (result == null) {
          // Every addMethod uses a descriptor whose full name starts with SERVICE_NAME, which the
          // builder requires. The field is assigned only after build() returns, so a reader
          // outside the lock sees either null or the finished descriptor.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ProjectResourceFileDescriptorSupplier())
              .addMethod(getCreateProjectMethod())
              .addMethod(getUpsertProjectUsersMethod())
              .addMethod(getRemoveProjectUsersMethod())
              .addMethod(getUpsertProjectGroupsMethod())
              .addMethod(getRemoveProjectGroupsMethod())
              .addMethod(getEditProjectAttributesMethod())
              .addMethod(getDeleteProjectMethod())
              .addMethod(getGetProjectsMethod())
              .addMethod(getIsProjectMemberMethod())
              .addMethod(getUpsertProjectResourcesMethod())
              .addMethod(getMoveProjectResourceMethod())
              .addMethod(getShareProjectResourceMethod())
              .addMethod(getRemoveProjectResourcesMethod())
              .addMethod(getCreateProjectRoleMethod())
              .addMethod(getEditProjectRoleMethod())
              .addMethod(getDeleteProjectRoleMethod())
              .addMethod(getGetProjectRolesMethod())
              .addMethod(getOnProjectsAffectedMethod())
              .addMethod(getOnProjectsUpdateMethod())
              .addMethod(getGetUserContextProjectsMethod())
              .addMethod(getGetProjectsLimitMethod())
              .addMethod(getGetUserContextResourcesMethod())
              .build();
        }
      }
    }
    // Returns the single shared descriptor; bindService seeds its definition with this object, so
    // the server's method list and this one stay the same.
    return result;
  }
}
