package com.autonavi.amapauto.jni.protocol.data;

/**
 * Answer to an HTTP request made for the engine.
 */
public class HttpResponseData {
    public int requestId;
    public int resultCode;
    public String dataJson;
}
