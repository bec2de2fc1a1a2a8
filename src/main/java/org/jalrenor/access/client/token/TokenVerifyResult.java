package org.jalrenor.access.client.token;

/**
 * The token verification result of the client's own verifiers; the same as the common one.
 */
public interface TokenVerifyResult extends org.jalrenor.access.common.token.TokenVerifyResult {
}
