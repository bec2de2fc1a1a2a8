// Stand-in for the maker's general library (not served by any registry): looks up the base URL of a platform service by name.
package org.jalrenor.client.util;

import jakarta.annotation.Nullable;

public interface ServicelistLoader {

    boolean hasService(String serviceName);

    /**
     * @return the service's base URL, or null when it is not listed
     */
    @Nullable
    String getUrl(String serviceName);
}
