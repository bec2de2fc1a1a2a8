package org.jalrenor.access.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;

/**
 * Configuration the access server shares with its clients.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class SharedConfigurationModel {

    /**
     * Expiry threshold, in seconds, above which tokens are revocable.
     */
    private long tokenRevocableExpiryThreshold;

    /**
     * How long clients may cache server data, in seconds.
     */
    private long clientCacheTtlSecondsGlobal;
}
