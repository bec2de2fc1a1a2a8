/*
 * Lays out the client's directory tree under one root. The root holds the config and bootstrap
 * files, a keys subfolder holds the service ID, admin token and root certificate, and a data
 * subfolder holds the version properties. The constructor creates all three folders and then
 * applies security permissions to the keys folder. The getters only build paths, except the
 * service ID read and the admin token file name, which is derived from that read.
 */
package org.jalrenor.access.client.confstore.fsconfig;

import jakarta.annotation.Nonnull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Objects;

import org.apache.commons.io.FileUtils;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.security.file.SecurityFolderHelper;

/**
 * Responsible for maintaining files and directories in a client.
 */
class AccessClientHome {
    private final File accessDir;
    private final File keysDir;
    private final File dataDir;

    public AccessClientHome(@Nonnull File accessClientDir) {
        accessDir = Objects.requireNonNull(accessClientDir, "Access client directory is required");
        keysDir = new File(accessDir, "keys");
        dataDir = new File(accessDir, "data");
        // Folders must exist before permissions are set, since the permission call targets the
        // keys folder.
        ensureFoldersExist();
        ensureFolderPermissions();
    }

    @Nonnull
    public File getAccessConfigFile() {
        return new File(accessDir, "access.config");
    }

    @Nonnull
    public File getServiceIdFile() {
        return new File(keysDir, "service_id");
    }

    @Nonnull
    public File getBootstrapAccessCredsFile() {
        return new File(accessDir, "bootstrap.creds");
    }

    @Nonnull
    public File getBootstrapServiceIdFile() {
        return new File(accessDir, "bootstrap.service_id");
    }

    @Nonnull
    public ServiceId getServiceId() {
        try (BufferedReader reader = new BufferedReader(new FileReader(getServiceIdFile()))) {
            // Only the first line is used; any read or parse failure, including a missing file, is
            // rethrown as IllegalStateException.
            String line = reader.readLine();
            return ServiceId.fromFormattedName(line);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to read service ID", e);
        }
    }

    @Nonnull
    public File getServiceAdminTokenFile() {
        // The token file is named after the stored service ID, so each call rereads the service ID
        // file and fails if it is missing or unreadable.
        return new File(keysDir, getServiceId().getFormattedName() + ".token");
    }

    @Nonnull
    public File getAccessRootCertFile() {
        return new File(keysDir, "root.crt");
    }

    @Nonnull
    public File getAccessVersionFile() {
        return new File(dataDir, "access.version.properties");
    }

    private void ensureFoldersExist() {
        try {
            // forceMkdir creates missing parents and succeeds when the folder already exists, so
            // construction is repeatable on an existing home.
            FileUtils.forceMkdir(accessDir);
            FileUtils.forceMkdir(keysDir);
            FileUtils.forceMkdir(dataDir);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to create access client home sub directories.", e);
        }
    }

    private void ensureFolderPermissions() {
        try {
            SecurityFolderHelper.setPermissionsOnSecurityFolder(keysDir);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to ensure correct permissions on access client home sub directories.", e);
        }
    }
}
