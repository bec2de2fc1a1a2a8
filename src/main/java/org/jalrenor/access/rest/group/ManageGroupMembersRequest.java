package org.jalrenor.access.rest.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Body for changing a group's members: the user names to add and those to remove.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ManageGroupMembersRequest {

    /**
     * User names to add and to remove. A list left unset by the builder is null.
     */
    private List<String> add;
    private List<String> remove;
}
