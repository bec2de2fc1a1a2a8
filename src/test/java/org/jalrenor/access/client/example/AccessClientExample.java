/*
 * Shows the steps a service takes: build a client with no credentials, join the server through
 * AccessClientBootstrap, then use the resulting authenticated client. It checks readiness, reads
 * the root certificate, creates a user and issues and verifies a token for that user. Each step
 * prints one line, so a failure shows which step broke.
 */
package org.jalrenor.access.client.example;

import java.security.cert.X509Certificate;

import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.AccessClientBootstrap;
import org.jalrenor.access.client.AccessClientBuilder;
import org.jalrenor.access.client.confstore.inmemory.InMemoryAccessClientConfigStore;
import org.jalrenor.access.client.token.TokenRequest;
import org.jalrenor.access.client.token.TokenResponse;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.rest.user.User;
import org.jalrenor.access.rest.user.UserRequest;

/**
 * Builds a client, joins the server with a join key and runs a few jobs.
 * Arguments: the REST URL (e.g. http://localhost:8040/access), the gRPC target (e.g. localhost:8046), the join key.
 */
public class AccessClientExample {

    public static void main(String[] args) throws Exception {
        // The service ID and the store's node ID are used for the join.
        ServiceId serviceId = ServiceId.fromFormattedName("example@node-1");
        InMemoryAccessClientConfigStore store = new InMemoryAccessClientConfigStore(serviceId, "node-1");
        // This client carries no credentials; it is used only by the bootstrap for the join.
        AccessClient unauthenticated = AccessClientBuilder.newBuilder()
                .serverUrl(args[0])
                .grpcUrl(args[1])
                .serviceId(serviceId)
                .create();
        // The bootstrap joins with the key from the third argument and stores what it receives. It
        // returns the authenticated client that every later call uses.
        AccessClient client = new AccessClientBootstrap(unauthenticated, () -> store, () -> args[2]).getAccessClient();

        // If readiness throws, the program stops before printing OK.
        client.readiness();
        System.out.println("Readiness: OK");
        // The cast assumes the root certificate is an X.509 certificate.
        X509Certificate root = (X509Certificate) client.cert().getRootCertificate();
        System.out.println("Root certificate: " + root.getSubjectX500Principal().getName());

        User user = client.users().createUser(UserRequest.builder()
                .username("alice").email("alice@example.com").password("Passw0rd!").build());
        System.out.println("Created user: " + user.getUsername() + " (" + user.getStatus() + ")");

        // The token is issued for the new user with an expiresIn of 3600.
        TokenResponse token = client.token().create(TokenRequest.scopes("applied-permissions/user")
                .subject("alice").expiresIn(3600).build());
        // The token just issued is verified right away by the same client.
        System.out.println("Created token, verified: " + client.token().verify(token.getTokenValue()).isSuccessful());
        unauthenticated.close();
    }
}
