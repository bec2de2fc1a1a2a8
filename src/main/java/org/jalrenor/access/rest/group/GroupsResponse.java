/*
 * Jackson fills the group list for this view, reading each element as a GroupResponse because
 * Group is an interface.
 */
package org.jalrenor.access.rest.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import jakarta.annotation.Nonnull;

import java.util.Collections;
import java.util.List;

/**
 * JSON view of a group list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupsResponse implements Groups {

    @JsonDeserialize(contentAs = GroupResponse.class)
    private List<Group> groups;

    @Nonnull
    @Override
    public List<Group> getGroups() {
        // A body without groups gives an empty list, so callers can iterate without a null check.
        return groups == null ? Collections.emptyList() : groups;
    }
}
