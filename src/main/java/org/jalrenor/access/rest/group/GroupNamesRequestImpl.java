package org.jalrenor.access.rest.group;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.collect.Lists;

import jakarta.annotation.Nullable;

import java.util.List;

import lombok.Getter;

/**
 * Body for looking groups up by name.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupNamesRequestImpl {

    private List<String> groupNames;

    /**
     * @param groupNames the names to look up; null sends no names
     */
    public GroupNamesRequestImpl groupNames(@Nullable Iterable<? extends String> groupNames) {
        // Copies the names into a new list, so later changes to the argument do not reach the
        // body.
        this.groupNames = groupNames == null ? null : Lists.newArrayList(groupNames);
        // Returns this so calls can be chained.
        return this;
    }
}
