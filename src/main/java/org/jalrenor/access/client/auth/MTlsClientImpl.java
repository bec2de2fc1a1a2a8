/*
 * Resolves the username behind an mTLS client certificate sent in a request header. The header is
 * checked, URL-decoded and sent to the server's extractMTlsPrincipal call, and the returned
 * subject is reduced to a username. Results are cached per raw header value in the context's mTLS
 * result cache, so decode and empty-header failures are remembered. Remote failures leave the
 * loader as an exception and surface as a generic failure.
 */
package org.jalrenor.access.client.auth;

import com.google.common.cache.Cache;

import jakarta.annotation.Nonnull;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.concurrent.ExecutionException;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.common.SubjectFQN;
import org.jalrenor.access.proto.generated.AuthenticationResourceGrpc;
import org.jalrenor.access.proto.generated.MTlsCertificateRequest;
import org.jalrenor.access.proto.generated.MTlsPrincipalResponse;
import org.jalrenor.access.rest.system.MTlsConfigurationModel;

@Slf4j
public class MTlsClientImpl extends AccessClientBaseImpl<MTlsClient> implements MTlsClient {

    /**
     * Shared failure results, reused for every request that lacks the header or arrives while mTLS
     * is disabled.
     */
    private static final AuthenticationResultImpl<String> MTLS_HEADER_IS_MISSING_FAILURE =
            AuthenticationResultImpl.failure("mTLS header is missing");

    private static final AuthenticationResultImpl<String> MTLS_AUTHENTICATION_IS_DISABLED_FAILURE =
            AuthenticationResultImpl.failure("mTLS authentication is disabled");

    public MTlsClientImpl(@Nonnull AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient, @Nonnull AccessClientContext context) {
        super(accessHttpClient, grpcClient, context);
    }

    @Nonnull
    public AuthenticationResult<String> extractUsername(@Nonnull HttpRequest request) {
        MTlsConfigurationModel mTls = context().getMTlsConfig(accessHttpClient(), accessGrpcClient());

        // The header is checked before the enabled flag, so a request without the header gets the
        // missing-header failure even when mTLS is disabled.
        String headerName = mTls.getHeaderName();
        Optional<String> optionalMTlsHeader = request.getHeader(headerName);
        if (optionalMTlsHeader.isEmpty()) {
            return MTLS_HEADER_IS_MISSING_FAILURE;
        }
        if (!mTls.isEnabled()) {
            return MTLS_AUTHENTICATION_IS_DISABLED_FAILURE;
        }

        String certificateHeader = optionalMTlsHeader.get();

        Cache<String, AuthenticationResult<String>> cache = context().getMTlsAuthenticationResultCache();
        try {
            // The cache key is the raw header value, so differently encoded copies of one
            // certificate are looked up separately. Every result the loader returns, failures
            // included, is stored.
            return cache.get(certificateHeader, () -> {
                String certificate;
                try {
                    // URLDecoder throws IllegalArgumentException on malformed escapes such as a
                    // trailing "%"; that case becomes an invalid-header failure.
                    certificate = URLDecoder.decode(certificateHeader, StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    return AuthenticationResultImpl.failure("mTLS header is invalid");
                }

                // A header that decodes to blank is rejected before any remote call.
                if (StringUtils.isBlank(certificate)) {
                    return AuthenticationResultImpl.failure("mTLS header is empty");
                }

                try {
                    // withWaitForReady makes the call wait for the channel to become ready instead
                    // of failing at once while it connects.
                    AuthenticationResourceGrpc.AuthenticationResourceBlockingStub stub = accessGrpcClient().createStub(AuthenticationResourceGrpc::newBlockingStub)
                            .withWaitForReady();
                    MTlsPrincipalResponse response = stub.extractMTlsPrincipal(
                            MTlsCertificateRequest.newBuilder().setCertificate(certificate).build());
                    String userSubject = response.getUserSubject();
                    log.debug("Got user subject: {}", userSubject);
                    // If no username can be extracted from the subject, the full subject string is
                    // used as the username.
                    String username = SubjectFQN.tryExtractUsername(userSubject).orElse(userSubject);
                    log.trace("Got username: {}", username);
                    return AuthenticationResultImpl.success(username);
                } catch (Exception e) {
                    log.warn("GRPC call failed", e);
                    // Thrown rather than returned so that a transient remote failure is not cached.
                    throw new Exception("failed to extract username from mTLS certificate", e);
                }
            });
        } catch (ExecutionException e) {
            // Guava wraps the checked exception thrown by the loader in ExecutionException. The
            // caller gets one fixed reason, while the cause is only logged.
            log.warn("Unexpected exception when extracting username from certificate", e);
            return AuthenticationResultImpl.failure("failed to apply mTLS authentication");
        }
    }
}
