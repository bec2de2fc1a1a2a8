package org.jalrenor.access.user;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Arrays;

/**
 * User helpers.
 */
public final class UsersUtil {

    /**
     * Holds only static members and is not meant to be instantiated.
     */
    private UsersUtil() {
    }

    /**
     * Properties the access server defines for users and groups, reported as authority roles of an
     * authenticated user.
     */
    public enum BuiltInUserProperty {
        /**
         * Administers the platform.
         */
        ADMIN("admin"),
        /**
         * May change their own profile.
         */
        UPDATABLE_PROFILE("updatable_profile"),
        /**
         * May not log in to the UI.
         */
        DISABLE_UI_ACCESS("disable_ui_access");

        /**
         * The server's lower-case property name, which differs from the constant's Java name.
         */
        private final String name;

        BuiltInUserProperty(String name) {
            this.name = name;
        }

        @Nonnull
        public String getName() {
            return name;
        }

        /**
         * Exact, case-sensitive match on the server name. A null or unknown name gives false
         * rather than an exception.
         */
        public static boolean contains(@Nullable String name) {
            return Arrays.stream(values()).anyMatch(property -> property.name.equals(name));
        }

        /**
         * @throws IllegalArgumentException when no property has the name
         */
        @Nonnull
        public static BuiltInUserProperty fromName(@Nullable String name) {
            // Same match as contains, so checking with contains first avoids the exception.
            return Arrays.stream(values())
                    .filter(property -> property.name.equals(name))
                    .findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown built-in user property: " + name));
        }
    }
}
