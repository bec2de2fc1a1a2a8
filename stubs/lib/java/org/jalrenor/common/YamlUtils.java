// Stand-in for the maker's general library (not served by any registry): shared YAML writer over Jackson YAML.
package org.jalrenor.common;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;

import jakarta.annotation.Nullable;

/**
 * One shared YAML mapper; output carries no leading document marker.
 */
public final class YamlUtils {

    private static final YamlUtils INSTANCE = new YamlUtils();

    private final YAMLMapper mapper;

    private YamlUtils() {
        mapper = YAMLMapper.builder()
                .disable(YAMLGenerator.Feature.WRITE_DOC_START_MARKER)
                .build();
    }

    public static YamlUtils getInstance() {
        return INSTANCE;
    }

    public String valueToString(@Nullable Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Failed to write value as YAML", e);
        }
    }
}
