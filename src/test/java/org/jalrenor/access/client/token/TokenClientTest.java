/*
 * Exercises TokenClient against the test server through two clients joined once for the class: one
 * forced onto REST, and one on the default transport, which the tests call grpc. Parameterised
 * tests run the same scenario over both clients; the other tests use one client each. Before
 * either client is built, joinClients changes the shared configuration so that tokens living 600 s
 * or longer are revocable. Several expiry values below are chosen against that threshold. Each
 * test works only on tokens it creates itself, apart from list checks that test membership.
 */
package org.jalrenor.access.client.token;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.KeyPairGenerator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.server.StandInAccessServer;
import org.jalrenor.access.token.AccessTokenType;
import org.jalrenor.access.token.exception.InvalidReferenceTokenException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class TokenClientTest extends StandInServerTestBase {

    private static final ServiceId REST_ID = ServiceId.fromFormattedName("svc@tokens-rest");
    /**
     * This ID is also the subject of the foreign token from signedByAnotherKey and the service
     * name passed to verifyBackOfficeOnServer.
     */
    private static final ServiceId GRPC_ID = ServiceId.fromFormattedName("svc@tokens-test");

    private static AccessClient rest;
    private static AccessClient grpc;

    @BeforeAll
    static void joinClients() {
        // Tokens that live 10 minutes or more are revocable (set before the clients cache the shared config).
        builder().create().config().updateConfigurationModel(Map.of("shared", Map.of("tokenRevocableExpiryThreshold", 600)));
        // forceRest(true) sends this client's calls over REST, which the parameterised tests
        // compare with the default client.
        rest = joinedClient(builder().forceRest(true).serviceId(REST_ID), REST_ID);
        grpc = joinedClient(GRPC_ID);
    }

    @AfterAll
    static void closeClients() throws Exception {
        rest.close();
        grpc.close();
    }

    /**
     * Only the exact string rest selects the REST client; any other value, grpc included, selects
     * the default one.
     */
    private static TokenClient tokens(String transport) {
        return ("rest".equals(transport) ? rest : grpc).token();
    }

    /**
     * Reads the token ID from the parsed token value; tests compare, revoke and look up tokens by
     * this ID.
     */
    private static String tokenId(TokenClient tokens, TokenResponse token) {
        return tokens.parse(token.getTokenValue()).getTokenId();
    }

    @ParameterizedTest
    @ValueSource(strings = {"rest", "grpc"})
    void createsAndRefreshesTokens(String transport) {
        TokenClient tokens = tokens(transport);
        // 3600 s is above the 600 s threshold, so this token is revocable; the same request is
        // reused for the refresh below.
        TokenRequest request = TokenRequest.scopes("applied-permissions/user").subject("alice").expiresIn(3600).build();
        TokenResponse created = tokens.create(request);
        assertTrue(tokens.verify(created.getTokenValue()).isSuccessful());
        // The bare subject alice comes back qualified with the server's service ID and a users
        // path segment.
        assertEquals("access@stand-in/users/alice", tokens.parse(created.getTokenValue()).getSubject());

        TokenResponse refreshed = tokens.refresh(created.getRefreshToken().orElseThrow(), request);
        // Refreshing replaces the token: the old ID no longer exists on the server, and the new
        // one does.
        assertFalse(tokens.exists(tokenId(tokens, created)));
        assertTrue(tokens.exists(tokenId(tokens, refreshed)));
    }

    @ParameterizedTest
    @ValueSource(strings = {"rest", "grpc"})
    void revokedTokensAreRefused(String transport) {
        TokenClient tokens = tokens(transport);
        // The token is made with expiresIn(0), yet the first revoke succeeds; the second revoke of
        // the same value must throw AccessClientException.
        String token = tokens.create(TokenRequest.scopes("x").subject("bob").expiresIn(0).build()).getTokenValue();
        tokens.revoke(token);
        // Local verify reports the reason revoked, and the server check with a null audience also
        // fails.
        assertEquals("revoked", tokens.verify(token).getReason());
        assertFalse(tokens.verifyOnServer(token, null).isSuccessful());
        assertThrows(AccessClientException.class, () -> tokens.revoke(token));
    }

    @ParameterizedTest
    @ValueSource(strings = {"rest", "grpc"})
    void verifiesOnTheServerAgainstTheAudience(String transport) {
        TokenClient tokens = tokens(transport);
        String token = tokens.create(TokenRequest.scopes("x").build()).getTokenValue();
        // A token made without naming an audience passes the server check for an unrelated service
        // ID, and also the check against the access audience.
        assertTrue(tokens.verifyOnServer(token, "svc@another").isSuccessful());
        assertTrue(tokens.verifyWithAccessAudience(token).isSuccessful());
    }

    @Test
    void verifiesBackOfficeTokensOverGrpcOnly() {
        String token = grpc.token().create(TokenRequest.scopes("x").build()).getTokenValue();
        assertTrue(grpc.token().verifyBackOfficeOnServer(token, GRPC_ID.getFormattedName()).isSuccessful());
        // A blank service name is refused with IllegalArgumentException, and the REST client
        // throws UnsupportedOperationException for this call whatever its arguments.
        assertThrows(IllegalArgumentException.class, () -> grpc.token().verifyBackOfficeOnServer(token, " "));
        assertThrows(UnsupportedOperationException.class,
                () -> rest.token().verifyBackOfficeOnServer(token, GRPC_ID.getFormattedName()));
    }

    @Test
    void verifyRefusesForeignAndExpiredTokens() throws Exception {
        TokenClient tokens = grpc.token();
        // The token expires after one second. The 2100 ms sleep below lets it lapse before it is
        // checked again, so this test takes over two seconds.
        String expiring = tokens.create(TokenRequest.scopes("x").expiresIn(1).build()).getTokenValue();
        // A token signed by a freshly generated RSA key rather than the server's is refused with
        // the reason signature.
        assertEquals("signature", tokens.verify(signedByAnotherKey()).getReason());
        Thread.sleep(2100);
        assertEquals("expired", tokens.verify(expiring).getReason());
    }

    @Test
    void verifiesWithoutTheServerOnlyWhenBypassIsAllowed() {
        String token = grpc.token().create(TokenRequest.scopes("x").expiresIn(0).build()).getTokenValue();
        // The grpc client was not built with bypassAccessServer, so asking it for a bypass check
        // throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> grpc.token().verifyTokenServerBypass(token));

        AccessClient bypassing = builder().bypassAccessServer(true).serviceId(GRPC_ID)
                .rootCertificate(server.rootCertificate()).create();
        grpc.token().revoke(token);
        // Without the server the revocation is not seen.
        assertTrue(bypassing.token().verifyTokenServerBypass(token).isSuccessful());
    }

    @Test
    void resolvesReferenceTokens() {
        TokenClient tokens = rest.token();
        TokenResponse created = tokens.create(TokenRequest.scopes("x").includeReferenceToken().build());
        String reference = created.getReferenceToken().orElseThrow();
        // The reference is recognised as REFERENCE_TOKEN, resolves to the same token ID as the
        // created token, and verify accepts it in place of the token value.
        assertEquals(AccessTokenType.REFERENCE_TOKEN, tokens.getAccessTokenType(reference));
        assertEquals(tokenId(tokens, created), tokens.getTokenByReference(reference).getTokenId());
        assertTrue(tokens.verify(reference).isSuccessful());
        // An expired reference is refused before the server is asked.
        assertThrows(InvalidReferenceTokenException.class,
                () -> tokens.getTokenByReference("rt1-1-" + "A".repeat(43)));
    }

    @Test
    void answersEqualRequestsFromTheCacheUnlessTheTokenIsRevocable() {
        TokenClient tokens = grpc.token();
        // A 60 s expiry is below the 600 s threshold and the cache may hold answers for 5 minutes,
        // so the second equal request returns the identical token value.
        TokenRequest shortLived = TokenRequest.scopes("x").expiresIn(60).allowedCacheExpiredInMinutes(5).build();
        assertEquals(tokens.create(shortLived).getTokenValue(), tokens.create(shortLived).getTokenValue());
        // A request with no expiry is not cached.
        TokenRequest noExpiry = TokenRequest.scopes("x").allowedCacheExpiredInMinutes(5).build();
        assertNotEquals(tokens.create(noExpiry).getTokenValue(), tokens.create(noExpiry).getTokenValue());

        // 3600 s is above the threshold, so the token is revocable. After the first one is
        // revoked, an equal request must yield a different, valid token rather than the revoked
        // one from the cache.
        TokenRequest revocable = TokenRequest.scopes("x").expiresIn(3600).allowedCacheExpiredInMinutes(5).build();
        String first = tokens.create(revocable).getTokenValue();
        tokens.revoke(first);
        String second = tokens.create(revocable).getTokenValue();
        assertNotEquals(first, second);
        assertTrue(tokens.verify(second).isSuccessful());
    }

    @Test
    void revokesByIdAndAllTokensOfAUser() {
        TokenClient tokens = grpc.token();
        // Three tokens for carol with scopes a, b and c, plus a fourth whose scope contains a
        // slash; the revokes below remove all but b.
        String a = tokenId(tokens, tokens.create(TokenRequest.scopes("a").subject("carol").build()));
        String b = tokenId(tokens, tokens.create(TokenRequest.scopes("b").subject("carol").build()));
        String c = tokenId(tokens, tokens.create(TokenRequest.scopes("c").subject("carol").build()));
        tokens.create(TokenRequest.scopes("applied-permissions/user").subject("carol").build());
        // revokeById answers true for a live ID and false when the same ID has already been
        // revoked.
        assertTrue(tokens.revokeById(c));
        assertFalse(tokens.revokeById(c));

        tokens.revokeAllForUserAndScope("carol", "a");
        // A scope or subject with "/" spans several path segments.
        tokens.revokeAllForUserAndScope("carol", "applied-permissions/user");
        assertEquals(List.of(b), tokens.getTokensInfosForSubject("carol").getTokens().stream().map(TokenInfo::getTokenId).toList());
        // Listing by the bare subject and by the qualified form, the server's service ID followed
        // by /users/carol, yields the same single token.
        assertEquals(List.of(b), tokens.getTokensInfosForSubject(StandInAccessServer.SERVICE_ID + "/users/carol")
                .getTokens().stream().map(TokenInfo::getTokenId).toList());
        // After revoking all of carol's tokens, her list is empty and token a still does not
        // exist.
        tokens.revokeAllForUser("carol");
        assertTrue(tokens.getTokensInfosForSubject("carol").getTokens().isEmpty());
        assertFalse(tokens.exists(a));
    }

    @Test
    void listsTheCallersTokens() {
        TokenClient tokens = rest.token();
        String id = tokenId(tokens, tokens.create(TokenRequest.scopes("x").build()));
        // Only membership is checked, since the caller's list can also hold tokens made by other
        // tests with the same client.
        assertTrue(tokens.getTokensInfo().getTokens().stream().anyMatch(info -> info.getTokenId().equals(id)));
    }

    @Test
    void createsAndChecksServiceAdminTokens() {
        TokenClient tokens = grpc.token();
        String admin = tokens.createServiceAdminToken(ServiceId.fromFormattedName("svc@tokens-other")).getTokenValue();
        // The admin token for another service carries exactly one scope, that service's formatted
        // ID followed by :admin, and verifyAdminToken accepts it until it is revoked.
        assertEquals(List.of("svc@tokens-other:admin"), tokens.parse(admin).getScope());
        assertTrue(tokens.verifyAdminToken(admin));
        tokens.revoke(admin);
        assertFalse(tokens.verifyAdminToken(admin));
    }

    private static String signedByAnotherKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        SignedJWT jwt = new SignedJWT(new JWSHeader(JWSAlgorithm.RS256), new JWTClaimsSet.Builder()
                .jwtID(UUID.randomUUID().toString()).subject("svc@tokens-test").issuer("access@stand-in")
                .audience("*@*").issueTime(new Date()).claim("scope", "x").build());
        jwt.sign(new RSASSASigner(generator.generateKeyPair().getPrivate()));
        return jwt.serialize();
    }
}
