package org.jalrenor.access.rest.permission;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

import org.jalrenor.access.common.Action;

/**
 * The actions a permission grants, by user name and by group name. The maps are mutable, so a
 * built instance can be filled one action at a time.
 */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PermissionActionsResponse {

    /**
     * Builder.Default keeps a built instance from starting with a null map. JSON can still set
     * null, so the add methods check before use.
     */
    @Builder.Default
    private Map<String, List<Action>> userActions = new HashMap<>();

    @Builder.Default
    private Map<String, List<Action>> groupActions = new HashMap<>();

    /**
     * Adds one action for the user, keeping the ones it already has.
     */
    public void addUserAction(String username, Action action) {
        if (userActions == null) {
            userActions = new HashMap<>();
        }
        // Duplicates are not filtered: adding READ twice lists it twice.
        userActions.computeIfAbsent(username, k -> new ArrayList<>()).add(action);
    }

    /**
     * Adds one action for the group, keeping the ones it already has.
     */
    public void addGroupAction(String groupName, Action action) {
        if (groupActions == null) {
            groupActions = new HashMap<>();
        }
        groupActions.computeIfAbsent(groupName, k -> new ArrayList<>()).add(action);
    }
}
