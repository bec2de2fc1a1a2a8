package org.jalrenor.access.client.platformconfig;

import org.jalrenor.access.client.AccessClientBase;

/**
 * Client for the platform licence.
 */
public interface LicenseClient extends AccessClientBase<LicenseClient> {
}
