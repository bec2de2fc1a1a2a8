package org.jalrenor.access.common;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.version.AccessVersion;

/**
 * Builds the User-Agent the access client sends: the client's version, followed by the server
 * application it runs in when known, e.g. {@code access-client/1.2.0 (myserver/7.1.0)}.
 */
public class AccessClientVersionGenerator {

    private static final String CLIENT_NAME = "access-client";

    @Nullable
    private final ServerInfo serverInfo;

    public AccessClientVersionGenerator(@Nullable ServerInfo serverInfo) {
        this.serverInfo = serverInfo;
    }

    @Nonnull
    public String generateAccessClientVersionString() {
        String clientVersion = CLIENT_NAME + "/" + AccessVersion.current().getName();
        // Without server info the string is the client part alone, e.g. access-client/1.2.0.
        if (serverInfo == null) {
            return clientVersion;
        }
        // A blank version gives just the name, e.g. "(myserver)" rather than "(myserver/)"; the
        // name is used as given.
        String server = StringUtils.isBlank(serverInfo.getVersion())
                ? serverInfo.getName()
                : serverInfo.getName() + "/" + serverInfo.getVersion();
        return clientVersion + " (" + server + ")";
    }
}
