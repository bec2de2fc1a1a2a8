package org.jalrenor.access.rest.registry;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Body carrying the full list of a caller's service IDs, in their formatted form.
 */
@Getter
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceIdsModel {

    /**
     * Jackson fills this through the private constructor. Code supplies the whole list through the
     * public one.
     */
    private List<String> serviceIds;
}
