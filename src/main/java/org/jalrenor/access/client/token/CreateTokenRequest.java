package org.jalrenor.access.client.token;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

/**
 * JSON body of {@code POST /api/v1/oauth/token}, for both the client credentials and the refresh
 * token grant. Absent values are left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreateTokenRequest {

    /**
     * Values of grant_type; each factory method passes exactly one of them.
     */
    static final String GRANT_CLIENT_CREDENTIALS = "client_credentials";
    static final String GRANT_REFRESH_TOKEN = "refresh_token";

    @JsonProperty("grant_type")
    private final String grantType;

    @JsonProperty("refresh_token")
    private final String refreshToken;

    @JsonProperty("scope")
    private final String scope;

    @JsonProperty("username")
    private final String username;

    @JsonProperty("audience")
    private final String audience;

    /**
     * Seconds until expiry, taken from TokenRequest.getExpiresIn; null keeps the server default.
     */
    @JsonProperty("expires_in")
    private final Long expiresIn;

    @JsonProperty("refreshable")
    private final Boolean refreshable;

    @JsonProperty("token_extension")
    private final String extension;

    @JsonProperty("issuer")
    private final String issuer;

    @JsonProperty("description")
    private final String description;

    @JsonProperty("include_reference_token")
    private final Boolean includeReferenceToken;

    /**
     * refreshToken is null for the client credentials grant and set for the refresh grant.
     */
    private CreateTokenRequest(@Nonnull String grantType, @Nullable String refreshToken, @Nullable TokenRequest request) {
        this.grantType = grantType;
        this.refreshToken = refreshToken;
        if (request == null) {
            // A refresh without a specification carries only the grant and the refresh token.
            this.scope = null;
            this.username = null;
            this.audience = null;
            this.expiresIn = null;
            this.refreshable = null;
            this.extension = null;
            this.issuer = null;
            this.description = null;
            this.includeReferenceToken = null;
            return;
        }
        // Scopes and audiences are sent space-joined, as in the gRPC request.
        this.scope = String.join(" ", request.getScope());
        // The subject travels as username.
        this.username = request.getSubject();
        // An empty audience becomes null so NON_NULL leaves it out of the JSON, while an empty
        // scope list is still sent as "".
        this.audience = request.getAudience().isEmpty() ? null : String.join(" ", request.getAudience());
        this.expiresIn = request.getExpiresIn();
        // The primitive booleans box to non-null values, so refreshable and
        // include_reference_token are always sent when a specification is given.
        this.refreshable = request.isRefreshable();
        this.extension = request.getExtension();
        this.issuer = request.getIssuer();
        this.description = request.getDescription();
        this.includeReferenceToken = request.isIncludeReferenceToken();
    }

    /**
     * @param tokenRequest the token specification
     * @return a request for a new token with the client credentials grant
     */
    public static CreateTokenRequest createClientCredentialsToken(@Nonnull TokenRequest tokenRequest) {
        return new CreateTokenRequest(GRANT_CLIENT_CREDENTIALS, null, tokenRequest);
    }

    /**
     * @param tokenRequest the token specification (may be null)
     * @param refreshToken the refresh token of the token to refresh
     * @return a request for a refreshed token with the refresh token grant
     */
    public static CreateTokenRequest createRefreshToken(@Nullable TokenRequest tokenRequest, @Nonnull String refreshToken) {
        return new CreateTokenRequest(GRANT_REFRESH_TOKEN, refreshToken, tokenRequest);
    }
}
