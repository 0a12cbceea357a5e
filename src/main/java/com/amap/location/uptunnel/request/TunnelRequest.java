package com.amap.location.uptunnel.request;

/**
 * A record to send without waiting for a batch.
 */
public class TunnelRequest {
    public final int code;
    public final byte[] data;

    public TunnelRequest(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }
}
