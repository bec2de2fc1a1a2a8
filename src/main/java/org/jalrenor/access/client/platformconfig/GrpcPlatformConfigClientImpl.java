/*
 * Reads and writes remote platform configuration and feature flags over gRPC, keeping reads in
 * Caffeine caches and applying pushed change notifications to them. Construction blocks until a
 * startup ping succeeds, then subscribes to change events for the relevant keys, and only then
 * builds the caches. Reads go through loading caches whose loaders call the blocking stub, and a
 * stored string is decrypted and converted on its first typed read, then cached in converted form.
 * Entries that expire, are evicted or are invalidated move into fallback caches, which answer only
 * while the server reports UNAVAILABLE. Change events invalidate the affected entries and run
 * tasks registered under the relevant keys.
 */
package org.jalrenor.access.client.platformconfig;

import com.fasterxml.jackson.core.type.TypeReference;
import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.LoadingCache;
import com.github.benmanes.caffeine.cache.RemovalCause;
import com.google.common.base.Strings;

import io.grpc.Status;
import io.vavr.API;
import io.vavr.Predicates;
import io.vavr.control.Try;

import jakarta.annotation.Nonnull;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

import lombok.Setter;
import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.common.TenantRunnableWrapper;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.grpc.ClientIdGenerator;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.common.PlatformConfigUpdateType;
import org.jalrenor.access.proto.generated.ConfigModel;
import org.jalrenor.access.proto.generated.DeleteConfigRequest;
import org.jalrenor.access.proto.generated.DeleteConfigResponse;
import org.jalrenor.access.proto.generated.FeatureFlagResponse;
import org.jalrenor.access.proto.generated.GetConfigByPatternRequest;
import org.jalrenor.access.proto.generated.GetConfigRequest;
import org.jalrenor.access.proto.generated.GetFeatureFlagRequest;
import org.jalrenor.access.proto.generated.OnConfigAffectedRequest;
import org.jalrenor.access.proto.generated.PlatformConfigResourceGrpc;
import org.jalrenor.access.proto.generated.SetConfigResponse;
import org.jalrenor.common.ExecutionUtils;
import org.jalrenor.common.JsonUtils;
import org.jalrenor.common.RetryException;
import org.jalrenor.common.Retryable;
import org.jalrenor.security.crypto.EncryptionWrapper;
import org.slf4j.event.Level;
import org.springframework.util.CollectionUtils;

/**
 * Relies on the base class for context(), accessGrpcClient() and retry(); the five cache fields
 * stay null until initCache runs as the last constructor step.
 */
@Slf4j
public class GrpcPlatformConfigClientImpl extends AccessClientBaseImpl<GrpcPlatformConfigClient> implements GrpcPlatformConfigClient {
    /**
     * Shared by all instances; each public-constructor call draws the next id from it, and that id
     * also serves as the config key of the startup ping.
     */
    private static final ClientIdGenerator ID_GENERATOR = new ClientIdGenerator("Access Platform Config Client");
    private final String clientID;
    private final JsonUtils jsonUtils = JsonUtils.getInstance();
    /**
     * These durations are read from context() in field initializers, which Java runs after the
     * super constructor has stored the context and before the rest of the constructor body; the
     * context values are taken as seconds.
     */
    private final Duration cacheDuration = Duration.ofSeconds(context().getPlatformConfigCacheExpiry());
    private final Duration fallbackCacheDuration = Duration.ofSeconds(context().getPlatformConfigFallbackCacheExpiry());
    private final Duration featureFlagsCacheDuration = Duration.ofSeconds(context().getFeatureFlagCacheExpiry());
    /**
     * A key counts as relevant when it contains one of these strings as a substring, and only
     * tasks registered under one of these strings are ever run on updates.
     */
    @Nonnull
    private final Set<String> relevantKeys;

    /**
     * Optional: without it, reads skip decryption and setConfig with encrypt=true fails.
     */
    @Setter
    private EncryptionWrapper encryptionWrapper;

    /**
     * Primary per-key cache; each value starts as the raw server string and is replaced by the
     * converted object on its first typed read.
     */
    private LoadingCache<String, ConfigData> cachedConfigs;
    /**
     * Receives entries that leave cachedConfigs through expiry, size eviction or explicit
     * invalidation; it has no loader and is read only when the server is UNAVAILABLE.
     */
    private Cache<String, ConfigData> cachedConfigsFallback;

    /**
     * Same layering, keyed by the pattern string, with each value being the whole list returned
     * for that pattern.
     */
    private LoadingCache<String, List<ConfigData>> cachedPatternConfigs;
    private Cache<String, List<ConfigData>> cachedPatternConfigsFallback;

    /**
     * Keyed by the flag key together with the effective default, with its own expiry and size and
     * no fallback cache.
     */
    private LoadingCache<FeatureFlagRequest, FeatureFlagResponse> cachedFeatureFlags;

    /**
     * Holds one task per key; a later addOnUpdateTask for the same key replaces the earlier task.
     */
    private final Map<String, Runnable> runOnUpdate = new HashMap<>();

    public GrpcPlatformConfigClientImpl(@Nonnull AccessHttpClient accessHttpClient, @Nonnull AccessGrpcClient accessGrpcClient,
                                        @Nonnull AccessClientContext context, @Nonnull Set<String> relevantKeys) {
        this(ID_GENERATOR.next(), accessHttpClient, accessGrpcClient, context, relevantKeys);
    }

    /**
     * Blocks in get() on the startup ping, so construction does not finish until the service
     * answers or the retries run out; SneakyThrows then rethrows the checked failure unchecked.
     */
    @SneakyThrows
    GrpcPlatformConfigClientImpl(String clientID, @Nonnull AccessHttpClient accessHttpClient, @Nonnull AccessGrpcClient accessGrpcClient,
                                 @Nonnull AccessClientContext context, @Nonnull Set<String> relevantKeys) {
        super(accessHttpClient, accessGrpcClient, context);
        this.clientID = clientID;
        log.debug("Creating {}", clientID);
        log.info("Initializing PlatformConfig for {}", clientID);
        // The ping asks for a config keyed by the client id only to prove the service is
        // reachable, and the returned model is discarded.
        waitForPlatformConfig(clientID, context).get();
        log.info("PlatformConfig initialized for {}", clientID);

        this.relevantKeys = relevantKeys;
        // Starts the server stream that pushes changes for the relevant keys; each notification is
        // handled by handleIncomingConfigMessage.
        onConfigAffected(relevantKeys, this::handleIncomingConfigMessage);

        initCache();
    }

    private CompletableFuture<ConfigModel> waitForPlatformConfig(String clientID, AccessClientContext context) {
        ExecutionUtils.RetryOptions retryOptions = ExecutionUtils.RetryOptions
                .builder()
                .numberOfRetries(context.getPlatformConfigStartupPingRetries())
                .bulkExceptionReportSize(5)
                .truncateTraceId(false)
                .retryLog("PlatformConfig startup: Retry ${RETRY}:PlatformConfig startup failed, will retry. ${ERROR}")
                .failedLog("PlatformConfig startup: PlatformConfig startup failed; ${ERROR}")
                .build();
        Retryable<ConfigModel> retryableFunc = () -> {
            try {
                // withWaitForReady makes the call wait for the channel to become ready instead of
                // failing at once while the server cannot be reached.
                return getConfigBlockingStub()
                        .withWaitForReady()
                        .getConfig(GetConfigRequest.newBuilder().setConfigKey(clientID).build());
            } catch (Exception e) {
                log.debug("Could not get platform config for client {}", clientID, e);
                // Each failure is logged at debug and wrapped in a RetryException for the retry
                // helper.
                throw convertToRetryException(e);
            }
        };
        // When a tenant id is present, each attempt runs inside a TenantRunnableWrapper carrying
        // that id; the lambda calls get() only on the branch that has already checked isPresent().
        UnaryOperator<Runnable> runnableWrapper = r -> new TenantRunnableWrapper(context.getTenantID().get(), r);
        return context.getTenantID().isPresent() ?
                ExecutionUtils.retry(retryableFunc, retryOptions, runnableWrapper) :
                ExecutionUtils.retry(retryableFunc, retryOptions);
    }

    private RetryException convertToRetryException(Exception e) {
        // The message comes from the cause of e, if there is one, rather than from e itself, and e
        // stays attached as the cause of the RetryException.
        String error = Optional.ofNullable(e.getCause())
                .map(Throwable::getMessage)
                .orElse("");
        return new RetryException(error, e);
    }

    private <V> void removalListener(String key, V value, RemovalCause cause, Cache<String, V> fallbackCache, String logPrefix) {
        // wasEvicted covers expiry, size and collection, and EXPLICIT covers invalidate and
        // invalidateAll. REPLACED, which a put over an existing key produces, copies nothing, so
        // the fallback keeps the last value that actually left the primary cache.
        if (cause.wasEvicted() || cause == RemovalCause.EXPLICIT) {
            fallbackCache.put(key, value);
            if (log.isDebugEnabled()) {
                log.debug("Moved {} {} to fallback cache due to {}", logPrefix, key, cause);
            }
        }
    }

    /**
     * Each fallback cache is built before its primary, so it already exists when the primary's
     * removal listener first fires; the primary and fallback caches use the same maximum size.
     */
    private void initCache() {
        cachedConfigsFallback = Caffeine.newBuilder()
                .expireAfterWrite(fallbackCacheDuration)
                .maximumSize(context().getPlatformConfigCacheSize())
                .build();

        // On a miss the loader runs findConfig, and a value it takes from the fallback cache
        // becomes a fresh primary entry with a new expiry.
        cachedConfigs = Caffeine.newBuilder()
                .expireAfterWrite(cacheDuration)
                .maximumSize(context().getPlatformConfigCacheSize())
                .removalListener((key, value, cause) ->
                        removalListener((String) key, (ConfigData) value, cause, cachedConfigsFallback, "key"))
                .build(key -> findConfig(key));

        cachedPatternConfigsFallback = Caffeine.newBuilder()
                .expireAfterWrite(fallbackCacheDuration)
                .maximumSize(context().getPlatformConfigCacheSize())
                .build();

        cachedPatternConfigs = Caffeine.newBuilder()
                .expireAfterWrite(cacheDuration)
                .maximumSize(context().getPlatformConfigCacheSize())
                .removalListener((key, value, cause) ->
                        removalListener((String) key, (List<ConfigData>) value, cause, cachedPatternConfigsFallback, "key pattern"))
                .build(keyPattern -> findConfigByPattern(keyPattern));

        log.info("Feature flags cache duration: {}", featureFlagsCacheDuration);
        log.info("Feature flags cache size: {}", context().getFeatureFlagCacheSize());
        cachedFeatureFlags = Caffeine.newBuilder()
                .expireAfterWrite(featureFlagsCacheDuration)
                .maximumSize(context().getFeatureFlagCacheSize())
                .build(request -> {
                    log.debug("Loading feature flag cache for key {}", request.getFeatureFlagKey());
                    return findFeatureFlagModel(request.getFeatureFlagKey(), request.getDefaultValue());
                });
    }


    /**
     * Gets the typed configuration, defaults to empty optional if the value is not present.
     *
     * @param key   Key to config.
     * @param clazz the class to use during deserialization.
     * @return The value or empty if not present.
     */
    @Override
    public <T extends ConfigurationModel> Optional<T> getConfig(String key, Class<T> clazz) {
        // Delegates with a converter that parses the JSON text into clazz through JsonUtils.
        return getConfig(key, s -> jsonUtils.readValue(s, clazz));
    }

    /**
     * Gets the typed list configuration, defaults to an empty list if the value is not present.
     *
     * @param key   Key to config.
     * @param clazz the type to use during deserialization.
     * @return The values or an empty list if not present.
     */
    public <T extends ConfigurationModel> List<T> getConfig(String key, TypeReference<List<T>> clazz) {
        // A value that is absent or empty gives an empty list instead of an empty Optional.
        return getConfigUnchecked(key, s -> jsonUtils.readValue(s, clazz))
                .orElse(Collections.emptyList());
    }

    /**
     * Gets the configuration converted by the given function.
     * Defaults to empty optional if the value is not present.
     *
     * @param key       Key to config.
     * @param converter function to convert the string to type `T`.
     * @return The value or empty if not present.
     */
    public <T extends ConfigurationModel> Optional<T> getConfig(String key, Function<String, T> converter) {
        return getConfigUnchecked(key, converter);
    }

    @Override
    public <T extends ConfigurationModel> List<T> getConfigByPattern(String keyPattern, Class<T> clazz) {
        // Each matched value is parsed into clazz; getConfigsByPattern decides which entries make
        // it into the result.
        return getConfigsByPattern(keyPattern, (s) -> jsonUtils.readValue(s, clazz));
    }

    @Override
    public void deleteConfig(String key) {
        // Retries deleteConfigApplier through the inherited retry helper, with its log level
        // lowered to DEBUG.
        CompletableFuture<DeleteConfigResponse> configRetryable = retry(() -> deleteConfigApplier(key),
                ExecutionUtils.RetryOptions.<DeleteConfigResponse>builder().logLevel(Level.DEBUG).build());
        // Waiting on the future blocks the caller, and Try.get rethrows the failure after the
        // debug log, so a delete that never succeeds still reaches the caller as an exception.
        Try.of(configRetryable::get)
                .onFailure((e) -> log.debug("Could not delete configuration for key `{}`", key, e))
                .get();
    }

    /**
     * Update or set a config for a given key in platform config.
     *
     * @param key       config key value.
     * @param converter function operator to get current config and set a new config based on it
     * @param clazz     the class to use during deserialization.
     * @param isSecret  whether the config is stored as a secret.
     */
    @Override
    public <T> void updateConfig(String key, UnaryOperator<T> converter, Class<T> clazz, boolean isSecret) {
        // Only logs; its result is ignored here, so writes to keys that match no relevant key
        // still go ahead.
        checkIsRelevantKey(key);
        CompletableFuture<SetConfigResponse> configRetryable = retry(() -> updateConfigApplier(key, converter, clazz, isSecret),
                ExecutionUtils.RetryOptions.<SetConfigResponse>builder().logLevel(Level.DEBUG).build());
        Try.of(configRetryable::get)
                .onFailure((e) -> log.debug("Could not update configuration for key `{}`", key, e))
                .get();
    }

    private <T> SetConfigResponse updateConfigApplier(String key, UnaryOperator<T> converter, Class<T> clazz, boolean isSecret) {
        // Reads the current value through the primary cache. For String the text is kept as it is,
        // only decrypted, and other classes are parsed, so the converter sees the current value
        // already typed.
        return Try.of(() -> getConfigDataUnchecked(key, s -> clazz == String.class ? s : jsonUtils.readValue(s, clazz)))
                .map(configData -> convertToUpdatedConfigModel(key, converter, clazz, isSecret, configData))
                .map(configModel -> getConfigBlockingStub()
                        .withWaitForReady()
                        .setConfig(configModel))
                .onSuccess(r -> cachedConfigs.invalidate(key))
                .onFailure(e -> cachedConfigs.invalidate(key))
                .mapFailure(API.Case(API.$(Predicates.instanceOf(Exception.class)),
                        e -> new RetryException(String.format("Could not update configuration for key `%s`", key), e)))
                .get();
    }

    private DeleteConfigResponse deleteConfigApplier(String key) {
        // Only a successful delete invalidates the cached key; after a failure the cached entry
        // stays until it expires or a change event arrives.
        return Try.of(() -> getConfigBlockingStub()
                        .withWaitForReady()
                        .deleteConfig(DeleteConfigRequest.newBuilder()
                                .setConfigKey(key)
                                .build()))
                .onSuccess(r -> cachedConfigs.invalidate(key))
                .mapFailure(API.Case(API.$(Predicates.instanceOf(Exception.class)),
                        e -> new RetryException(String.format("Could not delete configuration for key `%s`", key), e)))
                .get();
    }

    private <T> ConfigModel convertToUpdatedConfigModel(String key, UnaryOperator<T> converter,
                                                        Class<T> clazz, boolean isSecret, ConfigData configData) {
        // The next revision is the cached revision plus one, or 1 when none is recorded. A cached
        // revision of 4 sends 5, and an unset key that the server reports with revision 0 sends 1.
        Long updatedRevision = Optional.ofNullable(configData.getRevision())
                .map(r -> r + 1)
                .orElse(1L);
        // For an unset key, toConfigData stored null here, so the converter receives null.
        Object configuration = configData.getConfiguration();
        // A cached value of another type arises when an earlier typed read replaced the raw string
        // in the cache. For String the object is serialized back to JSON so the converter gets
        // text, and for any other class that does not match, the update fails.
        if (configuration != null && !clazz.isInstance(configuration)) {
            if (clazz != String.class) {
                log.error("Cannot cast `{}` configuration to class `{}`", key, clazz.getSimpleName());
                throw new IllegalStateException(String.format("Cannot cast `%s` configuration to class `%s`", key, clazz.getSimpleName()));
            }
            log.info("Converting configuration to string for key `{}`", key);
            configuration = jsonUtils.writeValueAsString(configuration);
        }
        T updatedConfiguration = converter.apply(clazz.cast(configuration));
        return ConfigModel.newBuilder()
                .setConfigKey(key)
                .setIsSecret(isSecret)
                .setConfig(updatedConfiguration instanceof String configStr ? configStr : jsonUtils.writeValueAsString(updatedConfiguration))
                .setRevision(updatedRevision)
                .build();
    }

    public void setConfig(String key, Object value, boolean isSecret) {
        // JsonUtils.valueToString turns the value into the stored text.
        setConfig(key, jsonUtils.valueToString(value), isSecret);
    }

    public void setConfig(String key, Object value, boolean isSecret, boolean encrypt) {
        String config = jsonUtils.valueToString(value);
        // Encryption happens on the client before the write, with encryptIfNeeded deciding for
        // each value; reads undo it through decryptIfNeeded when a wrapper is set.
        if (encrypt) {
            if (encryptionWrapper == null) {
                throw new IllegalStateException("Failed to encrypt config, encryption wrapper is missing.");
            }
            config = encryptionWrapper.encryptIfNeeded(config);
        }
        setConfig(key, config, isSecret);
    }

    @Override
    public void addOnUpdateTask(String key, Runnable task) {
        // Tasks run on the thread that delivers change notifications, one for each affected
        // relevant key.
        runOnUpdate.put(key, task);
    }

    public void setConfig(String key, String config, boolean isSecret) {
        // The converter ignores the current value, but updateConfig still reads it first and
        // derives the next revision from it.
        updateConfig(key, curr -> config, String.class, isSecret);
    }

    public boolean getBooleanFeatureFlag(String featureFlagKey, boolean defaultValue) {
        // Boolean::valueOf parses a system default override, and getBoolValue reads the server's
        // answer.
        return getFeatureFlag(featureFlagKey, defaultValue, Boolean::valueOf, FeatureFlagResponse::getBoolValue);
    }

    public String getStringFeatureFlag(String featureFlagKey, String defaultValue) {
        return getFeatureFlag(featureFlagKey, defaultValue, (val) -> val, FeatureFlagResponse::getStringValue);
    }

    public int getIntFeatureFlag(String featureFlagKey, int defaultValue) {
        return getFeatureFlag(featureFlagKey, defaultValue, Integer::valueOf, FeatureFlagResponse::getIntValue);
    }

    /**
     * Any failure, including a cache load error, returns the caller's defaultValue and not any
     * system override that getFeatureFlagResponse found.
     */
    private <T> T getFeatureFlag(String key, T defaultValue, Function<String, T> parser, Function<FeatureFlagResponse, T> extractor) {
        try {
            FeatureFlagResponse response = getFeatureFlagResponse(key, defaultValue, parser);
            return extractor.apply(response);
        } catch (Exception e) {
            log.warn("Failed to get feature flag from cache: {}", key, e);
            return defaultValue;
        }
    }

    private <T> FeatureFlagResponse getFeatureFlagResponse(String featureFlagKey, T defaultValue, Function<String, T> parser)
            throws ExecutionException {
        // The system-defaults function from the context may override the caller's default for each
        // key. For example, getIntFeatureFlag("x", 3) with a system default of "7" sends 7 as the
        // default, while with "abc" Integer.valueOf throws, the warning is logged and 3 is sent.
        T defaultValueOverride = defaultValue;
        if (context().getFeatureFlagSystemDefaults() != null) {
            try {
                String potentialOverride = context().getFeatureFlagSystemDefaults().apply(featureFlagKey);
                if (potentialOverride != null) {
                    defaultValueOverride = parser.apply(potentialOverride);
                }
            } catch (Exception e) {
                log.warn("Failed to get feature flag system defaults for key: {}", featureFlagKey, e);
            }
        }
        FeatureFlagRequest request = FeatureFlagRequest.builder()
                .featureFlagKey(featureFlagKey)
                .defaultValue(defaultValueOverride)
                .build();
        // A miss loads through findFeatureFlagModel, and a load failure reaches the catch in
        // getFeatureFlag.
        return cachedFeatureFlags.get(request);
    }

    @Nonnull
    private <T> Optional<T> getConfigUnchecked(String key, Function<String, T> converter) {
        var configData = getConfigDataUnchecked(key, converter);
        // Empty when the revision is null or below 1, when the configuration is null, or when it
        // is an empty string; otherwise the cached object is cast to T without a check.
        return Optional.of(configData)
                .filter(cfg -> cfg.getRevision() != null && cfg.getRevision() > 0)
                .map(ConfigData::getConfiguration)
                .filter(conf -> !(conf instanceof String configString) || !Strings.isNullOrEmpty(configString))
                .map(conf -> (T) conf);
    }

    /**
     * A relevant key matches when the given key contains it as a substring: with relevant keys
     * {"billing", "auth"} and the key "billing.limits", the result is ["billing"]. An empty
     * relevant-key set always gives an empty list.
     */
    private List<String> checkIsRelevantKey(String key) {
        if (!relevantKeys.isEmpty()) {
            log.debug("Configuration {} is not among {}'s relevant keys ({})", key, clientID, relevantKeys);
        }
        List<String> keysToInvalidate = relevantKeys.stream().filter(key::contains).toList();
        if (CollectionUtils.isEmpty(keysToInvalidate)) {
            log.debug("Configuration {} is not among {}'s relevant keys ({})", key, clientID, keysToInvalidate);
        }
        return keysToInvalidate;
    }

    @Nonnull
    private <T> ConfigData getConfigDataUnchecked(String key, Function<String, T> converter) {
        // Called here only for its debug logging; the result is ignored.
        checkIsRelevantKey(key);
        // A load failure inside cachedConfigs.get is captured by Try and rethrown by get(), and
        // the conversion step is then skipped.
        return Try.of(() -> cachedConfigs.get(key))
                .map(configData -> getStructuredConfigData(key, converter, configData, true))
                .get();
    }

    /**
     * Returns the entry unchanged when it has no valid revision, when it already holds a
     * non-string object from an earlier conversion, or when its string is empty; only a non-empty
     * string is decrypted, converted and rebuilt.
     */
    private <T> ConfigData getStructuredConfigData(String key, Function<String, T> converter, ConfigData configData, boolean cache) {
        var invalidConfigResponse = configData.getRevision() == null || configData.getRevision() < 1;
        if (invalidConfigResponse) {
            return configData;
        }

        var cachedConfig = configData.getConfiguration();
        // Once a value has been converted, later reads return that stored object as it is, without
        // running their own converter.
        if (!(cachedConfig instanceof String cachedConfigStr)) {
            return configData;
        }

        if (Strings.isNullOrEmpty(cachedConfigStr)) {
            return configData;
        }

        if (encryptionWrapper != null) {
            cachedConfigStr = encryptionWrapper.decryptIfNeeded(cachedConfigStr).getDecryptedData();
        }

        // An exception from the converter propagates to the caller and leaves the raw string in
        // the cache.
        T unmarshalledConfig = converter.apply(cachedConfigStr);
        ConfigData structuredConfig = configData.toBuilder()
                .configuration(unmarshalledConfig)
                .build();
        if (cache) {
            // The put replaces the raw entry with cause REPLACED, so the raw string is not copied
            // to the fallback. Pattern reads pass cache=false because
            // getStructuredConfigsByPattern writes their whole list back.
            cachedConfigs.put(key, structuredConfig);
        }
        return structuredConfig;
    }


    private ConfigData findConfig(String key) {
        // Any failure, including a gRPC error, goes through executeWithFallbackCache, which may
        // answer from cachedConfigsFallback.
        return executeWithFallbackCache(() -> {
            ConfigModel configModel = findConfigModel(key);
            return toConfigData(configModel);
        }, key, cachedConfigsFallback, "key");
    }

    private ConfigModel findConfigModel(String key) {
        return getConfigBlockingStub()
                .withWaitForReady()
                .getConfig(GetConfigRequest.newBuilder()
                        .setConfigKey(key)
                        .build());
    }

    private <T> List<T> getConfigsByPattern(String keyPattern, Function<String, T> converter) {
        // On failure the warning is logged and get() rethrows the error to the caller.
        List<ConfigData> configs = Try.of(() -> cachedPatternConfigs.get(keyPattern))
                .onFailure((e) -> log.warn("failed to get config from cache", e))
                .map(configList -> getStructuredConfigsByPattern(keyPattern, configList, converter))
                .get();

        // Drops entries without a valid revision and any entry still held as a string, which
        // covers empty strings; only converted objects are returned, each cast to T without a
        // check.
        return configs.stream()
                .filter(cfg -> cfg.getRevision() != null && cfg.getRevision() > 0)
                .map(ConfigData::getConfiguration)
                .filter(config -> !(config instanceof String))
                .map(config -> (T) config)
                .toList();
    }

    private <T> List<ConfigData> getStructuredConfigsByPattern(String key, List<ConfigData> configs, Function<String, T> converter) {
        // Entries are converted one by one with cache=false, and the pattern is passed as the key
        // argument, so nothing is written into cachedConfigs.
        List<ConfigData> structureConfigData = configs.stream()
                .map(config -> getStructuredConfigData(key, converter, config, false))
                .toList();

        // Replacing the list counts as REPLACED, so the raw list is not moved into the fallback
        // cache.
        cachedPatternConfigs.put(key, structureConfigData);
        return structureConfigData;
    }


    private List<ConfigData> findConfigByPattern(String keyPattern) {
        return executeWithFallbackCache(() -> {
            List<ConfigData> configDataList = new ArrayList<>();
            // The server streams the matches, and the blocking iterator ends when the stream
            // completes; an error partway through discards the partial list.
            var configsIterator = getConfigBlockingStub()
                    .withWaitForReady()
                    .getConfigByPatternStream(GetConfigByPatternRequest.newBuilder().setKeyPattern(keyPattern).build());
            configsIterator.forEachRemaining(config -> configDataList.add(toConfigData(config)));
            return configDataList;
        }, keyPattern, cachedPatternConfigsFallback, "key pattern");
    }


    private <V> V executeWithFallbackCache(Supplier<V> serverCall, String key, Cache<String, V> fallbackCache, String logPrefix) {
        try {
            // A fresh server value clears the fallback copy, so a later outage can serve only what
            // leaves the primary cache after this point.
            V result = serverCall.get();
            fallbackCache.invalidate(key);
            return result;
        } catch (Exception e) {
            // When the context disables the fallback, every failure propagates unchanged.
            if (context().isPlatformConfigFallbackCacheIgnored()) {
                // e can be rethrown without a throws clause because the Supplier can throw only
                // unchecked exceptions.
                throw e;
            }

            // Status.fromThrowable searches the cause chain for a gRPC status and gives UNKNOWN
            // when it finds none, so only UNAVAILABLE, and not codes such as NOT_FOUND, is
            // answered from the fallback.
            Status status = Status.fromThrowable(e);
            if (status.getCode() == Status.Code.UNAVAILABLE) {
                V fallbackValue = fallbackCache.getIfPresent(key);
                if (fallbackValue != null) {
                    log.info("Using fallback value for {}: {} due to server unavailable", logPrefix, key);
                    return fallbackValue;
                }
            }
            // Also reached when the server is UNAVAILABLE but the fallback has no entry for the
            // key.
            throw e;
        }
    }

    private ConfigData toConfigData(ConfigModel configModel) {
        // A revision below 1 marks the key as unset, and its configuration is stored as null.
        return ConfigData.builder()
                .revision(configModel.getRevision())
                .configuration(configModel.getRevision() < 1 ? null : configModel.getConfig())
                .build();
    }

    private void onConfigAffected(Set<String> relevantKeys, Consumer<AffectedConfigsModel> handler) {
        log.debug("Adding change listener to {} with relevant keys {}", clientID, relevantKeys);
        // The observer gets the stub supplier, the keep-alive timeout and the resubscribe delay,
        // so it can subscribe again by itself.
        AffectedConfigStreamObserver responseObserver = new AffectedConfigStreamObserver(clientID, handler, relevantKeys,
                this::getConfigResourceStub, context().getGrpcClientKeepAliveTimeout(), context().getGrpcClientResubscribeDelay());
        // Registers this client to "ON_CONFIG_AFFECTED" in Access.
        // When set values affect this client, we will be notified.
        accessGrpcClient().closeBeforeShutdown(responseObserver);
        // withDeadlineAfter limits the stream to one day, and withWaitForReady lets the call wait
        // until the channel is ready.
        getConfigResourceStub()
                .withWaitForReady()
                .withDeadlineAfter(1, TimeUnit.DAYS)
                .onConfigAffected(
                        OnConfigAffectedRequest.newBuilder()
                                .addAllRelevantKeys(relevantKeys)
                                .build(),
                        responseObserver
                );
    }

    private void handleIncomingConfigMessage(AffectedConfigsModel affectedConfigsModel) {
        // Clears both primary caches; invalidateAll counts as EXPLICIT, so every entry is also
        // copied into its fallback cache.
        if (affectedConfigsModel.isFullInvalidationEvent()) {
            cachedConfigs.invalidateAll();
            cachedPatternConfigs.invalidateAll();
            // Changes missed while the stream was down reach the tasks too.
            runOnUpdate(List.copyOf(relevantKeys));
        } else if (affectedConfigsModel.getType() == PlatformConfigUpdateType.UPDATE) {
            // Tasks run for the relevant keys that the changed key contains: with relevant keys
            // {"billing"}, an update to "billing.limits" runs the task registered under "billing".
            List<String> keysToInvalidate = checkIsRelevantKey(affectedConfigsModel.getConfigKey());
            cachedConfigs.invalidate(affectedConfigsModel.getConfigKey());
            // The exact key leaves cachedConfigs, and every cached pattern that matches it is
            // dropped as well.
            invalidateCachePatternConfigs(affectedConfigsModel.getConfigKey());
            runOnUpdate(keysToInvalidate);
        }
    }

    /**
     * Runs on the caller's thread and skips keys that have no task; the keys always come from a
     * Set, so each task runs at most once per call, and a task that throws stops the tasks after
     * it.
     */
    private void runOnUpdate(List<String> relevantKeys) {
        log.debug("Running on update tasks for keys: {} {}", relevantKeys, runOnUpdate.size());
        relevantKeys.stream()
                .map(runOnUpdate::get)
                .filter(Objects::nonNull)
                .forEach(Runnable::run);
    }

    private void invalidateCachePatternConfigs(String configKey) {
        // Only '*' is turned into '.*', and every other character keeps its regex meaning, so
        // "app.*" becomes "app..*", whose first '.' matches any character. Pattern.matches
        // requires the whole key to match, and a pattern that is not a valid regex after the swap
        // throws PatternSyntaxException.
        List<String> keysToInvalidate = cachedPatternConfigs.asMap()
                .keySet()
                .stream()
                .filter(keyPattern -> Pattern.matches(keyPattern.replace("*", ".*"), configKey))
                .toList();

        cachedPatternConfigs.invalidateAll(keysToInvalidate);
    }

    private FeatureFlagResponse findFeatureFlagModel(String featureFlagKey, Object defaultValue) {
        // The default goes with the request only for Boolean, String and Integer; null and any
        // other type send no default.
        GetFeatureFlagRequest.Builder requestBuilder = GetFeatureFlagRequest.newBuilder()
                .setKey(featureFlagKey);

        if (defaultValue != null) {
            switch (defaultValue) {
                case Boolean b -> requestBuilder.setDefaultBoolValue(b);
                case String s -> requestBuilder.setDefaultStringValue(s);
                case Integer i -> requestBuilder.setDefaultIntValue(i);
                default -> {
                }
            }
        }

        return getConfigBlockingStub()
                .withWaitForReady()
                .getFeatureFlag(requestBuilder.build());
    }

    private PlatformConfigResourceGrpc.PlatformConfigResourceBlockingStub getConfigBlockingStub() {
        // The stub is requested from the shared gRPC client on every call.
        return accessGrpcClient().createStub(PlatformConfigResourceGrpc::newBlockingStub);
    }

    private PlatformConfigResourceGrpc.PlatformConfigResourceStub getConfigResourceStub() {
        return accessGrpcClient().createStub(PlatformConfigResourceGrpc::newStub);
    }

    Map<String, ConfigData> getCachedConfigs() {
        // Returns Caffeine's live map view, so changes made through it affect the cache.
        return cachedConfigs.asMap();
    }
}
