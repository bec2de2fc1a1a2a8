package org.jalrenor.access.rest.system;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Getter;

/**
 * The names of the authentication realms that are enabled.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnabledRealmsConfig {

    /**
     * This is null, not empty, when the server sends no list.
     */
    private List<String> enabledRealms;
}
