// Stand-in for the access server (not a rebuilt server): tokens (REST and gRPC) and authentication.
package org.jalrenor.access.server;

final class TokenArea implements StandInAccessServer.Area {

    private final StandInAccessServer server;

    TokenArea(StandInAccessServer server) {
        this.server = server;
    }

    @Override
    public void register(Rest rest) {
    }
}
