package org.jalrenor.access.client.user;

import jakarta.annotation.Nonnull;

import java.util.Collection;
import java.util.Optional;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.rest.user.UpdateUserRequest;
import org.jalrenor.access.rest.user.User;
import org.jalrenor.access.rest.user.UserRegistrationRequestImpl;
import org.jalrenor.access.rest.user.UserRequest;
import org.jalrenor.access.rest.user.UserWithGroups;
import org.jalrenor.access.rest.user.Users;

/**
 * Users over REST: find, create, change, register and delete.
 */
public interface UsersClient extends AccessClientBase<UsersClient> {

    /**
     * @return the user, if it exists
     */
    Optional<User> findUserByUsername(@Nonnull String username);

    /**
     * @param withCache whether the client's user cache may answer
     * @return the user, if it exists
     */
    Optional<User> findUserByUsername(@Nonnull String username, boolean withCache);

    /**
     * @return the user together with its groups, if it exists
     */
    Optional<UserWithGroups> findUserWithGroupsByUsername(@Nonnull String username);

    /**
     * @return all users
     */
    @Nonnull
    Users findUsers();

    /**
     * @return the users matching the request's filters
     */
    @Nonnull
    Users findUsers(@Nonnull FindUsersRequest findUsersRequest);

    /**
     * @param exactKeyMatch whether the custom data key must match exactly
     * @return the users that have the custom data key
     */
    @Nonnull
    Users findUsersByCustomData(@Nonnull String key, boolean exactKeyMatch);

    /**
     * @param exactKeyMatch whether the custom data key must match exactly
     * @return the users whose custom data key has the value (none for a blank value)
     */
    @Nonnull
    Users findUsersByCustomData(@Nonnull String key, @Nonnull String value, boolean exactKeyMatch);

    /**
     * Registers a user with a registration request.
     */
    void register(@Nonnull UserRegistrationRequestImpl registrationRequest);

    /**
     * @return the created user
     */
    @Nonnull
    User createUser(@Nonnull UserRequest user);

    /**
     * @return the user after its fields were replaced
     */
    @Nonnull
    User replaceUser(@Nonnull UserRequest user);

    /**
     * @return the user after the request's fields were merged in
     */
    @Nonnull
    User updateUser(@Nonnull UpdateUserRequest request);

    /**
     * Deletes the user with the given name.
     */
    void deleteUser(@Nonnull String username);

    /**
     * Records a user's last login time and address.
     */
    void replaceUserLastLogin(String username, long lastLoginTimeMillis, String lastLoginIp);

    /**
     * @return true if the user (or one of the groups) administers the default project
     */
    boolean isResourceManager(String username, Collection<String> userGroups);
}
