package org.jalrenor.access.rest.permission;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.annotation.Nullable;

import java.util.List;

import lombok.Getter;

/**
 * Body for looking permissions up by the users and groups they name. Either list may be null.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserNamesGroupNamesRequestImpl {

    private List<String> userNames;
    private List<String> groupNames;

    /**
     * Stores the given list without copying and returns this, so both lists can be set in one
     * chain. Null is accepted.
     */
    public UserNamesGroupNamesRequestImpl userNames(@Nullable List<String> userNames) {
        this.userNames = userNames;
        return this;
    }

    public UserNamesGroupNamesRequestImpl groupNames(@Nullable List<String> groupNames) {
        this.groupNames = groupNames;
        return this;
    }
}
