package org.jalrenor.access.rest.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Map;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.jalrenor.access.model.UserStatus;
import org.jalrenor.common.JsonUtils;

/**
 * Partial update of a user. Fields left null are not sent, so the server keeps their values.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateUserRequest {

    private String username;
    private String email;
    private String password;
    private UserStatus status;
    /**
     * JSON merge patch replaces arrays whole, so a set groups value replaces all of the user's
     * groups. The customData object is merged key by key.
     */
    private Set<String> groups;
    private Map<String, String> customData;

    /**
     * @return a JSON merge-patch body holding only the fields that were set
     */
    public String toJsonMerge() {
        return JsonUtils.getInstance().valueToString(this);
    }
}
