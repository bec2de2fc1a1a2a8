/*
 * Maps between a remote repository key and its cache repository key by adding or removing the
 * "-cache" suffix.
 */
package org.jalrenor.access.client.common;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Strings;

public final class RepoKeyUtils {

    public static final String REMOTE_CACHE_REPO_SUFFIX = "-cache";

    private RepoKeyUtils() {
        throw new IllegalStateException("Utility class");
    }

    public static boolean isRemoteCacheRepo(String repoKey) {
        // The check is case-sensitive, and a null key returns false.
        return Strings.CS.endsWith(repoKey, REMOTE_CACHE_REPO_SUFFIX);
    }

    public static String remoteCacheRepoKey(String remoteRepoKey) {
        // A null or empty key is returned unchanged. An already suffixed key is not suffixed
        // twice, while "libs" becomes "libs-cache".
        if (StringUtils.isEmpty(remoteRepoKey) || isRemoteCacheRepo(remoteRepoKey)) {
            return remoteRepoKey;
        }
        return remoteRepoKey + REMOTE_CACHE_REPO_SUFFIX;
    }

    public static String remoteRepoKey(String remoteCacheRepoKey) {
        if (!isRemoteCacheRepo(remoteCacheRepoKey)) {
            return remoteCacheRepoKey;
        }
        // Only the trailing suffix is removed, so "libs-cache" becomes "libs".
        return Strings.CS.removeEnd(remoteCacheRepoKey, REMOTE_CACHE_REPO_SUFFIX);
    }

    /**
     * Flips a key to its counterpart: "libs-cache" gives "libs", and "libs" gives "libs-cache".
     */
    public static String alternateRepoKey(String repoKey) {
        if (isRemoteCacheRepo(repoKey)) {
            return RepoKeyUtils.remoteRepoKey(repoKey);
        }
        return RepoKeyUtils.remoteCacheRepoKey(repoKey);
    }
}
