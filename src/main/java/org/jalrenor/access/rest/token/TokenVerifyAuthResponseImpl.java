package org.jalrenor.access.rest.token;

import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.annotation.Nullable;

/**
 * A token verification answer made while authenticating: it also carries the principal the access
 * server authenticated with the token. Not written as JSON.
 */
public class TokenVerifyAuthResponseImpl extends TokenVerifyResponseImpl {

    /**
     * This class has no JSON creator and the getter is ignored, so the principal never comes from
     * or goes into JSON.
     */
    @Nullable
    private final Object accessPrincipal;

    /**
     * @param accessPrincipal the authenticated principal (an access principal of the client)
     */
    public TokenVerifyAuthResponseImpl(@Nullable String accessToken, boolean successful, @Nullable String reason,
            @Nullable Object accessPrincipal) {
        super(accessToken, successful, reason);
        this.accessPrincipal = accessPrincipal;
    }

    @Nullable
    @JsonIgnore
    public Object getAccessPrincipal() {
        return accessPrincipal;
    }
}
