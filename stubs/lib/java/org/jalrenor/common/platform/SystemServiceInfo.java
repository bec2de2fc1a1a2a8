// Stand-in for the maker's general library (not served by any registry): JSON model of the server's service description.
package org.jalrenor.common.platform;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What the server says about the service it runs: its id, name and version.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemServiceInfo {
    private String serviceId;
    private String name;
    private String version;
}
