/*
 * Checks that both config stores keep what the join hands back, that a file store can be reopened
 * and used to build a working client, and that an old config file is rewritten to the current
 * version. Each join runs through AccessClientBootstrap against the test server with the base
 * class's join key.
 */
package org.jalrenor.access.client.confstore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.Properties;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.AccessClientBootstrap;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.client.confstore.fsconfig.FileBasedAccessClientConfigStore;
import org.jalrenor.access.client.confstore.inmemory.InMemoryAccessClientConfigStore;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.version.AccessVersion;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The config stores keep what the join gives a service: service and node IDs, admin token, root certificate and
 * client version.
 */
class ConfigStoreTest extends StandInServerTestBase {

    /**
     * Also used as the service ID supplier of the first file store; the reopened store must find
     * it in the file.
     */
    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@store-test");
    /**
     * Every property in access.config is stored under this prefix.
     */
    private static final String PREFIX = "jfrog.access-client.";

    @Test
    void inMemoryStoreKeepsWhatTheJoinGives() {
        InMemoryAccessClientConfigStore store = new InMemoryAccessClientConfigStore(SERVICE_ID, "node-1");
        // Constructing the bootstrap performs the join and writes the results into the supplied
        // store.
        new AccessClientBootstrap(builder().serviceId(SERVICE_ID).create(), () -> store, () -> JOIN_KEY);

        assertEquals(SERVICE_ID, store.getServiceId());
        assertEquals("node-1", store.getServiceNodeId());
        assertEquals(server.rootCertificate(), store.getRootCertificate());
        // The stored admin token is one the server accepts.
        assertTrue(server.validToken(store.getAdminToken()).isPresent());
        assertEquals(AccessVersion.current().getName(), store.getAccessClientVersion().getName());
        // After revoking, the store reports that no admin token exists.
        store.revokeAdminToken();
        assertFalse(store.isAdminTokenExists());
    }

    @Test
    void fileStoreKeepsWhatTheJoinGivesAndBuildsAClientFromIt(@TempDir Path home) throws Exception {
        File dir = home.toFile();
        // Only the server URL is written before the store opens the file; everything else comes
        // from the join.
        writeConfig(dir, "http.server.url", server.restUrl());
        FileBasedAccessClientConfigStore store = new FileBasedAccessClientConfigStore(dir, () -> SERVICE_ID, "node-1");
        new AccessClientBootstrap(builder().serviceId(SERVICE_ID).create(), () -> store, () -> JOIN_KEY);

        // The store is reopened with no service ID supplier and a different node ID. The service
        // ID, certificate, token and version must therefore all be read back from the file.
        FileBasedAccessClientConfigStore reopened = new FileBasedAccessClientConfigStore(dir, null, "node-2");
        assertEquals(SERVICE_ID, reopened.getServiceId());
        assertEquals(server.rootCertificate(), reopened.getRootCertificate());
        assertEquals(store.getAdminToken(), reopened.getAdminToken());
        assertEquals(AccessVersion.current().getName(), reopened.getAccessClientVersion().getName());
        // The builder is filled from the stored URL and admin token and forced to REST. The client
        // is closed by try-with-resources.
        try (AccessClient client = reopened.newClientBuilder().forceRest(true).create()) {
            assertTrue(client.hasAuth());
            assertTrue(client.token().verifyAdminToken(reopened.getAdminToken()));
        }
    }

    @Test
    void configFileIsMigratedToTheLatestVersion(@TempDir Path home) throws Exception {
        File dir = home.toFile();
        // A file holding only the http.port key is the old format. Opening the store removes that
        // key and records config version "2".
        writeConfig(dir, "http.port", "8040");
        new FileBasedAccessClientConfigStore(dir, () -> SERVICE_ID, "node-1");

        Properties migrated = readConfig(dir);
        assertNull(migrated.getProperty(PREFIX + "http.port"));
        assertEquals("2", migrated.getProperty(".config.version"));
    }

    /**
     * Writes a single property to access.config, replacing any earlier contents of the file.
     */
    private static void writeConfig(File dir, String key, String value) throws Exception {
        File config = new File(dir, "access.config");
        Properties properties = new Properties();
        properties.setProperty(PREFIX + key, value);
        try (FileWriter writer = new FileWriter(config)) {
            properties.store(writer, null);
        }
    }

    /**
     * Loads access.config as properties so the test can inspect what the store wrote.
     */
    private static Properties readConfig(File dir) throws Exception {
        Properties properties = new Properties();
        try (FileReader reader = new FileReader(new File(dir, "access.config"))) {
            properties.load(reader);
        }
        return properties;
    }
}
