package org.jalrenor.access.rest.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Body for recording a user's last login: when (epoch milliseconds) and from which address.
 */
@Getter
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class LastLoginRequestImpl {

    /**
     * The value is in milliseconds, not seconds: one minute after the epoch is 60000.
     */
    private long lastLoginTimeMillis;
    private String lastLoginIp;
}
