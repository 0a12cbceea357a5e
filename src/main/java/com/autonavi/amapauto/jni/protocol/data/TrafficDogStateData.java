package com.autonavi.amapauto.jni.protocol.data;

/**
 * State of the camera warner.
 */
public class TrafficDogStateData extends ALResponeData {
    public int status;
}
