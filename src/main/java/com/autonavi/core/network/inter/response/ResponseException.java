package com.autonavi.core.network.inter.response;

/**
 * Why a request failed: the status code when the server answered (else -1) and the cause.
 */
public class ResponseException extends Exception {
    public final int statusCode;

    public ResponseException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
