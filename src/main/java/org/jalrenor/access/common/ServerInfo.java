package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.util.Objects;

import lombok.Value;

/**
 * The server application the access client runs in, as reported to the access server.
 */
@Value
public class ServerInfo {

    /**
     * The application's name, e.g. its service type.
     */
    @Nonnull
    String name;

    /**
     * The application's version, if known.
     */
    @Nullable
    String version;

    public ServerInfo(@Nonnull String name, @Nullable String version) {
        // Fails with a NullPointerException here, so a ServerInfo never lacks a name; only the
        // version may be null.
        this.name = Objects.requireNonNull(name, "server name is required");
        this.version = version;
    }
}
