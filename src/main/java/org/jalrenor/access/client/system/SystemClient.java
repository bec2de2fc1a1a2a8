package org.jalrenor.access.client.system;

import jakarta.annotation.Nonnull;

import java.util.Optional;

import org.jalrenor.access.client.AccessClientBase;
import org.jalrenor.access.client.system.federation.FederationClient;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.common.platform.SystemServiceInfo;

/**
 * The Access server itself: backup, import, identity, information and support bundles.
 */
public interface SystemClient extends AccessClientBase<SystemClient> {

    /**
     * Asks the server to export a backup.
     */
    void exportAccessServer();

    /**
     * Asks the server to import its backup.
     */
    void importAccessServer();

    /**
     * Sends exported entities to the server for a cloud migration import.
     */
    void importAccessServerSaasMigration(byte[] body);

    /**
     * Asks the server to import its backup for a cloud migration.
     */
    void importAccessServerSaasMigration();

    /**
     * @return the server's name
     */
    String getAccessServerName();

    /**
     * @return the server's information, such as its version
     */
    SystemInfo getInfo();

    /**
     * @return the server's service information
     */
    SystemServiceInfo getServiceInfo();

    /**
     * @return the server's own service id
     */
    ServiceId getAccessServiceId();

    /**
     * @return a client for the federation of this server with others
     */
    @Nonnull
    FederationClient federation();

    /**
     * Asks the server for a support bundle.
     *
     * @param supportBundleInfo the bundle configuration (JSON)
     * @param clientTimeout     socket timeout of the call in milliseconds
     * @return the bundle, or empty if the server made none
     */
    Optional<byte[]> createSupportBundle(String supportBundleInfo, String nodeId, String serviceId, int clientTimeout);

    /**
     * @return how many times to ping the server while waiting for it at startup
     */
    int getStartupPingRetries();
}
