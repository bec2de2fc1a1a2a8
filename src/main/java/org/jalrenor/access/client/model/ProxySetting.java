package org.jalrenor.access.client.model;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.ToString;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.jalrenor.access.client.platformconfig.ConfigurationModel;

/**
 * A proxy from the platform configuration. Equal settings compare equal, so a change can be told
 * from a repeat.
 */
@Value
@Builder(toBuilder = true)
@Jacksonized
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProxySetting implements ConfigurationModel {
    String key;
    String host;
    /**
     * A primitive int: a port missing from the JSON reads as 0.
     */
    int port;
    String username;
    /**
     * Stored encrypted; decrypted copies are built with toBuilder.
     */
    @ToString.Exclude
    String password;
    /**
     * Comma-separated service types that use this proxy.
     */
    String services;
    /**
     * The proxy of every service that no entry names.
     */
    @JsonProperty("platformDefault")
    @JsonAlias("isPlatformDefault")
    boolean platformDefault;
}
