package com.amap.location.engine.provider;

/**
 * Settings the SDK hands the engine.
 */
public interface SdkSettings {
    int getCheckCountryFlag();
}
