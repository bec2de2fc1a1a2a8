package org.jalrenor.access.rest.user;

import java.util.List;

/**
 * A list of users as returned by the users API.
 */
public interface Users {

    /**
     * UsersResponse returns an empty list, never null, when no users were sent.
     */
    List<User> getUsers();
}
