/*
 * Converts legacy REST permissions into AdvancedCachePermission objects. It translates the
 * resource type and reads repository keys and include/exclude patterns from the JSON custom data.
 * It also folds each user's and group's action list into one bit mask. toNew maps the fields, and
 * toNewUnsafe wraps it, logging and returning null when conversion throws or the type has no
 * counterpart.
 */
package org.jalrenor.access.client.permission;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Builder;
import lombok.Value;
import lombok.extern.jackson.Jacksonized;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.client.mapper.AccessClientCentralMapperConfig;
import org.jalrenor.access.client.permission.advancedcache.AdvancedCachePermission;
import org.jalrenor.access.common.Action;
import org.jalrenor.access.common.PermissionScopeResourceType;
import org.jalrenor.access.common.ResourceType;
import org.jalrenor.access.common.permission.LegacyToCurrentPermissionMapper;
import org.jalrenor.access.rest.permission.Permission;
import org.jalrenor.common.JsonUtils;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingConstants;
import org.mapstruct.Mappings;
import org.mapstruct.NullValueCheckStrategy;
import org.mapstruct.ValueMapping;
import org.mapstruct.ValueMappings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This mapper is used to convert the permissions between the old and new formats.
 * It also convert old permission import targets into permission.
 */
@Mapper(config = AccessClientCentralMapperConfig.class, nullValueCheckStrategy = NullValueCheckStrategy.ALWAYS)
public interface AccessPermissionsMapper extends LegacyToCurrentPermissionMapper {
    /**
     * Fields in an interface are implicitly static and final, so one logger serves all the default
     * methods.
     */
    Logger log = LoggerFactory.getLogger(AccessPermissionsMapper.class);

    String ANY_REPO = "ANY";
    String ANY_LOCAL_REPO = "ANY LOCAL";
    String ANY_REMOTE_REPO = "ANY REMOTE";
    String ANY_DISTRIBUTION_REPO = "ANY DISTRIBUTION";

    /**
     * Five resource types with no permission-scope counterpart map to null and REPO becomes
     * ARTIFACT. Every other constant maps to the constant with the same name.
     */
    @ValueMappings({
            @ValueMapping(source = "SERVICE", target = MappingConstants.NULL),
            @ValueMapping(source = "CLEANUP_POLICY", target = MappingConstants.NULL),
            @ValueMapping(source = "ARCHIVE_POLICY", target = MappingConstants.NULL),
            @ValueMapping(source = "RESTORE_POLICY", target = MappingConstants.NULL),
            @ValueMapping(source = "GITHUB_REPO", target = MappingConstants.NULL),
            @ValueMapping(source = "REPO", target = "ARTIFACT")
    })
    PermissionScopeResourceType toResourceType(ResourceType oldResourceType);

    /**
     * Targets, patterns and action masks are derived by the default methods below. Id, display
     * name and resource type are copied, with the type going through toResourceType.
     */
    @Mappings({
            @Mapping(target = "targets", expression = "java(getTargets(oldPermission.getCustomData()))"),
            @Mapping(target = "includePatterns", expression = "java(getIncludePatterns(oldPermission.getCustomData()))"),
            @Mapping(target = "excludePatterns", expression = "java(getExcludePatterns(oldPermission.getCustomData()))"),
            @Mapping(target = "userActions", expression = "java(convertOldActionsToNew(oldPermission.getActions().getUserActions()))"),
            @Mapping(target = "groupActions", expression = "java(convertOldActionsToNew(oldPermission.getActions().getGroupActions()))")
    })
    AdvancedCachePermission toNew(Permission oldPermission);

    /**
     * Never throws. An unmappable resource type, for example SERVICE, logs a warning and gives
     * null. Any exception, such as a permission without actions, is logged with the permission and
     * also gives null. A null permission reaches the catch block too, because the null result's
     * resource type is read.
     */
    default AdvancedCachePermission toNewUnsafe(Permission oldPermission) {
        try {
            AdvancedCachePermission newPermission = toNew(oldPermission);
            if (newPermission.getResourceType() != null) {
                return newPermission;
            }
            log.warn("Unable to map old resource type - {}", oldPermission.getResourceType());
            // Unable to convert the resource type
            return null;
        } catch (Exception e) {
            log.error("Unable to map old permission - {}", oldPermission, e);
        }
        return null;
    }

    /**
     * Keeps each user or group name as the key and folds its action list into one mask. A null map
     * throws NullPointerException, which toNewUnsafe catches.
     */
    default Map<String, Long> convertOldActionsToNew(Map<String, List<Action>> oldActions) {
        return oldActions.entrySet().stream()
                .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        entry -> convertOldActionToNew(entry.getValue())
                ));
    }

    /**
     * ORs together the value of each legacy action as translated by actionsFromLegacy, so an empty
     * list gives 0 and duplicates add nothing. If two actions translate to 1 and 4, the mask is 1
     * | 4 = 5.
     */
    default long convertOldActionToNew(List<Action> actions) {
        // AtomicLong serves only as a mutable holder the lambda can update.
        AtomicLong permittedActions = new AtomicLong(0);
        actions.forEach(action ->
                permittedActions.updateAndGet(v ->
                        v | LegacyToCurrentPermissionMapper.actionsFromLegacy(action).getActionValue()
                )
        );
        return permittedActions.get();
    }

    /**
     * Like getTargets, blank custom data yields no patterns; invalid JSON is handled by the
     * JSON reader.
     */
    default List<String> getIncludePatterns(String customData) {
        // Returns null rather than an empty list, unlike getTargets.
        if (StringUtils.isBlank(customData)) {
            return null;
        }
        PermissionCustomData permissionCustomData = JsonUtils.getInstance().readValue(customData, PermissionCustomData.class);
        return toList(permissionCustomData.getIncludePattern());
    }

    default List<String> getExcludePatterns(String customData) {
        if (StringUtils.isBlank(customData)) {
            return null;
        }
        PermissionCustomData permissionCustomData = JsonUtils.getInstance().readValue(customData, PermissionCustomData.class);
        return toList(permissionCustomData.getExcludePattern());
    }

    /**
     * Splits on commas, sorts, then trims, so leading spaces count in the sort. "b, a" splits into
     * "b" and " a", sorts as " a", "b", and gives ["a", "b"]. An empty segment, as in "a,,b",
     * stays as an empty string.
     */
    private List<String> toList(String data) {
        return StringUtils.isBlank(data)
                ? null
                : Stream.of(data.split(",")).sorted() // sorted to keep a stable order
                .map(String::trim)
                .toList();
    }

    /**
     * Never returns null. Blank data or absent repoKeys give an empty immutable set; otherwise the
     * parsed set itself is returned.
     */
    default Set<String> getTargets(String customData) {
        if (StringUtils.isBlank(customData)) {
            return Collections.emptySet();
        }

        PermissionCustomData permissionCustomData = JsonUtils.getInstance().readValue(customData, PermissionCustomData.class);
        if (permissionCustomData.getRepoKeys() != null) {
            return permissionCustomData.getRepoKeys();
        }
        return Collections.emptySet();
    }

    @Value
    @Builder
    @Jacksonized
    class PermissionCustomData {
        Set<String> repoKeys;
        String includePattern;
        String excludePattern;
    }
}
