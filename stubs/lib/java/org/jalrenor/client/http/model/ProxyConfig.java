// Stand-in for the maker's general library (not served by any registry): where the HTTP client's proxy is and how to log in to it.
package org.jalrenor.client.http.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An HTTP proxy; username and password are optional.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ProxyConfig {
    private String host;
    private int port;
    private String username;
    private String password;
}
