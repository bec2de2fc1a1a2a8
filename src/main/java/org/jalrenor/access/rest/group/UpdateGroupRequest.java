package org.jalrenor.access.rest.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.jalrenor.common.JsonUtils;

/**
 * Partial update of a group. Fields left null are not sent, so the server keeps their values.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateGroupRequest {

    private String name;
    /**
     * Null fields are left out of the body, so the server keeps their values. A field therefore
     * cannot be cleared through this request.
     */
    private Map<String, String> customData;

    /**
     * @return a JSON merge-patch body holding only the fields that were set
     */
    public String toJsonMerge() {
        return JsonUtils.getInstance().valueToString(this);
    }
}
