package org.jalrenor.access.rest.proxy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * The view of a proxy given to non-admin callers: where it is, without its credentials.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProxyBasicInfoRestModel {

    private String key;
    private String host;
    /**
     * This is a primitive, so a port missing from the JSON reads as 0, not null.
     */
    private int port;
}
