package org.jalrenor.access.client.project;

/**
 * Sharing state of a project resource. The *_TARGET values mark a resource as seen from a project
 * it is shared into, rather than from the project that owns it.
 */
public enum ProjectResourceStatus {
    NONE(false),
    SHARED(false),
    SHARED_TARGET(true),
    SHARED_WITH_ALL(false),
    SHARED_WITH_ALL_TARGET(true);

    private final boolean target;

    /**
     * The flag is fixed per constant: only SHARED_TARGET and SHARED_WITH_ALL_TARGET report true
     * from isTarget.
     */
    ProjectResourceStatus(boolean target) {
        this.target = target;
    }

    /**
     * Whether the resource is held by a project it was shared into, not by its owner.
     */
    public boolean isTarget() {
        return target;
    }
}
