package org.jalrenor.access.client.platformconfig;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;
import java.util.Set;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.auth.ldap.AuthSettingsClient;
import org.jalrenor.access.client.config.ConfigClient;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.model.HttpSsoSetting;
import org.jalrenor.security.crypto.EncryptionWrapper;

/**
 * Reads the authentication settings from the platform configuration, through a platform config
 * client that follows only the keys it reads.
 */
public class AuthSettingsClientImpl extends AccessClientBaseImpl<AuthSettingsClient> implements AuthSettingsClient {
    /**
     * Key holding the HTTP SSO setting.
     */
    public static final String HTTP_SSO_SETTING_KEY = "httpsso.setting";

    /**
     * Null when the HTTP SSO configuration is ignored; nothing is then read.
     */
    @Nullable
    private final GrpcPlatformConfigClient platformConfigClient;

    /**
     * @param encryptionWrapper decrypts the stored settings
     * @param configClient      not read: these settings live in the platform configuration
     */
    public AuthSettingsClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                                  @Nonnull AccessGrpcClient accessGrpcClient,
                                  @Nonnull AccessClientContext context,
                                  @Nullable EncryptionWrapper encryptionWrapper,
                                  @Nonnull ConfigClient configClient) {
        super(accessHttpClient, accessGrpcClient, context);
        // Decided once at construction. When ignored, no platform config client is built, so no
        // gRPC client is created and nothing blocks.
        if (context.isHttpSsoConfigIgnored()) {
            this.platformConfigClient = null;
        } else {
            // Blocks until the platform configuration answers, like every platform config client.
            this.platformConfigClient = new GrpcPlatformConfigClientImpl(accessHttpClient, accessGrpcClient, context,
                    Set.of(HTTP_SSO_SETTING_KEY));
            // Set before any read, so stored values can be decrypted on the first getConfig. The
            // wrapper may be null.
            this.platformConfigClient.setEncryptionWrapper(encryptionWrapper);
        }
    }

    /**
     * @return the HTTP SSO setting; empty when none is stored or the client ignores it
     */
    @Override
    public Optional<HttpSsoSetting> getHttpSsoSetting() {
        // The null check covers the case decided at construction. The context is read again here,
        // so a context that later reports the configuration ignored also yields empty.
        if (platformConfigClient == null || context().isHttpSsoConfigIgnored()) {
            return Optional.empty();
        }
        // Must read the same key passed as relevant above, since this client follows only that
        // key.
        return platformConfigClient.getConfig(HTTP_SSO_SETTING_KEY, HttpSsoSetting.class);
    }
}
