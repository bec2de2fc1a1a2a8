package org.jalrenor.access.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * The access server's answer to a token request, in the OAuth token response form.
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenResponseModel {

    /**
     * ignoreUnknown lets the response carry extra fields without failing parsing. Absent fields
     * stay null.
     */
    @JsonProperty("access_token")
    private String accessToken;

    @JsonProperty("refresh_token")
    private String refreshToken;

    @JsonProperty("token_type")
    private String tokenType;

    /**
     * Seconds until the access token expires; null if it never does.
     */
    @JsonProperty("expires_in")
    private Long expiresIn;

    /**
     * Not part of the OAuth token response form, so it is null when the server omits it.
     */
    @JsonProperty("reference_token")
    private String referenceToken;
}
