package org.jalrenor.access.client.user;

import java.util.List;

import org.jalrenor.access.client.AccessClientBase;

/**
 * Users over gRPC: custom data, pattern search, admins, invitation and registration.
 */
public interface GrpcUsersClient extends AccessClientBase<GrpcUsersClient> {

    /**
     * @return the value of the user's custom data key
     */
    String getCustomData(String username, String key);

    /**
     * Creates or replaces a custom data entry of a user.
     *
     * @param sensitive    whether the value is kept encrypted
     * @param clusterLocal whether the value stays on this cluster
     */
    void upsertCustomData(String username, String key, String value, boolean sensitive, boolean clusterLocal);

    /**
     * Removes only the given key; the user's other custom data stays.
     */
    void deleteCustomData(String username, String key);

    /**
     * Finds users whose name matches a pattern, one page at a time.
     *
     * @param cursor              where the previous page ended (empty for the first page)
     * @param includeExtendedData whether to fill the summaries beyond the user name
     * @return one page of users and the cursor of the next page
     */
    SearchUserResult searchUsersByPattern(String pattern, boolean descendingOrder, String cursor, long limit,
                                          boolean includeExtendedData);

    /**
     * @return the names of the admin users
     */
    List<String> getAdminUsers();

    /**
     * Sends an invitation to an e-mail address.
     */
    @Deprecated(forRemoval = true)
    void inviteUser(String email);

    /**
     * Completes a registration with the token the invitation carried.
     */
    void registerUser(String registrationToken, boolean isSSO, String password);
}
