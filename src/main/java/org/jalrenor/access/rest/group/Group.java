package org.jalrenor.access.rest.group;

import jakarta.annotation.Nullable;

/**
 * A group as the access server returns it.
 */
public interface Group {

    /**
     * The name alone; any other group data is read through getCustomData.
     */
    String getName();

    /**
     * @param key custom data key
     * @return the value held under the key, or null if there is none
     */
    @Nullable
    String getCustomData(String key);
}
