package com.amap.location.engine;

import com.amap.location.protocol.ProtocolParams;

/**
 * The request types of the network location engine.
 */
public class LocationEngine {

    /** Parameters sent with every location request. */
    public static class RequestConfig {
        public ProtocolParams protocolParams;
    }

    /** Per-request options. */
    public static class RequestOptions {
        public boolean multi;
        public boolean reverseGeo;
    }
}
