package org.jalrenor.access.rest.permission;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.jalrenor.access.common.ResourceType;
import org.jalrenor.common.JsonUtils;

/**
 * Partial update of a permission. Fields left null are not sent, so the server keeps their values.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdatePermissionRequest {

    private String id;
    private String displayName;
    private String customData;
    private ResourceType resourceType;
    private PermissionActionsResponse actions;

    /**
     * @return a JSON merge-patch body holding only the fields that were set
     */
    public String toJsonMerge() {
        // The NON_NULL rule on this class drops null fields from the body, so a field cannot be
        // cleared to null through this request.
        return JsonUtils.getInstance().valueToString(this);
    }
}
