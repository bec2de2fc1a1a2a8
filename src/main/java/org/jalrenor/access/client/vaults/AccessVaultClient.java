package org.jalrenor.access.client.vaults;

import org.jalrenor.access.client.AccessClientBase;

/**
 * Vaults of the Access server.
 */
public interface AccessVaultClient extends AccessClientBase<AccessVaultClient> {
}
