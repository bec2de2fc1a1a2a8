// Stand-in for the maker's general library (not served by any registry): status and fully read body of an HTTP response.
package org.jalrenor.client.http;

import jakarta.annotation.Nullable;

public interface RestResponse {

    int getStatusCode();

    /**
     * @return the body, or null when the response had none
     */
    @Nullable
    byte[] getBody();

    /**
     * @return the body as text in the response's charset, or null when there is no body
     */
    @Nullable
    String getBodyAsString();

    /**
     * @return whether the status is 2xx
     */
    boolean isSuccessful();
}
