package org.jalrenor.access.rest.system.federation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.jalrenor.common.JsonUtils;

/**
 * Partial update of a federation server, which is named by the request path. Fields left null are
 * not sent, so the server keeps their values.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class FederationServerUpdateRequest {

    /**
     * Only the URL can change. The name stays fixed because it identifies the server in the path.
     */
    private String url;

    /**
     * @return a JSON merge-patch body holding only the fields that were set
     */
    public String toJsonMerge() {
        // With url null the body is {}, which changes nothing.
        return JsonUtils.getInstance().valueToString(this);
    }
}
