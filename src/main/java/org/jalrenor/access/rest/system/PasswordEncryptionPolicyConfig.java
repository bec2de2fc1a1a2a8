package org.jalrenor.access.rest.system;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Password encryption policy settings, kept by name exactly as the server sends them and written back the same way.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PasswordEncryptionPolicyConfig {

    /**
     * The server's field order is kept for writing back. If a name repeats, the later value
     * replaces the earlier one.
     */
    private final Map<String, Object> settings = new LinkedHashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getSettings() {
        // This is a read-only view. Entries come only from Jackson, through the private setter.
        return Collections.unmodifiableMap(settings);
    }

    @JsonAnySetter
    private void setSetting(String name, Object value) {
        settings.put(name, value);
    }
}
