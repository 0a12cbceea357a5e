package com.autonavi.amapauto.jni.protocol.data;

/**
 * Result codes of HTTP requests made for the engine.
 */
public class HttpResultCode {
    public static final int SUCCESS = 0;
}
