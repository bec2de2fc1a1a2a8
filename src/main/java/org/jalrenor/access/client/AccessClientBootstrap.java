/*
 * Bootstraps an access client for a service. It checks the config store, waits for the server,
 * then fetches and stores the root certificate. It then joins the cluster by sending a JWT signed
 * with the join key to the registry, and switches the client to the admin token that comes back.
 * That token is installed with rejoin as its unauthorized callback, so an expired or rejected
 * token leads to a throttled, lock-guarded rejoin that refreshes the certificate and joins again.
 * The two-argument constructor skips joining and leaves rejoin disabled, while the router variant
 * joins first and then registers the router.
 */
package org.jalrenor.access.client;

import com.nimbusds.jose.JWSAlgorithm;

import io.vavr.control.Try;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.security.cert.Certificate;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpStatus;
import org.jalrenor.access.client.confstore.AccessClientConfigStore;
import org.jalrenor.access.client.model.ErrorsModel;
import org.jalrenor.access.client.model.MessageModel;
import org.jalrenor.access.rest.registry.RegisterCustomClaim;
import org.jalrenor.access.router.registration.RouterRegistrationData;
import org.jalrenor.access.token.JoinCustomClaims;
import org.jalrenor.access.token.JoinKeyHashPair;
import org.jalrenor.access.token.JwtAccessToken;
import org.jalrenor.access.token.JwtAccessTokenImpl;
import org.jalrenor.access.util.JoinKeyUtils;
import org.jalrenor.access.version.AccessVersion;
import org.jalrenor.common.ArgUtils;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccessClientBootstrap {

    private static final Logger log = LoggerFactory.getLogger(AccessClientBootstrap.class);
    /**
     * Static, so rejoins are serialized across every instance in the JVM, not only within one
     * bootstrap object.
     */
    private static final Object rejoinLock = new Object();

    /**
     * 365 * 30 = 10950 days, which converts to 946,080,000 seconds.
     */
    public static final long SERVICE_ADMIN_TOKEN_EXPIRY = TimeUnit.SECONDS.convert(365L * 30, TimeUnit.DAYS);
    private static final int CLIENT_REJOIN_ATTEMPT_INTERVAL_SECS = 5;

    /**
     * Volatile so that the unlocked first check in rejoin sees timestamps written inside the lock
     * by other threads.
     */
    private volatile long lastClientRejoinAttempt;
    private AccessClient accessClient;
    private Supplier<AccessClientConfigStore> configStoreSupplier;
    private Supplier<String> joinKeySupplier;
    /**
     * Read by shouldIgnoreRejoinAttempt, which refuses every rejoin while this is false.
     */
    private boolean isRejoinEnabled;

    public AccessClientBootstrap(
            @Nonnull AccessClient accessClient,
            @Nonnull Supplier<AccessClientConfigStore> configStoreSupplier,
            @Nonnull Supplier<String> joinKeySupplier) {

        // Validate join process parameters - join key and service name.
        validateConfigStore(configStoreSupplier);
        this.joinKeySupplier = joinKeySupplier;
        // The supplier is called here, again for the initial join and again on each rejoin, so it
        // must keep returning a non-blank key.
        ArgUtils.requireNonBlank(joinKeySupplier.get(), "join key can't be null");

        this.accessClient = accessClient;
        // Starting the interval clock at construction means a rejoin requested within five seconds
        // of startup is ignored.
        this.lastClientRejoinAttempt = DateTime.now().getMillis();

        // Wait until the access server is ready.
        waitForServer();
        // The root certificate is fetched and applied to the client before the join call is made.
        fetchAndSaveAccessRootCertificate();
        bootstrapServiceFromJoinKey(configStoreSupplier.get(), accessClient, joinKeySupplier.get());
        // Reached only if the join succeeded, because the failed Try rethrows from
        // bootstrapServiceFromJoinKey and aborts the constructor.
        isRejoinEnabled = true;
    }

    private void validateConfigStore(Supplier<AccessClientConfigStore> configStoreSupplier) {
        // Besides validating, this assigns the supplier field and stores the current client
        // version; each check calls the supplier anew.
        this.configStoreSupplier = Objects.requireNonNull(configStoreSupplier, "Access client config store provider is required");
        ArgUtils.requireNonNull(configStoreSupplier.get(), "Access client config store cannot be null");
        this.configStoreSupplier.get().storeAccessClientVersion(AccessVersion.current());
        ArgUtils.requireNonNull(configStoreSupplier.get().getServiceId(), "service id can't be null");
        ArgUtils.requireNonBlank(configStoreSupplier.get().getServiceNodeId(), "node id can't be null");
    }

    /**
     * Joins the cluster and registers the router service.
     *
     * @param accessClient
     * @param configStoreSupplier
     * @param joinKeySupplier
     * @param routerRegistrationDataSupplier
     */
    public AccessClientBootstrap(
            @Nonnull AccessClient accessClient,
            @Nonnull Supplier<AccessClientConfigStore> configStoreSupplier,
            @Nonnull Supplier<String> joinKeySupplier,
            @Nonnull Supplier<RouterRegistrationData> routerRegistrationDataSupplier) {

        // By the time this returns the service has joined, so the registration below uses the
        // admin-token client.
        this(accessClient, configStoreSupplier, joinKeySupplier);

        // Validate join process parameters request.
        ArgUtils.requireNonNull(routerRegistrationDataSupplier.get(), "router registration data can't be null");

        // Register router service in access service registry.
        getAccessClient().router().registerService(routerRegistrationDataSupplier.get());
    }

    /**
     * Bootstraps without joining the cluster; rejoin stays disabled.
     *
     * @param accessClient
     * @param configStoreSupplier
     */
    public AccessClientBootstrap(@Nonnull AccessClient accessClient, @Nonnull Supplier<AccessClientConfigStore> configStoreSupplier) {
        // No join key is taken here, so joinKeySupplier stays null and lastClientRejoinAttempt
        // stays zero.
        validateConfigStore(configStoreSupplier);

        this.accessClient = accessClient;

        // Wait until the access server is ready.
        waitForServer();
        fetchAndSaveAccessRootCertificate();
        isRejoinEnabled = false;
    }

    public void setRejoinEnabled(boolean isRejoinEnabled) {
        // Rejoin attempts are still throttled by the five-second interval whatever this flag is
        // set to.
        log.debug("Access client rejoin enabled: {}", isRejoinEnabled);
        this.isRejoinEnabled = isRejoinEnabled;
    }

    /**
     * Replaces the accessClient field with an anonymous copy, so any auth carried by the passed-in
     * client is dropped from here on.
     */
    private void waitForServer() {
        // Use an anonymous client while waiting for the server.
        accessClient = accessClient.useAuth(null);

        // Wait until the access server is ready.
        AccessServerStartupValidator accessServerStartupValidator = new AccessServerStartupValidator(accessClient);
        accessServerStartupValidator.waitForServer();
    }

    private void bootstrapServiceFromJoinKey(@Nonnull AccessClientConfigStore configStore, @Nonnull AccessClient accessClient, @Nonnull String joinKey) {
        log.info("Cluster join: Executing join on '{}'", accessClient.getAccessServerUrl());

        // Build a claims token signed with the join key, and then call /api/v1/registry/join with this token, and get a JWT in return
        String jwtStr = buildJoinToken(configStore, configStore.getServiceNodeId(), joinKey, accessClient.shouldSkipNodeRegistration());

        log.trace("Cluster join: Calling /api/v1/registry/join with jwt str to request token");

        // Connection and HTTP errors of type AccessClientException are logged, then get() rethrows
        // any failure to the caller. On success the "token" text field of the response is
        // installed as the admin token, with rejoin as the unauthorized callback.
        Try.of(() -> accessClient.registry().join(jwtStr))
                .onFailure(AccessClientException.class, e -> logJoinError(accessClient.getAccessServerUrl(), e))
                .map(body -> body.get("token").textValue())
                .onSuccess(token -> {
                    setServiceAdminTokenAndRecoveryCallback(token, "join", this::rejoin);
                    log.info("Cluster join: Successfully joined the cluster");
                }).get();
    }

    private void logJoinError(String accessServerUrl, AccessClientException e) {
        // HTTP failures get a message built from the response; any other AccessClientException is
        // reported as an unreachable local router.
        String errorMessage = e instanceof AccessClientHttpException ? buildHttpErrorMessage((AccessClientHttpException) e) : "Error while trying to connect to local router at address: " + accessServerUrl;
        log.error("Cluster join: Failed joining the cluster; {}", errorMessage);
    }

    private String buildHttpErrorMessage(AccessClientHttpException e) {
        // For example, errors (message "a", detail "b") and (message "c", no detail) give "a; b,
        // \nc". With no errors, a 502 gets the bad-gateway text; otherwise the cause's message is
        // used, or an empty string.
        return Optional.ofNullable(e.getErrorsModel())
                .map(ErrorsModel::getErrors)
                .filter(CollectionUtils::isNotEmpty)
                .map(this::aggregateErrors)
                .orElseGet(() -> e.getStatusCode() == HttpStatus.SC_BAD_GATEWAY ? "Error while trying to connect to service registry (Bad Gateway). Please review router request log for additional information." : Optional.ofNullable(e.getCause()).map(Throwable::getMessage).orElse(""));
    }

    private String aggregateErrors(List<MessageModel> errors) {
        return errors.stream().map(this::buildErrorMessage).collect(Collectors.joining(", \n"));
    }

    private String buildErrorMessage(MessageModel error) {
        return Stream.of(error.getMessage(), error.getDetail())
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.joining("; "));
    }

    private String buildJoinToken(AccessClientConfigStore configStore,
                                  String nodeId, String joinKey, boolean skipNodeRegistration) {
        log.trace("Cluster join: Making jwt, signing with joinKey");
        try {
            // The HS256 signing key and its key id are both derived from the join key.
            byte[] paddedJoinKey = JoinKeyUtils.getSigningKey(joinKey);
            SecretKey secretKey = new SecretKeySpec(paddedJoinKey, JWSAlgorithm.HS256.getName());
            String secretKeyId = JoinKeyUtils.getKeyId(joinKey);

            long now = new Date().getTime();
            // issuedAt takes epoch milliseconds from the Date above; the claims carry node id,
            // formatted service id and the join key hash.
            JwtAccessTokenImpl.Builder jwtTokenBuilder = JwtAccessTokenImpl.builder()
                    .issuer("access-client-bootstrap")
                    .issuedAt(now)
                    .customClaim(RegisterCustomClaim.nodeId.getClaimName(), nodeId)
                    .customClaim(RegisterCustomClaim.serviceId.getClaimName(), configStore.getServiceId().getFormattedName())
                    .customClaim(RegisterCustomClaim.kid.getClaimName(), JoinKeyHashPair.getHash(joinKey));

            // The skip claim is added only when set, so its absence means node registration is
            // requested.
            if (skipNodeRegistration) {
                jwtTokenBuilder = jwtTokenBuilder.customClaim(JoinCustomClaims.skipNodeRegistration.getClaimName(), true);
            }

            //noinspection unchecked
            JwtAccessToken accessToken = jwtTokenBuilder.buildAndSign(secretKey, secretKeyId);
            return accessToken.getTokenValue();
        } catch (Exception e) {
            // Any signing or key-derivation failure surfaces as this IllegalStateException, which
            // the join Try then treats as a failure.
            throw new IllegalStateException("Could not build JWT with join key", e);
        }
    }

    public AccessClient getAccessClient() {
        return accessClient;
    }

    /**
     * The token is persisted and the bootstrap credentials are discarded before the client is
     * rebuilt, so the store holds the new token by the time the client uses it.
     */
    public void setServiceAdminTokenAndRecoveryCallback(String tokenValue, String source, @Nullable Supplier<AccessAuth> onUnauthorized) {
        log.debug("Replacing credentials in accessClient with token from '{}'", source);
        AccessClientConfigStore configStore = configStoreSupplier.get();
        configStore.storeAdminToken(tokenValue);
        configStore.discardBootstrapAdminCredentials();
        accessClient = accessClient.useAuth(new AccessAuthToken(tokenValue), onUnauthorized);
    }

    //called at bootstrap and on every rejoin
    private void fetchAndSaveAccessRootCertificate() {
        // The fetch below uses an anonymous client, so it works even while the current admin token
        // is rejected.
        try {
            AccessClientConfigStore configStore = configStoreSupplier.get();

            // Fetch new root certificate
            Certificate rootCert = accessClient.useAuth(null).cert().getRootCertificate();

            if (configStore.isRootCertificateExists()) {
                //We should save as root cert only if certificates are different
                Certificate storedRootCert = configStore.getRootCertificate();
                // The store is rewritten only when the fetched certificate differs from the saved
                // one; the client is updated with it either way.
                if (!storedRootCert.equals(rootCert)) {
                    log.info("*** Detected root certificate changed ***");
                    configStore.storeRootCertificate(rootCert);
                }
            } else {
                //Should save if no root cert was there
                configStore.storeRootCertificate(rootCert);
            }

            // Update access client's root cert
            accessClient.updateRootCertificate(rootCert);
        } catch (Exception e) {
            // Any failure here aborts the constructors; during rejoin it is caught and logged.
            throw new IllegalStateException("Failed to fetch and save root certificate from the access server.", e);
        }
    }

    /**
     * Double-checked throttle: the cheap check skips the lock, and the check inside the lock stops
     * threads queued behind a rejoin that just finished from repeating it. Callers always get the
     * client's auth as it stands afterwards.
     */
    private AccessAuth rejoin() {
        if (shouldIgnoreRejoinAttempt()) {
            return accessClient.getAuth();
        }

        // Revoke the current admin token before rejoining.
        configStoreSupplier.get().revokeAdminToken();

        synchronized (AccessClientBootstrap.rejoinLock) {
            try {
                log.trace("Cluster join: performing rejoin");
                if (shouldIgnoreRejoinAttempt()) {
                    return accessClient.getAuth();
                }
                fetchAndSaveAccessRootCertificate();
                // An anonymous client is used for the join, and on success the accessClient field
                // is replaced with the new token.
                bootstrapServiceFromJoinKey(configStoreSupplier.get(), accessClient.useAuth(null), joinKeySupplier.get());
                accessClient.updateServiceId(configStoreSupplier.get().getServiceId());
            } catch (Exception e) {
                // Failures are logged, not thrown, so the caller gets back whatever auth the
                // client still holds.
                log.error("Cluster join: failed to perform access client rejoin: {}. Consider performing a system restart in order to resolve this issue.", e.getMessage());
                log.debug("Cluster join: failed to perform access client rejoin", e);
            } finally {
                // Stamped even on failure, so another attempt waits the full five seconds.
                lastClientRejoinAttempt = DateTime.now().getMillis();
            }
            return accessClient.getAuth();
        }
    }

    /**
     * Example: with the last attempt at t=0 ms and now at 4000 ms, the cutoff is -1000 and 0 <
     * -1000 is false, so it is ignored. At 6000 ms, 0 < 1000 holds and the rejoin proceeds if
     * enabled.
     */
    private boolean shouldIgnoreRejoinAttempt() {
        // Allow one attempt per threshold interval. All other threads will return immediately.
        boolean isRejoinIntervalReached = lastClientRejoinAttempt < (DateTime.now().minusSeconds(CLIENT_REJOIN_ATTEMPT_INTERVAL_SECS).getMillis());

        // Respect the state of rejoin enabled
        return !isRejoinEnabled || !isRejoinIntervalReached;
    }
}
