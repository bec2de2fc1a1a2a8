package org.jalrenor.access.rest.proxy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Body naming the keys of the proxies to delete.
 */
@Getter
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteProxiesRestModel {

    /**
     * Each entry is a proxy key. The list is written as given, with no check for empty or
     * duplicate keys.
     */
    private List<String> proxyKeys;
}
