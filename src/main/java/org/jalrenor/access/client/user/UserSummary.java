package org.jalrenor.access.client.user;

import java.util.List;

import lombok.Builder;
import lombok.Value;

import org.jalrenor.access.model.UserStatus;

/**
 * A user as a search returns it. Without extended data only the user name is set.
 */
@Value
@Builder
public class UserSummary {
    String username;
    String email;
    /**
     * Without extended data these fields keep their defaults: false, 0 and null.
     */
    boolean isAdmin;
    long lastLoginMillis;
    String realm;
    List<String> groups;
    UserStatus status;
}
