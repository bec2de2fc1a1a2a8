package org.jalrenor.access.client.auth.ldap;

import java.util.Optional;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.client.model.HttpSsoSetting;

/**
 * Authentication settings kept in the platform configuration.
 */
public interface AuthSettingsClient extends AccessClientBase<AuthSettingsClient> {

    /**
     * @return the HTTP SSO setting, if one is configured
     */
    Optional<HttpSsoSetting> getHttpSsoSetting();
}
