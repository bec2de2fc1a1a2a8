package org.jalrenor.access.rest.system.federation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Body for registering a federation server: its name and URL.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class FederationServerRegisterRequest {

    private String name;
    /**
     * There is no NON_NULL rule here, so both fields are written, and a null one is written as
     * JSON null.
     */
    private String url;
}
