package com.amap.location.common.network;

import java.util.Map;

/**
 * A POST request: url, body, headers and timeout in milliseconds.
 */
public class HttpRequest {
    public String url;
    public byte[] body;
    public Map<String, String> headers;
    public int timeout;
}
