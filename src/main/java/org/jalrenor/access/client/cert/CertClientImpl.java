/*
 * Fetches the access service's root certificate over REST and parses it into an X.509 Certificate.
 * The HTTP and gRPC clients and the context are handed to the base class, and this method reads
 * the HTTP client back through accessHttpClient().
 */
package org.jalrenor.access.client.cert;

import jakarta.annotation.Nonnull;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Base64;

import org.jalrenor.access.client.AccessClientBaseImpl;
import org.jalrenor.access.client.AccessClientContext;
import org.jalrenor.access.client.AccessClientException;
import org.jalrenor.access.client.grpc.AccessGrpcClient;
import org.jalrenor.access.client.http.AccessHttpClient;
import org.jalrenor.client.http.RestRequest;
import org.jalrenor.client.http.RestResponse;

public class CertClientImpl extends AccessClientBaseImpl<CertClient> implements CertClient {

    public CertClientImpl(AccessHttpClient accessHttpClient, AccessGrpcClient grpcClient, AccessClientContext accessClientContext) {
        super(accessHttpClient, grpcClient, accessClientContext);
    }

    @Nonnull
    @Override
    public Certificate getRootCertificate() {
        try {
            RestRequest request = RestRequest.get("/api/v1/cert/root").build();
            // The whole response body is read as one Base64 string, and the basic decoder throws
            // IllegalArgumentException on line breaks or any character outside its alphabet.
            RestResponse response = accessHttpClient().restCall(request, true);
            String certBase64Encoded = response.getBodyAsString();
            byte[] decoded = Base64.getDecoder().decode(certBase64Encoded);

            CertificateFactory certificateFactory = CertificateFactory.getInstance("X509");
            return certificateFactory.generateCertificate(new ByteArrayInputStream(decoded));
        } catch (IllegalArgumentException | CertificateException e) {
            throw new AccessClientException("Failed to parse fetched root X509 certificate bytes in base64", e);
        }
    }
}
