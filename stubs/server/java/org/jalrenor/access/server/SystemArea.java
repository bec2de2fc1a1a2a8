// Stand-in for the access server (not a rebuilt server): system, federation, config, registry, topology, imports, locks and proxies.
package org.jalrenor.access.server;

final class SystemArea implements StandInAccessServer.Area {

    private final StandInAccessServer server;

    SystemArea(StandInAccessServer server) {
        this.server = server;
    }

    @Override
    public void register(Rest rest) {
    }
}
