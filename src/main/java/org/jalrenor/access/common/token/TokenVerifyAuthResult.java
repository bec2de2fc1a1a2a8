package org.jalrenor.access.common.token;

/**
 * A token verification made to authenticate: besides the result, it carries the principal the
 * access server resolved for the token.
 */
public interface TokenVerifyAuthResult extends TokenVerifyResult {

    /**
     * @return the authenticated principal (an access principal of the client)
     */
    Object getAccessPrincipal();
}
