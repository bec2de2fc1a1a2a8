// Stand-in for the maker's general library (not served by any registry): an in-memory RestResponse.
package org.jalrenor.client.http;

import jakarta.annotation.Nullable;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class RestResponseImpl implements RestResponse {

    private final int statusCode;
    @Nullable
    private final byte[] body;
    private final Charset charset;

    /**
     * @param charset the body's charset; UTF-8 when null
     */
    public RestResponseImpl(int statusCode, @Nullable byte[] body, @Nullable Charset charset) {
        this.statusCode = statusCode;
        this.body = body;
        this.charset = charset != null ? charset : StandardCharsets.UTF_8;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    @Nullable
    public byte[] getBody() {
        return body;
    }

    @Override
    @Nullable
    public String getBodyAsString() {
        return body == null ? null : new String(body, charset);
    }

    @Override
    public boolean isSuccessful() {
        return statusCode >= 200 && statusCode < 300;
    }
}
