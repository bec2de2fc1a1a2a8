/*
 * Repository-scoped custom data: a list of repository keys plus include and exclude patterns,
 * created through either the builder or the public constructors.
 */
package org.jalrenor.access.client.permission.customdata;

import java.util.LinkedList;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public final class RepoCustomData extends CustomData {
    private final List<String> repoKeys;
    private final String excludePattern;
    private final String includePattern;

    /**
     * Starts with an empty, mutable key list and all other fields null. The factory returns this
     * for blank input.
     */
    public RepoCustomData() {
        this(null, null, null, new LinkedList<>());
    }

    public RepoCustomData(String updatedBy, String excludePattern, String includePattern, List<String> repoKeys) {
        super(updatedBy);
        this.repoKeys = repoKeys;
        this.excludePattern = excludePattern;
        this.includePattern = includePattern;
    }
}
