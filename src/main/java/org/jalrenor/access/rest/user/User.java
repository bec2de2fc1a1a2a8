package org.jalrenor.access.rest.user;

import java.util.Set;

import org.jalrenor.access.model.UserStatus;

/**
 * A user as the access server returns it. The groups are the names of the groups the user belongs to.
 */
public interface User {

    String getUsername();

    /**
     * In UserResponse this is null when the server sent no status. Only getGroups has an empty
     * default.
     */
    UserStatus getStatus();

    /**
     * @return the names of the user's groups, empty when the server sent none
     */
    Set<String> getGroups();

    /**
     * @param key custom data key
     * @return true only if the user's custom data holds "true" (any case) under the key
     */
    boolean getBooleanCustomData(String key);
}
