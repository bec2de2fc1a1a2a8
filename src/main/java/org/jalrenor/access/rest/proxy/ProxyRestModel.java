package org.jalrenor.access.rest.proxy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * A network proxy as the proxies API reads and writes it, identified by its key.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProxyRestModel {

    private String key;
    private String host;
    /**
     * A missing port reads as 0 and a missing platformDefault as false, because both are
     * primitives.
     */
    private int port;
    private String username;
    private String password;
    private boolean platformDefault;
}
