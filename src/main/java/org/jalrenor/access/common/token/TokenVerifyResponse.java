package org.jalrenor.access.common.token;

import jakarta.annotation.Nullable;

/**
 * The access server's answer to a token verification request.
 */
public interface TokenVerifyResponse {

    /**
     * @return the verified access token value, if the server returned one
     */
    @Nullable
    String getAccessToken();

    /**
     * When false, getReason holds the cause. On success it is blank.
     */
    boolean isSuccessful();

    /**
     * @return why the verification failed, or a blank text on success
     */
    @Nullable
    String getReason();
}
