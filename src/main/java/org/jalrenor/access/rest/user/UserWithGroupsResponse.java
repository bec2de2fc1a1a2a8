/*
 * Holds a user with the group objects it belongs to, filled either by Jackson from a reply or by
 * chaining the fluent methods. Lombok supplies the plain getters; only getGroups is written by
 * hand, to replace an absent list. Each fluent method overwrites one field and returns this same
 * instance, so calls chain, as in new UserWithGroupsResponse().username(name).groups(list).
 */
package org.jalrenor.access.rest.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.annotation.Nonnull;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import lombok.Getter;

import org.jalrenor.access.model.Realm;
import org.jalrenor.access.model.UserStatus;
import org.jalrenor.access.rest.group.GroupResponse;
import org.jalrenor.access.user.UserMFAStatus;

/**
 * JSON view of a user with its groups, as returned by login and by the users API with the groups
 * expand. The fluent methods set a field and return this instance. Times are epoch milliseconds.
 */
@Getter
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserWithGroupsResponse implements UserWithGroups {

    private String username;
    private String email;
    private Realm realm;
    private UserStatus status;
    /**
     * Zero when never set, since the field is a primitive long; the same holds for modified,
     * lastLoginTime and passwordLastModified.
     */
    private long created;
    private long modified;
    private long lastLoginTime;
    private long passwordLastModified;
    private boolean transientUser;
    private UserMFAStatus mfaStatus;
    private Map<String, String> customData;
    private List<GroupResponse> groups;

    @Nonnull
    @Override
    public List<GroupResponse> getGroups() {
        // Returns the stored list itself, not a copy, so changes made through it reach this
        // response; a null field gives an immutable empty list instead.
        return groups == null ? Collections.emptyList() : groups;
    }

    public UserWithGroupsResponse username(String username) {
        this.username = username;
        return this;
    }

    public UserWithGroupsResponse email(String email) {
        this.email = email;
        return this;
    }

    public UserWithGroupsResponse realm(Realm realm) {
        this.realm = realm;
        return this;
    }

    public UserWithGroupsResponse status(UserStatus status) {
        this.status = status;
        return this;
    }

    public UserWithGroupsResponse created(long created) {
        this.created = created;
        return this;
    }

    public UserWithGroupsResponse modified(long modified) {
        this.modified = modified;
        return this;
    }

    public UserWithGroupsResponse lastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
        return this;
    }

    public UserWithGroupsResponse passwordLastModified(long passwordLastModified) {
        this.passwordLastModified = passwordLastModified;
        return this;
    }

    public UserWithGroupsResponse transientUser(boolean transientUser) {
        this.transientUser = transientUser;
        return this;
    }

    public UserWithGroupsResponse mfaStatus(UserMFAStatus mfaStatus) {
        this.mfaStatus = mfaStatus;
        return this;
    }

    /**
     * Stored as passed with no null guard, so getCustomData may return null, unlike getGroups.
     */
    public UserWithGroupsResponse customData(Map<String, String> customData) {
        this.customData = customData;
        return this;
    }

    /**
     * Null is accepted here; getGroups then reports an empty list.
     */
    public UserWithGroupsResponse groups(List<GroupResponse> groups) {
        this.groups = groups;
        return this;
    }
}
