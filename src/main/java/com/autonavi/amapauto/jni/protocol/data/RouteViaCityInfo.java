package com.autonavi.amapauto.jni.protocol.data;

/**
 * A city a route passes.
 */
public class RouteViaCityInfo {
    public String viaCityName;
}
