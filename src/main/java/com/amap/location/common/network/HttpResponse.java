package com.amap.location.common.network;

import java.util.List;
import java.util.Map;

/**
 * A response: status code, headers and body.
 */
public class HttpResponse {
    public int statusCode;
    public Map<String, List<String>> headers;
    public byte[] body;
}
