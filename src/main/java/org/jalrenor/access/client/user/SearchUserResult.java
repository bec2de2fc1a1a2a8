package org.jalrenor.access.client.user;

import java.util.List;

import lombok.Builder;
import lombok.Value;

/**
 * One page of a user search: the users and the cursor of the next page.
 */
@Value
@Builder
public class SearchUserResult {
    /**
     * Pass this to searchUsersByPattern to fetch the next page.
     */
    String cursor;
    List<UserSummary> users;
}
