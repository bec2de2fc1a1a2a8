// Stand-in for the access server (not a rebuilt server): platform config and feature flags.
package org.jalrenor.access.server;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import io.grpc.BindableService;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import org.jalrenor.access.proto.generated.AffectedConfigsResponse;
import org.jalrenor.access.proto.generated.ConfigModel;
import org.jalrenor.access.proto.generated.ConfigUpdateType;
import org.jalrenor.access.proto.generated.DeleteConfigRequest;
import org.jalrenor.access.proto.generated.DeleteConfigResponse;
import org.jalrenor.access.proto.generated.FeatureFlagResponse;
import org.jalrenor.access.proto.generated.GetConfigByPatternRequest;
import org.jalrenor.access.proto.generated.GetConfigRequest;
import org.jalrenor.access.proto.generated.GetFeatureFlagRequest;
import org.jalrenor.access.proto.generated.OnConfigAffectedRequest;
import org.jalrenor.access.proto.generated.PlatformConfigResourceGrpc;
import org.jalrenor.access.proto.generated.SetConfigResponse;

/**
 * The platform configuration: a key/value store of texts with revisions, feature flags, and change streams.
 * <ul>
 * <li>A key that is not stored reads as revision 0 with an empty text, which the client takes as absent (its
 * start-up wait reads its own client ID as a key and needs an answer).</li>
 * <li>A set must carry the stored revision plus one (1 for a new key); any other revision is refused with
 * ABORTED, so a client that wrote from a stale copy reads again and retries.</li>
 * <li>A feature flag is the platform-config key of the same name: its text is read as the kind of the
 * default the client sends ({@code true}, {@code 42} or any string). A flag that is not stored answers that
 * default. Tests set one with {@code cachedGrpcPlatformConfigs().setConfig("some.flag", "true", false)}: the
 * String overload stores the text as it is.</li>
 * <li>After a set or delete, every open change stream whose relevant keys are empty, or hold one the changed key
 * contains (the client's own matching rule), gets an UPDATE for the key. Every stream gets a KEEP_ALIVE every
 * {@value ChangeStream#KEEP_ALIVE_SECONDS} s, well inside the client's 15 s silence limit.</li>
 * </ul>
 */
public final class PlatformConfigArea implements StandInAccessServer.Area {

    private static final AffectedConfigsResponse KEEP_ALIVE_MESSAGE =
            AffectedConfigsResponse.newBuilder().setType(ConfigUpdateType.KEEP_ALIVE).build();

    private final StandInAccessServer server;
    private final Map<String, ConfigModel> configs = new ConcurrentHashMap<>();
    /** Open change streams, with the keys each follows (none: all). */
    private final Map<ChangeStream<AffectedConfigsResponse>, Set<String>> subscriptions = new ConcurrentHashMap<>();
    private volatile Status failure;

    PlatformConfigArea(StandInAccessServer server) {
        this.server = server;
    }

    /** The stored model of a key, as the server holds it (secret values stay as sent). */
    public Optional<ConfigModel> stored(String key) {
        return Optional.ofNullable(configs.get(key));
    }

    /**
     * While a status is set, every config and flag rpc answers with it (as a router in front of a stopped server
     * answers UNAVAILABLE); open change streams stay open. Null serves again.
     */
    public void failWith(Status status) {
        this.failure = status;
    }

    /** Ends every open change stream, as a restarting server does; the clients subscribe again. */
    public void endStreams() {
        subscriptions.keySet().forEach(ChangeStream::complete);
    }

    @Override
    public void register(Rest rest) {
    }

    @Override
    public List<BindableService> services() {
        return List.of(new PlatformConfigResourceGrpc.PlatformConfigResourceImplBase() {
            @Override
            public void setConfig(ConfigModel request, StreamObserver<SetConfigResponse> responseObserver) {
                answer(responseObserver, () -> {
                    synchronized (configs) {
                        long stored = stored(request.getConfigKey()).map(ConfigModel::getRevision).orElse(0L);
                        if (request.getRevision() != stored + 1) {
                            throw Status.ABORTED.withDescription("Revision " + request.getRevision()
                                    + " does not follow the stored revision " + stored).asRuntimeException();
                        }
                        configs.put(request.getConfigKey(), request);
                    }
                    publish(request);
                    return SetConfigResponse.getDefaultInstance();
                });
            }

            @Override
            public void getConfig(GetConfigRequest request, StreamObserver<ConfigModel> responseObserver) {
                answer(responseObserver, () -> stored(request.getConfigKey())
                        .orElse(ConfigModel.newBuilder().setConfigKey(request.getConfigKey()).build()));
            }

            @Override
            public void getConfigByPatternStream(GetConfigByPatternRequest request,
                    StreamObserver<ConfigModel> responseObserver) {
                if (refused(responseObserver)) {
                    return;
                }
                Pattern pattern = Pattern.compile(Pattern.quote(request.getKeyPattern()).replace("*", "\\E.*\\Q"));
                configs.values().stream()
                        .filter(config -> pattern.matcher(config.getConfigKey()).matches())
                        .forEach(responseObserver::onNext);
                responseObserver.onCompleted();
            }

            @Override
            public void deleteConfig(DeleteConfigRequest request, StreamObserver<DeleteConfigResponse> responseObserver) {
                answer(responseObserver, () -> {
                    if (configs.remove(request.getConfigKey()) != null) {
                        publish(ConfigModel.newBuilder().setConfigKey(request.getConfigKey()).build());
                    }
                    return DeleteConfigResponse.getDefaultInstance();
                });
            }

            @Override
            public void getFeatureFlag(GetFeatureFlagRequest request, StreamObserver<FeatureFlagResponse> responseObserver) {
                answer(responseObserver, () -> featureFlag(request));
            }

            @Override
            public void onConfigAffected(OnConfigAffectedRequest request,
                    StreamObserver<AffectedConfigsResponse> responseObserver) {
                ChangeStream<AffectedConfigsResponse> stream = new ChangeStream<>(subscriptions.keySet(), responseObserver);
                subscriptions.put(stream, Set.copyOf(request.getRelevantKeysList()));
                stream.keepAlive(KEEP_ALIVE_MESSAGE, ChangeStream.KEEP_ALIVE_SECONDS);
            }
        });
    }

    private FeatureFlagResponse featureFlag(GetFeatureFlagRequest request) {
        Optional<String> value = stored(request.getKey()).map(ConfigModel::getConfig);
        FeatureFlagResponse.Builder response = FeatureFlagResponse.newBuilder();
        try {
            return switch (request.getDefaultValueCase()) {
                case DEFAULT_BOOL_VALUE -> response.setBoolValue(value.map(Boolean::parseBoolean)
                        .orElse(request.getDefaultBoolValue())).build();
                case DEFAULT_INT_VALUE -> response.setIntValue(value.map(Integer::parseInt)
                        .orElse(request.getDefaultIntValue())).build();
                case DEFAULT_STRING_VALUE -> response.setStringValue(value.orElse(request.getDefaultStringValue())).build();
                case DEFAULTVALUE_NOT_SET -> value.map(response::setStringValue).orElse(response).build();
            };
        } catch (NumberFormatException e) {
            throw Status.INVALID_ARGUMENT.withDescription("Feature flag " + request.getKey() + " is not a number")
                    .asRuntimeException();
        }
    }

    private void publish(ConfigModel config) {
        AffectedConfigsResponse update = AffectedConfigsResponse.newBuilder()
                .setConfiguration(config)
                .setType(ConfigUpdateType.UPDATE)
                .build();
        subscriptions.forEach((stream, relevantKeys) -> {
            if (relevantKeys.isEmpty() || relevantKeys.stream().anyMatch(config.getConfigKey()::contains)) {
                stream.send(update);
            }
        });
    }

    private boolean refused(StreamObserver<?> responseObserver) {
        Status status = failure;
        if (status != null) {
            responseObserver.onError(status.asRuntimeException());
        }
        return status != null;
    }

    private <T> void answer(StreamObserver<T> responseObserver, Supplier<T> reply) {
        if (refused(responseObserver)) {
            return;
        }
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
}
