// Stand-in for the access server (not a rebuilt server): health, the root certificate, joining with the join key,
// and router registration.
package org.jalrenor.access.server;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.nimbusds.jose.crypto.MACVerifier;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;
import io.grpc.BindableService;
import io.grpc.stub.StreamObserver;
import org.jalrenor.access.proto.generated.RegisterServiceRequest;
import org.jalrenor.access.proto.generated.RegisterServiceResponse;
import org.jalrenor.access.proto.generated.RouterResourceGrpc;
import org.jalrenor.access.server.Rest.Reply;
import org.jalrenor.access.token.JoinKeyHashPair;
import org.jalrenor.access.util.JoinKeyUtils;

public final class CoreArea implements StandInAccessServer.Area {

    private final StandInAccessServer server;
    /** Joined services: formatted service ID to node ID. */
    public final Map<String, String> joinedNodes = new ConcurrentHashMap<>();
    /** Services registered with the router: formatted service ID to the request. */
    public final Map<String, RegisterServiceRequest> routedServices = new ConcurrentHashMap<>();

    CoreArea(StandInAccessServer server) {
        this.server = server;
    }

    @Override
    public void register(Rest rest) {
        for (String probe : List.of("ping", "readiness", "liveness")) {
            rest.on("GET", "/api/v1/system/" + probe, request -> Reply.text("OK"));
        }
        rest.on("GET", "/api/v1/cert/root", request -> Reply.text(
                Base64.getEncoder().encodeToString(server.rootCertificate().getEncoded())));
        rest.on("POST", "/api/v1/registry/join", request -> join(request.text()));
    }

    /**
     * Accepts a join token only when it is signed (HS256) with the join key the server was started with and names
     * that key; answers with an admin token for the joining service.
     */
    private Reply join(String joinToken) throws Exception {
        SignedJWT jwt = SignedJWT.parse(joinToken.trim());
        String joinKey = server.joinKey();
        JWTClaimsSet claims = jwt.getJWTClaimsSet();
        boolean signedWithJoinKey = JoinKeyUtils.getKeyId(joinKey).equals(jwt.getHeader().getKeyID())
                && jwt.verify(new MACVerifier(JoinKeyUtils.getSigningKey(joinKey)))
                && JoinKeyHashPair.getHash(joinKey).equals(claims.getStringClaim("kid"));
        String serviceId = claims.getStringClaim("serviceId");
        if (!signedWithJoinKey || serviceId == null) {
            return Reply.error(403, "Join token is not signed with the join key");
        }
        joinedNodes.put(serviceId, String.valueOf(claims.getClaim("nodeId")));
        StandInAccessServer.TokenRecord admin = server.issueToken(serviceId, serviceId + ":admin", List.of("*@*"), 0,
                false, "service admin token");
        return Reply.json(Map.of("token", admin.value()));
    }

    @Override
    public List<BindableService> services() {
        return List.of(new RouterResourceGrpc.RouterResourceImplBase() {
            @Override
            public void registerService(RegisterServiceRequest request,
                    StreamObserver<RegisterServiceResponse> responseObserver) {
                routedServices.put(request.getServiceId(), request);
                responseObserver.onNext(RegisterServiceResponse.getDefaultInstance());
                responseObserver.onCompleted();
            }
        });
    }
}
