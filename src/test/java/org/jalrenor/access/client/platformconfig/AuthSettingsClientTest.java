/*
 * Checks that the auth-settings client reads the HTTP SSO setting stored encrypted in platform
 * config, and that a client built with httpSsoConfigIgnored(true) reports none. Both clients join
 * under the same service id, and the setting is written through the first client's platform-config
 * client. That write needs an encryption wrapper set first, and the same wrapper is passed to both
 * auth-settings clients so they can decrypt.
 */
package org.jalrenor.access.client.platformconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Optional;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.client.model.HttpSsoSetting;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.security.crypto.EncryptionWrapper;
import org.junit.jupiter.api.Test;

class AuthSettingsClientTest extends StandInServerTestBase {

    private static final ServiceId SERVICE = ServiceId.fromFormattedName("svc@authsettings-test");

    @Test
    void readsTheEncryptedHttpSsoSettingUnlessTheBuilderIgnoresIt() throws Exception {
        EncryptionWrapper encryptionWrapper = new EncryptionWrapper(new byte[16]);
        try (AccessClient client = joinedClient(SERVICE);
             AccessClient ignoring = joinedClient(builder().serviceId(SERVICE).httpSsoConfigIgnored(true), SERVICE)) {
            GrpcPlatformConfigClient configs = client.cachedGrpcPlatformConfigs();
            // Must come before the encrypted write on the next line, which otherwise throws as
            // GrpcPlatformConfigClientTest shows.
            configs.setEncryptionWrapper(encryptionWrapper);
            HttpSsoSetting setting = HttpSsoSetting.builder().httpSsoProxied(true).remoteUserRequestVariable("REMOTE_USER").build();
            // The same two true flags store the value secret and encrypted in
            // GrpcPlatformConfigClientTest.
            configs.setConfig(AuthSettingsClientImpl.HTTP_SSO_SETTING_KEY, setting, true, true);

            assertEquals(Optional.of(setting), client.cachedAuthSettingClient(encryptionWrapper).getHttpSsoSetting());
            // The setting exists on the server, yet the ignoring client answers empty.
            assertEquals(Optional.empty(), ignoring.cachedAuthSettingClient(encryptionWrapper).getHttpSsoSetting());
        }
    }
}
