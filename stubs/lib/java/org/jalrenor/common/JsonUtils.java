// Stand-in for the maker's general library (not served by any registry): shared JSON mapper over Jackson.
package org.jalrenor.common;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import jakarta.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * One shared Jackson mapper: unknown properties are ignored on read and null fields are left out
 * on write. Failures surface as {@link IllegalArgumentException}, so the methods fit in lambdas.
 */
public final class JsonUtils {

    private static final JsonUtils INSTANCE = new JsonUtils();

    private final ObjectMapper mapper;

    private JsonUtils() {
        mapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
                .setDefaultPropertyInclusion(JsonInclude.Include.NON_NULL);
    }

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @return the parsed value, or null when there is no body (null or empty bytes)
     */
    @Nullable
    public <T> T readValue(@Nullable byte[] json, Class<T> valueType) {
        if (json == null || json.length == 0) {
            return null;
        }
        try {
            return mapper.readValue(json, valueType);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to read JSON as " + valueType.getSimpleName(), e);
        }
    }

    /**
     * @return the parsed value, or null when the text is null or blank
     */
    @Nullable
    public <T> T readValue(@Nullable String json, Class<T> valueType) {
        return json == null || json.isBlank() ? null : readValue(json.getBytes(StandardCharsets.UTF_8), valueType);
    }

    /**
     * @return the parsed value of a generic type, or null when the text is null or blank
     */
    @Nullable
    public <T> T readValue(@Nullable String json, TypeReference<T> valueType) {
        if (json == null || json.isBlank()) {
            return null;
        }
        try {
            return mapper.readValue(json, valueType);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to read JSON as " + valueType.getType().getTypeName(), e);
        }
    }

    /**
     * Same as {@link #writeValueAsString(Object)}.
     */
    public String valueToString(@Nullable Object value) {
        return writeValueAsString(value);
    }

    public String writeValueAsString(@Nullable Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Failed to write value as JSON", e);
        }
    }
}
