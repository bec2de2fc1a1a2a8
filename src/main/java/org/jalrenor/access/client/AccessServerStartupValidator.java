/*
 * Blocks startup until the Access server answers a ping, retrying through ExecutionUtils with the
 * retry count taken from the client's system settings. A ping failure of type
 * AccessClientException becomes a RetryException carrying a readable message, while other failures
 * pass through unchanged. waitForServer blocks on the returned future, and @SneakyThrows rethrows
 * its checked exceptions.
 */
package org.jalrenor.access.client;

import static io.vavr.API.$;
import static io.vavr.API.Case;
import static io.vavr.Predicates.instanceOf;

import io.vavr.control.Try;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import lombok.SneakyThrows;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpStatus;
import org.jalrenor.access.client.common.TenantRunnableWrapper;
import org.jalrenor.access.client.model.ErrorsModel;
import org.jalrenor.access.client.model.MessageModel;
import org.jalrenor.common.ExecutionUtils;
import org.jalrenor.common.RetryException;
import org.jalrenor.common.Retryable;
import org.slf4j.event.Level;

/**
 * Validate access server is available during the startup.
 */
@Slf4j
class AccessServerStartupValidator {

    private static final String BAD_GATEWAY_ERROR = "Error while trying to connect to service registry (Bad Gateway). " +
            "Please review router request log for additional information.";
    private static final String ROUTER_CONNECTION_FAILURE = "Error while trying to connect to local router at address '%s': %s";
    private final AccessClient accessClient;

    AccessServerStartupValidator(AccessClient accessClient) {
        this.accessClient = accessClient;
    }

    @SneakyThrows
    void waitForServer() {
        executeWithRetries(this::pingAccess).get();
        log.debug("Cluster join: Successfully pinged service registry");
    }

    /**
     * Try.get returns null on success and otherwise rethrows the failure, mapped or as is.
     */
    private Void pingAccess() {
        return Try.run(accessClient::ping)
                .mapFailure(Case($(instanceOf(AccessClientException.class)), this::convertToRetryException))
                .get();
    }

    /**
     * An HTTP failure gets a message built from its status. Any other failure names the server URL
     * and the cause's message, or "" when there is no cause.
     */
    private RetryException convertToRetryException(AccessClientException e) {
        String error = e instanceof AccessClientHttpException exception
                ? buildHttpErrorMessage(exception)
                : String.format(ROUTER_CONNECTION_FAILURE,
                        accessClient.getAccessServerUrl(),
                        Optional.ofNullable(e.getCause()).map(Throwable::getMessage).orElse(""));
        return new RetryException(error, e);
    }

    private String buildHttpErrorMessage(AccessClientHttpException e) {
        // A 502 response gives the fixed Bad Gateway text. Otherwise the non-blank error messages
        // are joined, so errors "a", " " and "b" give "a, b". A null errors model gives "".
        return e.getStatusCode() == HttpStatus.SC_BAD_GATEWAY
                ? BAD_GATEWAY_ERROR
                : aggregateHttpErrors(e.getErrorsModel());
    }

    /**
     * @param errors Access Http errors model {@link ErrorsModel}
     * @return An aggregated error message from response's body
     */
    private String aggregateHttpErrors(ErrorsModel errors) {
        return Optional.ofNullable(errors)
                .map(errorsModel -> errorsModel.getErrors().stream()
                        .map(MessageModel::getMessage)
                        .filter(StringUtils::isNotBlank)
                        .collect(Collectors.joining(", ")))
                .orElse("");
    }

    private <T> CompletableFuture<T> executeWithRetries(Retryable<T> retryableFunc) {
        ExecutionUtils.RetryOptions retryOptions = ExecutionUtils.RetryOptions.builder()
                        .numberOfRetries(accessClient.system().getStartupPingRetries())
                        .bulkExceptionReportSize(5)
                        .retryLog("Cluster join: Retry ${RETRY}: Service registry ping failed, will retry. ${ERROR}")
                        .failedLog("Cluster join: Service registry ping failed; ${ERROR}")
                        .logLevel(Level.INFO)
                        .truncateTraceId(false).build();
        // When a tenant ID is present, each attempt is wrapped in a TenantRunnableWrapper for that
        // tenant, so the ping runs in the tenant's scope.
        return accessClient.getTenantID().isPresent()
                ? ExecutionUtils.retry(retryableFunc, retryOptions, r -> new TenantRunnableWrapper(accessClient.getTenantID().get(), r))
                : ExecutionUtils.retry(retryableFunc, retryOptions);
    }
}
