package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Matches a service ID against the audience of a token. An audience entry is a formatted service
 * name in which either part may be {@code *}: {@code acc@01a2} names one instance, {@code acc@*}
 * every instance of a service type, {@code *@*} (or a plain {@code *}) every service.
 */
public final class AudienceMatcher {

    private static final String ANY = "*";

    private AudienceMatcher() {
    }

    /**
     * @return the first audience entry that covers the service ID; empty when none does, or when
     * the token has no audience at all
     */
    @Nonnull
    public static Optional<String> match(@Nonnull ServiceId serviceId, @Nullable List<String> audience) {
        Objects.requireNonNull(serviceId, "service ID is required");
        if (audience == null) {
            return Optional.empty();
        }
        return audience.stream()
                .filter(Objects::nonNull)
                .filter(entry -> matches(serviceId, entry.trim()))
                .findFirst();
    }

    private static boolean matches(ServiceId serviceId, String entry) {
        if (ANY.equals(entry)) {
            return true;
        }
        // Limit -1 keeps empty parts: "acc@" gives ["acc", ""], which matches only an empty
        // instance ID. An entry with two '@' is rejected.
        String[] parts = entry.split("@", -1);
        if (parts.length != 2) {
            return false;
        }
        return matchesPart(parts[0], serviceId.getServiceType()) && matchesPart(parts[1], serviceId.getInstanceId());
    }

    private static boolean matchesPart(String pattern, String value) {
        // '*' only stands for a whole part. "ac*" is compared literally.
        return ANY.equals(pattern) || pattern.equals(value);
    }
}
