package org.jalrenor.access.rest.system.federation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Getter;

/**
 * JSON view of the federation servers list.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class FederationServersResponse {

    /**
     * This is null, not empty, when the server sends no targets.
     */
    private List<FederationServerResponseImpl> targets;
}
