// Stand-in for the access server (not a rebuilt server): platform config and feature flags.
package org.jalrenor.access.server;

final class PlatformConfigArea implements StandInAccessServer.Area {

    private final StandInAccessServer server;

    PlatformConfigArea(StandInAccessServer server) {
        this.server = server;
    }

    @Override
    public void register(Rest rest) {
    }
}
