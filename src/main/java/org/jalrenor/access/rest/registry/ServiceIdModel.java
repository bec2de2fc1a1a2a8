package org.jalrenor.access.rest.registry;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Body registering one service ID, in its formatted form.
 */
@Getter
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceIdModel {

    /**
     * Jackson fills this through the private no-args constructor when reading. Code sets it only
     * through the all-args constructor.
     */
    private String serviceId;
}
