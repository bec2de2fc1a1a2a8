// Stand-in for the access server (not a rebuilt server): system, federation, config, registry, topology, imports, locks and proxies.
package org.jalrenor.access.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;
import io.grpc.BindableService;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import org.jalrenor.access.client.system.SystemClientImpl;
import org.jalrenor.access.client.system.VersionImpl;
import org.jalrenor.access.proto.generated.AcquireRequest;
import org.jalrenor.access.proto.generated.AcquireResponse;
import org.jalrenor.access.proto.generated.LockResourceGrpc;
import org.jalrenor.access.proto.generated.PingRequest;
import org.jalrenor.access.proto.generated.PingResponse;
import org.jalrenor.access.proto.generated.ReleaseRequest;
import org.jalrenor.access.proto.generated.ReleaseResponse;
import org.jalrenor.access.proto.generated.SystemResourceGrpc;
import org.jalrenor.access.rest.imports.ImportEntitiesRequest;
import org.jalrenor.access.rest.proxy.DeleteProxiesRestModel;
import org.jalrenor.access.rest.proxy.ProxyBasicInfoRestModel;
import org.jalrenor.access.rest.proxy.ProxyRestModel;
import org.jalrenor.access.rest.registry.ServiceIdModel;
import org.jalrenor.access.rest.registry.ServiceIdsModel;
import org.jalrenor.access.rest.system.ConfigurationModel;
import org.jalrenor.access.rest.system.federation.FederationServerRegisterRequest;
import org.jalrenor.access.rest.system.federation.FederationServerUpdateRequest;
import org.jalrenor.access.rest.system.federation.ValidateServerRequest;
import org.jalrenor.access.server.Rest.Reply;
import org.jalrenor.access.server.Rest.Request;
import org.jalrenor.access.version.AccessVersion;
import org.jalrenor.common.JsonUtils;
import org.jalrenor.common.platform.SystemServiceInfo;

/**
 * The server's own part: its identity and backups, its federation with other servers, its system configuration,
 * the service registry and topology, security imports (into the directory), named locks and network proxies.
 * <p>
 * The system configuration is one tree of nested maps. {@code PATCH /api/v1/config} deep-merges the YAML it is
 * sent into the tree (a null value removes a key); {@code GET /api/v1/config} returns the whole tree as YAML. Each
 * other config GET answers the subtree at the keys that mirror its path, written as the JSON object the client's
 * {@code rest.system} model reads; a missing subtree answers {@code {}}, which gives the model's defaults. Keys
 * (set them with {@code client.config().updateConfigurationModel(Map.of("security", Map.of(...)))}):
 * <ul>
 * <li>{@code shared}: {@code tokenRevocableExpiryThreshold}, {@code clientCacheTtlSecondsGlobal} (seconds)</li>
 * <li>{@code security.authentication.mtls}: {@code enabled}, {@code headerName}, {@code cacheExpirySecs}</li>
 * <li>{@code security.authentication.enabled_realms}: {@code enabledRealms} (list of realm names)</li>
 * <li>{@code security.authentication.basic_authentication_enabled}, {@code security.anonymous},
 * {@code security.password_policy_enabled}, {@code token.allow_basic_auth}, {@code project.v2.client_enabled},
 * {@code project.v2.share_with_all_enabled}: {@code enabled}</li>
 * <li>{@code security.password_policy} (read at {@code /api/v1/system/security/password_policy}): {@code digit},
 * {@code lowercase}, {@code uppercase}, {@code specialChar}, {@code length}</li>
 * <li>{@code security.authentication.ldap}, {@code security.authentication.oauth},
 * {@code security.authentication.password_encryption}, {@code security.user_lock_policy}: any settings</li>
 * </ul>
 */
final class SystemArea implements StandInAccessServer.Area {

    private static final String SERVER_NAME = "stand-in-access";
    private static final YAMLMapper YAML = new YAMLMapper();

    private final StandInAccessServer server;
    private final Map<String, Object> configTree = new LinkedHashMap<>();
    private final Map<String, FederationServerRegisterRequest> federation = new ConcurrentHashMap<>();
    private final Map<String, ProxyRestModel> proxies = new ConcurrentHashMap<>();
    /** Service IDs each calling service registered: caller's subject to formatted service IDs. */
    private final Map<String, Set<String>> registry = new ConcurrentHashMap<>();
    private final Map<String, HeldLock> locks = new ConcurrentHashMap<>();
    private volatile Backup backup;

    SystemArea(StandInAccessServer server) {
        this.server = server;
    }

    private record HeldLock(String owner, long acquiredAt, long staleMillis) {
    }

    private record Backup(Map<String, Object> config, Map<String, FederationServerRegisterRequest> federation,
            Map<String, ProxyRestModel> proxies) {
    }

    @Override
    public void register(Rest rest) {
        registerSystem(rest);
        registerFederation(rest);
        registerConfig(rest);
        rest.on("POST", "/api/v1/registry", request -> registry(request,
                ids -> ids.add(request.json(ServiceIdModel.class).getServiceId())));
        rest.on("PUT", "/api/v1/registry", request -> registry(request, ids -> {
            ids.clear();
            ids.addAll(request.json(ServiceIdsModel.class).getServiceIds());
        }));
        rest.on("DELETE", "/api/v1/registry/([^/]+)", request -> registry(request, ids -> ids.remove(request.group(1))));
        rest.on("GET", "/api/v1/topology", request -> Reply.json(topology()));
        rest.on("POST", "/api/v1/import/entities/cloud",
                request -> server.directory.importEntities(
                        JsonUtils.getInstance().readValue(request.body(), ImportEntitiesRequest.class), true));
        rest.on("POST", "/api/v1/import/entities",
                request -> server.directory.importEntities(request.json(ImportEntitiesRequest.class), false));
        rest.on("POST", "/api/v1/import/entities/override",
                request -> server.directory.importEntities(request.json(ImportEntitiesRequest.class), true));
        registerProxies(rest);
    }

    private void registerSystem(Rest rest) {
        rest.on("GET", "/api/v1/system/server_name", request -> Reply.text(SERVER_NAME));
        rest.on("GET", "/system/info", request -> Reply.json(Map.of("version",
                new VersionImpl(AccessVersion.current().getName(), "stand-in"))));
        rest.on("GET", "/api/v1/system/service", request -> Reply.json(new SystemServiceInfo(
                StandInAccessServer.SERVICE_ID, SERVER_NAME, AccessVersion.current().getName())));
        rest.on("GET", "/api/v1/system/service_id", request -> Reply.text(StandInAccessServer.SERVICE_ID));
        rest.on("POST", "/api/v1/system/backup/export", request -> {
            synchronized (configTree) {
                backup = new Backup(deepCopy(configTree), Map.copyOf(federation), Map.copyOf(proxies));
            }
            return Reply.ok();
        });
        // The optional body (ImportRequest) only marks a cloud migration; the backup is restored the same way.
        rest.on("POST", "/api/v1/system/backup/import", request -> {
            Backup restored = backup;
            if (restored == null) {
                return Reply.error(404, "No backup to import");
            }
            synchronized (configTree) {
                configTree.clear();
                configTree.putAll(deepCopy(restored.config()));
            }
            federation.clear();
            federation.putAll(restored.federation());
            proxies.clear();
            proxies.putAll(restored.proxies());
            return Reply.ok();
        });
        rest.on("POST", "/api/v1/system/support/bundle", this::supportBundle);
    }

    /** Makes a bundle only for a service that joined from the named node. */
    private Reply supportBundle(Request request) {
        String serviceId = request.header(SystemClientImpl.X_SERVICE_ID);
        String nodeId = request.header(SystemClientImpl.X_ARTIFACTORY_NODE_ID);
        if (serviceId == null || nodeId == null || !nodeId.equals(server.core.joinedNodes.get(serviceId))) {
            return Reply.error(404, "No joined node " + nodeId + " of service " + serviceId);
        }
        Map<String, Object> bundle = new LinkedHashMap<>();
        bundle.put("serviceId", serviceId);
        bundle.put("nodeId", nodeId);
        bundle.put("request", JsonUtils.getInstance().readValue(request.body(), JsonNode.class));
        bundle.put("configuration", config());
        return new Reply(200, "application/octet-stream",
                JsonUtils.getInstance().valueToString(bundle).getBytes(StandardCharsets.UTF_8));
    }

    private void registerFederation(Rest rest) {
        String root = "/api/v1/system/federation/";
        rest.on("GET", root, request -> Reply.json(Map.of("targets", new ArrayList<>(federation.values()))));
        rest.on("POST", root + "validate_server", request -> {
            String url = request.json(ValidateServerRequest.class).getLocalServerUrl();
            return url != null && url.matches("https?://[^/\\s]+(/\\S*)?") ? Reply.ok()
                    : Reply.error(400, "Not a server URL: " + url);
        });
        rest.on("POST", root, request -> {
            FederationServerRegisterRequest target = request.json(FederationServerRegisterRequest.class);
            if (target.getName() == null || federation.putIfAbsent(target.getName(), target) != null) {
                return Reply.error(409, "Federation server exists or has no name: " + target.getName());
            }
            return Reply.json(201, target);
        });
        rest.on("GET", root + "([^/]+)", request -> federationServer(request.group(1)));
        rest.on("PATCH", root + "([^/]+)", request -> {
            String url = request.json(FederationServerUpdateRequest.class).getUrl();
            FederationServerRegisterRequest updated = federation.computeIfPresent(request.group(1),
                    (name, old) -> new FederationServerRegisterRequest(name, url != null ? url : old.getUrl()));
            return updated == null ? Reply.error(404, "No federation server " + request.group(1)) : Reply.json(updated);
        });
        rest.on("DELETE", root + "([^/]+)", request -> federation.remove(request.group(1)) == null
                ? Reply.error(404, "No federation server " + request.group(1)) : Reply.ok());
        rest.on("PUT", root + "([^/]+)/full_broadcast", request -> federation.containsKey(request.group(1))
                ? Reply.ok() : Reply.error(404, "No federation server " + request.group(1)));
    }

    private Reply federationServer(String name) {
        FederationServerRegisterRequest target = federation.get(name);
        return target == null ? Reply.error(404, "No federation server " + name) : Reply.json(target);
    }

    private void registerConfig(Rest rest) {
        rest.on("GET", "/api/v1/config", request -> {
            synchronized (configTree) {
                return Reply.json(new ConfigurationModel(YAML.writeValueAsString(configTree)));
            }
        });
        rest.on("PATCH", "/api/v1/config", request -> {
            String yaml = request.json(ConfigurationModel.class).getValue();
            Object patch = yaml == null || yaml.isBlank() ? Map.of() : YAML.readValue(yaml, Object.class);
            if (!(patch instanceof Map<?, ?> patchMap)) {
                return Reply.error(400, "The configuration must be a mapping");
            }
            synchronized (configTree) {
                merge(configTree, patchMap);
            }
            return Reply.ok();
        });
        rest.on("GET", "/api/v1/config/(.+)", request -> configReply(request.group(1).split("/")));
        rest.on("GET", "/api/v1/system/security/password_policy", request -> configReply("security", "password_policy"));
    }

    private Reply configReply(String... path) {
        Object subtree = config(path);
        return Reply.json(subtree == null ? Map.of() : subtree);
    }

    /** A copy of the config subtree at the given keys (the whole tree for none), or null if there is none. */
    public Object config(String... path) {
        synchronized (configTree) {
            Object node = configTree;
            for (String key : path) {
                if (!(node instanceof Map<?, ?> map)) {
                    return null;
                }
                node = map.get(key);
            }
            return deepCopy(node);
        }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> target, Map<?, ?> patch) {
        patch.forEach((key, value) -> {
            String name = String.valueOf(key);
            if (value == null) {
                target.remove(name);
            } else if (value instanceof Map<?, ?> patchChild && target.get(name) instanceof Map<?, ?> child) {
                merge((Map<String, Object>) child, patchChild);
            } else {
                target.put(name, deepCopy(value));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T deepCopy(T value) {
        if (value instanceof Map<?, ?> map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            map.forEach((key, child) -> copy.put(String.valueOf(key), deepCopy(child)));
            return (T) copy;
        }
        if (value instanceof List<?> list) {
            return (T) new ArrayList<>(list.stream().map(SystemArea::deepCopy).toList());
        }
        return value;
    }

    /** Changes the service IDs the calling service registered; an anonymous caller has none of its own. */
    private Reply registry(Request request, Consumer<Set<String>> change) {
        if (request.caller() == null) {
            return Reply.error(401, "The registry needs a calling service");
        }
        change.accept(registry.computeIfAbsent(request.caller().subject(), subject -> ConcurrentHashMap.newKeySet()));
        return Reply.ok();
    }

    /** Each known service (joined or registering) with its joined node and the service IDs it registered. */
    private Map<String, Object> topology() {
        Map<String, Object> services = new TreeMap<>();
        Set<String> known = new LinkedHashSet<>(server.core.joinedNodes.keySet());
        known.addAll(registry.keySet());
        for (String serviceId : known) {
            Map<String, Object> service = new LinkedHashMap<>();
            String nodeId = server.core.joinedNodes.get(serviceId);
            if (nodeId != null) {
                service.put("nodeId", nodeId);
            }
            service.put("registeredServiceIds", registry.getOrDefault(serviceId, Set.of()).stream().sorted().toList());
            services.put(serviceId, service);
        }
        return Map.of("serviceId", StandInAccessServer.SERVICE_ID, "services", services);
    }

    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? List.of() : list;
    }

    private void registerProxies(Rest rest) {
        String root = "/api/v1/proxies";
        rest.on("GET", root, request -> Reply.json(new TreeMap<>(proxies).values()));
        rest.on("POST", root, request -> {
            ProxyRestModel proxy = request.json(ProxyRestModel.class);
            if (proxy.getKey() == null || proxies.putIfAbsent(proxy.getKey(), proxy) != null) {
                return Reply.error(409, "Proxy exists or has no key: " + proxy.getKey());
            }
            return Reply.status(201);
        });
        rest.on("POST", root + "/deleteProxies", request -> {
            nonNull(request.json(DeleteProxiesRestModel.class).getProxyKeys()).forEach(proxies::remove);
            return Reply.ok();
        });
        rest.on("GET", root + "/proxyKeys", request -> Reply.json(new TreeMap<>(proxies).keySet()));
        rest.on("GET", root + "/getNonAdminProxies", request -> Reply.json(new TreeMap<>(proxies).values().stream()
                .map(proxy -> new ProxyBasicInfoRestModel(proxy.getKey(), proxy.getHost(), proxy.getPort()))
                .toList()));
        rest.on("GET", root + "/([^/]+)", request -> {
            ProxyRestModel proxy = proxies.get(request.group(1));
            return proxy == null ? Reply.error(404, "No proxy " + request.group(1)) : Reply.json(proxy);
        });
        rest.on("PUT", root + "/([^/]+)", request -> {
            String key = request.group(1);
            ProxyRestModel sent = request.json(ProxyRestModel.class);
            ProxyRestModel updated = proxies.computeIfPresent(key, (k, old) -> new ProxyRestModel(key, sent.getHost(),
                    sent.getPort(), sent.getUsername(), sent.getPassword(), sent.isPlatformDefault()));
            return updated == null ? Reply.error(404, "No proxy " + key) : Reply.ok();
        });
    }

    @Override
    public List<BindableService> services() {
        return List.of(new SystemResourceGrpc.SystemResourceImplBase() {
            @Override
            public void ping(PingRequest request, StreamObserver<PingResponse> responseObserver) {
                responseObserver.onNext(PingResponse.getDefaultInstance());
                responseObserver.onCompleted();
            }
        }, new LockResourceGrpc.LockResourceImplBase() {
            /** Takes a free or stale lock, or renews the caller's own; refuses one another owner holds. */
            @Override
            public void acquire(AcquireRequest request, StreamObserver<AcquireResponse> responseObserver) {
                long now = System.currentTimeMillis();
                HeldLock held = locks.compute(request.getLockName(), (name, current) -> current == null
                        || current.owner().equals(request.getOwner()) || now - current.acquiredAt() >= current.staleMillis()
                        ? new HeldLock(request.getOwner(), now, request.getLockStaleDurationMillis()) : current);
                if (!held.owner().equals(request.getOwner())) {
                    responseObserver.onError(Status.FAILED_PRECONDITION
                            .withDescription("Lock is held by " + held.owner()).asRuntimeException());
                    return;
                }
                responseObserver.onNext(AcquireResponse.getDefaultInstance());
                responseObserver.onCompleted();
            }

            @Override
            public void release(ReleaseRequest request, StreamObserver<ReleaseResponse> responseObserver) {
                HeldLock held = locks.computeIfPresent(request.getLockName(),
                        (name, current) -> current.owner().equals(request.getOwner()) ? null : current);
                if (held != null) {
                    responseObserver.onError(Status.FAILED_PRECONDITION
                            .withDescription("Lock is held by " + held.owner()).asRuntimeException());
                    return;
                }
                responseObserver.onNext(ReleaseResponse.getDefaultInstance());
                responseObserver.onCompleted();
            }
        });
    }
}
