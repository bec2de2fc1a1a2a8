package org.jalrenor.access.client.imports;

import jakarta.annotation.Nonnull;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.rest.imports.ImportEntitiesRequest;

/**
 * Imports security entities into the Access server.
 */
public interface ImportClient extends AccessClientBase<ImportClient> {

    /**
     * @param override whether the imported entities replace existing ones
     */
    void importSecurityEntities(@Nonnull ImportEntitiesRequest model, boolean override);
}
