package org.jalrenor.access.client.platformconfig;

import com.fasterxml.jackson.core.type.TypeReference;

import jakarta.annotation.Nonnull;

import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.security.crypto.EncryptionWrapper;

/**
 * Client for the platform configuration store over gRPC: cached key/value configuration read into
 * typed models, writes by key, feature flags, and tasks run when a key changes.
 */
public interface GrpcPlatformConfigClient extends AccessClientBase<GrpcPlatformConfigClient> {

    /**
     * @return the configuration read as JSON into clazz, or empty if the key is not stored
     */
    @Nonnull
    <T extends ConfigurationModel> Optional<T> getConfig(String key, Class<T> clazz);

    /**
     * @return the list configuration read as JSON, or an empty list if the key is not stored
     */
    @Nonnull
    <T extends ConfigurationModel> List<T> getConfig(String key, TypeReference<List<T>> clazz);

    /**
     * @return the configuration converted from its stored text, or empty if the key is not stored
     */
    @Nonnull
    <T extends ConfigurationModel> Optional<T> getConfig(String key, Function<String, T> converter);

    /**
     * @return the configurations whose keys match the pattern ('*' as wildcard), read into clazz
     */
    @Nonnull
    <T extends ConfigurationModel> List<T> getConfigByPattern(String keyPattern, Class<T> clazz);

    /**
     * Stores the value as JSON under the key.
     */
    void setConfig(String key, Object value, boolean isSecret);

    /**
     * Stores the value as JSON under the key, encrypted first when encrypt is set; encrypting needs
     * an encryption wrapper.
     */
    void setConfig(String key, Object value, boolean isSecret, boolean encrypt);

    /**
     * Stores the text as it is under the key.
     */
    void setConfig(String key, String config, boolean isSecret);

    /**
     * Reads the current value of the key, applies the converter to it and stores the result with
     * the next revision.
     */
    <T> void updateConfig(String key, UnaryOperator<T> converter, Class<T> clazz, boolean isSecret);

    /**
     * Removes the key from the store. Later reads then see it as not stored: getConfig returns
     * empty, or an empty list for the list form. The key can be written again with setConfig.
     */
    void deleteConfig(String key);

    /**
     * Sets the task run after the key changes, if the key is one of the client's relevant keys (a
     * client with no relevant keys runs none); one task per key, a later one replaces it.
     */
    void addOnUpdateTask(String key, Runnable task);

    /**
     * Sets the wrapper used to decrypt values on read and to encrypt them on request.
     */
    void setEncryptionWrapper(EncryptionWrapper encryptionWrapper);

    /**
     * @return the flag's value, or defaultValue if it cannot be read
     */
    boolean getBooleanFeatureFlag(String featureFlagKey, boolean defaultValue);

    /**
     * @return the flag's value, or defaultValue if it cannot be read
     */
    String getStringFeatureFlag(String featureFlagKey, String defaultValue);

    /**
     * @return the flag's value, or defaultValue if it cannot be read
     */
    int getIntFeatureFlag(String featureFlagKey, int defaultValue);
}
