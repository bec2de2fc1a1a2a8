// Stand-in for the access server (not a rebuilt server): tokens (REST and gRPC) and authentication.
package org.jalrenor.access.server;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import com.google.protobuf.StringValue;
import io.grpc.BindableService;
import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.common.AudienceMatcher;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.common.SubjectFQN;
import org.jalrenor.access.model.TokenResponseModel;
import org.jalrenor.access.model.UserStatus;
import org.jalrenor.access.proto.generated.AuthenticateRequest;
import org.jalrenor.access.proto.generated.AuthenticateResponse;
import org.jalrenor.access.proto.generated.AuthenticationResourceGrpc;
import org.jalrenor.access.proto.generated.Authority;
import org.jalrenor.access.proto.generated.CreatedTokenResponse;
import org.jalrenor.access.proto.generated.GetTokenByReferenceRequest;
import org.jalrenor.access.proto.generated.GetTokenByReferenceResponse;
import org.jalrenor.access.proto.generated.GroupDetails;
import org.jalrenor.access.proto.generated.MTlsCertificateRequest;
import org.jalrenor.access.proto.generated.MTlsPrincipalResponse;
import org.jalrenor.access.proto.generated.RevokeTokenRequest;
import org.jalrenor.access.proto.generated.RevokeTokenResponse;
import org.jalrenor.access.proto.generated.ServiceDetails;
import org.jalrenor.access.proto.generated.TokenCreateRefreshRequest;
import org.jalrenor.access.proto.generated.TokenExistsRequest;
import org.jalrenor.access.proto.generated.TokenExistsResponse;
import org.jalrenor.access.proto.generated.TokenPayload;
import org.jalrenor.access.proto.generated.TokenResourceGrpc;
import org.jalrenor.access.proto.generated.TokenVerifyRequest;
import org.jalrenor.access.proto.generated.TokenVerifyResponse;
import org.jalrenor.access.proto.generated.UserDetails;
import org.jalrenor.access.rest.group.GroupResponse;
import org.jalrenor.access.rest.token.TokenVerifyResponseImpl;
import org.jalrenor.access.rest.user.LoginRequest;
import org.jalrenor.access.rest.user.UserWithGroupsResponse;
import org.jalrenor.access.server.Rest.Reply;
import org.jalrenor.access.server.StandInAccessServer.TokenRecord;
import org.jalrenor.access.token.AccessAuthenticationResolver;
import org.jalrenor.access.token.AccessTokenType;
import org.jalrenor.access.token.ReferenceToken;

/**
 * Creates, refreshes, revokes, lists and verifies the tokens the server holds, over REST and gRPC, and authenticates
 * users (credentials, UI login, HTTP SSO, mTLS certificate, token). Users and passwords come from the directory area.
 */
public final class TokenArea implements StandInAccessServer.Area {

    /** The lifetime of a token whose request names none. */
    private static final long DEFAULT_EXPIRES_IN = 3600;
    private static final String ANY_AUDIENCE = "*@*";
    /** The scopes of a user who logs in with credentials, SSO or a certificate. */
    private static final List<String> USER_SCOPES = List.of("applied-permissions/user");

    private final StandInAccessServer server;
    /** Reference token value to the ID of the token it stands for. */
    private final Map<String, String> references = new ConcurrentHashMap<>();
    /** Users whose MFA status was reset. */
    public final Set<String> mfaResets = ConcurrentHashMap.newKeySet();

    TokenArea(StandInAccessServer server) {
        this.server = server;
    }

    /** A refused request: the HTTP status and the message. */
    private static final class Refused extends RuntimeException {
        private final int status;

        private Refused(int status, String message) {
            super(message);
            this.status = status;
        }

        Status grpcStatus() {
            Status grpcStatus = switch (status) {
                case 400 -> Status.INVALID_ARGUMENT;
                case 401 -> Status.UNAUTHENTICATED;
                case 403 -> Status.PERMISSION_DENIED;
                case 404 -> Status.NOT_FOUND;
                default -> Status.INTERNAL;
            };
            return grpcStatus.withDescription(getMessage());
        }
    }

    /** A create or refresh request, from the REST JSON body or the gRPC message. */
    private record Grant(String grantType, String refreshToken, String scope, String username, String audience,
            Long expiresIn, boolean refreshable, String description, boolean includeReference) {
    }

    /** A created token and the reference standing for it, if one was asked for. */
    private record Created(TokenRecord token, String reference) {
    }

    @Override
    public void register(Rest rest) {
        rest.on("POST", "/api/v1/oauth/token", request -> {
            Map<?, ?> body = request.json(Map.class);
            Grant grant = new Grant(str(body.get("grant_type")), str(body.get("refresh_token")), str(body.get("scope")),
                    str(body.get("username")), str(body.get("audience")),
                    body.get("expires_in") == null ? null : ((Number) body.get("expires_in")).longValue(),
                    Boolean.TRUE.equals(body.get("refreshable")), str(body.get("description")),
                    Boolean.TRUE.equals(body.get("include_reference_token")));
            Created created;
            try {
                created = createOrRefresh(grant, request.caller());
            } catch (Refused e) {
                return Reply.error(e.status, e.getMessage());
            }
            TokenRecord token = created.token();
            return Reply.json(new TokenResponseModel(token.value(), token.refreshToken(), "Bearer", lifetime(token),
                    created.reference()));
        });
        rest.on("POST", "/api/v1/oauth/token/revoke", request -> {
            String value = str(request.json(Map.class).get("token"));
            if (StringUtils.isBlank(value)) {
                return Reply.json(Map.of("code", "BAD_REQUEST", "message", "Token is required"));
            }
            return Reply.json(revoke(value)
                    ? Map.of("code", "OK", "message", "Token revoked")
                    : Map.of("code", "NOT_FOUND", "message", "Token not found"));
        });
        rest.on("HEAD", "/api/v1/oauth/token/([^/]+)", request ->
                Reply.status(server.tokens().containsKey(request.group(1)) ? 200 : 404));
        rest.on("DELETE", "/api/v1/oauth/token/([^/]+)", request ->
                revokeWhere(token -> token.tokenId().equals(request.group(1))) ? Reply.ok() : Reply.error(404, "Token not found"));
        rest.on("DELETE", "/api/v1/oauth/token/username/([^/]+)", request -> {
            revokeWhere(token -> isOfUser(token, request.group(1)));
            return Reply.ok();
        });
        rest.on("DELETE", "/api/v1/oauth/token/username/([^/]+)/(.+)", request -> {
            revokeWhere(token -> isOfUser(token, request.group(1)) && scopes(token).contains(request.group(2)));
            return Reply.ok();
        });
        rest.on("GET", "/api/v1/oauth/token", request -> {
            TokenRecord caller = request.caller();
            if (caller == null) {
                return Reply.error(401, "Authentication is required");
            }
            boolean admin = scopes(caller).stream().anyMatch(scope -> scope.endsWith(":admin")
                    || scope.equals("applied-permissions/admin"));
            return tokenInfos(token -> admin || token.subject().equals(caller.subject()));
        });
        rest.on("GET", "/api/v1/oauth/token/subject/(.+)", request -> {
            String subject = request.group(1);
            return tokenInfos(token -> token.subject().equals(subject) || isOfUser(token, subject));
        });

        rest.on("POST", "/api/v1/auth/verify", request ->
                Reply.json(verify(request.text().trim(), request.param("audience_service_id"))));
        rest.on("POST", "/api/v1/auth/(login|authenticate)", request -> {
            LoginRequest login = request.json(LoginRequest.class);
            try {
                return Reply.json(checkCredentials(login.getUsername(), login.getPassword()));
            } catch (Refused e) {
                return Reply.error(e.status, e.getMessage());
            }
        });
        rest.on("DELETE", "/api/v1/auth/mfa/([^/]+)/status", request -> {
            String username = request.group(1);
            if (server.directory.userWithGroups(username).isEmpty()) {
                return Reply.error(404, "User not found: " + username);
            }
            mfaResets.add(username);
            return Reply.ok();
        });
    }

    @Override
    public List<BindableService> services() {
        return List.of(new TokenResourceGrpc.TokenResourceImplBase() {
            @Override
            public void createOrRefreshToken(TokenCreateRefreshRequest request,
                    StreamObserver<CreatedTokenResponse> responseObserver) {
                Grant grant = new Grant(request.getGrantType(),
                        request.hasRefreshToken() ? request.getRefreshToken().getValue() : null, request.getScope(),
                        request.hasUsername() ? request.getUsername().getValue() : null,
                        request.hasAudience() ? request.getAudience().getValue() : null,
                        request.hasExpiresIn() ? request.getExpiresIn().getValue() : null, request.getRefreshable(),
                        request.hasDescription() ? request.getDescription().getValue() : null,
                        request.getIncludeReferenceToken());
                answer(responseObserver, () -> {
                    Created created = createOrRefresh(grant, StandInAccessServer.CALLER.get());
                    TokenRecord token = created.token();
                    CreatedTokenResponse.Builder response = CreatedTokenResponse.newBuilder()
                            .setAccessToken(token.value())
                            .setTokenType("Bearer")
                            .setScope(token.scope())
                            .setExpiresIn(Optional.ofNullable(lifetime(token)).orElse(0L));
                    if (token.refreshToken() != null) {
                        response.setRefreshToken(StringValue.of(token.refreshToken()));
                    }
                    if (created.reference() != null) {
                        response.setReferenceToken(StringValue.of(created.reference()));
                    }
                    return response.build();
                });
            }

            @Override
            public void revokeToken(RevokeTokenRequest request, StreamObserver<RevokeTokenResponse> responseObserver) {
                answer(responseObserver, () -> {
                    if (!revoke(request.getToken())) {
                        throw new Refused(404, "Token not found");
                    }
                    return RevokeTokenResponse.getDefaultInstance();
                });
            }

            @Override
            public void exists(TokenExistsRequest request, StreamObserver<TokenExistsResponse> responseObserver) {
                answer(responseObserver, () -> TokenExistsResponse.newBuilder()
                        .setExists(server.tokens().containsKey(request.getTokenId())).build());
            }

            @Override
            public void getTokenByReference(GetTokenByReferenceRequest request,
                    StreamObserver<GetTokenByReferenceResponse> responseObserver) {
                answer(responseObserver, () -> {
                    TokenRecord token = byReference(request.getReferenceToken())
                            .orElseThrow(() -> new Refused(404, "Unknown reference token"));
                    Long lifetime = lifetime(token);
                    return GetTokenByReferenceResponse.newBuilder().setTokenPayload(TokenPayload.newBuilder()
                            .setTokenId(token.tokenId())
                            .setIssuer(StandInAccessServer.SERVICE_ID)
                            .setSubject(token.subject())
                            .setAudience(String.join(" ", token.audience()))
                            .setScope(token.scope())
                            .setIssuedAt(token.issuedAt())
                            .setExpiry(lifetime == null ? 0 : lifetime)
                            .setVersion("2")).build();
                });
            }
        }, new AuthenticationResourceGrpc.AuthenticationResourceImplBase() {
            @Override
            public void authenticate(AuthenticateRequest request, StreamObserver<AuthenticateResponse> responseObserver) {
                answer(responseObserver, () -> AuthenticateResponse.newBuilder(switch (request.getAuthMethodCase()) {
                    case USER_CREDENTIALS -> withCookie(checkCredentials(request.getUserCredentials().getUsername(),
                            request.getUserCredentials().getPassword()));
                    case UI_LOGIN -> withCookie(checkCredentials(request.getUiLogin().getUsername(),
                            request.getUiLogin().getPassword()));
                    case HTTP_SSO -> userResponse(enabledUser(request.getHttpSso().getUsername()), USER_SCOPES);
                    case MTLS -> userResponse(enabledUser(commonName(request.getMtls().getCertificate())), USER_SCOPES);
                    case TOKEN_VERIFY_REQUEST -> principalOf(request.getTokenVerifyRequest());
                    default -> throw new Refused(400, "No authentication method");
                }).build());
            }

            @Override
            public void verifyToken(TokenVerifyRequest request, StreamObserver<TokenVerifyResponse> responseObserver) {
                answer(responseObserver, () -> toProto(verify(request.getToken(), request.getVerifyAudience())));
            }

            @Override
            public void verifyBackOfficeToken(TokenVerifyRequest request,
                    StreamObserver<TokenVerifyResponse> responseObserver) {
                answer(responseObserver, () -> {
                    if (StringUtils.isBlank(request.getVerifyAudience())) {
                        throw new Refused(400, "The audience service ID is required");
                    }
                    return toProto(verify(request.getToken(), request.getVerifyAudience()));
                });
            }

            @Override
            public void extractMTlsPrincipal(MTlsCertificateRequest request,
                    StreamObserver<MTlsPrincipalResponse> responseObserver) {
                answer(responseObserver, () -> MTlsPrincipalResponse.newBuilder()
                        .setUserSubject(StandInAccessServer.SERVICE_ID + "/users/" + commonName(request.getCertificate()))
                        .build());
            }
        });
    }

    /** Creates a token (client credentials grant, for an authenticated caller) or refreshes one. */
    private Created createOrRefresh(Grant grant, TokenRecord caller) {
        if ("refresh_token".equals(grant.grantType())) {
            TokenRecord old = server.tokens().values().stream()
                    .filter(token -> token.refreshToken() != null && token.refreshToken().equals(grant.refreshToken()))
                    .findFirst()
                    .orElseThrow(() -> new Refused(400, "Invalid refresh token"));
            server.tokens().remove(old.tokenId());
            String scope = StringUtils.isBlank(grant.scope()) ? old.scope() : grant.scope();
            Long expiresIn = grant.expiresIn() != null ? grant.expiresIn() : lifetime(old);
            return issue(old.subject(), scope, old.audience(), expiresIn == null ? 0 : expiresIn, true,
                    old.description(), grant.includeReference());
        }
        if (!"client_credentials".equals(grant.grantType())) {
            throw new Refused(400, "Unsupported grant type: " + grant.grantType());
        }
        if (caller == null) {
            throw new Refused(401, "Authentication is required");
        }
        String subject = grant.username() == null ? caller.subject() : subjectOf(grant.username());
        List<String> audience = StringUtils.isBlank(grant.audience())
                ? List.of(ANY_AUDIENCE) : Arrays.asList(grant.audience().trim().split(" +"));
        return issue(subject, StringUtils.defaultString(grant.scope()), audience,
                grant.expiresIn() == null ? DEFAULT_EXPIRES_IN : grant.expiresIn(), grant.refreshable(),
                grant.description(), grant.includeReference());
    }

    private Created issue(String subject, String scope, List<String> audience, long expiresIn, boolean refreshable,
            String description, boolean includeReference) {
        TokenRecord token = server.issueToken(subject, scope, audience, expiresIn, refreshable, description);
        String reference = null;
        if (includeReference) {
            reference = ReferenceToken.generate(token.expiry()).toString();
            references.put(reference, token.tokenId());
        }
        return new Created(token, reference);
    }

    /** A user name becomes a user subject of this server; a formatted service ID stays as it is. */
    private static String subjectOf(String username) {
        try {
            ServiceId.fromFormattedName(username);
            return username;
        } catch (IllegalArgumentException e) {
            return StandInAccessServer.SERVICE_ID + "/users/" + username;
        }
    }

    private static boolean isOfUser(TokenRecord token, String username) {
        return token.subject().equals(username)
                || SubjectFQN.tryExtractUsername(token.subject()).filter(username::equals).isPresent();
    }

    private static List<String> scopes(TokenRecord token) {
        return StringUtils.isBlank(token.scope()) ? List.of() : Arrays.asList(token.scope().trim().split(" +"));
    }

    /** The token's lifetime in seconds, null when it never expires. */
    private static Long lifetime(TokenRecord token) {
        return token.expiry() == null ? null : (token.expiry() - token.issuedAt()) / 1000;
    }

    private boolean revoke(String tokenValue) {
        return revokeWhere(token -> token.value().equals(tokenValue));
    }

    /** Revokes the matching tokens and the references standing for them; true if any was held. */
    private boolean revokeWhere(Predicate<TokenRecord> filter) {
        List<String> ids = server.tokens().values().stream().filter(filter).map(TokenRecord::tokenId).toList();
        ids.forEach(server.tokens()::remove);
        references.values().removeIf(ids::contains);
        return !ids.isEmpty();
    }

    private Reply tokenInfos(Predicate<TokenRecord> filter) {
        List<Map<String, Object>> tokens = new ArrayList<>();
        for (TokenRecord token : server.tokens().values()) {
            if (filter.test(token)) {
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("token_id", token.tokenId());
                info.put("issuer", StandInAccessServer.SERVICE_ID);
                info.put("subject", token.subject());
                info.put("expiry", token.expiry() == null ? null : token.expiry() / 1000);
                info.put("issued_at", token.issuedAt() / 1000);
                info.put("refreshable", token.refreshToken() != null);
                info.put("description", token.description());
                tokens.add(info);
            }
        }
        return Reply.json(Map.of("tokens", tokens));
    }

    /** The held token a reference stands for, unless the reference is malformed or expired. */
    private Optional<TokenRecord> byReference(String reference) {
        try {
            if (ReferenceToken.fromString(reference).isExpired()) {
                return Optional.empty();
            }
        } catch (IllegalArgumentException e) {
            return Optional.empty();
        }
        return Optional.ofNullable(references.get(reference)).map(server.tokens()::get);
    }

    /**
     * Verifies an access or reference token: held by this server, unexpired, validly signed, and meant for the
     * audience (this server when none is given).
     */
    private TokenVerifyResponseImpl verify(String tokenValue, String audienceServiceId) {
        AccessTokenType type = AccessAuthenticationResolver.getAccessTokenType(tokenValue);
        if (type == AccessTokenType.NOT_VALID_TOKEN) {
            return new TokenVerifyResponseImpl(null, false, "parse");
        }
        Optional<TokenRecord> token = type == AccessTokenType.REFERENCE_TOKEN
                ? byReference(tokenValue).filter(held -> server.validToken(held.value()).isPresent())
                : server.validToken(tokenValue);
        if (token.isEmpty()) {
            return new TokenVerifyResponseImpl(null, false, "Token is not valid (unknown, revoked or expired)");
        }
        ServiceId audience = ServiceId.fromFormattedName(StringUtils.isBlank(audienceServiceId)
                ? StandInAccessServer.SERVICE_ID : audienceServiceId);
        if (AudienceMatcher.match(audience, token.get().audience()).isEmpty()) {
            return new TokenVerifyResponseImpl(null, false, "audience");
        }
        return new TokenVerifyResponseImpl(token.get().value(), true, "none");
    }

    private static TokenVerifyResponse toProto(TokenVerifyResponseImpl verified) {
        TokenVerifyResponse.Builder response = TokenVerifyResponse.newBuilder()
                .setSuccessful(verified.isSuccessful())
                .setReason(StringUtils.defaultString(verified.getReason()));
        if (verified.getAccessToken() != null) {
            response.setAccessToken(StringValue.of(verified.getAccessToken()));
        }
        return response.build();
    }

    /** The principal of a token that verifies: its user (who must be enabled) or its service. */
    private AuthenticateResponse principalOf(TokenVerifyRequest request) {
        TokenVerifyResponseImpl verified = verify(request.getToken(), request.getVerifyAudience());
        if (!verified.isSuccessful()) {
            throw new Refused(401, "Token verification failed: " + verified.getReason());
        }
        TokenRecord token = server.validToken(verified.getAccessToken()).orElseThrow();
        Optional<String> username = SubjectFQN.tryExtractUsername(token.subject());
        if (username.isPresent()) {
            return userResponse(enabledUser(username.get()), scopes(token));
        }
        return AuthenticateResponse.newBuilder().setService(ServiceDetails.newBuilder()
                .setServiceId(token.subject())
                .addAllScope(scopes(token))).build();
    }

    /** The user, if the password is right and the user is enabled. */
    private UserWithGroupsResponse checkCredentials(String username, String password) {
        if (!server.directory.checkPassword(username, password)) {
            throw new Refused(401, "Bad credentials");
        }
        return enabledUser(username);
    }

    private UserWithGroupsResponse enabledUser(String username) {
        UserWithGroupsResponse user = server.directory.userWithGroups(username)
                .orElseThrow(() -> new Refused(401, "User not found: " + username));
        if (user.getStatus() != UserStatus.ENABLED) {
            throw new Refused(403, "User is " + user.getStatus().getName() + ": " + username);
        }
        return user;
    }

    private static AuthenticateResponse withCookie(UserWithGroupsResponse user) {
        return userResponse(user, USER_SCOPES).toBuilder().setCookie("session-" + UUID.randomUUID()).build();
    }

    /** The user's details, with the scopes of the login as its authorities. */
    private static AuthenticateResponse userResponse(UserWithGroupsResponse user, List<String> scopes) {
        UserDetails.Builder details = UserDetails.newBuilder()
                .setUsername(user.getUsername())
                .setEmail(StringUtils.defaultString(user.getEmail()))
                .setStatus(user.getStatus().name())
                .setCreated(user.getCreated())
                .setModified(user.getModified())
                .setLastLoginTime(user.getLastLoginTime())
                .setPasswordLastModified(user.getPasswordLastModified())
                .setTransientUser(user.isTransientUser());
        scopes.forEach(scope -> details.addAuthority(Authority.newBuilder().setScope(scope)));
        if (user.getRealm() != null) {
            details.setRealm(user.getRealm().name());
        }
        if (user.getMfaStatus() != null) {
            details.setMfaStatus(user.getMfaStatus().name());
        }
        for (GroupResponse group : user.getGroups()) {
            details.addGroups(GroupDetails.newBuilder().setName(group.getName()));
        }
        return AuthenticateResponse.newBuilder().setUser(details).build();
    }

    /** The common name of the subject of a PEM or base64 (DER) client certificate. */
    private static String commonName(String certificate) {
        try {
            byte[] bytes = certificate.contains("BEGIN CERTIFICATE")
                    ? certificate.getBytes(StandardCharsets.US_ASCII)
                    : Base64.getMimeDecoder().decode(certificate);
            X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(bytes));
            for (Rdn rdn : new LdapName(x509.getSubjectX500Principal().getName()).getRdns()) {
                if ("CN".equalsIgnoreCase(rdn.getType())) {
                    return String.valueOf(rdn.getValue());
                }
            }
            throw new Refused(400, "The certificate subject has no common name");
        } catch (Refused e) {
            throw e;
        } catch (Exception e) {
            throw new Refused(400, "Not a certificate: " + e.getMessage());
        }
    }

    private static String str(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private interface Answer<T> {
        T get();
    }

    /** Answers a unary rpc; a refusal becomes the matching gRPC status. */
    private static <T> void answer(StreamObserver<T> responseObserver, Answer<T> answer) {
        T response;
        try {
            response = answer.get();
        } catch (Refused e) {
            responseObserver.onError(e.grpcStatus().asRuntimeException());
            return;
        }
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }
}
