/*
 * Checks the gRPC authentication client against the test server: password and token logins, UI
 * login, proxied HTTP single sign-on and mTLS client certificates. The class setup joins one
 * client and creates one user. It stores an HTTP SSO setting that trusts a remote-user header,
 * enables mTLS with a certificate header, and then builds the auth client over cached auth
 * settings. Every test reuses that static client, user and auth client, and the client is closed
 * once after all tests.
 */
package org.jalrenor.access.client.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import jakarta.servlet.http.HttpServletRequest;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.jalrenor.access.client.AccessClient;
import org.jalrenor.access.client.StandInServerTestBase;
import org.jalrenor.access.client.model.HttpSsoSetting;
import org.jalrenor.access.client.platformconfig.AuthSettingsClientImpl;
import org.jalrenor.access.client.token.TokenRequest;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.rest.user.UserRequest;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GrpcAuthClientTest extends StandInServerTestBase {

    /**
     * The same service ID is expected back in the ServicePrincipal when a token without a subject
     * logs in.
     */
    private static final ServiceId SERVICE_ID = ServiceId.fromFormattedName("svc@grpc-auth-test");
    /**
     * The header name is written into the mTLS configuration in setup and read by the fake request
     * in the mTLS test, so both places must use this one constant.
     */
    private static final String CERT_HEADER = "X-Client-Cert";

    private static AccessClient client;
    private static GrpcAuthClient auth;

    @BeforeAll
    static void setUp() {
        // Shared by every test and closed in closeClient; the user created next is the one all
        // logins below expect by name.
        client = joinedClient(SERVICE_ID);
        client.users().createUser(UserRequest.builder().username("gina").email("gina@example.com").password("Secret1!").build());
        // The SSO setting goes into the cached platform configs under the key the auth settings
        // client reads, naming X-Remote-User as the header that carries the proxied user.
        client.cachedGrpcPlatformConfigs(Set.of(AuthSettingsClientImpl.HTTP_SSO_SETTING_KEY)).setConfig(
                AuthSettingsClientImpl.HTTP_SSO_SETTING_KEY,
                HttpSsoSetting.builder().httpSsoProxied(true).remoteUserRequestVariable("X-Remote-User").build(), false);
        // The nested maps follow the configuration path security.authentication.mtls, so the
        // certificate header and its cache expiry of 60 land in the mTLS section.
        client.config().updateConfigurationModel(Map.of("security", Map.of("authentication", Map.of("mtls",
                Map.of("enabled", true, "headerName", CERT_HEADER, "cacheExpirySecs", 60)))));
        // The auth client is built only after both settings above are written.
        auth = client.grpcAuth(client.cachedAuthSettingClient(null));
    }

    @AfterAll
    static void closeClient() throws Exception {
        client.close();
    }

    @Test
    void authenticatesWithNameAndPassword() {
        // A password login yields a user principal named after the account plus a cookie.
        LoginResult result = auth.authenticate("gina", "Secret1!");
        assertEquals("gina", result.getPrincipal().getName());
        assertNotNull(result.getCookie());
        assertInstanceOf(UserPrincipal.class, result.getPrincipal());
    }

    @Test
    void authenticatesWithATokenAsPassword() {
        // The token is issued for the test user, and when sent as the password its scopes become
        // the principal's scopes.
        String token = client.token().create(TokenRequest.scopes("applied-permissions/admin").subject("gina").build())
                .getTokenValue();
        LoginResult result = auth.authenticate("gina", token);
        assertEquals("gina", result.getPrincipal().getName());
        assertEquals(List.of("applied-permissions/admin"), result.getPrincipal().getAllScopes());
    }

    @Test
    void logsInWithATokenAsTheServersPrincipal() {
        // With no subject, the token logs in as this client's service, carrying the token's
        // scopes.
        String token = client.token().create(TokenRequest.scopes("x").build()).getTokenValue();
        AccessPrincipal principal = auth.loginByAuthToken(token, "").getPrincipal();
        assertEquals(new ServicePrincipal(SERVICE_ID, List.of("x")), principal);
        assertTrue(principal.isService());
        assertEquals(List.of("x"), principal.getAllScopes());

        // A revoked token is not rejected silently: the result names "revoked" as the reason.
        String revoked = client.token().create(TokenRequest.scopes("x").build()).getTokenValue();
        client.token().revoke(revoked);
        assertEquals("revoked", auth.loginByAuthToken(revoked, "").getReason());
    }

    @Test
    void uiLoginRefusesTokens() {
        // Unlike authenticate, uiLogin accepts the account password but refuses a valid user token
        // placed in the password field.
        assertEquals("gina", auth.uiLogin("gina", "Secret1!").getPrincipal().getName());
        assertFalse(auth.uiLogin("gina", userToken("gina")).isSuccessful());
    }

    @Test
    void authenticatesHttpSsoRequestsByTheProxysUser() {
        // Only the configured header name is read, so the same value under X-Other gives no
        // successful login.
        assertEquals("gina", auth.authenticate(request("X-Remote-User", "gina")).getPrincipal().getName());
        assertFalse(auth.authenticate(request("X-Other", "gina")).isSuccessful());
    }

    @Test
    void authenticatesAndNamesMtlsClientCertificates() throws Exception {
        // The PEM text has line breaks, so it is URL-encoded before being carried as a header
        // value.
        String certificate = URLEncoder.encode(certificatePem("gina"), StandardCharsets.UTF_8);
        // The request answers only the configured certificate header; any other name yields an
        // empty Optional.
        HttpRequest request = name -> Optional.ofNullable(CERT_HEADER.equals(name) ? certificate : null);
        assertEquals("gina", auth.authenticateMtls(request).getPrincipal().getName());
        // The username is taken from the certificate's common name, which certificatePem set to
        // the test user.
        assertEquals("gina", client.auth().mtls().extractUsername(request).getPrincipal());
        // With no certificate header, extraction fails with this exact reason text.
        assertEquals("mTLS header is missing", client.auth().mtls().extractUsername(name -> Optional.empty()).getReason());
    }

    /**
     * Issues a user-scoped token for the given subject, used where a token must stand in the
     * password field.
     */
    private static String userToken(String username) {
        return client.token().create(TokenRequest.scopes("applied-permissions/user").subject(username).build())
                .getTokenValue();
    }

    /**
     * Builds an HttpServletRequest from a dynamic proxy: getHeader returns the value only for the
     * given header name, and every other call returns null. Code under test may therefore only
     * call methods that return objects, since a null cannot be unboxed to a primitive.
     */
    private static HttpServletRequest request(String header, String value) {
        return (HttpServletRequest) Proxy.newProxyInstance(GrpcAuthClientTest.class.getClassLoader(),
                new Class<?>[] {HttpServletRequest.class},
                (proxy, method, args) -> method.getName().equals("getHeader") && header.equals(args[0]) ? value : null);
    }

    /**
     * Creates a self-signed RSA certificate. Subject and issuer are the same name, and it is
     * signed with its own private key under serial 1. It is valid from 60_000 ms (one minute)
     * before now to 3_600_000 ms (one hour) after, so the current time falls inside the window.
     */
    private static String certificatePem(String commonName) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        X500Principal subject = new X500Principal("CN=" + commonName);
        long now = System.currentTimeMillis();
        byte[] der = new JcaX509v3CertificateBuilder(subject, BigInteger.ONE, new Date(now - 60_000),
                new Date(now + 3_600_000), subject, keyPair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())).getEncoded();
        // The MIME encoder splits the DER bytes into base64 lines, which are wrapped in the
        // standard PEM begin and end markers.
        return "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(der) + "\n-----END CERTIFICATE-----\n";
    }
}
