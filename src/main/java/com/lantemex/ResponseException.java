/*
 * An IOException that keeps the response code and a retryable flag, which Utils.shouldRetry
 * decides once from the network policy.
 */
package com.lantemex;

import java.io.IOException;

public final class ResponseException extends IOException {
    final boolean retryable;
    final int responseCode;

    public ResponseException(String message, int networkPolicy, int responseCode) {
        super(message);
        this.retryable = Utils.shouldRetry(networkPolicy);
        this.responseCode = responseCode;
    }
}
