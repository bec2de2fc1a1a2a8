/*
 * Carries the name and URL the server returns; the Lombok getName getter fulfils the
 * FederationServer interface.
 */
package org.jalrenor.access.rest.system.federation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;

/**
 * JSON view of a federation server.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class FederationServerResponseImpl implements FederationServerResponse {

    private String name;
    private String url;
}
