/*
 * Base type for a permission target's custom data, carrying who last updated it. Its factory turns
 * JSON text into the repository variant.
 */
package org.jalrenor.access.client.permission.customdata;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.common.JsonUtils;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public abstract class CustomData {
    private String updatedBy;

    public static CustomData fromCustomData(String customData) {
        try {
            // Null or blank text skips parsing and returns an empty RepoCustomData. Any parse
            // failure is rethrown as IllegalStateException, with the original exception kept as
            // the cause.
            return StringUtils.isBlank(customData) ? new RepoCustomData() : JsonUtils.getInstance().readValue(customData, RepoCustomData.class);
        } catch (Exception e) {
            throw new IllegalStateException("Permission target has no valid type. Must be of type repo/build/release-bundle", e);
        }
    }
}
