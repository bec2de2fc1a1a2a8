// Stand-in for the access server (not a rebuilt server): it listens on loopback, answers the REST paths and gRPC
// rpcs the client library calls from in-memory state, signs the tokens it issues with its own key pair and serves
// the self-signed root certificate of that key. Tests start it in-process; the README starts it as a program.
package org.jalrenor.access.server;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.security.auth.x500.X500Principal;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.crypto.RSASSAVerifier;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import com.sun.net.httpserver.HttpServer;
import io.grpc.BindableService;
import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * The stand-in server: REST on one loopback port (base URL {@code http://localhost:<port>/access}) and gRPC on
 * another. Each area of the server (core, tokens and auth, directory, system, platform config, projects) keeps its
 * own in-memory state and registers its REST routes and gRPC services here.
 */
public final class StandInAccessServer implements AutoCloseable {

    /** The server's own service ID, as {@code /api/v1/system/service_id} reports it. */
    public static final String SERVICE_ID = "access@stand-in";

    static final Context.Key<TokenRecord> CALLER = Context.key("caller");
    private static final Metadata.Key<String> AUTHORIZATION =
            Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);

    private final String joinKey;
    private final KeyPair keyPair;
    private final X509Certificate rootCertificate;
    private final Map<String, TokenRecord> tokens = new ConcurrentHashMap<>();
    private final ExecutorService restExecutor = Executors.newCachedThreadPool();
    private final Rest rest = new Rest(this);
    private final HttpServer httpServer;
    private final Server grpcServer;

    public final CoreArea core;
    public final TokenArea tokenArea;
    public final DirectoryArea directory;
    public final SystemArea system;
    public final PlatformConfigArea platformConfig;
    public final ProjectArea projects;

    private StandInAccessServer(int restPort, int grpcPort, String joinKey) throws Exception {
        this.joinKey = joinKey;
        this.keyPair = generateKeyPair();
        this.rootCertificate = selfSign(keyPair);
        core = new CoreArea(this);
        tokenArea = new TokenArea(this);
        directory = new DirectoryArea(this);
        system = new SystemArea(this);
        platformConfig = new PlatformConfigArea(this);
        projects = new ProjectArea(this);
        List<Area> areas = List.of(core, tokenArea, directory, system, platformConfig, projects);

        NettyServerBuilder grpc = NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getLoopbackAddress(), grpcPort));
        for (Area area : areas) {
            area.register(rest);
            for (BindableService service : area.services()) {
                grpc.addService(ServerInterceptors.intercept(service, new BearerInterceptor()));
            }
        }
        grpcServer = grpc.build().start();
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), restPort), 0);
        httpServer.createContext("/access", rest);
        httpServer.setExecutor(restExecutor);
        httpServer.start();
    }

    /**
     * Starts the server on the given ports (0 picks a free one) with the join key services must sign their join
     * token with.
     */
    public static StandInAccessServer start(int restPort, int grpcPort, String joinKey) throws Exception {
        return new StandInAccessServer(restPort, grpcPort, joinKey);
    }

    /** Usage: {@code [restPort] [grpcPort] [joinKey]}; a missing or 0 port picks a free one. */
    public static void main(String[] args) throws Exception {
        int restPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int grpcPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        String joinKey = args.length > 2 ? args[2] : UUID.randomUUID().toString().replace("-", "");
        StandInAccessServer server = start(restPort, grpcPort, joinKey);
        Runtime.getRuntime().addShutdownHook(new Thread(server::close));
        System.out.println("REST: " + server.restUrl());
        System.out.println("gRPC: " + server.grpcTarget());
        System.out.println("Join key: " + joinKey);
        new CountDownLatch(1).await();
    }

    public String restUrl() {
        return "http://localhost:" + httpServer.getAddress().getPort() + "/access";
    }

    public String grpcTarget() {
        return "localhost:" + grpcServer.getPort();
    }

    public X509Certificate rootCertificate() {
        return rootCertificate;
    }

    String joinKey() {
        return joinKey;
    }

    /** Issues a signed token and remembers it until it is revoked. {@code expiresInSeconds} 0 means no expiry. */
    public TokenRecord issueToken(String subject, String scope, List<String> audience, long expiresInSeconds,
            boolean refreshable, String description) {
        String tokenId = UUID.randomUUID().toString();
        long now = System.currentTimeMillis() / 1000 * 1000;
        Long expiry = expiresInSeconds > 0 ? now + TimeUnit.SECONDS.toMillis(expiresInSeconds) : null;
        JWTClaimsSet.Builder claims = new JWTClaimsSet.Builder()
                .jwtID(tokenId)
                .subject(subject)
                .issuer(SERVICE_ID)
                .audience(audience)
                .issueTime(new Date(now))
                .claim("scope", scope);
        if (expiry != null) {
            claims.expirationTime(new Date(expiry));
        }
        SignedJWT jwt = new SignedJWT(new JWSHeader.Builder(JWSAlgorithm.RS256).type(JOSEObjectType.JWT).build(),
                claims.build());
        try {
            jwt.sign(new RSASSASigner(keyPair.getPrivate()));
        } catch (JOSEException e) {
            throw new IllegalStateException(e);
        }
        TokenRecord record = new TokenRecord(tokenId, jwt.serialize(), subject, scope, audience, now, expiry,
                refreshable ? UUID.randomUUID().toString() : null, description);
        tokens.put(tokenId, record);
        return record;
    }

    /** The record of a token this server issued, still held (not revoked) and not expired, with a valid signature. */
    public Optional<TokenRecord> validToken(String tokenValue) {
        try {
            SignedJWT jwt = SignedJWT.parse(tokenValue);
            if (!jwt.verify(new RSASSAVerifier((RSAPublicKey) keyPair.getPublic()))) {
                return Optional.empty();
            }
            return Optional.ofNullable(tokens.get(jwt.getJWTClaimsSet().getJWTID()))
                    .filter(record -> record.value().equals(tokenValue))
                    .filter(record -> record.expiry() == null || record.expiry() > System.currentTimeMillis());
        } catch (ParseException | JOSEException | RuntimeException e) {
            return Optional.empty();
        }
    }

    /** The tokens this server holds, by token ID. */
    public Map<String, TokenRecord> tokens() {
        return tokens;
    }

    @Override
    public void close() {
        httpServer.stop(0);
        restExecutor.shutdownNow();
        grpcServer.shutdownNow();
        try {
            grpcServer.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static KeyPair generateKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static X509Certificate selfSign(KeyPair keyPair) throws Exception {
        X500Principal name = new X500Principal("CN=Stand-in Access Root CA");
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                new Date(now - TimeUnit.DAYS.toMillis(1)), new Date(now + TimeUnit.DAYS.toMillis(3650)), name,
                keyPair.getPublic());
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
    }

    /** A token the server issued. {@code expiry} is epoch millis, null for none. */
    public record TokenRecord(String tokenId, String value, String subject, String scope, List<String> audience,
            long issuedAt, Long expiry, String refreshToken, String description) {
    }

    /** One part of the server: its REST routes and gRPC services. */
    interface Area {
        void register(Rest rest);

        default List<BindableService> services() {
            return new ArrayList<>();
        }
    }

    /**
     * Refuses a gRPC call whose bearer token this server did not issue or has revoked; a call without one goes
     * through anonymously. The caller's token record is in {@link #CALLER}.
     */
    private final class BearerInterceptor implements ServerInterceptor {
        @Override
        public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers,
                ServerCallHandler<Q, R> next) {
            String authorization = headers.get(AUTHORIZATION);
            if (authorization == null) {
                return next.startCall(call, headers);
            }
            Optional<TokenRecord> caller = validToken(authorization.replaceFirst("^Bearer ", ""));
            if (caller.isEmpty()) {
                call.close(Status.UNAUTHENTICATED.withDescription("Invalid token"), new Metadata());
                return new ServerCall.Listener<>() {
                };
            }
            return Contexts.interceptCall(Context.current().withValue(CALLER, caller.get()), call, headers, next);
        }
    }
}
