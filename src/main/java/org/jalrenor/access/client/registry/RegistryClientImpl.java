/*
 * Registers, replaces and removes service ids with the registry endpoint, and exchanges a join
 * token for a JSON answer, using helpers inherited from AccessClientBaseImpl. Each call checks its
 * argument for null first, then turns ServiceId values into their formatted names, since only
 * those strings go into the requests.
 */
package org.jalrenor.access.client.registry;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.http.entity.ContentType;
import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.access.common.ServiceId;
import org.jalrenor.access.rest.registry.ServiceIdModel;
import org.jalrenor.access.rest.registry.ServiceIdsModel;
import org.jalrenor.common.ArgUtils;

public class RegistryClientImpl extends AccessClientBaseImpl<RegistryClient> implements RegistryClient {
    private static final String SERVICE_ID_ERROR = "ServiceId cannot be null";
    private static final String JWT_ERROR = "Join token cannot be null";

    public RegistryClientImpl(final AccessHttpClient accessHttpClient,
                              final AccessGrpcClient grpcClient,
                              final AccessClientContext accessClientContext) {
        super(accessHttpClient, grpcClient, accessClientContext);
    }

    @Override
    public void registerServiceId(ServiceId serviceId) {
        ArgUtils.requireNonNull(serviceId, SERVICE_ID_ERROR);
        ServiceIdModel serviceIdRequest = new ServiceIdModel(serviceId.getFormattedName());
        // The null third argument sits in the slot where other calls pass a response class, so no
        // response body is mapped here.
        create("/api/v1/registry", serviceIdRequest, null);
    }

    @Override
    public void registerAndReplaceServiceIds(List<ServiceId> serviceIds) {
        ArgUtils.requireNonNull(serviceIds, SERVICE_ID_ERROR);
        // Only the list itself is null-checked; a null element makes the
        // ServiceId::getFormattedName reference throw NullPointerException during mapping, and an
        // empty list sends an empty name list.
        ServiceIdsModel serviceIdsRequest = new ServiceIdsModel(
            serviceIds.stream().map(ServiceId::getFormattedName).collect(Collectors.toList()));

        // Sync the calling service with the given list of serviceIds
        replaceByName("/api/v1/registry", "", serviceIdsRequest, null);
    }

    @Override
    public void unregisterServiceId(ServiceId serviceId) {
        ArgUtils.requireNonNull(serviceId, SERVICE_ID_ERROR);
        // The base path ends in a slash, and the formatted name is passed separately to
        // deleteByParams.
        deleteByParams("/api/v1/registry/", serviceId.getFormattedName());
    }

    @Override
    public JsonNode join(String jwt) {
        ArgUtils.requireNonNull(jwt, JWT_ERROR);
        // The token goes as a raw text/plain body rather than a JSON model, and the reply is read
        // as an untyped JsonNode.
        return create("/api/v1/registry/join", jwt, ContentType.TEXT_PLAIN, JsonNode.class);
    }
}
