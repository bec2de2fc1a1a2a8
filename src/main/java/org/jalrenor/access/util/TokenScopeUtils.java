package org.jalrenor.access.util;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.common.ScopeContainer;

/**
 * Helpers for token scopes.
 */
public final class TokenScopeUtils {

    /**
     * Spaces outside double-quoted sections, so a quoted list of names may hold spaces.
     */
    private static final Pattern SCOPE_DELIMITER = Pattern.compile(" +(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)");

    private TokenScopeUtils() {
    }

    /**
     * Splits a space-separated scope text, e.g.
     * {@code applied-permissions/user applied-permissions/groups:"a b,c"} gives two scopes.
     *
     * @return the scopes; empty for a null or blank text
     */
    @Nonnull
    public static List<String> scopeToList(@Nullable String scope) {
        // Returning here covers null, so the split below never sees null.
        if (StringUtils.isBlank(scope)) {
            return List.of();
        }
        // Trimming first keeps leading and trailing spaces from producing empty parts, and the
        // filter drops any left between runs. A space splits only when an even number of quotes
        // follows it, which means it lies outside quotes.
        return Arrays.stream(SCOPE_DELIMITER.split(scope.trim()))
                .filter(StringUtils::isNotEmpty)
                .toList();
    }

    /**
     * Scopes that are themselves space-separated texts are split first.
     */
    @Nonnull
    public static ScopeContainer scopeToScopeContainer(@Nullable Collection<String> scopes) {
        if (scopes == null) {
            return new ScopeContainer(List.of());
        }
        // For example, ["a b", "c"] gives the scopes a, b and c. Null and blank entries add
        // nothing.
        return new ScopeContainer(scopes.stream()
                .flatMap(scope -> scopeToList(scope).stream())
                .toList());
    }
}
