/*
 * Reads and updates access-server configuration over HTTP through the inherited client helpers.
 * Most sections come in pairs: a retrieve method fetches the section straight from a fixed path
 * with findAll, while a get method asks the shared client context, handing it the HTTP and gRPC
 * clients. updateConfigurationModel sends a whole settings map and, only when the server accepts
 * it, tells the context to invalidate its cached configuration. Because the get methods read
 * through that context, an update made elsewhere is seen here only after the context's
 * configuration cache is invalidated.
 */
package org.jalrenor.access.client.config;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.model.Realm;
import org.jalrenor.access.rest.system.AnonymousConfig;
import org.jalrenor.access.rest.system.BasicAuthenticationEnabledConfig;
import org.jalrenor.access.rest.system.ConfigurationModel;
import org.jalrenor.access.rest.system.EnabledRealmsConfig;
import org.jalrenor.access.rest.system.LdapConfig;
import org.jalrenor.access.rest.system.MTlsConfigurationModel;
import org.jalrenor.access.rest.system.OauthConfig;
import org.jalrenor.access.rest.system.PasswordEncryptionPolicyConfig;
import org.jalrenor.access.rest.system.PasswordPolicyConfig;
import org.jalrenor.access.rest.system.PasswordPolicyEnabledConfig;
import org.jalrenor.access.rest.system.ProjectV2ClientEnabledConfig;
import org.jalrenor.access.rest.system.ShareWithAllEnabledConfig;
import org.jalrenor.access.rest.system.SharedConfigurationModel;
import org.jalrenor.access.rest.system.TokenAllowBasicAuthConfig;
import org.jalrenor.access.rest.system.UserLockPolicyConfig;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;
import org.jalrenor.common.JsonUtils;
import org.jalrenor.common.YamlUtils;
import org.springframework.util.CollectionUtils;

public class ConfigClientImpl extends AccessClientBaseImpl<ConfigClient> implements ConfigClient {

    /**
     * Base path for every section read here except the password policy, which is read under
     * SYSTEM_ENDPOINT.
     */
    private static final String CONFIG_ENDPOINT = "/api/v1/config";
    private static final String SYSTEM_ENDPOINT = "/api/v1/system";

    public ConfigClientImpl(AccessHttpClient accessHttpClient,
                            AccessGrpcClient grpcClient,
                            AccessClientContext accessClientContext) {
        super(accessHttpClient, grpcClient, accessClientContext);
    }

    @Override
    public void updateConfigurationModel(Map<String, Object> configMap) {
        // The map is first written as YAML text, and that text becomes the single value of a
        // ConfigurationModel, which is then JSON-encoded for the request. The server therefore
        // receives YAML carried inside a JSON body.
        ConfigurationModel configurationModel = new ConfigurationModel(YamlUtils.getInstance().valueToString(configMap));

        // The body's bytes use the platform default charset, so non-ASCII values depend on the
        // JVM's default encoding.
        RestResponse restResponse = accessHttpClient().restCall(
                RestRequest.patch(CONFIG_ENDPOINT)
                        .contentType(ContentType.APPLICATION_JSON.getMimeType())
                        .body(JsonUtils.getInstance().valueToString(configurationModel), Charset.defaultCharset())
                        .build()
        );
        // A rejected update throws before the context is touched, so cached values are kept when
        // nothing changed on the server. The message carries the status code and the body decoded
        // with the default charset, or a placeholder when the body is null.
        if (!restResponse.isSuccessful()) {
            String body = restResponse.getBody() != null ? new String(restResponse.getBody()) : "[empty body]";
            throw new AccessClientException("Couldn't update access configuration, http response code: " + restResponse.getStatusCode() + ", body: " + body);
        }
        // Reached only after a successful PATCH, so later get calls go through the context after
        // its configuration cache has been cleared.
        invalidateCache();
    }

    private void invalidateCache() {
        context().invalidateCacheConfig();
    }

    /**
     * Returns only the model's string value, not the model itself.
     */
    public String getConfiguration() {
        ConfigurationModel config = findAll(CONFIG_ENDPOINT, ConfigurationModel.class);
        return config.getValue();
    }

    public SharedConfigurationModel getSharedConfiguration() {
        return findAll(CONFIG_ENDPOINT + "/shared", SharedConfigurationModel.class);
    }

    public MTlsConfigurationModel retrieveMTlsConfiguration() {
        return findAll(CONFIG_ENDPOINT + "/security/authentication/mtls", MTlsConfigurationModel.class);
    }

    /**
     * The get variants read through the context, while the matching retrieve variant above always
     * goes straight to the endpoint.
     */
    public MTlsConfigurationModel getMTlsConfiguration() {
        return context().getMTlsConfig(accessHttpClient, accessGrpcClient());
    }

    public UserLockPolicyConfig retrieveUserLockPolicy() {
        return findAll(CONFIG_ENDPOINT + "/security/user_lock_policy", UserLockPolicyConfig.class);
    }

    public UserLockPolicyConfig getUserLockPolicy() {
        return context().getUserLockPolicy(accessHttpClient, accessGrpcClient());
    }

    public LdapConfig retrieveLdapSettings() {
        return findAll(CONFIG_ENDPOINT + "/security/authentication/ldap", LdapConfig.class);
    }

    @Override
    public LdapConfig getLdapConfig() {
        return context().getLdapSettings(accessHttpClient, accessGrpcClient());
    }

    public AnonymousConfig getAnonymousAccessEnabled() {
        return context().getAnonymousAccessEnabled(accessHttpClient, accessGrpcClient());
    }

    public AnonymousConfig retrieveAnonymousAccessEnabled() {
        return findAll(CONFIG_ENDPOINT + "/security/anonymous", AnonymousConfig.class);
    }

    public EnabledRealmsConfig getEnabledRealms() {
        return context().getEnabledRealmsConfig(accessHttpClient, accessGrpcClient());
    }

    @Override
    public boolean isRealmEnabled(Realm realm) {
        // The list comes from the context-backed read, not a direct endpoint call.
        List<String> enabledRealms = getEnabledRealms().getEnabledRealms();
        // A null or empty list means no realm is enabled, so every realm yields false rather than
        // a NullPointerException.
        if (CollectionUtils.isEmpty(enabledRealms)) {
            return false;
        }
        // List.contains compares with equals, so the match is exact and case-sensitive: with
        // enabled realms ["a"], a realm named "A" gives false.
        return enabledRealms.contains(realm.getName());
    }

    public EnabledRealmsConfig retrieveEnableRealms() {
        return findAll(CONFIG_ENDPOINT + "/security/authentication/enabled_realms", EnabledRealmsConfig.class);
    }

    public BasicAuthenticationEnabledConfig getBasicAuthenticationEnabled() {
        return context().getBasicAuthenticationEanbleConfig(accessHttpClient, accessGrpcClient());
    }

    public BasicAuthenticationEnabledConfig retrieveBasicAuthenticationEnabled() {
        return findAll(CONFIG_ENDPOINT + "/security/authentication/basic_authentication_enabled", BasicAuthenticationEnabledConfig.class);
    }

    public PasswordEncryptionPolicyConfig getPasswordEncryptionPolicy() {
        return context().getPasswordEncryptionPolicy(accessHttpClient, accessGrpcClient());
    }

    public PasswordEncryptionPolicyConfig retrievePasswordEncryptionPolicy() {
        return findAll(CONFIG_ENDPOINT + "/security/authentication/password_encryption", PasswordEncryptionPolicyConfig.class);
    }

    @Override
    public PasswordPolicyConfig getPasswordPolicy() {
        return context().getPasswordPolicy(accessHttpClient, accessGrpcClient());

    }

    /**
     * This one section is read from /api/v1/system/security/password_policy, while its enabled
     * flag comes from /api/v1/config/security/password_policy_enabled.
     */
    public PasswordPolicyConfig retrievePasswordPolicy() {
        return findAll(SYSTEM_ENDPOINT + "/security/password_policy", PasswordPolicyConfig.class);
    }

    @Override
    public PasswordPolicyEnabledConfig getPasswordPolicyEnabled() {
        return context().getPasswordPolicyEnabled(accessHttpClient, accessGrpcClient());
    }

    @Override
    public boolean getCachePrefetchDisabled(){
        // Unlike the other context reads, no clients are passed, so the answer comes from the
        // context's own state.
        return context().isCachePrefetchDisabled();
    }

    public PasswordPolicyEnabledConfig retrievePasswordPolicyEnabled() {
        return findAll(CONFIG_ENDPOINT + "/security/password_policy_enabled", PasswordPolicyEnabledConfig.class);
    }

    public OauthConfig retrieveOauthConfig() {
        return findAll(CONFIG_ENDPOINT + "/security/authentication/oauth", OauthConfig.class);
    }

    public OauthConfig getOauthConfig() {
        return context().getOauthConfig(accessHttpClient, accessGrpcClient());
    }

    /**
     * The project and token sections sit directly under CONFIG_ENDPOINT rather than under
     * /security.
     */
    public ProjectV2ClientEnabledConfig retrieveProjectV2ClientEnabled() {
        return findAll(CONFIG_ENDPOINT + "/project/v2/client_enabled", ProjectV2ClientEnabledConfig.class);
    }

    public ShareWithAllEnabledConfig retrieveShareWithAllEnabled() {
        return findAll(CONFIG_ENDPOINT + "/project/v2/share_with_all_enabled", ShareWithAllEnabledConfig.class);
    }

    public TokenAllowBasicAuthConfig retrieveTokenAllowBasicAuth() {
        return findAll(CONFIG_ENDPOINT + "/token/allow_basic_auth", TokenAllowBasicAuthConfig.class);
    }

    public TokenAllowBasicAuthConfig getTokenAllowBasicAuth() {
        return context().getTokenAllowBasicAuth(accessHttpClient(), accessGrpcClient());
    }
}
