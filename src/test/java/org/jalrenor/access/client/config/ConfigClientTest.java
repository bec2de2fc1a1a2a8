/*
 * Checks the configuration client: writing partial configuration models, reading back raw and
 * typed sections, realm checks, cache reloads and refused writes. Each test joins its own client
 * through the test base, but all of them write to the same server configuration.
 */
package org.jalrenor.access.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.jalrenor.access.client.AccessAuthToken;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.model.Realm;
import org.junit.jupiter.api.Test;

class ConfigClientTest extends StandInServerTestBase {

    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@config-test");

    @Test
    void updatesAndReadsTheConfiguration() {
        // Two separate partial updates to the shared section are merged, not replaced: both 120
        // and 600 can be read afterwards.
        ConfigClient config = joinedClient(SERVICE_ID).config();
        config.updateConfigurationModel(Map.of("shared", Map.of("clientCacheTtlSecondsGlobal", 120)));
        config.updateConfigurationModel(Map.of("shared", Map.of("tokenRevocableExpiryThreshold", 600)));

        // The full configuration comes back as text in "key: value" form, so a plain substring
        // match finds the written entry.
        assertTrue(config.getConfiguration().contains("clientCacheTtlSecondsGlobal: 120"));
        assertEquals(120, config.getSharedConfiguration().getClientCacheTtlSecondsGlobal());
        assertEquals(600, config.getSharedConfiguration().getTokenRevocableExpiryThreshold());
    }

    @Test
    void readsEachCachedSetting() {
        // The cast exposes the cached getters of the implementation. Prefetch is turned
        // off-disabled=false here so the check at the end can see it.
        ConfigClientImpl config = (ConfigClientImpl) joinedClient(builder().cachePrefetchDisabled(false), SERVICE_ID).config();
        Map<String, Object> enabled = Map.of("enabled", true);
        // One update fills every section read below. Map keys follow the configuration path, such
        // as security.authentication.mtls or project.v2.client_enabled.
        config.updateConfigurationModel(Map.of(
                "security", Map.of(
                        "authentication", Map.of(
                                "mtls", Map.of("enabled", true, "headerName", "X-Client-Cert", "cacheExpirySecs", 30),
                                "ldap", Map.of("url", "ldap://ldap:389"),
                                "oauth", Map.of("provider", "github"),
                                "enabled_realms", Map.of("enabledRealms", List.of("internal", "ldap")),
                                "basic_authentication_enabled", enabled,
                                "password_encryption", Map.of("policy", "required")),
                        "anonymous", enabled,
                        "user_lock_policy", Map.of("loginAttempts", 5),
                        "password_policy", Map.of("digit", 1, "lowercase", 2, "uppercase", 3, "specialChar", 4, "length", 12),
                        "password_policy_enabled", enabled),
                "token", Map.of("allow_basic_auth", enabled),
                "project", Map.of("v2", Map.of("client_enabled", enabled, "share_with_all_enabled", enabled))));

        assertEquals("X-Client-Cert", config.getMTlsConfiguration().getHeaderName());
        assertEquals(5, config.getUserLockPolicy().getSettings().get("loginAttempts"));
        assertEquals("ldap://ldap:389", config.getLdapConfig().getSettings().get("url"));
        assertTrue(config.getAnonymousAccessEnabled().isEnabled());
        assertEquals(List.of("internal", "ldap"), config.getEnabledRealms().getEnabledRealms());
        // Realm checks compare against the enabledRealms list: LDAP is listed and SAML is not.
        assertTrue(config.isRealmEnabled(Realm.LDAP));
        assertFalse(config.isRealmEnabled(Realm.SAML));
        assertTrue(config.getBasicAuthenticationEnabled().isEnabled());
        assertEquals("required", config.getPasswordEncryptionPolicy().getSettings().get("policy"));
        // Password policy fields are read by name: length 12 and specialChar 4 come from the map
        // written above.
        assertEquals(12, config.getPasswordPolicy().getLength());
        assertEquals(4, config.getPasswordPolicy().getSpecialChar());
        assertTrue(config.getPasswordPolicyEnabled().isEnabled());
        assertEquals("github", config.getOauthConfig().getSettings().get("provider"));
        assertTrue(config.getTokenAllowBasicAuth().isEnabled());
        assertTrue(config.retrieveProjectV2ClientEnabled().isEnabled());
        assertTrue(config.retrieveShareWithAllEnabled().isEnabled());
        assertFalse(config.getCachePrefetchDisabled());
    }

    @Test
    void noRealmIsEnabledWhenNoneIsConfigured() {
        ConfigClient config = joinedClient(SERVICE_ID).config();
        // With an empty realm list, even the internal realm reports as disabled.
        config.updateConfigurationModel(Map.of("security", Map.of("authentication", Map.of("enabled_realms", Map.of("enabledRealms", List.of())))));
        assertFalse(config.isRealmEnabled(Realm.INTERNAL));
    }

    @Test
    void cachedValuesReloadAfterAnUpdate() {
        // Two clients with the same service ID keep separate caches, which lets the test see stale
        // and fresh values.
        ConfigClient cached = joinedClient(SERVICE_ID).config();
        ConfigClient other = joinedClient(SERVICE_ID).config();
        cached.updateConfigurationModel(Map.of("security", Map.of("password_policy", Map.of("length", 8))));
        assertEquals(8, cached.getPasswordPolicy().getLength());

        other.updateConfigurationModel(Map.of("security", Map.of("password_policy", Map.of("length", 16))));
        // The cached client still sees 8 after the other client writes 16, because its cached
        // value is not refreshed by another client's write.
        assertEquals(8, cached.getPasswordPolicy().getLength());

        // Any update through this client, even to an unrelated key, drops its cache, so the next
        // read returns 16.
        cached.updateConfigurationModel(Map.of("unrelated", Map.of("key", "value")));
        assertEquals(16, cached.getPasswordPolicy().getLength());
    }

    @Test
    void aRefusedUpdateThrowsAccessClientException() {
        // The client is built without joining and carries a token the server does not accept.
        ConfigClient config = builder().defaultAuth(new AccessAuthToken("not-a-token")).create().config();
        // The server's 401 reaches the caller as an AccessClientException whose message contains
        // the status code.
        AccessClientException refused = assertThrows(AccessClientException.class,
                () -> config.updateConfigurationModel(Map.of("shared", Map.of("clientCacheTtlSecondsGlobal", 1))));
        assertTrue(refused.getMessage().contains("401"));
    }
}
