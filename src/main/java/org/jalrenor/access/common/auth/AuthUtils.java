package org.jalrenor.access.common.auth;

import jakarta.annotation.Nullable;
import jakarta.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * Authentication helpers for servlet requests.
 */
public final class AuthUtils {

    private static final String REMOTE_USER = "REMOTE_USER";

    private AuthUtils() {
    }

    /**
     * Reads the username a fronting SSO proxy set on the request. {@code REMOTE_USER} (or no
     * variable) reads the servlet's remote user first, so a header cannot override it; when that is
     * empty, the request variable is looked up as a header, then as a request attribute.
     *
     * @return the trimmed username, or null when the request carries none
     */
    @Nullable
    public static String extractHttpSsoUsername(@Nullable HttpServletRequest request, @Nullable String requestVariable) {
        if (request == null) {
            return null;
        }
        String username = null;
        // The servlet's remote user is read only for REMOTE_USER or a blank variable. Any other
        // name is looked up only as a header or attribute.
        if (StringUtils.isBlank(requestVariable) || REMOTE_USER.equalsIgnoreCase(requestVariable)) {
            username = request.getRemoteUser();
        }
        // With a blank variable there is nothing to look up, so the result is the remote user
        // alone.
        if (StringUtils.isBlank(username) && StringUtils.isNotBlank(requestVariable)) {
            username = request.getHeader(requestVariable);
            // Only a String attribute is used. Attributes of any other type are ignored.
            if (StringUtils.isBlank(username) && request.getAttribute(requestVariable) instanceof String attribute) {
                username = attribute;
            }
        }
        return StringUtils.trimToNull(username);
    }
}
