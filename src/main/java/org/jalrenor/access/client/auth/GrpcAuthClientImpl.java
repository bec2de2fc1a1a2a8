/*
 * Authenticates callers against the remote access service over gRPC. Each login style (username
 * and password, UI login, HTTP SSO header, mTLS certificate header, access token) becomes one
 * oneof field of an AuthenticateRequest, and the response's user or service principal is mapped
 * into a LoginResult. A password that looks like a token is sent to token verification instead.
 * That verification runs locally through a TokenVerificationManager, whose context calls back into
 * this class to fetch the fuller principal from the server. HTTP SSO and mTLS results are looked
 * up in caches held by the client context, keyed by username and decoded certificate, with the
 * private login methods as loaders.
 */
package org.jalrenor.access.client.auth;

import jakarta.annotation.Nonnull;
import jakarta.servlet.http.HttpServletRequest;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.auth.ldap.AuthSettingsClient;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.client.model.HttpSsoSetting;
import org.jalrenor.access.client.token.TokenClient;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.common.auth.AuthUtils;
import org.jalrenor.access.common.token.TokenVerifyAuthResult;
import org.jalrenor.access.common.token.TokenVerifyResponse;
import org.jalrenor.access.common.token.TokenVerifyResult;
import org.jalrenor.access.proto.generated.AuthenticateRequest;
import org.jalrenor.access.proto.generated.AuthenticateResponse;
import org.jalrenor.access.proto.generated.AuthenticationResourceGrpc;
import org.jalrenor.access.proto.generated.HttpSso;
import org.jalrenor.access.proto.generated.Mtls;
import org.jalrenor.access.proto.generated.TokenVerifyRequest;
import org.jalrenor.access.proto.generated.UiLogin;
import org.jalrenor.access.proto.generated.UserCredentials;
import org.jalrenor.access.rest.system.MTlsConfigurationModel;
import org.jalrenor.access.rest.token.TokenVerifyAuthResponseImpl;
import org.jalrenor.access.token.AccessTokenType;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.access.token.verifier.ClientTokenVerifyContext;
import org.jalrenor.access.token.verifier.TokenVerificationManager;
import org.jalrenor.access.token.verifier.TokenVerifyContext;
import org.mapstruct.factory.Mappers;

/**
 * Implementation of GRPC AuthClient
 * Methods authenticate* validate / create for the corresponding auth methods
 */
@Slf4j
public class GrpcAuthClientImpl extends AccessClientBaseImpl<GrpcAuthClient> implements GrpcAuthClient {

    /**
     * Obtains the MapStruct implementation of GrpcAuthMapper, which mapPrincipal uses to turn user
     * or service details into principals.
     */
    private final GrpcAuthMapper mapper = Mappers.getMapper(GrpcAuthMapper.class);
    private final AuthSettingsClient authSettingsClient;
    private final TokenVerificationManager verificationManager;
    private final TokenClient tokenClient;

    public GrpcAuthClientImpl(@Nonnull AccessHttpClient accessHttpClient,
                              @Nonnull AccessGrpcClient accessGrpcClient, @Nonnull AccessClientContext context,
                              AuthSettingsClient authSettingsClient, TokenClient tokenClient) {
        super(accessHttpClient, accessGrpcClient, context);
        this.authSettingsClient = authSettingsClient;
        this.tokenClient = tokenClient;
        // The manager is handed the context's auth token cache, and this one manager serves every
        // loginByAuthToken call on this client.
        this.verificationManager = new TokenVerificationManager(context().getAuthTokenCache());
    }

    @Override
    public LoginResult authenticate(String username, String password) {
        // A password that the token client recognises as any access token type is not sent as a
        // credential. It is verified as a token, with the audience taken from the context's
        // service id, or an empty audience when no service id is set, which loginByAuthToken
        // treats as blank.
        if (isValidToken(password)) {
            return loginByAuthToken(password,
                    Optional.ofNullable(context().serviceId()).map(ServiceId::getFormattedName).orElse(""));
        }

        //Login by username and password
        AuthenticateRequest request = AuthenticateRequest
                .newBuilder()
                .setUserCredentials(
                        UserCredentials.newBuilder()
                                .setUsername(Optional.ofNullable(username).orElse(""))
                                .setPassword(Optional.ofNullable(password).orElse(""))
                                .build())
                .build();

        // Null username or password were replaced with empty strings above because protobuf
        // builder setters reject null; only the username/password flows pass the server's cookie
        // into the result.
        AuthenticateResponse response = accessGrpcClient().call("authenticate user",
                () -> getAuthenticationBlockingStub().authenticate(request));
        return org.jalrenor.access.client.auth.LoginResultImpl.success(mapPrincipal(response), response.getCookie());
    }

    @Override
    public LoginResult uiLogin(String username, String password) {
        // UI login refuses token-shaped passwords outright instead of diverting them; otherwise
        // the credentials go in the UiLogin field rather than UserCredentials.
        if (isValidToken(password)) {
            return org.jalrenor.access.client.auth.LoginResultImpl.failure("Ui login with token is not allowed");
        }

        AuthenticateRequest request = AuthenticateRequest
                .newBuilder()
                .setUiLogin(
                        UiLogin.newBuilder()
                                .setUsername(Optional.ofNullable(username).orElse(""))
                                .setPassword(Optional.ofNullable(password).orElse(""))
                                .build())
                .build();

        AuthenticateResponse response = accessGrpcClient().call("authenticate user",
                () -> getAuthenticationBlockingStub().authenticate(request));
        return org.jalrenor.access.client.auth.LoginResultImpl.success(mapPrincipal(response), response.getCookie());
    }

    @Override
    public LoginResult authenticate(HttpServletRequest httpServletRequest) {
        // Servlet requests are authenticated only through HTTP SSO; no other scheme is tried here.
        return authenticateHttpSso(httpServletRequest);
    }

    @Override
    public LoginResult authenticateHttpSso(HttpServletRequest request) {
        // HTTP SSO is used only when a setting is returned and it marks SSO as proxied; a missing
        // setting and a non-proxied one give the same failure reason.
        Optional<HttpSsoSetting> httpSsoSetting = authSettingsClient.getHttpSsoSetting();
        if (httpSsoSetting.isEmpty() || !httpSsoSetting.get().isHttpSsoProxied()) {
            return org.jalrenor.access.client.auth.LoginResultImpl.failure("Could not authenticate with http sso");
        }
        // The username is read from the request variable named by the setting, and a blank or
        // absent value fails before any cache lookup or remote call.
        String username = AuthUtils.extractHttpSsoUsername(request, httpSsoSetting.get().getRemoteUserRequestVariable());
        if (StringUtils.isBlank(username)) {
            return LoginResultImpl.failure("Could not authenticate with http sso");
        }

        try {
            // Results are looked up per username in the context's HTTP SSO cache, with
            // loginByHttpSso as the loader. Any exception from the lookup or the remote call is
            // logged at debug level and returned as a failure carrying the exception message.
            return context().getAuthHttpSsoCache().get(username, () -> loginByHttpSso(username));
        } catch (Exception e) {
            log.debug("Could not authenticate with http sso", e);
            return LoginResultImpl.failure(e.getMessage());
        }
    }

    @Override
    public LoginResult authenticateMtls(HttpRequest request) {
        // The mTLS configuration comes from the context, which is given both transport clients; a
        // disabled configuration fails before the header is read.
        MTlsConfigurationModel mTls = context().getMTlsConfig(accessHttpClient(), accessGrpcClient());
        if (!mTls.isEnabled()) {
            log.debug("Mtls is disabled");
            return LoginResultImpl.failure("Mtls is disabled");
        }

        // The certificate header named by the configuration is URL-decoded first, so both the
        // cache key and the certificate sent to the server are the decoded form.
        Optional<String> certificateHeader = request.getHeader(mTls.getHeaderName()).map(
                cert -> URLDecoder.decode(cert, StandardCharsets.UTF_8));
        if (certificateHeader.isEmpty()) {
            log.debug("Mtls certificate header is missing");
            return LoginResultImpl.failure("Mtls certificate header is missing");
        }

        try {
            // The decoded certificate keys the context's mTLS cache with loginByMtls as the
            // loader; exceptions become failures carrying the exception message.
            return context().getAuthMtlsCache()
                    .get(certificateHeader.get(), () -> loginByMtls(certificateHeader.get()));
        } catch (Exception e) {
            log.debug("Could not authenticate with mtls", e);
            return LoginResultImpl.failure(e.getMessage());
        }
    }

    /**
     * Login with cached Mtls certificate header value
     */
    private LoginResult loginByMtls(String certificateHeader) {
        AuthenticateRequest request = AuthenticateRequest
                .newBuilder()
                .setMtls(
                        Mtls
                                .newBuilder()
                                .setCertificate(certificateHeader)
                                .build())
                .build();

        AuthenticateResponse response = accessGrpcClient().call("authenticate mtls certificate",
                () -> getAuthenticationBlockingStub().authenticate(request));
        // cookie is not used in this case
        return org.jalrenor.access.client.auth.LoginResultImpl.success(mapPrincipal(response), null);
    }

    /**
     * Login with cached httpSso userName value
     */
    private LoginResult loginByHttpSso(String userName) {
        // Sends only the username from the SSO request variable, in the HttpSso field; no password
        // is involved.
        AuthenticateRequest request = AuthenticateRequest
                .newBuilder()
                .setHttpSso(HttpSso.newBuilder()
                        .setUsername(userName)
                        .build())
                .build();

        AuthenticateResponse response = accessGrpcClient().call("authenticate user",
                () -> getAuthenticationBlockingStub().authenticate(request));
        // cookie is not used in this case
        return org.jalrenor.access.client.auth.LoginResultImpl.success(mapPrincipal(response), null);
    }

    /**
     * Verifies the token locally through the verification manager rather than sending it straight
     * to the server. A blank audience falls back to the context's service id; otherwise the
     * audience is parsed as a formatted service name. Either way, a null service id or a missing
     * root certificate throws NullPointerException with the given message before verification
     * starts.
     */
    @Override
    public LoginResult loginByAuthToken(String authToken, String audienceToVerify) {
        // create a token verification context
        ServiceId serviceId = Objects.requireNonNull(
                StringUtils.isBlank(audienceToVerify) ? context().serviceId() : ServiceId.fromFormattedName(audienceToVerify),
                "service ID is required for token verification"
        );
        Certificate rootCertificate = Objects.requireNonNull(context().getRootCertificate(),
                "root certificate is required for token verification");

        // The verify context gets an existence check by token id through tokenClient, a verify
        // override that calls loginByToken to fetch the full principal from the server, lookup of
        // tokens by reference, and the context's revocable expiry threshold.
        TokenVerifyContext verifyContext = new ClientTokenVerifyContext(serviceId,
                rootCertificate,
                // giving the verify context a token access capability
                token -> tokenClient.exists(token.getTokenId()),
                // overriding the verify method for changing the DTO to a more data-heavy object like an access principal with more details
                token -> loginByToken(token, serviceId.getFormattedName()),
                // resolving tokens by reference through the token client
                tokenClient::getTokenByReference,
                context().getRevocableExpiryThreshold(accessHttpClient(), accessGrpcClient()));
        // Marks the verification as part of an authentication flow. The principal is accepted only
        // when the result both reports success and is a TokenVerifyAuthResult, because the
        // principal is read from that type.
        verifyContext.setAuthenticationFlow(true);
        TokenVerifyResult tokenVerifyResult = verificationManager.verify(authToken, verifyContext, false);
        if (tokenVerifyResult.isSuccessful() && tokenVerifyResult instanceof TokenVerifyAuthResult verifyAuthResult) {
            return org.jalrenor.access.client.auth.LoginResultImpl.success((AccessPrincipal) verifyAuthResult.getAccessPrincipal(), null);
        }
        // Any other outcome, including a successful result of another type, becomes a failure with
        // the result's reason.
        return org.jalrenor.access.client.auth.LoginResultImpl.failure(tokenVerifyResult.getReason());
    }

    /**
     * Callback used by the verify context: a null token yields null; otherwise the token value and
     * audience are sent to the server, and the returned principal is wrapped in a response marked
     * successful with an empty reason.
     */
    private TokenVerifyResponse loginByToken(JwtAccessToken authToken, String audienceToVerify) {
        if (authToken == null) {
            return null;
        }

        AuthenticateResponse response = accessGrpcClient().call("authenticate token", () ->
                getAuthenticationBlockingStub().authenticate(
                        AuthenticateRequest
                                .newBuilder()
                                .setTokenVerifyRequest(TokenVerifyRequest
                                        .newBuilder()
                                        .setToken(authToken.getTokenValue())
                                        .setVerifyAudience(audienceToVerify)
                                        .build())
                                .build()));

        return new TokenVerifyAuthResponseImpl(authToken.getTokenValue(), true, "", mapPrincipal(response));
    }

    /**
     * Chooses the mapper method by which principal the response's oneof holds. A response with
     * neither a user nor a service, for example one where the field is unset, throws
     * IllegalStateException, which the SSO and mTLS catch blocks turn into failure results.
     */
    private AccessPrincipal mapPrincipal(AuthenticateResponse response) {
        return switch (response.getAuthPrincipalCase()) {
            case USER -> mapper.toUserPrincipal(response.getUser());
            case SERVICE -> mapper.toServicePrincipal(response.getService());
            default -> throw new IllegalStateException("Unknown principal");
        };
    }

    private AuthenticationResourceGrpc.AuthenticationResourceBlockingStub getAuthenticationBlockingStub() {
        // A blocking stub is requested from the gRPC client on every call instead of being held in
        // a field.
        return accessGrpcClient().createStub(AuthenticationResourceGrpc::newBlockingStub);
    }

    /**
     * A blank password is never treated as a token; otherwise the token client decides, and any
     * type other than NOT_VALID_TOKEN counts as a token.
     */
    private boolean isValidToken(String password) {
        return StringUtils.isNotBlank(password) &&
                tokenClient.getAccessTokenType(password) != AccessTokenType.NOT_VALID_TOKEN;
    }
}
