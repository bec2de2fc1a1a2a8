/*
 * Defines the client and server bindings for a configuration RPC service with seven calls: five
 * unary and two server-streaming. Each call's MethodDescriptor is built on first use, cached in a
 * volatile static field and shared by the client stubs, the server base class and the service
 * descriptor, so every side agrees on the full method name and the protobuf marshallers. Clients
 * obtain one of three stub flavours from the static factories and send requests over a Channel.
 * Servers subclass the base class, override the calls they support and register it; bindService
 * then routes each incoming call through a MethodHandlers dispatcher, keyed by an integer id, to
 * the matching override. Schema suppliers link every descriptor back to the protobuf file
 * descriptor so reflection tools can find the service and its methods.
 */
package org.jalrenor.access.proto.generated;

import static io.grpc.MethodDescriptor.generateFullMethodName;

/**
 * <pre>
 * Manage configs
 * </pre>
 */
@io.grpc.stub.annotations.GrpcGenerated
public final class PlatformConfigResourceGrpc {

  /**
   * The private constructor keeps the outer class from being instantiated; everything in it is
   * reached through static members.
   */
  private PlatformConfigResourceGrpc() {}

  /**
   * Every full method name starts with this prefix, because generateFullMethodName joins it to the
   * method with a slash. For example, SetConfig becomes
   * "com.jalrenor.access.v1.config.PlatformConfigResource/SetConfig". Client and server must use
   * the same string, or calls will not be routed.
   */
  public static final java.lang.String SERVICE_NAME = "com.jalrenor.access.v1.config.PlatformConfigResource";

  // Static method descriptors that strictly reflect the proto.
  private static volatile io.grpc.MethodDescriptor<ConfigModel,
      SetConfigResponse> getSetConfigMethod;

  /**
   * Returns the SetConfig descriptor, building it at most once with double-checked locking. The
   * unlocked read of the volatile field serves every call after the first. The volatile write
   * publishes a fully built descriptor to other threads.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "SetConfig",
      requestType = ConfigModel.class,
      responseType = SetConfigResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<ConfigModel,
      SetConfigResponse> getSetConfigMethod() {
    // Copying the field into a local means the fast path reads the volatile field only once and
    // returns that same value.
    io.grpc.MethodDescriptor<ConfigModel, SetConfigResponse> getSetConfigMethod;
    // Once the field is set, this check skips the lock entirely.
    if ((getSetConfigMethod = PlatformConfigResourceGrpc.getSetConfigMethod) == null) {
      // The class object is the lock, shared with every other descriptor getter and with
      // getServiceDescriptor.
      synchronized (PlatformConfigResourceGrpc.class) {
        // The check is repeated under the lock because another thread may have built the
        // descriptor since the first check. Without it, a second instance would be built and
        // published.
        if ((getSetConfigMethod = PlatformConfigResourceGrpc.getSetConfigMethod) == null) {
          // Field and local are assigned in one expression. The marshallers take default instances
          // so protobuf can parse incoming bytes into ConfigModel and SetConfigResponse. The
          // schema supplier lets reflection resolve the "SetConfig" method later. The UNARY type
          // must match the asyncUnaryCall adapter used in bindService.
          PlatformConfigResourceGrpc.getSetConfigMethod = getSetConfigMethod =
              io.grpc.MethodDescriptor.<ConfigModel, SetConfigResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "SetConfig"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConfigModel.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  SetConfigResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PlatformConfigResourceMethodDescriptorSupplier("SetConfig"))
              .build();
        }
      }
    }
    // Returns the local, which holds a non-null descriptor on both the fast and the locked path.
    return getSetConfigMethod;
  }

  /**
   * This field caches the GetConfig descriptor once built; it stays null until the first call of
   * its getter.
   */
  private static volatile io.grpc.MethodDescriptor<GetConfigRequest,
      ConfigModel> getGetConfigMethod;

  /**
   * Uses the same lazy, locked construction as the SetConfig getter, for a unary call that takes
   * GetConfigRequest and answers with a ConfigModel.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConfig",
      requestType = GetConfigRequest.class,
      responseType = ConfigModel.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetConfigRequest,
      ConfigModel> getGetConfigMethod() {
    // Again a single volatile read on the fast path; the locked branch below runs only while the
    // field is still null.
    io.grpc.MethodDescriptor<GetConfigRequest, ConfigModel> getGetConfigMethod;
    if ((getGetConfigMethod = PlatformConfigResourceGrpc.getGetConfigMethod) == null) {
      synchronized (PlatformConfigResourceGrpc.class) {
        if ((getGetConfigMethod = PlatformConfigResourceGrpc.getGetConfigMethod) == null) {
          // The response marshaller here uses ConfigModel, the same message type that SetConfig
          // takes as its request.
          PlatformConfigResourceGrpc.getGetConfigMethod = getGetConfigMethod =
              io.grpc.MethodDescriptor.<GetConfigRequest, ConfigModel>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetConfig"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetConfigRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConfigModel.getDefaultInstance()))
              .setSchemaDescriptor(new PlatformConfigResourceMethodDescriptorSupplier("GetConfig"))
              .build();
        }
      }
    }
    return getGetConfigMethod;
  }

  /**
   * This field caches the GetConfigByPattern descriptor, the unary form that returns all matches
   * in one GetConfigByPatternResponse.
   */
  private static volatile io.grpc.MethodDescriptor<GetConfigByPatternRequest,
      GetConfigByPatternResponse> getGetConfigByPatternMethod;

  /**
   * Builds and caches the unary GetConfigByPattern descriptor with the same locked pattern.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConfigByPattern",
      requestType = GetConfigByPatternRequest.class,
      responseType = GetConfigByPatternResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetConfigByPatternRequest,
      GetConfigByPatternResponse> getGetConfigByPatternMethod() {
    io.grpc.MethodDescriptor<GetConfigByPatternRequest, GetConfigByPatternResponse> getGetConfigByPatternMethod;
    if ((getGetConfigByPatternMethod = PlatformConfigResourceGrpc.getGetConfigByPatternMethod) == null) {
      synchronized (PlatformConfigResourceGrpc.class) {
        if ((getGetConfigByPatternMethod = PlatformConfigResourceGrpc.getGetConfigByPatternMethod) == null) {
          // Assigned inside the class lock, so concurrent first callers all end up sharing this
          // single instance.
          PlatformConfigResourceGrpc.getGetConfigByPatternMethod = getGetConfigByPatternMethod =
              io.grpc.MethodDescriptor.<GetConfigByPatternRequest, GetConfigByPatternResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetConfigByPattern"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetConfigByPatternRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetConfigByPatternResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PlatformConfigResourceMethodDescriptorSupplier("GetConfigByPattern"))
              .build();
        }
      }
    }
    return getGetConfigByPatternMethod;
  }

  /**
   * This field caches the DeleteConfig descriptor once built.
   */
  private static volatile io.grpc.MethodDescriptor<DeleteConfigRequest,
      DeleteConfigResponse> getDeleteConfigMethod;

  /**
   * Builds and caches the unary DeleteConfig descriptor, taking DeleteConfigRequest and returning
   * DeleteConfigResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "DeleteConfig",
      requestType = DeleteConfigRequest.class,
      responseType = DeleteConfigResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<DeleteConfigRequest,
      DeleteConfigResponse> getDeleteConfigMethod() {
    io.grpc.MethodDescriptor<DeleteConfigRequest, DeleteConfigResponse> getDeleteConfigMethod;
    if ((getDeleteConfigMethod = PlatformConfigResourceGrpc.getDeleteConfigMethod) == null) {
      synchronized (PlatformConfigResourceGrpc.class) {
        if ((getDeleteConfigMethod = PlatformConfigResourceGrpc.getDeleteConfigMethod) == null) {
          // Each descriptor has its own field, so building one never touches the others, even
          // though all share one lock.
          PlatformConfigResourceGrpc.getDeleteConfigMethod = getDeleteConfigMethod =
              io.grpc.MethodDescriptor.<DeleteConfigRequest, DeleteConfigResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "DeleteConfig"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DeleteConfigRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  DeleteConfigResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PlatformConfigResourceMethodDescriptorSupplier("DeleteConfig"))
              .build();
        }
      }
    }
    return getDeleteConfigMethod;
  }

  /**
   * This field caches the OnConfigAffected descriptor, whose responses arrive as a stream.
   */
  private static volatile io.grpc.MethodDescriptor<OnConfigAffectedRequest,
      AffectedConfigsResponse> getOnConfigAffectedMethod;

  /**
   * Builds the OnConfigAffected descriptor as SERVER_STREAMING: one OnConfigAffectedRequest, then
   * any number of AffectedConfigsResponse messages until the server completes the call.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "OnConfigAffected",
      requestType = OnConfigAffectedRequest.class,
      responseType = AffectedConfigsResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<OnConfigAffectedRequest,
      AffectedConfigsResponse> getOnConfigAffectedMethod() {
    io.grpc.MethodDescriptor<OnConfigAffectedRequest, AffectedConfigsResponse> getOnConfigAffectedMethod;
    if ((getOnConfigAffectedMethod = PlatformConfigResourceGrpc.getOnConfigAffectedMethod) == null) {
      synchronized (PlatformConfigResourceGrpc.class) {
        if ((getOnConfigAffectedMethod = PlatformConfigResourceGrpc.getOnConfigAffectedMethod) == null) {
          // The SERVER_STREAMING type must agree with asyncServerStreamingCall in bindService and
          // with the streaming client helpers used by the stubs. A mismatch would break how
          // messages are framed per call.
          PlatformConfigResourceGrpc.getOnConfigAffectedMethod = getOnConfigAffectedMethod =
              io.grpc.MethodDescriptor.<OnConfigAffectedRequest, AffectedConfigsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "OnConfigAffected"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  OnConfigAffectedRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AffectedConfigsResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PlatformConfigResourceMethodDescriptorSupplier("OnConfigAffected"))
              .build();
        }
      }
    }
    return getOnConfigAffectedMethod;
  }

  /**
   * This field caches the streaming counterpart of GetConfigByPattern.
   */
  private static volatile io.grpc.MethodDescriptor<GetConfigByPatternRequest,
      ConfigModel> getGetConfigByPatternStreamMethod;

  /**
   * Builds a SERVER_STREAMING descriptor that shares GetConfigByPatternRequest with the unary
   * pattern call. Instead of one batched response, it sends matching ConfigModel messages one at a
   * time.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetConfigByPatternStream",
      requestType = GetConfigByPatternRequest.class,
      responseType = ConfigModel.class,
      methodType = io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
  public static io.grpc.MethodDescriptor<GetConfigByPatternRequest,
      ConfigModel> getGetConfigByPatternStreamMethod() {
    io.grpc.MethodDescriptor<GetConfigByPatternRequest, ConfigModel> getGetConfigByPatternStreamMethod;
    if ((getGetConfigByPatternStreamMethod = PlatformConfigResourceGrpc.getGetConfigByPatternStreamMethod) == null) {
      synchronized (PlatformConfigResourceGrpc.class) {
        if ((getGetConfigByPatternStreamMethod = PlatformConfigResourceGrpc.getGetConfigByPatternStreamMethod) == null) {
          // The method name here differs from the unary pattern call. The shared request type is
          // fine because routing uses the full method name, not the message type.
          PlatformConfigResourceGrpc.getGetConfigByPatternStreamMethod = getGetConfigByPatternStreamMethod =
              io.grpc.MethodDescriptor.<GetConfigByPatternRequest, ConfigModel>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetConfigByPatternStream"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetConfigByPatternRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ConfigModel.getDefaultInstance()))
              .setSchemaDescriptor(new PlatformConfigResourceMethodDescriptorSupplier("GetConfigByPatternStream"))
              .build();
        }
      }
    }
    return getGetConfigByPatternStreamMethod;
  }

  /**
   * This field caches the GetFeatureFlag descriptor once built.
   */
  private static volatile io.grpc.MethodDescriptor<GetFeatureFlagRequest,
      FeatureFlagResponse> getGetFeatureFlagMethod;

  /**
   * Builds and caches the unary GetFeatureFlag descriptor, which maps GetFeatureFlagRequest to
   * FeatureFlagResponse.
   */
  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetFeatureFlag",
      requestType = GetFeatureFlagRequest.class,
      responseType = FeatureFlagResponse.class,
      methodType = io.grpc.MethodDescriptor.MethodType.UNARY)
  public static io.grpc.MethodDescriptor<GetFeatureFlagRequest,
      FeatureFlagResponse> getGetFeatureFlagMethod() {
    io.grpc.MethodDescriptor<GetFeatureFlagRequest, FeatureFlagResponse> getGetFeatureFlagMethod;
    if ((getGetFeatureFlagMethod = PlatformConfigResourceGrpc.getGetFeatureFlagMethod) == null) {
      synchronized (PlatformConfigResourceGrpc.class) {
        if ((getGetFeatureFlagMethod = PlatformConfigResourceGrpc.getGetFeatureFlagMethod) == null) {
          // As with the other getters, the schema supplier is given the bare method name, and it
          // resolves that name against the service descriptor on demand.
          PlatformConfigResourceGrpc.getGetFeatureFlagMethod = getGetFeatureFlagMethod =
              io.grpc.MethodDescriptor.<GetFeatureFlagRequest, FeatureFlagResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetFeatureFlag"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  GetFeatureFlagRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  FeatureFlagResponse.getDefaultInstance()))
              .setSchemaDescriptor(new PlatformConfigResourceMethodDescriptorSupplier("GetFeatureFlag"))
              .build();
        }
      }
    }
    return getGetFeatureFlagMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static PlatformConfigResourceStub newStub(io.grpc.Channel channel) {
    // AbstractStub.newStub uses this factory to build the first stub with default CallOptions.
    // Later copies made through withDeadline and similar methods go through the stub's build
    // method instead.
    io.grpc.stub.AbstractStub.StubFactory<PlatformConfigResourceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PlatformConfigResourceStub>() {
        @java.lang.Override
        public PlatformConfigResourceStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PlatformConfigResourceStub(channel, callOptions);
        }
      };
    // The returned stub issues every call asynchronously, delivering results to a StreamObserver,
    // and covers both unary and streaming calls.
    return PlatformConfigResourceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports all types of calls on the service
   */
  public static PlatformConfigResourceBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same factory arrangement, producing a stub whose calls block the calling thread until the
    // server answers.
    io.grpc.stub.AbstractStub.StubFactory<PlatformConfigResourceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PlatformConfigResourceBlockingStub>() {
        @java.lang.Override
        public PlatformConfigResourceBlockingStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PlatformConfigResourceBlockingStub(channel, callOptions);
        }
      };
    // The channel is only wrapped, not owned: shutting the channel down is left to whoever created
    // it.
    return PlatformConfigResourceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static PlatformConfigResourceFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same factory arrangement for the future stub, which offers the unary calls only.
    io.grpc.stub.AbstractStub.StubFactory<PlatformConfigResourceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<PlatformConfigResourceFutureStub>() {
        @java.lang.Override
        public PlatformConfigResourceFutureStub newStub(io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
          return new PlatformConfigResourceFutureStub(channel, callOptions);
        }
      };
    // Futures from this stub complete on gRPC's executor rather than on the calling thread.
    return PlatformConfigResourceFutureStub.newStub(factory, channel);
  }

  /**
   * <pre>
   * Manage configs
   * </pre>
   */
  public static abstract class PlatformConfigResourceImplBase implements io.grpc.BindableService {

    /**
     * Each default handler closes the call with an UNIMPLEMENTED status. A server subclass
     * overrides only the calls it supports and must finish each call through responseObserver.
     */
    public void setConfig(ConfigModel request,
        io.grpc.stub.StreamObserver<SetConfigResponse> responseObserver) {
      // Passing the descriptor gives the UNIMPLEMENTED status a message that names the full
      // method.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getSetConfigMethod(), responseObserver);
    }

    public void getConfig(GetConfigRequest request,
        io.grpc.stub.StreamObserver<ConfigModel> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetConfigMethod(), responseObserver);
    }

    public void getConfigByPattern(GetConfigByPatternRequest request,
        io.grpc.stub.StreamObserver<GetConfigByPatternResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetConfigByPatternMethod(), responseObserver);
    }

    public void deleteConfig(DeleteConfigRequest request,
        io.grpc.stub.StreamObserver<DeleteConfigResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getDeleteConfigMethod(), responseObserver);
    }

    public void onConfigAffected(OnConfigAffectedRequest request,
        io.grpc.stub.StreamObserver<AffectedConfigsResponse> responseObserver) {
      // asyncUnimplementedUnaryCall only closes the observer with an error status, so it also
      // serves this server-streaming call.
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getOnConfigAffectedMethod(), responseObserver);
    }

    public void getConfigByPatternStream(GetConfigByPatternRequest request,
        io.grpc.stub.StreamObserver<ConfigModel> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetConfigByPatternStreamMethod(), responseObserver);
    }

    public void getFeatureFlag(GetFeatureFlagRequest request,
        io.grpc.stub.StreamObserver<FeatureFlagResponse> responseObserver) {
      io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall(getGetFeatureFlagMethod(), responseObserver);
    }

    /**
     * Final so that every subclass registers the same table. Each descriptor is paired with the
     * adapter for its type, asyncUnaryCall or asyncServerStreamingCall, wrapped around a
     * MethodHandlers carrying that call's id. The builder starts from getServiceDescriptor, so the
     * methods added here must line up with the descriptors listed there.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getSetConfigMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ConfigModel,
                SetConfigResponse>(
                  this, METHODID_SET_CONFIG)))
          .addMethod(
            getGetConfigMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetConfigRequest,
                ConfigModel>(
                  this, METHODID_GET_CONFIG)))
          .addMethod(
            getGetConfigByPatternMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetConfigByPatternRequest,
                GetConfigByPatternResponse>(
                  this, METHODID_GET_CONFIG_BY_PATTERN)))
          .addMethod(
            getDeleteConfigMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                DeleteConfigRequest,
                DeleteConfigResponse>(
                  this, METHODID_DELETE_CONFIG)))
          .addMethod(
            getOnConfigAffectedMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                OnConfigAffectedRequest,
                AffectedConfigsResponse>(
                  this, METHODID_ON_CONFIG_AFFECTED)))
          .addMethod(
            getGetConfigByPatternStreamMethod(),
            io.grpc.stub.ServerCalls.asyncServerStreamingCall(
              new MethodHandlers<
                GetConfigByPatternRequest,
                ConfigModel>(
                  this, METHODID_GET_CONFIG_BY_PATTERN_STREAM)))
          .addMethod(
            getGetFeatureFlagMethod(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                GetFeatureFlagRequest,
                FeatureFlagResponse>(
                  this, METHODID_GET_FEATURE_FLAG)))
          .build();
    }
  }

  /**
   * <pre>
   * Manage configs
   * </pre>
   */
  public static final class PlatformConfigResourceStub extends io.grpc.stub.AbstractAsyncStub<PlatformConfigResourceStub> {
    /**
     * Private so that instances come only from newStub and from build; the channel and options are
     * fixed for each instance.
     */
    private PlatformConfigResourceStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when withDeadline, withInterceptors and similar methods return a
     * copy with changed options. The original stub is left untouched.
     */
    @java.lang.Override
    protected PlatformConfigResourceStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PlatformConfigResourceStub(channel, callOptions);
    }

    /**
     * Starts the call and returns immediately. The response arrives through onNext followed by
     * onCompleted, or the failure through onError, on a gRPC thread.
     */
    public void setConfig(ConfigModel request,
        io.grpc.stub.StreamObserver<SetConfigResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getSetConfigMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * Each call creates a fresh ClientCall from the channel with this stub's options, so one stub
     * can run many calls at once.
     */
    public void getConfig(GetConfigRequest request,
        io.grpc.stub.StreamObserver<ConfigModel> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConfigMethod(), getCallOptions()), request, responseObserver);
    }

    public void getConfigByPattern(GetConfigByPatternRequest request,
        io.grpc.stub.StreamObserver<GetConfigByPatternResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetConfigByPatternMethod(), getCallOptions()), request, responseObserver);
    }

    public void deleteConfig(DeleteConfigRequest request,
        io.grpc.stub.StreamObserver<DeleteConfigResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getDeleteConfigMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     * asyncServerStreamingCall sends the single request and then calls onNext once per
     * AffectedConfigsResponse, until onCompleted or onError.
     */
    public void onConfigAffected(OnConfigAffectedRequest request,
        io.grpc.stub.StreamObserver<AffectedConfigsResponse> responseObserver) {
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getOnConfigAffectedMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getConfigByPatternStream(GetConfigByPatternRequest request,
        io.grpc.stub.StreamObserver<ConfigModel> responseObserver) {
      // Each matching ConfigModel is handed to onNext as it arrives, rather than as one collected
      // list.
      io.grpc.stub.ClientCalls.asyncServerStreamingCall(
          getChannel().newCall(getGetConfigByPatternStreamMethod(), getCallOptions()), request, responseObserver);
    }

    /**
     */
    public void getFeatureFlag(GetFeatureFlagRequest request,
        io.grpc.stub.StreamObserver<FeatureFlagResponse> responseObserver) {
      // Same unary, non-blocking flow as setConfig, for the feature flag lookup.
      io.grpc.stub.ClientCalls.asyncUnaryCall(
          getChannel().newCall(getGetFeatureFlagMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * <pre>
   * Manage configs
   * </pre>
   */
  public static final class PlatformConfigResourceBlockingStub extends io.grpc.stub.AbstractBlockingStub<PlatformConfigResourceBlockingStub> {
    /**
     * Built only through newBlockingStub or build; like the other stubs, it holds no state beyond
     * the channel and options.
     */
    private PlatformConfigResourceBlockingStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Used by AbstractStub to copy this stub with new options such as a deadline.
     */
    @java.lang.Override
    protected PlatformConfigResourceBlockingStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PlatformConfigResourceBlockingStub(channel, callOptions);
    }

    /**
     * Blocks until the response arrives. A non-OK status is thrown as StatusRuntimeException
     * instead of being returned.
     */
    public SetConfigResponse setConfig(ConfigModel request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getSetConfigMethod(), getCallOptions(), request);
    }

    /**
     * The deadline in this stub's CallOptions, if set, bounds how long the thread may wait here.
     */
    public ConfigModel getConfig(GetConfigRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConfigMethod(), getCallOptions(), request);
    }

    public GetConfigByPatternResponse getConfigByPattern(GetConfigByPatternRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetConfigByPatternMethod(), getCallOptions(), request);
    }

    public DeleteConfigResponse deleteConfig(DeleteConfigRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getDeleteConfigMethod(), getCallOptions(), request);
    }

    /**
     * Returns at once with an iterator. hasNext and next block until the next
     * AffectedConfigsResponse arrives, and a failed call surfaces as StatusRuntimeException from
     * the iterator.
     */
    public java.util.Iterator<AffectedConfigsResponse> onConfigAffected(
        OnConfigAffectedRequest request) {
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getOnConfigAffectedMethod(), getCallOptions(), request);
    }

    /**
     */
    public java.util.Iterator<ConfigModel> getConfigByPatternStream(
        GetConfigByPatternRequest request) {
      // The iterator yields each ConfigModel in the order the server sends them; hasNext turns
      // false when the server completes normally.
      return io.grpc.stub.ClientCalls.blockingServerStreamingCall(
          getChannel(), getGetConfigByPatternStreamMethod(), getCallOptions(), request);
    }

    /**
     */
    public FeatureFlagResponse getFeatureFlag(GetFeatureFlagRequest request) {
      // Blocking lookup of a feature flag, with the same exception behaviour as the other unary
      // calls on this stub.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetFeatureFlagMethod(), getCallOptions(), request);
    }
  }

  /**
   * <pre>
   * Manage configs
   * </pre>
   */
  public static final class PlatformConfigResourceFutureStub extends io.grpc.stub.AbstractFutureStub<PlatformConfigResourceFutureStub> {
    /**
     * Private for the same reason as the other stubs' constructors: creation goes through
     * newFutureStub and build.
     */
    private PlatformConfigResourceFutureStub(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * Returns a copy carrying new call options; the existing stub is not changed.
     */
    @java.lang.Override
    protected PlatformConfigResourceFutureStub build(
        io.grpc.Channel channel, io.grpc.CallOptions callOptions) {
      return new PlatformConfigResourceFutureStub(channel, callOptions);
    }

    /**
     * Returns a ListenableFuture that completes with the response or fails with
     * StatusRuntimeException. Cancelling the future also cancels the call. Only the unary calls
     * appear on this stub, since a future holds a single value.
     */
    public com.google.common.util.concurrent.ListenableFuture<SetConfigResponse> setConfig(
        ConfigModel request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getSetConfigMethod(), getCallOptions()), request);
    }

    /**
     * Starts the call right away; the future only carries its outcome.
     */
    public com.google.common.util.concurrent.ListenableFuture<ConfigModel> getConfig(
        GetConfigRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConfigMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<GetConfigByPatternResponse> getConfigByPattern(
        GetConfigByPatternRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetConfigByPatternMethod(), getCallOptions()), request);
    }

    public com.google.common.util.concurrent.ListenableFuture<DeleteConfigResponse> deleteConfig(
        DeleteConfigRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getDeleteConfigMethod(), getCallOptions()), request);
    }

    /**
     */
    public com.google.common.util.concurrent.ListenableFuture<FeatureFlagResponse> getFeatureFlag(
        GetFeatureFlagRequest request) {
      return io.grpc.stub.ClientCalls.futureUnaryCall(
          getChannel().newCall(getGetFeatureFlagMethod(), getCallOptions()), request);
    }
  }

  /**
   * Dispatch keys shared by bindService and MethodHandlers.invoke. They only need to be distinct;
   * each must also appear as a case in the switch below.
   */
  private static final int METHODID_SET_CONFIG = 0;
  private static final int METHODID_GET_CONFIG = 1;
  private static final int METHODID_GET_CONFIG_BY_PATTERN = 2;
  private static final int METHODID_DELETE_CONFIG = 3;
  private static final int METHODID_ON_CONFIG_AFFECTED = 4;
  private static final int METHODID_GET_CONFIG_BY_PATTERN_STREAM = 5;
  private static final int METHODID_GET_FEATURE_FLAG = 6;

  /**
   * One instance is created per registered method. It implements all four ServerCalls handler
   * interfaces so that every adapter can accept it, and the id decides which override runs.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * The handler keeps the service instance it was bound with, so all its methods share one
     * implementation object.
     */
    private final PlatformConfigResourceImplBase serviceImpl;
    /**
     * Fixed at construction by bindService, and read on every dispatch to choose the switch case.
     */
    private final int methodId;

    /**
     * Package-private constructor; bindService passes its own service instance together with the
     * id of the call it is registering.
     */
    MethodHandlers(PlatformConfigResourceImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService pairs each id with the descriptor whose
      // marshallers produce exactly these request and response types.
      switch (methodId) {
        case METHODID_SET_CONFIG:
          serviceImpl.setConfig((ConfigModel) request,
              (io.grpc.stub.StreamObserver<SetConfigResponse>) responseObserver);
          break;
        case METHODID_GET_CONFIG:
          serviceImpl.getConfig((GetConfigRequest) request,
              (io.grpc.stub.StreamObserver<ConfigModel>) responseObserver);
          break;
        case METHODID_GET_CONFIG_BY_PATTERN:
          serviceImpl.getConfigByPattern((GetConfigByPatternRequest) request,
              (io.grpc.stub.StreamObserver<GetConfigByPatternResponse>) responseObserver);
          break;
        case METHODID_DELETE_CONFIG:
          serviceImpl.deleteConfig((DeleteConfigRequest) request,
              (io.grpc.stub.StreamObserver<DeleteConfigResponse>) responseObserver);
          break;
        // The streaming ids are handled here too, since ServerStreamingMethod has the same
        // request-and-observer signature as UnaryMethod.
        case METHODID_ON_CONFIG_AFFECTED:
          serviceImpl.onConfigAffected((OnConfigAffectedRequest) request,
              (io.grpc.stub.StreamObserver<AffectedConfigsResponse>) responseObserver);
          break;
        case METHODID_GET_CONFIG_BY_PATTERN_STREAM:
          serviceImpl.getConfigByPatternStream((GetConfigByPatternRequest) request,
              (io.grpc.stub.StreamObserver<ConfigModel>) responseObserver);
          break;
        case METHODID_GET_FEATURE_FLAG:
          serviceImpl.getFeatureFlag((GetFeatureFlagRequest) request,
              (io.grpc.stub.StreamObserver<FeatureFlagResponse>) responseObserver);
          break;
        default:
          // Only the ids declared above reach this switch, since bindService is the only
          // place a MethodHandlers is built; a new RPC must get both a new id and a case here, or
          // its calls fail with this error.
          throw new AssertionError();
      }
    }

    /**
     * This form of invoke serves client-streaming and bidirectional calls. This service registers
     * none of them, so no id reaches a case and every call throws.
     */
    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base for the schema suppliers. It reads the file descriptor from PlatformConfig and
   * looks up the service by the name "PlatformConfigResource", which must match the service name
   * declared in that file.
   */
  private static abstract class PlatformConfigResourceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    PlatformConfigResourceBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return PlatformConfig.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName returns null when no service has this name.
      return getFileDescriptor().findServiceByName("PlatformConfigResource");
    }
  }

  /**
   * Attached to the ServiceDescriptor as its schema; it adds nothing to the base lookup.
   */
  private static final class PlatformConfigResourceFileDescriptorSupplier
      extends PlatformConfigResourceBaseDescriptorSupplier {
    PlatformConfigResourceFileDescriptorSupplier() {}
  }

  /**
   * Attached to each MethodDescriptor. It keeps only the method name and resolves the protobuf
   * method descriptor each time it is asked.
   */
  private static final class PlatformConfigResourceMethodDescriptorSupplier
      extends PlatformConfigResourceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Always one of the seven bare RPC names, such as "GetFeatureFlag", as passed by the
     * descriptor getters.
     */
    private final String methodName;

    PlatformConfigResourceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName returns null for a name the service does not declare, so the strings
      // passed in must match the declared method names exactly.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Built lazily under the same class lock as the method descriptors, and it gathers all of them,
   * so a method added without being listed here is left out of the service definition.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  /**
   * Uses the same double-checked pattern as the method getters, under the same class lock.
   */
  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (PlatformConfigResourceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // The method getters called here lock the class again; Java monitors are reentrant, so
          // the nested locking cannot deadlock. All seven descriptors are built by the time this
          // one is published.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new PlatformConfigResourceFileDescriptorSupplier())
              .addMethod(getSetConfigMethod())
              .addMethod(getGetConfigMethod())
              .addMethod(getGetConfigByPatternMethod())
              .addMethod(getDeleteConfigMethod())
              .addMethod(getOnConfigAffectedMethod())
              .addMethod(getGetConfigByPatternStreamMethod())
              .addMethod(getGetFeatureFlagMethod())
              .build();
        }
      }
    }
    // Every caller, including bindService on each server, receives this one shared instance.
    return result;
  }
}
