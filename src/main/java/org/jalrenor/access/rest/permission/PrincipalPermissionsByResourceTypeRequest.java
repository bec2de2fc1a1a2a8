package org.jalrenor.access.rest.permission;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.jalrenor.access.common.Action;

/**
 * Body for listing the permissions of one principal (a user name with its group names) that grant
 * an action.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrincipalPermissionsByResourceTypeRequest {

    private String userName;
    /**
     * The JSON property name is derived from this field, so renaming it changes the body the
     * server receives.
     */
    private Set<String> groupsNames;
    /**
     * Uses the legacy Action, not the v2 enum.
     */
    private Action action;
}
