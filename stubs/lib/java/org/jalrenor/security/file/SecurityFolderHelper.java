// Stand-in for the maker's general library (not served by any registry): owner-only POSIX permissions for key files and folders.
package org.jalrenor.security.file;

import jakarta.annotation.Nonnull;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

/**
 * Keeps secrets readable by their owner only. On file systems without POSIX permissions the
 * permission calls do nothing.
 */
public final class SecurityFolderHelper {

    public static final Set<PosixFilePermission> PERMISSIONS_MODE_600 =
            Set.copyOf(PosixFilePermissions.fromString("rw-------"));
    private static final Set<PosixFilePermission> PERMISSIONS_MODE_700 =
            Set.copyOf(PosixFilePermissions.fromString("rwx------"));

    private SecurityFolderHelper() {
    }

    /**
     * Writes text to a key file.
     */
    @FunctionalInterface
    public interface KeyFileWriter {
        void write(Writer writer) throws IOException;
    }

    public static void setPermissionsOnSecurityFile(@Nonnull Path file, @Nonnull Set<PosixFilePermission> permissions)
            throws IOException {
        if (isPosix(file)) {
            Files.setPosixFilePermissions(file, permissions);
        }
    }

    /**
     * Makes the folder (created when missing) accessible to its owner only (700).
     */
    public static void setPermissionsOnSecurityFolder(@Nonnull File folder) throws IOException {
        Path path = folder.toPath();
        Files.createDirectories(path);
        if (isPosix(path)) {
            Files.setPosixFilePermissions(path, PERMISSIONS_MODE_700);
        }
    }

    /**
     * Replaces the file's content with what the writer writes (UTF-8), the file being readable by
     * its owner only (600) from the start.
     *
     * @throws UncheckedIOException when the file cannot be written
     */
    public static void saveKeyFile(@Nonnull File file, @Nonnull KeyFileWriter content) {
        Path path = file.toPath();
        try {
            Path parent = path.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            if (isPosix(path) && !Files.exists(path)) {
                Files.createFile(path, PosixFilePermissions.asFileAttribute(PERMISSIONS_MODE_600));
            }
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE)) {
                content.write(writer);
            }
            setPermissionsOnSecurityFile(path, PERMISSIONS_MODE_600);
        } catch (IOException e) {
            throw new UncheckedIOException("Failed to save key file " + file.getName(), e);
        }
    }

    private static boolean isPosix(Path path) {
        return path.getFileSystem().supportedFileAttributeViews().contains("posix");
    }
}
