package org.jalrenor.access.client.http;

import com.google.common.net.UrlEscapers;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

import org.apache.http.HttpStatus;

public final class HttpUtils {
    private HttpUtils() {
    }

    /**
     * A null username or password is joined as the text "null".
     */
    public static String basicAuthHeaderValue(String username, CharSequence password) {
        try {
            String creds = Base64.getEncoder().encodeToString((username
                    + ":" + password).getBytes("UTF8"));
            return "Basic " + creds;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Escape the string using the URL fragment escaper, with "?" escaped too
     * @param param path param string
     * @return escaped string
     */
    public static String escapePathParam(String param) {
        // The fragment escaper leaves "/" as it is, so a subject or scope keeps its segments. It
        // leaves "?" too, which would start a query, so that one is escaped here.
        return UrlEscapers.urlFragmentEscaper().escape(param).replace("?", "%3F");
    }

    static boolean isUnsuccessfulStatusCode(int statusCode) {
        // Every status of 300 or above counts as a failure except 304 Not Modified.
        return statusCode >= HttpStatus.SC_MULTIPLE_CHOICES && statusCode != HttpStatus.SC_NOT_MODIFIED;
    }
}
