package org.jalrenor.access.client.token;

import jakarta.annotation.Nonnull;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.common.token.TokenVerifyResponse;
import org.jalrenor.access.common.token.TokenVerifyResult;
import org.jalrenor.access.token.AccessTokenType;
import org.jalrenor.access.token.JwtAccessToken;

/**
 * Access tokens: create, refresh, revoke, verify and list.
 */
public interface TokenClient extends AccessClientBase<TokenClient> {

    /**
     * Creates a token; an equal request may be answered from the token cache.
     *
     * @param tokenRequest the token specification
     * @return the created token
     */
    TokenResponse create(@Nonnull TokenRequest tokenRequest);

    /**
     * Refreshes a token with its refresh token.
     *
     * @param refreshToken the refresh token
     * @param tokenRequest the token specification (may be null over gRPC)
     * @return the new token
     */
    @Nonnull
    TokenResponse refresh(@Nonnull String refreshToken, @Nonnull TokenRequest tokenRequest);

    /**
     * Issues a non-refreshable admin token for the given service.
     */
    @Nonnull
    TokenResponse createServiceAdminToken(@Nonnull ServiceId serviceId);

    /**
     * Revokes a token by its value.
     */
    void revoke(@Nonnull String tokenValue);

    /**
     * Revokes a token by its id.
     *
     * @return false if no such token exists
     */
    boolean revokeById(@Nonnull String tokenId);

    /**
     * Revokes every token of a user.
     */
    void revokeAllForUser(@Nonnull String username);

    /**
     * Revokes every token of a user that has the given scope.
     */
    void revokeAllForUserAndScope(@Nonnull String username, @Nonnull String scope);

    /**
     * @return true if a token with this id exists on the server
     */
    boolean exists(@Nonnull String tokenId);

    /**
     * Verifies a token on the client: signature, audience, expiry and revocation.
     */
    TokenVerifyResult verify(@Nonnull String tokenValue);

    /**
     * Verifies a token without asking the server; allowed only when the client bypasses the server.
     */
    TokenVerifyResult verifyTokenServerBypass(String tokenValue);

    /**
     * Verifies a token on the server.
     *
     * @param audienceServiceIdOverride the audience to check instead of this service (may be null)
     */
    TokenVerifyResponse verifyOnServer(String tokenValue, String audienceServiceIdOverride);

    /**
     * Verifies a token on the server against the Access audience; results are cached.
     */
    TokenVerifyResponse verifyWithAccessAudience(String tokenValue);

    /**
     * Verifies a back office token on the server; a non-blank audience service id is required.
     */
    TokenVerifyResponse verifyBackOfficeOnServer(String tokenValue, String audienceServiceIdOverride);

    /**
     * Resolves a reference token into the token it stands for.
     */
    JwtAccessToken getTokenByReference(String referenceToken);

    /**
     * Parses a token value without verifying it.
     */
    @Nonnull
    JwtAccessToken parse(@Nonnull String tokenValue) throws IllegalArgumentException;

    /**
     * @return the kind of the given token value
     */
    @Nonnull
    AccessTokenType getAccessTokenType(@Nonnull String tokenValue);

    /**
     * @return true if the server accepts the token as an admin token
     */
    boolean verifyAdminToken(@Nonnull String adminToken);

    /**
     * @return the tokens visible to the caller
     */
    @Nonnull
    TokensInfoResponse getTokensInfo();

    /**
     * @return the tokens issued to the given subject
     */
    @Nonnull
    TokensInfoResponse getTokensInfosForSubject(@Nonnull String subject);
}
