package org.jalrenor.access.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;

/**
 * Mutual TLS authentication settings: whether it is on, the header that carries the client
 * certificate, and how long an mTLS authentication result may be cached.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class MTlsConfigurationModel {

    private boolean enabled;
    private String headerName;
    /**
     * The value is in seconds. It reads as 0 when the server sends none, because the field is
     * primitive.
     */
    private long cacheExpirySecs;
}
