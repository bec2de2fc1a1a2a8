package org.jalrenor.access.client.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.jalrenor.access.client.platformconfig.ConfigurationModel;

/**
 * HTTP SSO setting from the platform configuration: whether a proxy in front of the service
 * authenticates users, and which request variable names the user.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpSsoSetting implements ConfigurationModel {
    boolean httpSsoProxied;
    String remoteUserRequestVariable;
}
