/*
 * Read-only view of the engine's tunable values: mode and feature switches, request intervals and
 * timeouts, cache lifetimes, and angle, altitude and ratio limits. Each implementation decides the
 * units and defaults.
 */
package com.amap.location.engine;

/**
 * The engine's tunable values.
 */
public interface EngineSettings {
    boolean isNormalMode();

    boolean isCacheUsable();

    boolean isLocationEnabled();

    int getRequestTimeout();

    int getMinInterval();

    int getSampleInterval();

    int getRetryDelay();

    boolean isCollectSensors();

    boolean isWifiScanOnColdBootFirst();

    boolean isGpsEnabled();

    boolean isNetworkEnabled();

    long getLocationTimeout();

    long getMaxTimeout();

    long getCacheAge();

    long getCacheExpire();

    long getWifiCacheExpire();

    int getMaxAngle();

    int getMaxAltitude();

    double getFilterRatio();

    boolean isWifiScanEnabled();
}
