package com.autonavi.amapauto.jni.protocol.data;

/**
 * Name and address of the current position.
 */
public class MyLocationData extends ALResponeData {
    public String name;
    public String myLocationName;
}
