// Stand-in for the maker's general library (not served by any registry): reads service URLs from system properties and the environment.
package org.jalrenor.client.util;

import jakarta.annotation.Nullable;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Finds a service's URL in the system property {@code servicelist.<name>.url} (name in lower
 * case), else in the environment variable {@code SERVICELIST_<NAME>_URL} (name in upper case).
 */
public class SysConfigServicelistLoader implements ServicelistLoader {

    @Override
    public boolean hasService(String serviceName) {
        return getUrl(serviceName) != null;
    }

    @Override
    @Nullable
    public String getUrl(String serviceName) {
        if (StringUtils.isBlank(serviceName)) {
            return null;
        }
        String url = System.getProperty("servicelist." + serviceName.toLowerCase(Locale.ROOT) + ".url");
        if (StringUtils.isBlank(url)) {
            url = System.getenv("SERVICELIST_" + serviceName.toUpperCase(Locale.ROOT) + "_URL");
        }
        return StringUtils.isBlank(url) ? null : url.trim();
    }
}
