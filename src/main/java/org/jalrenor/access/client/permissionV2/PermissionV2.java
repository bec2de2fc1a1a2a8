/*
 * Represents one permission rule made of a resource type, a set of targets, per-user and per-group
 * action masks, and include and exclude path patterns. canDo grants a request only if the resource
 * type name, target, action and sub-resource path all match, checked in that order and stopping at
 * the first miss. The builder merges action masks per principal name, and
 * generateMatchAllPermission uses it to produce wildcard rules that grant every action. getDiff
 * compares two rules field by field through Javers.
 */
package org.jalrenor.access.client.permissionV2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

import org.javers.core.Changes;
import org.javers.core.Javers;
import org.javers.core.JaversBuilder;
import org.jalrenor.access.client.cache.CanDoRequest;
import org.jalrenor.access.client.cache.Principal;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.common.PathMatcher;

/**
 * Abstract Permission.
 */
@Slf4j
@Value
@Builder(toBuilder = true)
public class PermissionV2 {
    String id;
    String displayName;
    PermissionScopeResourceType resourceType;
    Set<String> targets;
    Map<String, Long> userActions;
    Map<String, Long> groupActions;
    List<String> includePatterns;
    List<String> excludePatterns;

    public boolean canDo(CanDoRequest canDoRequest) {

        // Resource types are compared by name, and the request's action is converted to a
        // PermissionTargetAction through its code before the mask test.
        if (getResourceType().getName().equals(canDoRequest.getPermissionScope().getResourceType().getName()) &&
                isTargetMatch(canDoRequest.getPermissionScope().getTarget()) &&
                isActionMatch(PermissionTargetAction.convert(canDoRequest.getPermissionScope().getAction()), canDoRequest.getPrincipals()) &&
                isSubResourceMatch(canDoRequest.getPermissionScope().getTargetSubResource())) {

            log.trace("Can do. For request - {} matched permission id is - {}", canDoRequest, this.getId());
            return true;
        } else {
            log.trace("Can't do. Permission id - {} doesn't match request - {}", this.getId(), canDoRequest);
            return false;
        }
    }

    /**
     * True when any principal holds the action bit; a user mapped to 5 matches DEPLOY (4) but not
     * DELETE (8). A principal with no entry yields null, which matches treats as no grant.
     */
    private boolean isActionMatch(PermissionTargetAction action, Set<Principal> principals) {
        return principals.stream()
                .map(this::getActions)
                .anyMatch(action::matches);
    }

    /**
     * Users and groups are looked up in separate maps, so a user and a group with the same name do
     * not share masks.
     */
    private Long getActions(Principal principal) {
        if (principal.isUser()) {
            return this.userActions == null ? null : this.userActions.get(principal.getName());
        } else {
            return this.groupActions == null ? null : this.groupActions.get(principal.getName());
        }
    }

    public boolean isTargetMatch(String permissionTarget) {
        // A literal "*" among the targets matches every target.
        return this.getTargets().contains("*") || this.getTargets().contains(permissionTarget);
    }

    public boolean isSubResourceMatch(Optional<String> subResource) {
        // An absent sub-resource is matched as the empty path, so it passes only if some include
        // pattern matches "".
        String resource = subResource.isEmpty() ? "" : subResource.get();
        boolean includePatternsMatch = this.includePatterns.stream().anyMatch(p -> PathMatcher.matches(p, resource));
        if (!includePatternsMatch) {
            return false;
        } else if (this.excludePatterns == null) {
            return true;
        } else {
            return this.excludePatterns.stream().noneMatch(p -> PathMatcher.matches(p, resource));
        }
    }

    public Changes getDiff(PermissionV2 permToCompare) {
        Javers javers = JaversBuilder.javers().build();
        return javers.compare(this, permToCompare).getChanges();
    }

    /**
     * Construct list of Permissions which are full admin permissions with all resources and actions
     *
     * @param principals the principals to whom the permissions are given.
     * @return A list of permissions.
     */
    public static List<PermissionV2> generateMatchAllPermission(Set<Principal> principals) {
        log.trace("Generating admin permission for principals- {};", principals);

        // Produces one permission per non-internal resource type, each with target "*" and include
        // pattern "**", and every principal gets the full mask of all actions (29).
        return PermissionScopeResourceType.getNonInternalResourceTypes().stream()
                .map(resourceType -> {
                    PermissionV2.PermissionV2Builder adminPermissionBuilder = PermissionV2.builder()
                            .id(String.valueOf(System.currentTimeMillis()))
                            .displayName(String.valueOf(System.currentTimeMillis()))
                            .resourceType(resourceType)
                            .targets(Collections.singleton("*"))
                            .includePatterns(List.of("**"));

                    principals.forEach(principal -> adminPermissionBuilder.addActions(principal, PermissionTargetAction.adminActionsMask()));

                    return adminPermissionBuilder.build();

                }).collect(Collectors.toList());
    }


    public static class PermissionV2Builder {

        public PermissionV2.PermissionV2Builder addAction(Principal principal, PermissionTargetAction action) {
            return addActions(principal, action.getMask());
        }

        /**
         * Merges by OR into any mask already stored for the name, so an existing 1 (READ) plus 4
         * (DEPLOY) stores 5.
         */
        public PermissionV2.PermissionV2Builder addActions(Principal principal, long actionsMask) {
            getPrincipalTypeActions(principal.isUser())
                    .compute(principal.getName(), (principalName, prevMask) ->
                            prevMask == null ? actionsMask : prevMask | actionsMask
                    );
            return this;
        }

        /**
         * Creates the user or group map on first use, so a builder that never adds actions leaves
         * both fields null.
         */
        private Map<String, Long> getPrincipalTypeActions(boolean isUser) {
            if (isUser) {
                if (this.userActions == null) {
                    this.userActions = new HashMap<>();
                }
                return this.userActions;
            } else {
                if (this.groupActions == null) {
                    this.groupActions = new HashMap<>();
                }
                return this.groupActions;
            }
        }
    }
}
