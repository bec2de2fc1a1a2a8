package org.jalrenor.access.client.token;

/**
 * The access server's token verification answer; the same as the common one.
 */
public interface TokenVerifyResponse extends org.jalrenor.access.common.token.TokenVerifyResponse {
}
