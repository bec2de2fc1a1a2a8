/*
 * Service identity used as an access principal, named by the service id's formatted name.
 */
package org.jalrenor.access.client.auth;

import jakarta.annotation.Nonnull;

import java.util.List;

import lombok.Builder;

import org.jalrenor.access.common.ServiceId;

@Builder
public record ServicePrincipal(ServiceId serviceId, List<String> tokenScopes) implements AccessPrincipal {

    @Override
    @Nonnull
    public String getName() {
        return serviceId.getFormattedName();
    }

    @Override
    @Nonnull
    public List<String> getAllScopes() {
        // A null scope list becomes an empty list; otherwise callers get an unmodifiable copy.
        return tokenScopes == null ? List.of() : List.copyOf(tokenScopes);
    }

    @Override
    public boolean isService() {
        return true;
    }
}
