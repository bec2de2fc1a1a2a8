package org.jalrenor.access.client.auth;

import jakarta.servlet.http.HttpServletRequest;

import org.jalrenor.access.client.AccessClientBase;

/**
 * Authentication over gRPC: credentials, UI login, HTTP SSO, mTLS and tokens.
 */
public interface GrpcAuthClient extends AccessClientBase<GrpcAuthClient> {

    /**
     * Authenticates a user by name and password; a password that is an access token logs in with
     * that token.
     */
    LoginResult authenticate(String username, String password);

    /**
     * Logs in from the UI with a name and password; tokens are refused.
     */
    LoginResult uiLogin(String username, String password);

    /**
     * Authenticates an HTTP request (by HTTP SSO).
     */
    LoginResult authenticate(HttpServletRequest request);

    /**
     * Authenticates an HTTP request whose user is set by a proxy in front of the service.
     */
    LoginResult authenticateHttpSso(HttpServletRequest request);

    /**
     * Authenticates a request by the client certificate its mTLS header carries.
     */
    LoginResult authenticateMtls(HttpRequest request);

    /**
     * Logs in with an access token.
     *
     * @param audienceToVerify the audience (formatted service id) to check; blank for this service
     */
    LoginResult loginByAuthToken(String authToken, String audienceToVerify);
}
