package com.autonavi.amapauto.jni.protocol.data;

/**
 * Navigation type (car, truck ...).
 */
public class NaviTypeData extends ALResponeData {
    public int naviType;
}
