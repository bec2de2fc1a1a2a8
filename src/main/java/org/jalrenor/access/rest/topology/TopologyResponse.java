package org.jalrenor.access.rest.topology;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The topology the access server reports, kept by name exactly as the server sends it and
 * written back the same way.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopologyResponse {

    /**
     * Insertion order is kept, so properties are written back in the order read. A repeated name
     * keeps the last value.
     */
    private final Map<String, Object> properties = new LinkedHashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getProperties() {
        // This is a read-only view. Only Jackson adds properties, through the private setter.
        return Collections.unmodifiableMap(properties);
    }

    @JsonAnySetter
    private void setProperty(String name, Object value) {
        properties.put(name, value);
    }
}
