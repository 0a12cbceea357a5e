/*
 * Adapts WiFi scan results to the persistent cache. It keys entries on getKey(), compares rssi,
 * and stamps lastUpdateUtcMills when an entry is new or its rssi changed.
 */
package com.amap.location.cache;

import android.content.Context;
import android.os.Handler;

import com.amap.location.common.model.WiFi;

public final class WiFiCache extends PersistentCache<WiFi> {

  public WiFiCache(Context context, String cacheName, Handler handler) {
    super(context, cacheName, handler);
  }

  int rssi(WiFi wifi) {
    // A null WiFi reports -113 as its rssi instead of throwing.
    return wifi == null ? -113 : (wifi.rssi);
  }

  public String wifiKey(WiFi wifi) {
    return wifi == null ? "" : (wifi.getKey());
  }

  void setTime(WiFi wifi, long time) {
    if (wifi != null) {
      wifi.lastUpdateUtcMills = (time);
    }
  }

  long time(WiFi wifi) {
    return wifi == null ? 0 : (wifi.lastUpdateUtcMills);
  }

  @Override
  public String key(WiFi t) {
    return wifiKey(t);
  }

  @Override
  int signalOf(WiFi t) {
    return rssi(t);
  }

  @Override
  long timeOf(WiFi t) {
    return time(t);
  }

  @Override
  void store(WiFi state, long time) {
    setTime(state, time);
  }

}
