package org.jalrenor.access.client;

import jakarta.annotation.Nonnull;

import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Authentication by an access token, sent as a bearer token. The token value is kept out of
 * {@link #toString()}.
 */
@Getter
@EqualsAndHashCode
public class AccessAuthToken implements AccessAuth {

    @Nonnull
    private final String tokenValue;

    public AccessAuthToken(@Nonnull String tokenValue) {
        this.tokenValue = Objects.requireNonNull(tokenValue, "token value is required");
    }

    @Override
    public <T> T accept(AccessAuthSwitch<T> authSwitch) {
        // Hands the switch this concrete type, so the switch picks the token case without a cast.
        return authSwitch.caseOf(this);
    }
}
