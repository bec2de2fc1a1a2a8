package org.jalrenor.access.client;

/**
 * The authentication a client sends to the Access server. Each kind is turned into what a
 * transport needs (a header, gRPC metadata) through an {@link AccessAuthSwitch}.
 */
public interface AccessAuth {

    /**
     * @return what the switch gives for this kind of authentication
     */
    <T> T accept(AccessAuthSwitch<T> authSwitch);
}
