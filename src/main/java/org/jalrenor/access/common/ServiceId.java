package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Objects;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Identifies one service instance. Its formatted name is {@code <service type>@<instance id>},
 * for example {@code acc@01a2b3c4}; both parts are single elements matching {@link #ELEMENT_PATTERN}.
 */
public final class ServiceId {

    /**
     * One part of a formatted name: letters, digits, '_', '-' and '.', starting with a letter or
     * digit. '@', '/' and ':' never appear, since they separate the parts of service IDs, subjects
     * and scopes.
     */
    public static final Pattern ELEMENT_PATTERN = Pattern.compile("[a-zA-Z0-9][a-zA-Z0-9_.-]*");

    /**
     * The parts are split on this separator. No element can contain '@', so a valid name always
     * splits into exactly two parts.
     */
    private static final String SEPARATOR = "@";

    private final String serviceType;
    private final String instanceId;

    /**
     * Every ID, whether parsed or generated, passes through here, so both fields always hold valid
     * elements and are never null.
     */
    private ServiceId(@Nonnull String serviceType, @Nonnull String instanceId) {
        this.serviceType = requireElement(serviceType, "service type");
        this.instanceId = requireElement(instanceId, "instance ID");
    }

    /**
     * Parses {@code <service type>@<instance id>}.
     *
     * @throws IllegalArgumentException when the name is null or is not a service ID, e.g. a user
     *                                  subject
     */
    @Nonnull
    public static ServiceId fromFormattedName(@Nullable String formattedName) {
        if (formattedName == null) {
            throw new IllegalArgumentException("Service ID formatted name is required");
        }
        // Limit -1 keeps trailing empty parts, so "acc@" gives two parts and fails the element
        // check. "a@b@c" gives three parts and is rejected here.
        String[] parts = formattedName.split(SEPARATOR, -1);
        if (parts.length != 2) {
            throw new IllegalArgumentException("Not a service ID formatted name: '" + formattedName + "'");
        }
        return new ServiceId(parts[0], parts[1]);
    }

    /**
     * A new ID of the given service type with a random instance ID.
     *
     * @throws IllegalArgumentException when the service type is not a single element
     */
    @Nonnull
    public static ServiceId generateUniqueId(@Nonnull String serviceType) {
        // Without the dashes this leaves 32 lower-case hex characters, which always match
        // ELEMENT_PATTERN.
        String instanceId = UUID.randomUUID().toString().replace("-", "");
        return new ServiceId(serviceType, instanceId);
    }

    private static String requireElement(String element, String name) {
        // A null part is rejected here as well, so bad input always throws
        // IllegalArgumentException rather than NullPointerException.
        if (element == null || !ELEMENT_PATTERN.matcher(element).matches()) {
            throw new IllegalArgumentException("Invalid service ID " + name + ": '" + element + "'");
        }
        return element;
    }

    @Nonnull
    public String getFormattedName() {
        return serviceType + SEPARATOR + instanceId;
    }

    @Nonnull
    public String getServiceType() {
        return serviceType;
    }

    @Nonnull
    public String getInstanceId() {
        return instanceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceId other)) {
            return false;
        }
        // Both fields are non-null by construction, so no null checks are needed.
        return serviceType.equals(other.serviceType) && instanceId.equals(other.instanceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serviceType, instanceId);
    }

    /**
     * @return the formatted name, so the ID can be concatenated into scopes such as
     * {@code <service id>:admin}
     */
    @Override
    public String toString() {
        return getFormattedName();
    }
}
