package org.jalrenor.access.rest.system.federation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Body asking the access server to validate federation with it, giving the URL by which the local
 * server is reached.
 */
@Getter
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidateServerRequest {

    /**
     * Jackson fills this through the private constructor. Code sets it only through the public
     * one.
     */
    private String localServerUrl;
}
