/*
 * Describes the ProjectResourceV2 remote service for gRPC and serves both client and server. It
 * has ten lazily built method descriptors, four client stub types that turn Java calls into calls
 * on a channel, and a server binding that routes incoming calls to an AsyncService implementation.
 * Each stub method and the binding fetch their descriptor through the static getters, which build
 * it once under the class lock and then reuse it. On the server side, bindService pairs each
 * descriptor with a MethodHandlers object keyed by an integer id, and its switch casts the request
 * and observer to that method's types before calling the service.
 */
package org.jalrenor.access.proto.generated;

import static io.grpc.MethodDescriptor.generateFullMethodName;

@io.grpc.stub.annotations.GrpcGenerated
public final class ProjectResourceV2Grpc {

  /**
   * Private and never called here, so the class is only a namespace for its static members and
   * nested types and is never instantiated.
   */
  private ProjectResourceV2Grpc() {}

  /**
   * Wire name of the service. Each full method name is this plus a slash and the short method
   * name, so GetProjects becomes com.jalrenor.access.v2.project.ProjectResourceV2/GetProjects. It
   * does not follow the Java package of this class, and both peers must use the same string for
   * calls to be routed.
   */
  public static final java.lang.String SERVICE_NAME =
      "com.jalrenor.access.v2.project.ProjectResourceV2";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<GetProjectRequest,
      ProjectModel> getGetProjectsMethod;

  /**
   * The annotation repeats the full name, request type, response type and call type that the
   * builder below sets. Any change to the RPC's shape has to be made in both places.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProjects",
      requestType = GetProjectRequest.class,
      responseType = ProjectModel.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<GetProjectRequest,
      ProjectModel> getGetProjectsMethod() {
    // The volatile field is read into this local once, so the common path after the first build
    // costs a single volatile read, and the value returned is the same one that was checked.
    io.grpc.MethodDescriptor<GetProjectRequest, ProjectModel> getGetProjectsMethod;
    // Fast path with no locking. Only callers that find the field still null go on to take the
    // lock.
    if ((getGetProjectsMethod = ProjectResourceV2Grpc.getGetProjectsMethod) == null) {
      // Every descriptor getter and getServiceDescriptor lock the same class object, so concurrent
      // first calls build at most one descriptor for each field.
      synchronized (ProjectResourceV2Grpc.class) {
        // Checked again under the lock because another thread may have built and published the
        // descriptor while this one was waiting.
        if ((getGetProjectsMethod = ProjectResourceV2Grpc.getGetProjectsMethod) == null) {
          // Builds a server-streaming descriptor: one GetProjectRequest goes in and zero or more
          // ProjectModel messages come back. Each marshaller parses bytes with the default
          // instance of its message type, and the supplier links the descriptor to the proto
          // method of the same short name. The volatile field is written only after build()
          // returns, so no other thread can see a half-built descriptor.
          ProjectResourceV2Grpc.getGetProjectsMethod = getGetProjectsMethod =
              io.grpc.MethodDescriptor.<GetProjectRequest, ProjectModel>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProjects"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectModel.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceV2MethodDescriptorSupplier("GetProjects"))
              .build();
        }
      }
    }
    // Returns the local, which holds either the value read on the fast path or the one just built
    // under the lock.
    return getGetProjectsMethod;
  }

  /**
   * Cached descriptor for GetAllProjectsKeys. It is null until its getter first runs and then
   * stays fixed for the life of the class.
   */
  private static volatile io.grpc.MethodDescriptor<GetProjectsKeysRequest,
      GetProjectsKeysResponse> getGetAllProjectsKeysMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAllProjectsKeys",
      requestType = GetProjectsKeysRequest.class,
      responseType = GetProjectsKeysResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<GetProjectsKeysRequest,
      GetProjectsKeysResponse> getGetAllProjectsKeysMethod() {
    // Same checked-twice, lock-guarded build as getGetProjectsMethod, using this method's own
    // volatile field.
    io.grpc.MethodDescriptor<GetProjectsKeysRequest, GetProjectsKeysResponse> getGetAllProjectsKeysMethod;
    if ((getGetAllProjectsKeysMethod = ProjectResourceV2Grpc.getGetAllProjectsKeysMethod) == null) {
      synchronized (ProjectResourceV2Grpc.class) {
        if ((getGetAllProjectsKeysMethod = ProjectResourceV2Grpc.getGetAllProjectsKeysMethod) == null) {
          // Server-streaming again: one GetProjectsKeysRequest is sent, and any number of
          // GetProjectsKeysResponse messages may come back, including none.
          ProjectResourceV2Grpc.getGetAllProjectsKeysMethod = getGetAllProjectsKeysMethod =
              io.grpc.MethodDescriptor.<GetProjectsKeysRequest, GetProjectsKeysResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetAllProjectsKeys"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectsKeysRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectsKeysResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceV2MethodDescriptorSupplier("GetAllProjectsKeys"))
              .build();
        }
      }
    }
    return getGetAllProjectsKeysMethod;
  }

  /**
   * Cached descriptor for GetProjectResources, filled on first use by the getter below.
   */
  private static volatile io.grpc.MethodDescriptor<GetProjectResourcesRequest,
      GetProjectResourcesResponse> getGetProjectResourcesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProjectResources",
      requestType = GetProjectResourcesRequest.class,
      responseType = GetProjectResourcesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<GetProjectResourcesRequest,
      GetProjectResourcesResponse> getGetProjectResourcesMethod() {
    io.grpc.MethodDescriptor<GetProjectResourcesRequest, GetProjectResourcesResponse> getGetProjectResourcesMethod;
    if ((getGetProjectResourcesMethod = ProjectResourceV2Grpc.getGetProjectResourcesMethod) == null) {
      synchronized (ProjectResourceV2Grpc.class) {
        if ((getGetProjectResourcesMethod = ProjectResourceV2Grpc.getGetProjectResourcesMethod) == null) {
          // The GetProjectResourcesRequest is sent once and the stream may carry any number of
          // GetProjectResourcesResponse messages. The client's observer or iterator sees them in
          // the order the server sends them.
          ProjectResourceV2Grpc.getGetProjectResourcesMethod = getGetProjectResourcesMethod =
              io.grpc.MethodDescriptor.<GetProjectResourcesRequest, GetProjectResourcesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProjectResources"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectResourcesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectResourcesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceV2MethodDescriptorSupplier("GetProjectResources"))
              .build();
        }
      }
    }
    return getGetProjectResourcesMethod;
  }

  /**
   * Cached descriptor for GetProjectForResource, written only inside the synchronized block of its
   * getter.
   */
  private static volatile io.grpc.MethodDescriptor<GetProjectForResourceRequest,
      GetProjectForResourceResponse> getGetProjectForResourceMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProjectForResource",
      requestType = GetProjectForResourceRequest.class,
      responseType = GetProjectForResourceResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<GetProjectForResourceRequest,
      GetProjectForResourceResponse> getGetProjectForResourceMethod() {
    // Same lock-guarded lazy init as getGetProjectsMethod.
    io.grpc.MethodDescriptor<GetProjectForResourceRequest, GetProjectForResourceResponse> getGetProjectForResourceMethod;
    if ((getGetProjectForResourceMethod = ProjectResourceV2Grpc.getGetProjectForResourceMethod) == null) {
      synchronized (ProjectResourceV2Grpc.class) {
        if ((getGetProjectForResourceMethod = ProjectResourceV2Grpc.getGetProjectForResourceMethod) == null) {
          // Declared SERVER_STREAMING, so every stub exposes this RPC as a stream (observer,
          // Iterator or BlockingClientCall) rather than as a single value. For the same reason the
          // future stub offers no method for it.
          ProjectResourceV2Grpc.getGetProjectForResourceMethod = getGetProjectForResourceMethod =
              io.grpc.MethodDescriptor.<GetProjectForResourceRequest, GetProjectForResourceResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProjectForResource"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectForResourceRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectForResourceResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceV2MethodDescriptorSupplier("GetProjectForResource"))
              .build();
        }
      }
    }
    return getGetProjectForResourceMethod;
  }

  /**
   * Cached descriptor for GetProjectEnvironments.
   */
  private static volatile io.grpc.MethodDescriptor<GetProjectEnvironmentsRequest,
      GetProjectEnvironmentsResponse> getGetProjectEnvironmentsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProjectEnvironments",
      requestType = GetProjectEnvironmentsRequest.class,
      responseType = GetProjectEnvironmentsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<GetProjectEnvironmentsRequest,
      GetProjectEnvironmentsResponse> getGetProjectEnvironmentsMethod() {
    io.grpc.MethodDescriptor<GetProjectEnvironmentsRequest, GetProjectEnvironmentsResponse> getGetProjectEnvironmentsMethod;
    if ((getGetProjectEnvironmentsMethod = ProjectResourceV2Grpc.getGetProjectEnvironmentsMethod) == null) {
      synchronized (ProjectResourceV2Grpc.class) {
        if ((getGetProjectEnvironmentsMethod = ProjectResourceV2Grpc.getGetProjectEnvironmentsMethod) == null) {
          // Server-streaming, with GetProjectEnvironmentsRequest as the single request and
          // GetProjectEnvironmentsResponse as each streamed item.
          ProjectResourceV2Grpc.getGetProjectEnvironmentsMethod = getGetProjectEnvironmentsMethod =
              io.grpc.MethodDescriptor.<GetProjectEnvironmentsRequest, GetProjectEnvironmentsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProjectEnvironments"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectEnvironmentsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectEnvironmentsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceV2MethodDescriptorSupplier("GetProjectEnvironments"))
              .build();
        }
      }
    }
    return getGetProjectEnvironmentsMethod;
  }

  /**
   * Uses the same request type, GetProjectRequest, as GetProjects. The two RPCs differ only in
   * full method name and response type, so the name decides which handler runs on the server.
   */
  private static volatile io.grpc.MethodDescriptor<GetProjectRequest,
      ProjectUserContext> getGetSlimProjectMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetSlimProject",
      requestType = GetProjectRequest.class,
      responseType = ProjectUserContext.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetProjectRequest,
      ProjectUserContext> getGetSlimProjectMethod() {
    io.grpc.MethodDescriptor<GetProjectRequest, ProjectUserContext> getGetSlimProjectMethod;
    // Same lazy, lock-guarded build as the other getters.
    if ((getGetSlimProjectMethod = ProjectResourceV2Grpc.getGetSlimProjectMethod) == null) {
      synchronized (ProjectResourceV2Grpc.class) {
        if ((getGetSlimProjectMethod = ProjectResourceV2Grpc.getGetSlimProjectMethod) == null) {
          // One of the two UNARY methods in the service, so exactly one ProjectUserContext comes
          // back for each request. This RPC and GetProjectKeysToNames are the only ones the future
          // stub offers, and the only ones bound with asyncUnaryCall.
          ProjectResourceV2Grpc.getGetSlimProjectMethod = getGetSlimProjectMethod =
              io.grpc.MethodDescriptor.<GetProjectRequest, ProjectUserContext>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetSlimProject"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectUserContext.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceV2MethodDescriptorSupplier("GetSlimProject"))
              .build();
        }
      }
    }
    return getGetSlimProjectMethod;
  }

  /**
   * Cached descriptor for GetProjectRoles.
   */
  private static volatile io.grpc.MethodDescriptor<ProjectRolesRequest,
      RoleModel> getGetProjectRolesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProjectRoles",
      requestType = ProjectRolesRequest.class,
      responseType = RoleModel.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<ProjectRolesRequest,
      RoleModel> getGetProjectRolesMethod() {
    io.grpc.MethodDescriptor<ProjectRolesRequest, RoleModel> getGetProjectRolesMethod;
    if ((getGetProjectRolesMethod = ProjectResourceV2Grpc.getGetProjectRolesMethod) == null) {
      synchronized (ProjectResourceV2Grpc.class) {
        if ((getGetProjectRolesMethod = ProjectResourceV2Grpc.getGetProjectRolesMethod) == null) {
          // Server-streaming, with RoleModel messages themselves as the stream items rather than a
          // wrapper response type.
          ProjectResourceV2Grpc.getGetProjectRolesMethod = getGetProjectRolesMethod =
              io.grpc.MethodDescriptor.<ProjectRolesRequest, RoleModel>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProjectRoles"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ProjectRolesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  RoleModel.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceV2MethodDescriptorSupplier("GetProjectRoles"))
              .build();
        }
      }
    }
    return getGetProjectRolesMethod;
  }

  /**
   * Cached descriptor for GetAllProjectsByGlobalRoleAndUser.
   */
  private static volatile io.grpc.MethodDescriptor<GetProjectsByGlobalRoleAndUserRequest,
      GetProjectsByGlobalRoleAndUserResponse> getGetAllProjectsByGlobalRoleAndUserMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAllProjectsByGlobalRoleAndUser",
      requestType = GetProjectsByGlobalRoleAndUserRequest.class,
      responseType = GetProjectsByGlobalRoleAndUserResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<GetProjectsByGlobalRoleAndUserRequest,
      GetProjectsByGlobalRoleAndUserResponse> getGetAllProjectsByGlobalRoleAndUserMethod() {
    io.grpc.MethodDescriptor<GetProjectsByGlobalRoleAndUserRequest, GetProjectsByGlobalRoleAndUserResponse> getGetAllProjectsByGlobalRoleAndUserMethod;
    if ((getGetAllProjectsByGlobalRoleAndUserMethod = ProjectResourceV2Grpc.getGetAllProjectsByGlobalRoleAndUserMethod) == null) {
      synchronized (ProjectResourceV2Grpc.class) {
        if ((getGetAllProjectsByGlobalRoleAndUserMethod = ProjectResourceV2Grpc.getGetAllProjectsByGlobalRoleAndUserMethod) == null) {
          // Server-streaming: one GetProjectsByGlobalRoleAndUserRequest in, a stream of
          // GetProjectsByGlobalRoleAndUserResponse out.
          ProjectResourceV2Grpc.getGetAllProjectsByGlobalRoleAndUserMethod = getGetAllProjectsByGlobalRoleAndUserMethod =
              io.grpc.MethodDescriptor.<GetProjectsByGlobalRoleAndUserRequest, GetProjectsByGlobalRoleAndUserResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetAllProjectsByGlobalRoleAndUser"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectsByGlobalRoleAndUserRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectsByGlobalRoleAndUserResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceV2MethodDescriptorSupplier("GetAllProjectsByGlobalRoleAndUser"))
              .build();
        }
      }
    }
    return getGetAllProjectsByGlobalRoleAndUserMethod;
  }

  /**
   * Cached descriptor for GetAllProjectsByGlobalRoleAndGroups.
   */
  private static volatile io.grpc.MethodDescriptor<GetProjectsByGlobalRoleAndGroupsRequest,
      GetProjectsByGlobalRoleAndGroupsResponse> getGetAllProjectsByGlobalRoleAndGroupsMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAllProjectsByGlobalRoleAndGroups",
      requestType = GetProjectsByGlobalRoleAndGroupsRequest.class,
      responseType = GetProjectsByGlobalRoleAndGroupsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<GetProjectsByGlobalRoleAndGroupsRequest,
      GetProjectsByGlobalRoleAndGroupsResponse> getGetAllProjectsByGlobalRoleAndGroupsMethod() {
    io.grpc.MethodDescriptor<GetProjectsByGlobalRoleAndGroupsRequest, GetProjectsByGlobalRoleAndGroupsResponse> getGetAllProjectsByGlobalRoleAndGroupsMethod;
    if ((getGetAllProjectsByGlobalRoleAndGroupsMethod = ProjectResourceV2Grpc.getGetAllProjectsByGlobalRoleAndGroupsMethod) == null) {
      synchronized (ProjectResourceV2Grpc.class) {
        if ((getGetAllProjectsByGlobalRoleAndGroupsMethod = ProjectResourceV2Grpc.getGetAllProjectsByGlobalRoleAndGroupsMethod) == null) {
          // Server-streaming, with the matching request and response pair. Apart from the types
          // and name, it is built the same way as the user-based variant above.
          ProjectResourceV2Grpc.getGetAllProjectsByGlobalRoleAndGroupsMethod = getGetAllProjectsByGlobalRoleAndGroupsMethod =
              io.grpc.MethodDescriptor.<GetProjectsByGlobalRoleAndGroupsRequest, GetProjectsByGlobalRoleAndGroupsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetAllProjectsByGlobalRoleAndGroups"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectsByGlobalRoleAndGroupsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectsByGlobalRoleAndGroupsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceV2MethodDescriptorSupplier("GetAllProjectsByGlobalRoleAndGroups"))
              .build();
        }
      }
    }
    return getGetAllProjectsByGlobalRoleAndGroupsMethod;
  }

  /**
   * Cached descriptor for GetProjectKeysToNames, the second unary RPC.
   */
  private static volatile io.grpc.MethodDescriptor<GetProjectKeysToNamesRequest,
      GetProjectKeysToNamesResponse> getGetProjectKeysToNamesMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetProjectKeysToNames",
      requestType = GetProjectKeysToNamesRequest.class,
      responseType = GetProjectKeysToNamesResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetProjectKeysToNamesRequest,
      GetProjectKeysToNamesResponse> getGetProjectKeysToNamesMethod() {
    io.grpc.MethodDescriptor<GetProjectKeysToNamesRequest, GetProjectKeysToNamesResponse> getGetProjectKeysToNamesMethod;
    if ((getGetProjectKeysToNamesMethod = ProjectResourceV2Grpc.getGetProjectKeysToNamesMethod) == null) {
      synchronized (ProjectResourceV2Grpc.class) {
        if ((getGetProjectKeysToNamesMethod = ProjectResourceV2Grpc.getGetProjectKeysToNamesMethod) == null) {
          // UNARY: a single GetProjectKeysToNamesResponse answers each request. It gets a method
          // in all four stub types, including the future stub.
          ProjectResourceV2Grpc.getGetProjectKeysToNamesMethod = getGetProjectKeysToNamesMethod =
              io.grpc.MethodDescriptor.<GetProjectKeysToNamesRequest, GetProjectKeysToNamesResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetProjectKeysToNames"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectKeysToNamesRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetProjectKeysToNamesResponse.getDefaultInstance()))
              .setSchemaDescriptor(new ProjectResourceV2MethodDescriptorSupplier("GetProjectKeysToNames"))
              .build();
        }
      }
    }
    return getGetProjectKeysToNamesMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static ProjectResourceV2Stub newStub(io.grpc.Channel channel) {
    // An anonymous StubFactory lets the library's shared AbstractStub.newStub reach the private
    // constructor. These factories are the only way to create a stub from outside this class.
    io.grpc.stub.AbstractStub.StubFactory<ProjectResourceV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ProjectResourceV2Stub>() {
        @java.lang.Override
        public ProjectResourceV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProjectResourceV2Stub(channel, callOptions);
        }
      };
    // No call options are given here, so the library starts the stub with default CallOptions.
    // Deadlines and similar settings are added later through the inherited with... methods, which
    // create copies through build().
    return ProjectResourceV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static ProjectResourceV2BlockingV2Stub newBlockingV2Stub(
      io.grpc.Channel channel) {
    // Same factory pattern for the BlockingV2 stub. Its streaming methods return
    // BlockingClientCall handles, and its unary methods throw the checked StatusException.
    io.grpc.stub.AbstractStub.StubFactory<ProjectResourceV2BlockingV2Stub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ProjectResourceV2BlockingV2Stub>() {
        @java.lang.Override
        public ProjectResourceV2BlockingV2Stub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProjectResourceV2BlockingV2Stub(channel, callOptions);
        }
      };
    // Created with default CallOptions, like the async stub.
    return ProjectResourceV2BlockingV2Stub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static ProjectResourceV2BlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Factory for the older blocking stub. Its streaming methods return Iterators, and its unary
    // methods throw the unchecked StatusRuntimeException.
    io.grpc.stub.AbstractStub.StubFactory<ProjectResourceV2BlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ProjectResourceV2BlockingStub>() {
        @java.lang.Override
        public ProjectResourceV2BlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProjectResourceV2BlockingStub(channel, callOptions);
        }
      };
    // Created with default call options. The caller's thread blocks for each reply.
    return ProjectResourceV2BlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static ProjectResourceV2FutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Factory for the future stub, which covers only the two unary RPCs because a single future
    // cannot represent a stream.
    io.grpc.stub.AbstractStub.StubFactory<ProjectResourceV2FutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<ProjectResourceV2FutureStub>() {
        @java.lang.Override
        public ProjectResourceV2FutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new ProjectResourceV2FutureStub(channel, callOptions);
        }
      };
    // Created with default call options, like the others.
    return ProjectResourceV2FutureStub.newStub(factory, channel);
  }

  /**
   * Server contract with one method per RPC. Each has a default that fails the call, so an
   * implementation overrides only the RPCs it serves. Results go through responseObserver: exactly
   * one onNext then onCompleted for unary RPCs, and any number of onNext then onCompleted for
   * streaming ones, or onError instead.
   */
  public interface AsyncService {

    /**
     * <pre>
     * Get existing project
     * </pre>
     */
    default void getProjects(GetProjectRequest request,
        io.grpc.stub.StreamObserver<ProjectModel> responseObserver) {
      // Default reply: fails the call through responseObserver with an UNIMPLEMENTED status naming
      // this method. The helper only calls onError on the observer, so it works for streaming RPCs
      // like this one as well as unary ones.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProjectsMethod(), responseObserver);
    }

    /**
     * <pre>
     * Gets list of all project keys
     * </pre>
     */
    default void getAllProjectsKeys(GetProjectsKeysRequest request,
        io.grpc.stub.StreamObserver<GetProjectsKeysResponse> responseObserver) {
      // Default that leaves GetAllProjectsKeys unserved until an implementation overrides it.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAllProjectsKeysMethod(), responseObserver);
    }

    /**
     * <pre>
     * Gets all resources of given type which are associated with given project
     * </pre>
     */
    default void getProjectResources(GetProjectResourcesRequest request,
        io.grpc.stub.StreamObserver<GetProjectResourcesResponse> responseObserver) {
      // Same default: the client gets an UNIMPLEMENTED error and no messages.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProjectResourcesMethod(), responseObserver);
    }

    /**
     */
    default void getProjectForResource(GetProjectForResourceRequest request,
        io.grpc.stub.StreamObserver<GetProjectForResourceResponse> responseObserver) {
      // Default for GetProjectForResource. An override may send several responses, because the RPC
      // is server-streaming.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProjectForResourceMethod(), responseObserver);
    }

    /**
     * <pre>
     * Gets all environments for given Project
     * </pre>
     */
    default void getProjectEnvironments(GetProjectEnvironmentsRequest request,
        io.grpc.stub.StreamObserver<GetProjectEnvironmentsResponse> responseObserver) {
      // Default for GetProjectEnvironments, failing the call in the same way.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProjectEnvironmentsMethod(), responseObserver);
    }

    /**
     */
    default void getSlimProject(GetProjectRequest request,
        io.grpc.stub.StreamObserver<ProjectUserContext> responseObserver) {
      // Default for the unary GetSlimProject. An override must send exactly one ProjectUserContext
      // before onCompleted, or report onError.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetSlimProjectMethod(), responseObserver);
    }

    /**
     */
    default void getProjectRoles(ProjectRolesRequest request,
        io.grpc.stub.StreamObserver<RoleModel> responseObserver) {
      // Default for GetProjectRoles. An override streams RoleModel messages.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProjectRolesMethod(), responseObserver);
    }

    /**
     */
    default void getAllProjectsByGlobalRoleAndUser(GetProjectsByGlobalRoleAndUserRequest request,
        io.grpc.stub.StreamObserver<GetProjectsByGlobalRoleAndUserResponse> responseObserver) {
      // Default for the user-based role query.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAllProjectsByGlobalRoleAndUserMethod(), responseObserver);
    }

    /**
     */
    default void getAllProjectsByGlobalRoleAndGroups(GetProjectsByGlobalRoleAndGroupsRequest request,
        io.grpc.stub.StreamObserver<GetProjectsByGlobalRoleAndGroupsResponse> responseObserver) {
      // Default for the group-based role query.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetAllProjectsByGlobalRoleAndGroupsMethod(), responseObserver);
    }

    /**
     */
    default void getProjectKeysToNames(GetProjectKeysToNamesRequest request,
        io.grpc.stub.StreamObserver<GetProjectKeysToNamesResponse> responseObserver) {
      // Default for the unary GetProjectKeysToNames. An override must send exactly one response or
      // an error.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetProjectKeysToNamesMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service ProjectResourceV2.
   */
  public static abstract class ProjectResourceV2ImplBase
      implements io.grpc.BindableService, AsyncService {

    /**
     * Final, so a subclass cannot replace the binding. It hands this object to the static
     * bindService, which wires each descriptor to this instance's AsyncService methods, whether
     * overridden or left as the default.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return ProjectResourceV2Grpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service ProjectResourceV2.
   */
  public static final class ProjectResourceV2Stub
      extends io.grpc.stub.AbstractAsyncStub<ProjectResourceV2Stub> {
    /**
     * Private; instances come only from newStub or from build().
     */
    private ProjectResourceV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Called by the inherited with... methods to create a copy that carries new call options. The
     * stub it is called on is left unchanged, so one stub can be shared while callers derive
     * variants from it.
     */
    @java.lang.Override
    protected ProjectResourceV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProjectResourceV2Stub(channel, callOptions);
    }

    /**
     * <pre>
     * Get existing project
     * </pre>
     */
    public void getProjects(GetProjectRequest request,
        io.grpc.stub.StreamObserver<ProjectModel> responseObserver) {
      // Opens a new call on the channel with this stub's options, sends the single request and
      // half-closes, then passes each ProjectModel to responseObserver as it arrives. The method
      // returns at once without waiting for any response.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetProjectsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Gets list of all project keys
     * </pre>
     */
    public void getAllProjectsKeys(GetProjectsKeysRequest request,
        io.grpc.stub.StreamObserver<GetProjectsKeysResponse> responseObserver) {
      // Same non-blocking streaming call for GetAllProjectsKeys. Completion or failure arrives
      // through onCompleted or onError.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetAllProjectsKeysMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Gets all resources of given type which are associated with given project
     * </pre>
     */
    public void getProjectResources(GetProjectResourcesRequest request,
        io.grpc.stub.StreamObserver<GetProjectResourcesResponse> responseObserver) {
      // Streams GetProjectResourcesResponse messages to the observer in arrival order.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetProjectResourcesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getProjectForResource(GetProjectForResourceRequest request,
        io.grpc.stub.StreamObserver<GetProjectForResourceResponse> responseObserver) {
      // Treated as a stream even if the server sends only one message. The observer's onCompleted
      // marks the end.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetProjectForResourceMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * <pre>
     * Gets all environments for given Project
     * </pre>
     */
    public void getProjectEnvironments(GetProjectEnvironmentsRequest request,
        io.grpc.stub.StreamObserver<GetProjectEnvironmentsResponse> responseObserver) {
      // Non-blocking streaming call for project environments.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetProjectEnvironmentsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getSlimProject(GetProjectRequest request,
        io.grpc.stub.StreamObserver<ProjectUserContext> responseObserver) {
      // Unary: responseObserver gets one onNext followed by onCompleted, or a single onError. The
      // method itself returns before the reply arrives.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetSlimProjectMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getProjectRoles(ProjectRolesRequest request,
        io.grpc.stub.StreamObserver<RoleModel> responseObserver) {
      // Streams RoleModel messages to the observer.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetProjectRolesMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getAllProjectsByGlobalRoleAndUser(GetProjectsByGlobalRoleAndUserRequest request,
        io.grpc.stub.StreamObserver<GetProjectsByGlobalRoleAndUserResponse> responseObserver) {
      // Non-blocking streaming call for the user-based role query.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetAllProjectsByGlobalRoleAndUserMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getAllProjectsByGlobalRoleAndGroups(GetProjectsByGlobalRoleAndGroupsRequest request,
        io.grpc.stub.StreamObserver<GetProjectsByGlobalRoleAndGroupsResponse> responseObserver) {
      // Non-blocking streaming call for the group-based role query.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetAllProjectsByGlobalRoleAndGroupsMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getProjectKeysToNames(GetProjectKeysToNamesRequest request,
        io.grpc.stub.StreamObserver<GetProjectKeysToNamesResponse> responseObserver) {
      // Unary, delivered through the observer like getSlimProject.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetProjectKeysToNamesMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service ProjectResourceV2.
   */
  public static final class ProjectResourceV2BlockingV2Stub
      extends io.grpc.stub.AbstractBlockingStub<ProjectResourceV2BlockingV2Stub> {
    /**
     * Private; reachable only through newBlockingV2Stub or build().
     */
    private ProjectResourceV2BlockingV2Stub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Lets the inherited with... methods create option-changed copies of this stub type.
     */
    @java.lang.Override
    protected ProjectResourceV2BlockingV2Stub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProjectResourceV2BlockingV2Stub(channel, callOptions);
    }

    /**
     * <pre>
     * Get existing project
     * </pre>
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, ProjectModel>
        getProjects(GetProjectRequest request) {
      // Returns a BlockingClientCall at once. The caller then reads ProjectModel messages from it
      // one at a time, blocking on each read. The library marks this call style as experimental.
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetProjectsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets list of all project keys
     * </pre>
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, GetProjectsKeysResponse>
        getAllProjectsKeys(GetProjectsKeysRequest request) {
      // Same handle-based streaming call for project keys.
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetAllProjectsKeysMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets all resources of given type which are associated with given project
     * </pre>
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, GetProjectResourcesResponse>
        getProjectResources(GetProjectResourcesRequest request) {
      // Handle-based streaming call for project resources.
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetProjectResourcesMethod(), getCallOptions(), request);
    }

    /**
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, GetProjectForResourceResponse>
        getProjectForResource(GetProjectForResourceRequest request) {
      // Also returns a handle rather than a single response, because the RPC is server-streaming.
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetProjectForResourceMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets all environments for given Project
     * </pre>
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, GetProjectEnvironmentsResponse>
        getProjectEnvironments(GetProjectEnvironmentsRequest request) {
      // Handle-based streaming call for project environments.
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetProjectEnvironmentsMethod(), getCallOptions(), request);
    }

    /**
     */
    public ProjectUserContext getSlimProject(GetProjectRequest request) throws io.grpc.StatusException {
      // Blocks until the single reply arrives. A failed call surfaces as the checked
      // StatusException declared here, so callers must handle it at compile time.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getGetSlimProjectMethod(), getCallOptions(), request);
    }

    /**
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, RoleModel>
        getProjectRoles(ProjectRolesRequest request) {
      // Handle-based streaming call that yields RoleModel items.
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetProjectRolesMethod(), getCallOptions(), request);
    }

    /**
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, GetProjectsByGlobalRoleAndUserResponse>
        getAllProjectsByGlobalRoleAndUser(GetProjectsByGlobalRoleAndUserRequest request) {
      // Handle-based streaming call for the user-based role query.
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetAllProjectsByGlobalRoleAndUserMethod(), getCallOptions(), request);
    }

    /**
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/10918")
    public io.grpc.stub.BlockingClientCall<?, GetProjectsByGlobalRoleAndGroupsResponse>
        getAllProjectsByGlobalRoleAndGroups(GetProjectsByGlobalRoleAndGroupsRequest request) {
      // Handle-based streaming call for the group-based role query.
      return io.grpc.stub.ClientCalls.blockingV2ServerStreamingCall(
          getChannel(), getGetAllProjectsByGlobalRoleAndGroupsMethod(), getCallOptions(), request);
    }

    /**
     */
    public GetProjectKeysToNamesResponse getProjectKeysToNames(GetProjectKeysToNamesRequest request) throws io.grpc.StatusException {
      // Blocking unary call that reports failure through the checked StatusException, like
      // getSlimProject.
      return io.grpc.stub.ClientCalls.blockingV2UnaryCall(
          getChannel(), getGetProjectKeysToNamesMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do limited synchronous rpc calls to service ProjectResourceV2.
   */
  public static final class ProjectResourceV2BlockingStub
      extends io.grpc.stub.AbstractBlockingStub<ProjectResourceV2BlockingStub> {
    /**
     * Private; reachable only through newBlockingStub or build().
     */
    private ProjectResourceV2BlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Builds copies with changed call options for the inherited with... methods.
     */
    @java.lang.Override
    protected ProjectResourceV2BlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProjectResourceV2BlockingStub(channel, callOptions);
    }

    /**
     * <pre>
     * Get existing project
     * </pre>
     */
    public java.util.Iterator<ProjectModel> getProjects(
        GetProjectRequest request) {
      // Returns an Iterator whose hasNext and next block until the next ProjectModel arrives or
      // the stream ends. A failed call is thrown from the iterator as StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetProjectsMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets list of all project keys
     * </pre>
     */
    public java.util.Iterator<GetProjectsKeysResponse> getAllProjectsKeys(
        GetProjectsKeysRequest request) {
      // Iterator over GetProjectsKeysResponse messages, blocking as the messages arrive.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetAllProjectsKeysMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets all resources of given type which are associated with given project
     * </pre>
     */
    public java.util.Iterator<GetProjectResourcesResponse> getProjectResources(
        GetProjectResourcesRequest request) {
      // Iterator over project resource responses.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetProjectResourcesMethod(), getCallOptions(), request);
    }

    /**
     */
    public java.util.Iterator<GetProjectForResourceResponse> getProjectForResource(
        GetProjectForResourceRequest request) {
      // Iterator form, because the RPC streams even when only one result is expected.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetProjectForResourceMethod(), getCallOptions(), request);
    }

    /**
     * <pre>
     * Gets all environments for given Project
     * </pre>
     */
    public java.util.Iterator<GetProjectEnvironmentsResponse> getProjectEnvironments(
        GetProjectEnvironmentsRequest request) {
      // Iterator over environment responses.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetProjectEnvironmentsMethod(), getCallOptions(), request);
    }

    /**
     */
    public ProjectUserContext getSlimProject(GetProjectRequest request) {
      // Blocks the calling thread for the single reply. Failures are thrown as the unchecked
      // StatusRuntimeException, unlike the V2 stub's checked exception.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetSlimProjectMethod(), getCallOptions(), request);
    }

    /**
     */
    public java.util.Iterator<RoleModel> getProjectRoles(
        ProjectRolesRequest request) {
      // Iterator over RoleModel messages.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetProjectRolesMethod(), getCallOptions(), request);
    }

    /**
     */
    public java.util.Iterator<GetProjectsByGlobalRoleAndUserResponse> getAllProjectsByGlobalRoleAndUser(
        GetProjectsByGlobalRoleAndUserRequest request) {
      // Iterator over responses to the user-based role query.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetAllProjectsByGlobalRoleAndUserMethod(), getCallOptions(), request);
    }

    /**
     */
    public java.util.Iterator<GetProjectsByGlobalRoleAndGroupsResponse> getAllProjectsByGlobalRoleAndGroups(
        GetProjectsByGlobalRoleAndGroupsRequest request) {
      // Iterator over responses to the group-based role query.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetAllProjectsByGlobalRoleAndGroupsMethod(), getCallOptions(), request);
    }

    /**
     */
    public GetProjectKeysToNamesResponse getProjectKeysToNames(GetProjectKeysToNamesRequest request) {
      // Blocking unary call. Failures are thrown as StatusRuntimeException.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetProjectKeysToNamesMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service ProjectResourceV2.
   */
  public static final class ProjectResourceV2FutureStub
      extends io.grpc.stub.AbstractFutureStub<ProjectResourceV2FutureStub> {
    /**
     * Private; reachable only through newFutureStub or build().
     */
    private ProjectResourceV2FutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Builds option-changed copies for the inherited with... methods.
     */
    @java.lang.Override
    protected ProjectResourceV2FutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new ProjectResourceV2FutureStub(channel, callOptions);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<ProjectUserContext> getSlimProject(
        GetProjectRequest request) {
      // Returns at once with a ListenableFuture that completes with the ProjectUserContext or
      // fails with the call's status. Cancelling the future cancels the call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetSlimProjectMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<GetProjectKeysToNamesResponse> getProjectKeysToNames(
        GetProjectKeysToNamesRequest request) {
      // Future-based form of the unary GetProjectKeysToNames call.
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetProjectKeysToNamesMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch keys for MethodHandlers. Each value must be unique and must be paired in bindService
   * with the descriptor of the same RPC, because invoke casts the request to the type the id
   * implies.
   */
  private static final int METHODID_GET_PROJECTS = 0;
  private static final int METHODID_GET_ALL_PROJECTS_KEYS = 1;
  private static final int METHODID_GET_PROJECT_RESOURCES = 2;
  private static final int METHODID_GET_PROJECT_FOR_RESOURCE = 3;
  private static final int METHODID_GET_PROJECT_ENVIRONMENTS = 4;
  /**
   * For example, GetSlimProject is bound with id 5, so invoke takes the METHODID_GET_SLIM_PROJECT
   * case and casts the request to GetProjectRequest and the observer to
   * StreamObserver<ProjectUserContext>.
   */
  private static final int METHODID_GET_SLIM_PROJECT = 5;
  private static final int METHODID_GET_PROJECT_ROLES = 6;
  private static final int METHODID_GET_ALL_PROJECTS_BY_GLOBAL_ROLE_AND_USER = 7;
  private static final int METHODID_GET_ALL_PROJECTS_BY_GLOBAL_ROLE_AND_GROUPS = 8;
  /**
   * Highest id in use. The ids run 0 to 9 in the same order as the descriptors in
   * getServiceDescriptor.
   */
  private static final int METHODID_GET_PROJECT_KEYS_TO_NAMES = 9;

  /**
   * A single class handles calls for every RPC. It implements all four server handler interfaces,
   * and the stored methodId picks the target at call time, so bindService can use one type for
   * methods of different shapes.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Every handler created by one bindService call points to this same object, so its methods may
     * be entered by several calls at once.
     */
    private final AsyncService serviceImpl;
    /**
     * One of the METHODID constants, fixed at construction; it decides which switch case runs.
     */
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    /**
     * Entry point for unary and server-streaming calls, the only kinds this service binds.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts are sound only because bindService chose the id and the generic types
      // together for each method. A mismatched pair would fail with ClassCastException when
      // called.
      switch (methodId) {
        case METHODID_GET_PROJECTS:
          serviceImpl.getProjects((GetProjectRequest) request,
              (io.grpc.stub.StreamObserver<ProjectModel>) responseObserver);
          break;
        case METHODID_GET_ALL_PROJECTS_KEYS:
          serviceImpl.getAllProjectsKeys((GetProjectsKeysRequest) request,
              (io.grpc.stub.StreamObserver<GetProjectsKeysResponse>) responseObserver);
          break;
        case METHODID_GET_PROJECT_RESOURCES:
          serviceImpl.getProjectResources((GetProjectResourcesRequest) request,
              (io.grpc.stub.StreamObserver<GetProjectResourcesResponse>) responseObserver);
          break;
        case METHODID_GET_PROJECT_FOR_RESOURCE:
          serviceImpl.getProjectForResource((GetProjectForResourceRequest) request,
              (io.grpc.stub.StreamObserver<GetProjectForResourceResponse>) responseObserver);
          break;
        case METHODID_GET_PROJECT_ENVIRONMENTS:
          serviceImpl.getProjectEnvironments((GetProjectEnvironmentsRequest) request,
              (io.grpc.stub.StreamObserver<GetProjectEnvironmentsResponse>) responseObserver);
          break;
        case METHODID_GET_SLIM_PROJECT:
          serviceImpl.getSlimProject((GetProjectRequest) request,
              (io.grpc.stub.StreamObserver<ProjectUserContext>) responseObserver);
          break;
        case METHODID_GET_PROJECT_ROLES:
          serviceImpl.getProjectRoles((ProjectRolesRequest) request,
              (io.grpc.stub.StreamObserver<RoleModel>) responseObserver);
          break;
        case METHODID_GET_ALL_PROJECTS_BY_GLOBAL_ROLE_AND_USER:
          serviceImpl.getAllProjectsByGlobalRoleAndUser((GetProjectsByGlobalRoleAndUserRequest) request,
              (io.grpc.stub.StreamObserver<GetProjectsByGlobalRoleAndUserResponse>) responseObserver);
          break;
        case METHODID_GET_ALL_PROJECTS_BY_GLOBAL_ROLE_AND_GROUPS:
          serviceImpl.getAllProjectsByGlobalRoleAndGroups((GetProjectsByGlobalRoleAndGroupsRequest) request,
              (io.grpc.stub.StreamObserver<GetProjectsByGlobalRoleAndGroupsResponse>) responseObserver);
          break;
        case METHODID_GET_PROJECT_KEYS_TO_NAMES:
          serviceImpl.getProjectKeysToNames((GetProjectKeysToNamesRequest) request,
              (io.grpc.stub.StreamObserver<GetProjectKeysToNamesResponse>) responseObserver);
          break;
        default:
          // Reached only if a MethodHandlers was built with an id outside the METHODID
          // constants.
          throw new AssertionError();
      }
    }

    /**
     * Overload for client-streaming and bidirectional calls, which would return the observer that
     * receives the client's messages.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // No RPC in this service streams from the client, and bindService wraps handlers only with
      // asyncUnaryCall or asyncServerStreamingCall. This path is therefore never reached, and
      // every id falls to the default.
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Each handler wrapper must match its descriptor's call type. Unary methods use asyncUnaryCall and
   * server-streaming ones asyncServerStreamingCall. The definition is checked against
   * getServiceDescriptor(), so a method listed there but not added here, or the reverse, fails at
   * build time.
   */
  public static final io.grpc.ServerServiceDefinition bindService(AsyncService service) {
    // Each addMethod creates its own MethodHandlers, all pointing at the same service object. The
    // entries differ only in id, generic types, and whether asyncUnaryCall or
    // asyncServerStreamingCall wraps the handler, which must match the descriptor's declared type.
    return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getGetProjectsMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              GetProjectRequest,
              ProjectModel>(
                service, METHODID_GET_PROJECTS)))
        .addMethod(
          getGetAllProjectsKeysMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              GetProjectsKeysRequest,
              GetProjectsKeysResponse>(
                service, METHODID_GET_ALL_PROJECTS_KEYS)))
        .addMethod(
          getGetProjectResourcesMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              GetProjectResourcesRequest,
              GetProjectResourcesResponse>(
                service, METHODID_GET_PROJECT_RESOURCES)))
        .addMethod(
          getGetProjectForResourceMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              GetProjectForResourceRequest,
              GetProjectForResourceResponse>(
                service, METHODID_GET_PROJECT_FOR_RESOURCE)))
        .addMethod(
          getGetProjectEnvironmentsMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              GetProjectEnvironmentsRequest,
              GetProjectEnvironmentsResponse>(
                service, METHODID_GET_PROJECT_ENVIRONMENTS)))
        .addMethod(
          getGetSlimProjectMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              GetProjectRequest,
              ProjectUserContext>(
                service, METHODID_GET_SLIM_PROJECT)))
        .addMethod(
          getGetProjectRolesMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              ProjectRolesRequest,
              RoleModel>(
                service, METHODID_GET_PROJECT_ROLES)))
        .addMethod(
          getGetAllProjectsByGlobalRoleAndUserMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              GetProjectsByGlobalRoleAndUserRequest,
              GetProjectsByGlobalRoleAndUserResponse>(
                service, METHODID_GET_ALL_PROJECTS_BY_GLOBAL_ROLE_AND_USER)))
        .addMethod(
          getGetAllProjectsByGlobalRoleAndGroupsMethod(),
          io.grpc.stub.ServerCalls.asyncServerStreamingCall(
            new MethodHandlers<
              GetProjectsByGlobalRoleAndGroupsRequest,
              GetProjectsByGlobalRoleAndGroupsResponse>(
                service, METHODID_GET_ALL_PROJECTS_BY_GLOBAL_ROLE_AND_GROUPS)))
        .addMethod(
          getGetProjectKeysToNamesMethod(),
          io.grpc.stub.ServerCalls.asyncUnaryCall(
            new MethodHandlers<
              GetProjectKeysToNamesRequest,
              GetProjectKeysToNamesResponse>(
                service, METHODID_GET_PROJECT_KEYS_TO_NAMES)))
        .build();
  }

  /**
   * Shared base for the schema suppliers. Both resolve the protobuf file and then the
   * ProjectResourceV2 service from Projectv2, so descriptors can expose their proto schema to
   * libraries that ask for it.
   */
  private static abstract class ProjectResourceV2BaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    ProjectResourceV2BaseDescriptorSupplier() {}

    /**
     * Starting point for every lookup made by these suppliers.
     */
    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Descriptor of the proto file that defines the service and its message types.
      return Projectv2.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // Looks up the service by its short proto name, not by SERVICE_NAME. The protobuf library
      // returns null when the file has no service with that name.
      return getFileDescriptor().findServiceByName("ProjectResourceV2");
    }
  }

  /**
   * Supplier attached to the whole service descriptor. It adds nothing to the base, because only
   * file and service lookups are needed at that level.
   */
  private static final class ProjectResourceV2FileDescriptorSupplier
      extends ProjectResourceV2BaseDescriptorSupplier {
    ProjectResourceV2FileDescriptorSupplier() {}
  }

  /**
   * Per-method supplier. Each descriptor getter creates one with the RPC's short name, for example
   * "GetProjects".
   */
  private static final class ProjectResourceV2MethodDescriptorSupplier
      extends ProjectResourceV2BaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short proto method name, without the service prefix that appears in the full method name.
     */
    private final String methodName;

    /**
     * Stores the name only; nothing is resolved until getMethodDescriptor is called.
     */
    ProjectResourceV2MethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // Resolved on every call rather than cached, going from file to service to method. The
      // protobuf library returns null if no method has the stored name.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Built lazily under the same class lock as the method descriptors. Building it calls the
   * method getters, which take that lock again; this works because Java monitors are reentrant.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Service-wide descriptor built from all ten method descriptors. bindService calls it first, so
   * the first server binding may trigger building every method descriptor.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // A single volatile read into a local, as in the method getters.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Same class lock as the method getters.
      synchronized (ProjectResourceV2Grpc.class) {
        // Read again under the lock in case another thread finished the build while this one was
        // waiting.
        result = serviceDescriptor;
        if (result == null) {
          // Adds the methods in the same order as the METHODID constants and attaches the
          // file-level supplier rather than a method one. The volatile field is assigned only
          // after build() returns, so other threads see a complete descriptor.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new ProjectResourceV2FileDescriptorSupplier())
              .addMethod(getGetProjectsMethod())
              .addMethod(getGetAllProjectsKeysMethod())
              .addMethod(getGetProjectResourcesMethod())
              .addMethod(getGetProjectForResourceMethod())
              .addMethod(getGetProjectEnvironmentsMethod())
              .addMethod(getGetSlimProjectMethod())
              .addMethod(getGetProjectRolesMethod())
              .addMethod(getGetAllProjectsByGlobalRoleAndUserMethod())
              .addMethod(getGetAllProjectsByGlobalRoleAndGroupsMethod())
              .addMethod(getGetProjectKeysToNamesMethod())
              .build();
        }
      }
    }
    // Returns the local, which is either the value cached earlier or the one just built.
    return result;
  }
}
