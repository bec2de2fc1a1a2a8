package org.jalrenor.access.client.auth;

/**
 * Outcome of a login: the authenticated principal or the failure reason.
 */
public interface LoginResult extends AuthenticationResult<AccessPrincipal> {
}
