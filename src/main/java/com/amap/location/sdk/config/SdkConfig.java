/*
 * Provides the engine's EngineSettings from constant defaults and four switches. Cache and wifi
 * switches are set from JSON by RequestConfigs.applyConfig. fastMode changes several values at
 * once: shorter sampling and cache age, no cache use and no ratio filtering.
 */
package com.amap.location.sdk.config;

import com.amap.location.engine.EngineSettings;

public class SdkConfig implements EngineSettings {
  /**
   * Durations are in milliseconds, e.g. 45000 is 45 s for a request.
   */
  public static final int DEFAULT_REQUEST_TIMEOUT = 45000;
  public static final int DEFAULT_MIN_INTERVAL = 3000;
  public static final int DEFAULT_SAMPLE_INTERVAL = 10000;
  public static final int DEFAULT_RETRY_DELAY = 1500; // 1.5s
  public static final long DEFAULT_LOCATION_TIMEOUT = 3 * 1000;
  public static final long DEFAULT_MAX_TIMEOUT = Long.MAX_VALUE;
  public static final long DEFAULT_CACHE_AGE = 20 * 1000;
  public static final long DEFAULT_CACHE_EXPIRE = 20 * 1000;
  public static final long DEFAULT_WIFI_CACHE_EXPIRE = 10 * 1000;
  public static final int DEFAULT_MAX_ANGLE = 360;
  /**
   * 36000 * 1000 = 36,000,000, which still fits in an int.
   */
  public static final int DEFAULT_MAX_ALTITUDE = 36000 * 1000;
  public static final double DEFAULT_FILTER_RATIO = 0.618;
  private boolean cacheEnabled = true;
  private boolean wifiScanOnColdBootFirst = false;
  private boolean wifiScanEnabled = true;
  private boolean fastMode = false;

  public void setFastMode(boolean fastMode) {
    this.fastMode = fastMode;
  }

  @Override
  public boolean isNormalMode() {
    return !fastMode;
  }

  public void setCacheEnabled(boolean cacheEnabled) {
    this.cacheEnabled = cacheEnabled;
  }

  /**
   * Fast mode disables cache use even when cacheEnabled is true.
   */
  @Override
  public boolean isCacheUsable() {
    return cacheEnabled && !fastMode;
  }

  public void setWifiScanOnColdBootFirst(boolean wifiScanOnColdBootFirst) {
    this.wifiScanOnColdBootFirst = wifiScanOnColdBootFirst;
  }

  @Override
  public boolean isLocationEnabled() {
    return true;
  }

  @Override
  public int getRequestTimeout() {
    return DEFAULT_REQUEST_TIMEOUT;
  }

  public void setWifiScanEnabled(boolean wifiScanEnabled) {
    this.wifiScanEnabled = wifiScanEnabled;
  }

  @Override
  public int getMinInterval() {
    return DEFAULT_MIN_INTERVAL;
  }

  /**
   * Fast mode samples at the minimum interval, 3000 ms instead of 10000 ms.
   */
  @Override
  public int getSampleInterval() {
    if (fastMode) {
      return DEFAULT_MIN_INTERVAL;
    } else {
      return DEFAULT_SAMPLE_INTERVAL;
    }
  }

  @Override
  public int getRetryDelay() {
    return DEFAULT_RETRY_DELAY;
  }

  @Override
  public boolean isCollectSensors() {
    return true;
  }

  @Override
  public boolean isWifiScanOnColdBootFirst() {
    return wifiScanOnColdBootFirst;
  }

  @Override
  public boolean isGpsEnabled() {
    return true;
  }

  @Override
  public boolean isNetworkEnabled() {
    return true;
  }

  @Override
  public long getLocationTimeout() {
    return DEFAULT_LOCATION_TIMEOUT;
  }

  @Override
  public long getMaxTimeout() {
    return DEFAULT_MAX_TIMEOUT;
  }

  /**
   * Fast mode shortens the allowed cache age to 20000 / 4 = 5000 ms.
   */
  @Override
  public long getCacheAge() {
    if (fastMode) {
      return DEFAULT_CACHE_AGE / 4;
    } else {
      return DEFAULT_CACHE_AGE;
    }
  }

  @Override
  public long getCacheExpire() {
    return DEFAULT_CACHE_EXPIRE;
  }

  @Override
  public long getWifiCacheExpire() {
    return DEFAULT_WIFI_CACHE_EXPIRE;
  }

  @Override
  public int getMaxAngle() {
    return DEFAULT_MAX_ANGLE;
  }

  @Override
  public int getMaxAltitude() {
    return DEFAULT_MAX_ALTITUDE;
  }

  /**
   * A ratio of 1.0 is used in fast mode instead of 0.618.
   */
  @Override
  public double getFilterRatio() {
    if (fastMode) {
      return 1.0;
    } else {
      return DEFAULT_FILTER_RATIO;
    }
  }

  @Override
  public boolean isWifiScanEnabled() {
    return wifiScanEnabled;
  }
}
