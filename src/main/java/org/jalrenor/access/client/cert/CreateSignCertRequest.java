/*
 * Holds a service id, a public key and an optional expiry for a certificate signing request, and
 * serializes them as a JSON object string. The key is sent as Base64 of its encoded form, and
 * toString returns the same JSON.
 */
package org.jalrenor.access.client.cert;

import com.google.common.collect.Maps;

import jakarta.annotation.Nonnull;
import jakarta.annotation.Nullable;

import java.security.PublicKey;
import java.util.Base64;
import java.util.Map;

import org.jalrenor.access.common.ServiceId;
import org.jalrenor.common.JsonUtils;

public class CreateSignCertRequest {

    private final PublicKey publicKey;
    private final ServiceId serviceId;
    private final Long expiry;

    public CreateSignCertRequest(@Nonnull ServiceId serviceId, @Nonnull PublicKey publicKey, @Nullable Long expiry) {
        this.serviceId = serviceId;
        this.publicKey = publicKey;
        this.expiry = expiry;
    }

    public String toJsonString() {
        // base64 encoded serialized keys
        var publicKeyBase64 = Base64.getEncoder().encodeToString(
                publicKey.getEncoded());

        Map<String, Object> jsonObject = Maps.newHashMap();
        jsonObject.put("service_id", serviceId.getFormattedName());
        jsonObject.put("public_key", publicKeyBase64);

        // When expiry is null the key is left out entirely rather than written as null, so the
        // object then has only service_id and public_key.
        if (expiry != null) {
            jsonObject.put("expiry", expiry);
        }
        return JsonUtils.getInstance().valueToString(jsonObject);
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
