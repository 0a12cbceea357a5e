package com.autonavi.amapauto.jni.protocol.data;

/**
 * A named path setting.
 */
public class PathInfo {
    public String name;
    public String data;
}
