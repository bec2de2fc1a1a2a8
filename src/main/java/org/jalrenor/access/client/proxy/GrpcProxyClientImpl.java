package org.jalrenor.access.client.proxy;

import com.fasterxml.jackson.core.type.TypeReference;

import jakarta.annotation.Nonnull;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.model.ProxySetting;
import org.jalrenor.access.client.platformconfig.GrpcPlatformConfigClient;
import org.jalrenor.access.client.platformconfig.GrpcPlatformConfigClientImpl;
import org.jalrenor.common.ArgUtils;
import org.jalrenor.security.crypto.EncryptionWrapper;

@Slf4j
public class GrpcProxyClientImpl extends AccessClientBaseImpl<GrpcProxyClient> implements GrpcProxyClient {
    /**
     * Key holding the list of every proxy configured on the platform. Preferred lookup.
     */
    public static final String PROXY_SETTINGS_ALL_KEY = "proxy.settings.all";
    /**
     * Single-proxy key, used as a fallback when {@link #PROXY_SETTINGS_ALL_KEY} holds no proxies.
     */
    public static final String PROXY_SETTINGS_CROWD_KEY = "crowd.proxy.setting";

    private static final TypeReference<List<ProxySetting>> PROXY_LIST_TYPE = new TypeReference<>() {
    };

    private final EncryptionWrapper encryptionWrapper;
    private final GrpcPlatformConfigClient platformConfigClient;
    private final String serviceType;

    // Resolved proxy, cached so getProxy() does not re-resolve on every call; null until first resolution.
    private final AtomicReference<Optional<ProxySetting>> cachedProxy = new AtomicReference<>();
    private final List<Consumer<Optional<ProxySetting>>> proxyChangeListeners = new CopyOnWriteArrayList<>();

    public GrpcProxyClientImpl(
            @Nonnull AccessHttpClient accessHttpClient,
            @Nonnull AccessGrpcClient accessGrpcClient,
            @Nonnull AccessClientContext context,
            @Nonnull EncryptionWrapper encryptionWrapper,
            @Nonnull String serviceType) {
        super(accessHttpClient, accessGrpcClient, context);
        // A blank serviceType would never match any services CSV, so it is rejected at
        // construction.
        if (StringUtils.isBlank(serviceType)) {
            throw new IllegalArgumentException("serviceType must not be blank");
        }
        this.encryptionWrapper = encryptionWrapper;
        this.serviceType = serviceType;
        // The config client is scoped to only the two proxy keys it reads.
        this.platformConfigClient = new GrpcPlatformConfigClientImpl(
                accessHttpClient,
                accessGrpcClient,
                context,
                Set.of(PROXY_SETTINGS_ALL_KEY, PROXY_SETTINGS_CROWD_KEY));
        // Must be set before any getConfig call, because passwords are decrypted through it.
        this.platformConfigClient.setEncryptionWrapper(encryptionWrapper);

        this.platformConfigClient.addOnUpdateTask(PROXY_SETTINGS_ALL_KEY, this::onProxySettingsAllUpdated);
        // Both keys share one handler, because a change to either can alter which proxy resolves.
        this.platformConfigClient.addOnUpdateTask(PROXY_SETTINGS_CROWD_KEY, this::onProxySettingsAllUpdated);
    }

    /**
     * Returns the proxy configured for this service, or empty if none applies.
     *
     * Resolution order:
     *  1. {@code proxy.settings.all} → entry whose {@code services} CSV contains this {@code serviceType}
     *  2. {@code proxy.settings.all} → entry flagged {@code isPlatformDefault=true}
     *  3. if {@code proxy.settings.all} holds no entries: {@code crowd.proxy.setting}, only if its
     *     {@code isPlatformDefault} is set
     *  4. empty.
     *
     * An update task is registered on both keys. After each update the proxy is resolved again and,
     * if it differs from the cached one, subscribers are notified.
     */
    @Override
    public Optional<ProxySetting> getProxy() {
        Optional<ProxySetting> cached = cachedProxy.get();
        // An empty Optional is a cached "no proxy" result; only null means nothing has been
        // resolved yet.
        if (cached != null) {
            return cached;
        }
        Optional<ProxySetting> resolved = resolveProxy();
        // compareAndSet keeps the first resolution when two threads race here, so later callers
        // see a single value.
        cachedProxy.compareAndSet(null, resolved);
        // Return whatever won the CAS (another thread may have set it first) to keep the return consistent.
        Optional<ProxySetting> current = cachedProxy.get();
        return current != null ? current : resolved;
    }

    @Override
    public void subscribeToProxyChanges(Consumer<Optional<ProxySetting>> onProxyChanged) {
        ArgUtils.requireNonNull(onProxyChanged, "onProxyChanged callback must not be null");
        // Seed the cache so later updates are compared against an already resolved value.
        getProxy();
        proxyChangeListeners.add(onProxyChanged);
    }

    private void onProxySettingsAllUpdated() {
        // Optional.equals compares the contained ProxySetting by its equals, so notification
        // depends on that implementation.
        Optional<ProxySetting> previous = cachedProxy.get();
        Optional<ProxySetting> current = resolveProxy();
        // Listeners are notified only when the resolved proxy actually changes; an unrelated
        // config edit causes no callbacks.
        if (Objects.equals(previous, current)) {
            log.debug("proxy.settings.all changed but resolved proxy for {} is unchanged; skipping notify", serviceType);
            return;
        }
        cachedProxy.set(current);
        for (Consumer<Optional<ProxySetting>> listener : proxyChangeListeners) {
            try {
                // Listeners run on the updating thread in registration order; one failing listener
                // does not stop the rest.
                listener.accept(current);
            } catch (Exception e) {
                log.warn("Proxy change listener threw, ignoring: {}", e.getMessage(), e);
            }
        }
    }

    private Optional<ProxySetting> resolveProxy() {
        List<ProxySetting> all = platformConfigClient.getConfig(PROXY_SETTINGS_ALL_KEY, PROXY_LIST_TYPE);
        // The crowd key is consulted only when the list is missing or empty; a non-empty list with
        // no match yields empty, not the crowd proxy.
        if (all == null || all.isEmpty()) {
            return resolveCrowdProxy();
        }

        // Service-specific entries take precedence over the platform default.
        Optional<ProxySetting> serviceSpecific = all.stream()
                .filter(p -> servicesContains(p.getServices(), serviceType))
                .findFirst();
        if (serviceSpecific.isPresent()) {
            return serviceSpecific.map(this::decryptProxyPassword);
        }
        return all.stream()
                .filter(ProxySetting::isPlatformDefault)
                .findFirst()
                .map(this::decryptProxyPassword);
    }

    private Optional<ProxySetting> resolveCrowdProxy() {
        Optional<ProxySetting> proxySetting = platformConfigClient.getConfig(
                PROXY_SETTINGS_CROWD_KEY, ProxySetting.class);
        return proxySetting
                .filter(ProxySetting::isPlatformDefault)
                .map(this::decryptProxyPassword);
    }

    /**
     * Returns {@code true} iff {@code servicesCsv} (a comma-split list) contains {@code target}.
     * Whitespace around each tag is trimmed. Returns {@code false} for null/blank CSVs.
     */
    private static boolean servicesContains(String servicesCsv, String target) {
        if (StringUtils.isBlank(servicesCsv)) {
            return false;
        }
        // Only exact matches count after trimming: "a, b" matches "b", but "ab" does not match
        // "a".
        return Arrays.stream(servicesCsv.split(","))
                .map(String::trim)
                .anyMatch(target::equals);
    }

    private ProxySetting decryptProxyPassword(ProxySetting proxy) {
        // Entries with no password are returned as-is; otherwise a copy is built so the stored
        // setting is not modified.
        if (proxy == null || StringUtils.isBlank(proxy.getPassword())) {
            return proxy;
        }
        return proxy.toBuilder()
                .password(decryptPassword(proxy.getKey(), proxy.getPassword()))
                .build();
    }

    private String decryptPassword(String settingKey, String password) {
        try {
            return encryptionWrapper.decryptIfNeeded(password).getDecryptedData();
        } catch (Exception e) {
            log.warn("Could not decrypt `{}`, different master.key might be in use. consider configuring `{}` again", settingKey, settingKey, e);
            return password;
        }
    }
}
