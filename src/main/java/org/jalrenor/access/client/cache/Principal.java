/*
 * Identifies a user or group by kind and name, and checks whether a permission grants that
 * principal any actions. The static factories and the converters for name lists all go through the
 * custom builder steps, which set kind and name together. Principals sort by kind and then by
 * name, and print as the kind's code and the name joined by a colon.
 */
package org.jalrenor.access.client.cache;

import jakarta.validation.constraints.NotNull;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Value;

import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;

/**
 * User or Group
 */
@EqualsAndHashCode
@Value
@Builder(toBuilder = true)
public class Principal implements Comparable<Principal> {
    PrincipalType principalType;
    String name;

    public boolean matchPerm(AdvancedCachePermission perm) {
        // Chooses the user or group action map by kind, and treats a null map as empty, so that
        // case matches nothing. Only the map's keys are checked; the action values are ignored.
        Map<?, ?> userActions = Optional.ofNullable(isUser() ? perm.getUserActions() : perm.getGroupActions()).orElse(Collections.emptyMap());
        return userActions.containsKey(getName());
    }

    public static Principal toUser(String username) {
        return Principal.builder().user(username).build();
    }

    public static Principal toGroup(String groupName) {
        return Principal.builder().group(groupName).build();
    }

    public boolean isUser() {
        return principalType.equals(PrincipalType.User);
    }

    public boolean isGroup() {
        return principalType.equals(PrincipalType.Group);
    }

    @NotNull
    public static Collection<Principal> toUsers(List<String> userNames) {
        // A null list gives an empty result. Names keep their input order, and duplicates stay.
        return Optional.ofNullable(userNames).orElse(Collections.emptyList())
                .stream()
                .map(Principal::toUser)
                .collect(Collectors.toList());
    }

    @NotNull
    public static Collection<Principal> toGroups(Collection<String> groupNames) {
        return Optional.ofNullable(groupNames).orElse(Collections.emptyList())
                .stream()
                .map(Principal::toGroup)
                .collect(Collectors.toList());
    }

    @Override
    public int compareTo(Principal o) {
        // Enum comparison follows declaration order, so every user sorts before every group:
        // "u:zed" comes before "g:admins".
        int compareTo = this.principalType.compareTo(o.getPrincipalType());
        if (compareTo != 0) {
            return compareTo;
        }
        return this.name.compareTo(o.getName());
    }

    @Override
    public String toString() {
        // For example, a group named admins prints as "g:admins".
        return principalType.code + ":" + name;
    }

    enum PrincipalType {
        User("u"),
        Group("g");

        private final String code;

        PrincipalType(String code) {
            this.code = code;
        }
    }

    public static class PrincipalBuilder {
        /**
         * Setting kind and name in one call keeps isUser and isGroup consistent with the name
         * given.
         */
        public PrincipalBuilder user(String username) {
            this.principalType = PrincipalType.User;
            this.name = username;
            return this;
        }

        public PrincipalBuilder group(String groupName) {
            this.principalType = PrincipalType.Group;
            this.name = groupName;
            return this;
        }
    }
}
