package com.autonavi.amapauto.jni.protocol.data;

/**
 * An HTTP request the engine asks the app to make.
 */
public class HttpRequestParam {
    public int requestId;
    public String bodyContent;
}
