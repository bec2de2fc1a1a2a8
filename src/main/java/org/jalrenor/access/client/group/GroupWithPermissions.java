package org.jalrenor.access.client.group;

import java.util.List;

import lombok.Builder;
import lombok.Value;

/**
 * A group as a search returns it. Without extended data only the name is set.
 */
@Value
@Builder
public class GroupWithPermissions {
    String name;
    /**
     * Without extended data the flags stay false and permissions stays null, which are the builder
     * defaults.
     */
    boolean isAdmin;
    boolean isAutoJoin;
    boolean isExternal;
    /**
     * The permissions that include the group, as the server lists them.
     */
    List<String> permissions;
}
