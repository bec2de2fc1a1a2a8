/*
 * Lists the repository kinds and turns a name into one of them, ignoring case.
 */
package org.jalrenor.access.client.permission.customdata;

public enum ArtifactoryRepoType {
    LOCAL,
    REMOTE,
    DISTRIBUTION,
    // Fallback for names that match no other type
    UNDEFINED;

    /**
     * Matching ignores case, so "remote" gives REMOTE. A null name matches nothing and yields
     * UNDEFINED.
     */
    public static ArtifactoryRepoType fromName(String name) {
        for (ArtifactoryRepoType value : values()) {
            if (value.name().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return UNDEFINED;
    }
}
