package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Optional;

/**
 * Fully qualified token subjects. A user's subject is {@code <service id>/users/<username>}, the
 * service ID being the issuer's formatted name; a service's subject is its formatted service ID.
 */
public final class SubjectFQN {

    private static final String USERS_SEPARATOR = "/users/";

    private SubjectFQN() {
    }

    /**
     * @return true if the subject names a user, i.e. has a service ID prefix and a non-empty
     * username
     */
    public static boolean isUserTokenSubject(@Nullable String subject) {
        return tryExtractUsername(subject).isPresent();
    }

    /**
     * @throws IllegalArgumentException when the subject does not name a user
     */
    @Nonnull
    public static String extractUsername(@Nullable String subject) {
        return tryExtractUsername(subject)
                .orElseThrow(() -> new IllegalArgumentException("Not a user token subject: '" + subject + "'"));
    }

    /**
     * @return the username of a user subject, empty for any other subject
     */
    @Nonnull
    public static Optional<String> tryExtractUsername(@Nullable String subject) {
        if (subject == null) {
            return Optional.empty();
        }
        // The first "/users/" is used, so "acc@01/users/a/users/b" yields the username
        // "a/users/b".
        int separator = subject.indexOf(USERS_SEPARATOR);
        // A result of 0 means nothing precedes the separator, so there is no service ID prefix.
        if (separator <= 0) {
            return Optional.empty();
        }
        String username = subject.substring(separator + USERS_SEPARATOR.length());
        if (username.isEmpty()) {
            return Optional.empty();
        }
        try {
            // This only validates the prefix. "x/users/bob" is not a user subject, since "x" has
            // no '@'.
            ServiceId.fromFormattedName(subject.substring(0, separator));
        } catch (IllegalArgumentException e) {
            return Optional.empty();
        }
        return Optional.of(username);
    }
}
