package org.jalrenor.access.client.user;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import lombok.Getter;

import org.jalrenor.access.model.UserStatus;
import org.jalrenor.access.rest.user.UserRequest;

/**
 * Filters of a user search; each one left unset does not filter. Built fluently, e.g.
 * {@code new FindUsersRequest().customData("key", "value").exactKetMatch(false)}.
 */
@Getter
public class FindUsersRequest {

    /**
     * Null matches every status.
     */
    @Nullable
    private UserStatus status;
    /**
     * Custom data key to value (null value: the key alone), in the order they were added.
     */
    @Nonnull
    private final Map<String, String> customData = new LinkedHashMap<>();
    /**
     * Whether custom data keys must match exactly; null means true.
     */
    @Nullable
    private Boolean exactKeyMatch;
    /**
     * Null means no expiry filter; e.g. 7 keeps users whose password expires within a week.
     */
    @Nullable
    private Integer daysToExpire;
    /**
     * A set, so an expand given twice is kept once; insertion order is kept.
     */
    @Nonnull
    private final Set<UserRequest.Expand> expands = new LinkedHashSet<>();

    /**
     * Only users with this status.
     */
    public FindUsersRequest status(@Nullable UserStatus status) {
        this.status = status;
        return this;
    }

    /**
     * Only users that have this custom data key, whatever its value.
     */
    public FindUsersRequest customData(@Nonnull String key) {
        // Null marks a key-only filter; a later call with the same key replaces the earlier entry.
        this.customData.put(key, null);
        return this;
    }

    /**
     * Only users whose custom data key has this value.
     */
    public FindUsersRequest customData(@Nonnull String key, @Nullable String value) {
        // A null value has the same effect as customData(key).
        this.customData.put(key, value);
        return this;
    }

    /**
     * Whether custom data keys must match exactly (the default) or may match in part.
     */
    public FindUsersRequest exactKetMatch(boolean exactKeyMatch) {
        // Once called, exactKeyMatch is no longer null, whichever value is passed; false allows
        // partial key matches.
        this.exactKeyMatch = exactKeyMatch;
        return this;
    }

    /**
     * Only users whose password expires within this many days.
     */
    public FindUsersRequest daysToExpire(@Nullable Integer daysToExpire) {
        this.daysToExpire = daysToExpire;
        return this;
    }

    /**
     * Extra data to include with each user.
     */
    public FindUsersRequest expand(@Nonnull UserRequest.Expand... expands) {
        // Adds to the expands given earlier and never removes any.
        this.expands.addAll(Arrays.asList(expands));
        return this;
    }
}
