// Stand-in for the access server (not a rebuilt server): projects (V1 and V2).
package org.jalrenor.access.server;

final class ProjectArea implements StandInAccessServer.Area {

    private final StandInAccessServer server;

    ProjectArea(StandInAccessServer server) {
        this.server = server;
    }

    @Override
    public void register(Rest rest) {
    }
}
