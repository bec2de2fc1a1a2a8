/*
 * Decides whether a cached permission grants a request. canDo applies four checks in order: the
 * resource type name, the target, the action bit mask of each principal and the sub-resource path
 * patterns. It returns false at the first check that fails. The nested builder merges action masks
 * per principal into user or group maps that it creates when first needed.
 * generateMatchAllPermission uses that builder to produce one all-targets admin permission per
 * non-internal resource type, and getDiff compares two permissions with Javers.
 */
package org.jalrenor.access.client.permission.advancedcache;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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
import org.jalrenor.access.client.common.RepoKeyUtils;
import org.jalrenor.access.client.permission.customdata.ArtifactoryRepoType;
import org.jalrenor.access.common.PermissionScope;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.access.common.v2.Action;
import org.jalrenor.common.PathMatcher;
import org.springframework.util.AntPathMatcher;

/**
 * AdvancedCachePermission class represent permission granted for groups or users.
 */
@Slf4j
@Value
@Builder(toBuilder = true)
public class AdvancedCachePermission {

    String id;
    String displayName;
    PermissionScopeResourceType resourceType;
    /**
     * "*" matches every target; "ANY" matches every target except the wildcard names themselves;
     * "ANY LOCAL" and "ANY REMOTE" match only when the request carries that repoType attribute.
     */
    Set<String> targets;
    /**
     * Maps a principal name to an action bit mask; a null map means no user holds any action here.
     */
    Map<String, Long> userActions;
    Map<String, Long> groupActions;
    /**
     * A null include list skips the include check entirely, while an empty list matches nothing; a
     * null exclude list likewise excludes nothing.
     */
    List<String> includePatterns;
    List<String> excludePatterns;

    /**
     * Shared by all instances and used only for prefix matching of include patterns.
     */
    private static final AntPathMatcher antPathMatcher = new AntPathMatcher();

    /**
     * Each failed check logs at trace level and returns false, so a later check runs only when all
     * earlier ones passed.
     */
    public boolean canDo(CanDoRequest canDoRequest) {
        PermissionScope permissionScope = canDoRequest.getPermissionScope();
        // check resourceType
        if (!getResourceType().getName().equals(permissionScope.getResourceType().getName())) {
            log.trace("Can't do. Permission id - {} doesn't match request - {}",
                    getId(),
                    canDoRequest);
            return false;
        }

        if (!isTargetMatch(permissionScope)) {
            log.trace("Can't do. Permission id - {} doesn't match request - {}",
                    getId(),
                    canDoRequest);
            return false;
        }

        // check actions
        if (!isActionMatch(permissionScope.getAction().getActionValue(), canDoRequest.getPrincipals())) {
            log.trace("Can't do. Permission id - {} doesn't match request - {}",
                    getId(),
                    canDoRequest);
            return false;
        }

        // checkPatterns
        if (!isSubResourceMatch(canDoRequest)) {
            log.trace("Can't do. Permission id - {} doesn't match request - {}",
                    getId(),
                    canDoRequest);
            return false;
        }

        log.trace("Can do. For request - {} matched permission id is - {}",
                canDoRequest,
                getId());
        return true;
    }

    /**
     * A request is allowed if any one of the requesting principals holds a matching mask, so group
     * grants count as much as user grants.
     */
    private boolean isActionMatch(final Long mask, final Set<Principal> principals) {
        return principals.stream()
                .map(this::getActions)
                .anyMatch(otherMask -> actionsMatch(mask, otherMask));
    }

    /**
     * Any shared bit is enough: request mask 0b0100 against a granted mask of 0b0110 gives 0b0100,
     * which is not zero, so it matches. A principal with no entry yields null and never matches.
     */
    private boolean actionsMatch(final Long mask, final Long otherMask) {
        if (otherMask == null) {
            return false;
        }
        return (mask & otherMask) != 0;
    }

    /**
     * Users are looked up in userActions and every other principal in groupActions, both by name.
     */
    private Long getActions(final Principal principal) {
        if (principal.isUser()) {
            return userActions == null ? null : userActions.get(principal.getName());
        }
        return groupActions == null ? null : groupActions.get(principal.getName());
    }

    public boolean isTargetMatch(PermissionScope permissionScope) {
        return isTargetMatch(permissionScope.getTarget(), extractRepoType(permissionScope));
    }

    /**
     * Matches a bare target; with no repoType attribute only the untyped rules apply.
     */
    public boolean isTargetMatch(String requiredTarget) {
        return isTargetMatch(requiredTarget, Optional.empty());
    }

    /**
     * Checked in order: "*" or an exact target; then, for REMOTE repos only, the alternate repo
     * key; then "ANY" or a typed wildcard. && binds tighter than ||, so the last line reads (ANY
     * and not a wildcard name) or typed wildcard. For example, targets {"ANY"} with required
     * target "any remote" returns false.
     */
    private boolean isTargetMatch(String requiredTarget, Optional<ArtifactoryRepoType> repoType) {
        Set<String> permissionTargets = getTargets();
        if (permissionTargets.contains("*") || permissionTargets.contains(requiredTarget)) {
            return true;
        }
        if (repoType.filter(ArtifactoryRepoType.REMOTE::equals).isPresent() &&
            permissionTargets.contains(RepoKeyUtils.alternateRepoKey(requiredTarget))) {
            return true;
        }
        return permissionTargets.contains("ANY")
               && !isAnyWildcardTargetCaseInsensitive(requiredTarget)
               || repoType.map(rt -> matchesTypedWildcardTarget(permissionTargets, rt)).orElse(false);
    }

    private static boolean isAnyWildcardTargetCaseInsensitive(String target) {
        return "ANY".equalsIgnoreCase(target)
               || "ANY LOCAL".equalsIgnoreCase(target)
               || "ANY REMOTE".equalsIgnoreCase(target)
               || "ANY DISTRIBUTION".equalsIgnoreCase(target);
    }

    /**
     * Uses only the first "repoType" value. Missing attributes, a missing key, an empty list or
     * UNDEFINED all give an empty result, which turns off alternate-key and typed-wildcard
     * matching.
     */
    private static Optional<ArtifactoryRepoType> extractRepoType(PermissionScope permissionScope) {
        return permissionScope.getAttributes()
                .map(attributes -> attributes.get("repoType"))
                .filter(values -> !values.isEmpty())
                .map(values -> ArtifactoryRepoType.fromName(values.getFirst()))
                .filter(repoType -> !ArtifactoryRepoType.UNDEFINED.equals(repoType));
    }

    private static boolean matchesTypedWildcardTarget(Set<String> permissionTargets, ArtifactoryRepoType repoType) {
        return (permissionTargets.contains("ANY LOCAL") && ArtifactoryRepoType.LOCAL.equals(repoType)) ||
               (permissionTargets.contains("ANY REMOTE") && ArtifactoryRepoType.REMOTE.equals(repoType));
    }

    /**
     * A request without a sub-resource is matched as the empty path. It must match at least one
     * include pattern, if that list is set, and no exclude pattern.
     */
    public boolean isSubResourceMatch(CanDoRequest canDoRequest) {
        PermissionScope permissionScope = canDoRequest.getPermissionScope();
        Optional<String> subResource = permissionScope.getTargetSubResource();
        String resource = subResource.isEmpty()
                ? ""
                : subResource.get();
        if (includePatterns != null) {
            // A null request flag leaves prefix matching to the eligibility rule, true forces it
            // for every pattern, and false disables it.
            boolean isEligibleForMatchStartUse = isEligibleForUseOfMatchStart(canDoRequest);
            boolean overrideAndUseMatchStart = shouldUseMatchStart(canDoRequest);

            boolean includePatternsMatch = isIncludePatternsMatch(resource, isEligibleForMatchStartUse, overrideAndUseMatchStart);
            if (!includePatternsMatch) {
                return false;
            }
        }
        if (excludePatterns != null) {
            return excludePatterns.stream()
                    .noneMatch(pattern -> PathMatcher.matches(pattern, resource));
        }
        return true;
    }

    private boolean shouldUseMatchStart(CanDoRequest canDoRequest) {
        return !Objects.isNull(canDoRequest.getShouldUseMatchStart()) && canDoRequest.getShouldUseMatchStart();
    }

    private boolean isEligibleForUseOfMatchStart(CanDoRequest canDoRequest) {
        return Objects.isNull(canDoRequest.getShouldUseMatchStart()) && isEligibleForMatchStart(canDoRequest.getPermissionScope().getResourceType(), canDoRequest.getPermissionScope().getAction());
    }

    private boolean isIncludePatternsMatch(String resource, boolean isEligibleForMatchStart, boolean shouldUseMatchStart) {
        return includePatterns.stream()
                .anyMatch(pattern -> (pattern.equals("**/*") && resource.isEmpty()) ||
                        ((checkMatchStart(isEligibleForMatchStart, shouldUseMatchStart, pattern, resource))) && antPathMatcher.matchStart(pattern, resource) ||
                                PathMatcher.matches(pattern, resource));
    }

    public Changes getDiff(AdvancedCachePermission permToCompare) {
        // A new Javers instance is built on every call.
        Javers javers = JaversBuilder.javers().build();
        return javers.compare(this, permToCompare).getChanges();
    }

    /**
     * Prefix matching is considered only for ARTIFACT or BUILD resources with the READ or WRITE
     * action.
     */
    private boolean isEligibleForMatchStart(PermissionScopeResourceType resourceType, Action action) {
        return (resourceType.equals(PermissionScopeResourceType.ARTIFACT) || resourceType.equals(PermissionScopeResourceType.BUILD))
                && (action.equals(Action.READ) || action.equals(Action.WRITE));
    }

    private boolean checkMatchStart(boolean isEligibleForMatchStart, boolean shouldUseMatchStart, String includePattern, String resource) {
        return shouldUseMatchStart || isEligibleForMatchStart && (resource.isEmpty() || includePattern.startsWith(resource + "/"));
    }

    /**
     * Each permission grants every target ("*") and every path ("**") with the admin action mask
     * to every given principal. The id and display name come from separate currentTimeMillis
     * calls, so they can differ, and permissions built in the same millisecond share them.
     */
    public static List<AdvancedCachePermission> generateMatchAllPermission(Set<Principal> principals) {
        log.trace("Generating admin permission for principals- {};", principals);
        return PermissionScopeResourceType.getNonInternalResourceTypes()
                .stream()
                .map(resourceType -> {
                    AdvancedCachePermissionBuilder adminPermissionBuilder = builder()
                            .id(String.valueOf(System.currentTimeMillis()))
                            .displayName(String.valueOf(System.currentTimeMillis()))
                            .resourceType(resourceType)
                            .targets(Collections.singleton("*"))
                            .includePatterns(List.of("**"));
                    principals.forEach(principal -> adminPermissionBuilder.addActions(principal, Action.adminActionsMask()));
                    return adminPermissionBuilder.build();
                }).collect(Collectors.toList());
    }

    public static class AdvancedCachePermissionBuilder {
        public AdvancedCachePermissionBuilder addAction(Principal principal, Action action) {
            return addActions(principal, action.getActionValue());
        }

        public AdvancedCachePermissionBuilder addActions(Principal principal, long actionsMask) {
            // Repeated grants are OR-ed together: an existing 0b01 plus 0b10 is stored as 0b11, so
            // actions are only ever added here.
            getPrincipalTypeActions(principal.isUser()).compute(principal.getName(), (principalName, prevMask) -> prevMask == null ? actionsMask : prevMask | actionsMask);
            return this;
        }

        /**
         * Creates the user or group map the first time a principal of that kind is added, so a
         * builder with no principals of a kind leaves that map null.
         */
        private Map<String, Long> getPrincipalTypeActions(boolean isUser) {
            if (isUser) {
                if (userActions == null) {
                    userActions = new HashMap<>();
                }
                return userActions;
            } else {
                if (groupActions == null) {
                    groupActions = new HashMap<>();
                }
                return groupActions;
            }
        }
    }
}
