// Stand-in for the access server (not a rebuilt server): users, groups and permissions.
package org.jalrenor.access.server;

final class DirectoryArea implements StandInAccessServer.Area {

    private final StandInAccessServer server;

    DirectoryArea(StandInAccessServer server) {
        this.server = server;
    }

    @Override
    public void register(Rest rest) {
    }
}
