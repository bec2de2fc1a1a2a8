package org.jalrenor.access.client.config;

import java.util.Map;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.model.Realm;
import org.jalrenor.access.rest.system.AnonymousConfig;
import org.jalrenor.access.rest.system.BasicAuthenticationEnabledConfig;
import org.jalrenor.access.rest.system.EnabledRealmsConfig;
import org.jalrenor.access.rest.system.LdapConfig;
import org.jalrenor.access.rest.system.MTlsConfigurationModel;
import org.jalrenor.access.rest.system.OauthConfig;
import org.jalrenor.access.rest.system.PasswordEncryptionPolicyConfig;
import org.jalrenor.access.rest.system.PasswordPolicyConfig;
import org.jalrenor.access.rest.system.PasswordPolicyEnabledConfig;
import org.jalrenor.access.rest.system.SharedConfigurationModel;
import org.jalrenor.access.rest.system.TokenAllowBasicAuthConfig;
import org.jalrenor.access.rest.system.UserLockPolicyConfig;

/**
 * The Access server configuration. The settings getters read through the client's config cache.
 */
public interface ConfigClient extends AccessClientBase<ConfigClient> {

    /**
     * Merges the given values into the server configuration and drops the cached settings.
     */
    void updateConfigurationModel(Map<String, Object> configMap);

    /**
     * @return the server configuration (YAML)
     */
    String getConfiguration();

    /**
     * @return the configuration the server shares with its clients
     */
    SharedConfigurationModel getSharedConfiguration();

    /**
     * Like the settings getters below, this reads through the config cache. A server change may
     * not show until the cache is dropped, as updateConfigurationModel does.
     */
    MTlsConfigurationModel getMTlsConfiguration();

    UserLockPolicyConfig getUserLockPolicy();

    LdapConfig getLdapConfig();

    AnonymousConfig getAnonymousAccessEnabled();

    /**
     * isRealmEnabled answers from these realms.
     */
    EnabledRealmsConfig getEnabledRealms();

    /**
     * @return true if the realm is among the enabled realms
     */
    boolean isRealmEnabled(Realm realm);

    BasicAuthenticationEnabledConfig getBasicAuthenticationEnabled();

    PasswordEncryptionPolicyConfig getPasswordEncryptionPolicy();

    PasswordPolicyConfig getPasswordPolicy();

    PasswordPolicyEnabledConfig getPasswordPolicyEnabled();

    OauthConfig getOauthConfig();

    TokenAllowBasicAuthConfig getTokenAllowBasicAuth();

    /**
     * @return true if the client is configured not to prefetch its caches
     */
    boolean getCachePrefetchDisabled();
}
