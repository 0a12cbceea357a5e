package com.autonavi.amapauto.jni.protocol.data;

/**
 * Result of a JSON protocol message; 10000 is success.
 */
public class JsonResult {
    public int resultCode;
}
