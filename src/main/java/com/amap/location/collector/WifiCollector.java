/*
 * Chooses which Wi-Fi scan results go with a position fix and tracks the connected access point's
 * address. start registers a network-state receiver on the handler and reads the address once;
 * each later state broadcast reads it again, and getBssid returns the latest value. getWifiList
 * accepts a scan only when Wi-Fi is on and the scan is fresh for the current speed and non-empty.
 * It must also be the first accepted scan, follow enough movement, or differ from the last
 * accepted scan. It then refills and returns a reused entry list and remembers the scan and
 * position.
 */
package com.amap.location.collector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.location.collection.model.WifiEntry;
import com.amap.location.collection.util.WifiUtils;
import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.util.MacParser;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionReporter;

@SuppressWarnings("MissingPermission")
public class WifiCollector {

  private Context context;

  private WifiManager wifiManager;

  private Handler handler;

  private BroadcastReceiver stateReceiver;

  /**
   * -1 until a connection address has been parsed. It is reset to -1 before each refresh, so a
   * failed read leaves no stale value.
   */
  private long lastBssid = -1;

  /**
   * A copy of the last accepted scan, which shouldScan compares new scans against.
   */
  private List<ScanResult> scanResults = new ArrayList<>();

  private Location lastLocation;

  /**
   * Reused output list: every caller of getWifiList gets this same instance, refilled on the next
   * accepted scan.
   */
  private ArrayList<WifiEntry> wifiList = new ArrayList<WifiEntry>();

  public WifiCollector(Context context, Looper looper) {
    this.context = context;
    wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    handler = new Handler(looper);
  }

  private void onWifiStateChanged(Intent intent) {
    String action = intent.getAction();
    if (action == null) {
      return;
    }
    // Same matching scheme as CellCollector's airplane receiver: only the network-state action
    // sets c to 0 and triggers refreshBssid.
    char c = 65535;
    switch (action.hashCode()) {
      case -343630553:
        if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
          c = 0;
        }
        break;
    }
    switch (c) {
      case 0:
        refreshBssid();
        break;
    }
  }

  private boolean isMovedSignificantly(Location location) {
    // 默认是静止很难移动的范围
    float d = 10;
    // 超过36km/h
    if (location.getSpeed() > 10) {
      d = 200;
    } else if (location.getSpeed() > 2) {// 超过7.2km/h
      d = 50;
    }
    // Example: at 15 m/s a 150 m move does not count (the threshold is 200), at 5 m/s a 60 m move
    // does (threshold 50), and when still, anything beyond 10 m counts. lastLocation must be
    // non-null.
    return location.distanceTo(lastLocation) > d;
  }

  /**
   * 判断 WiFi 扫描结果是否足够新（移动时 2s 内，否则 3.5s 内）
   */
  private boolean isRecentScan(Location location, long wifiScanTimeStamp, long now) {
    // A speed of 10 or more (inclusive, unlike isMovedSignificantly) shortens the window. A scan
    // at 10000 ms checked at 12100 ms is stale when moving (2100 ≥ 2000) but fresh otherwise. A
    // timestamp of 0 or less always counts as stale.
    long t = 3500;
    if (location.getSpeed() >= 10) {// 移动时的处理
      t = 2000;
    }
    return wifiScanTimeStamp > 0 && (now - wifiScanTimeStamp < t);
  }

  private boolean shouldScan(Location location, List<ScanResult> scanList, long wifiTimeStamp, long currentTime) {
    if (!WifiUtils.isWifiEnabled(wifiManager)) {
      return false;
    }

    // isMovedSignificantly is reached only once lastLocation is set. The similarity test compares
    // against the previous accepted scan, with 0.5 passed to WifiUtils.isSimilar.
    return isRecentScan(location, wifiTimeStamp, currentTime)
        && scanList != null && scanList.size() > 0
        && (lastLocation == null || isMovedSignificantly(location)
        || !WifiUtils.isSimilar(scanList, scanResults, 0.5));
  }

  /**
   * Bssid 为主链接 Ap 的 Mac 地址
   */
  private void refreshBssid() {
    lastBssid = -1;
    try {
      WifiInfo info = wifiManager != null ? wifiManager
          .getConnectionInfo() : null;
      if (info == null) {
        return;
      }
      // If parsing throws, lastBssid keeps the -1 set above.
      lastBssid = MacParser.parseMac(info.getBSSID());
    } catch (Throwable t) {
      ConsoleLogger.log(t);
    }
  }

  public List<WifiEntry> getWifiList(Location location, List<ScanResult> scanList, long wifiTimeStamp, long currentTime) {
    List<WifiEntry> wifiEntries = null;
    if (shouldScan(location, scanList, wifiTimeStamp, currentTime)) {
      WifiUtils.fillEntries(wifiList, scanList);
      // Keeping a copy rather than the caller's list means the next similarity check compares
      // against this scan even if the caller reuses its list.
      scanResults.clear();
      scanResults.addAll(scanList);
      lastLocation = location;
      wifiEntries = wifiList;
    }
    return wifiEntries;
  }

  public void start() {
    stateReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Any Throwable from handling the broadcast is swallowed inside the receiver.
        try {
          onWifiStateChanged(intent);
        } catch (Throwable ignore) {
        }
      }
    };
    IntentFilter filter = new IntentFilter();
    filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
    try {
      // Registered on handler, so refreshBssid runs from broadcasts on the collector's looper.
      context.registerReceiver(stateReceiver, filter, null, handler);
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
    // 第一次启动刷新BSSID
    refreshBssid();
  }

  public void stop() {
    if (stateReceiver != null) {
      try {
        context.unregisterReceiver(stateReceiver);
        // Cleared only after the receiver is unregistered without error, so a failed attempt is
        // tried again on the next stop.
        stateReceiver = null;
      } catch (Exception e) {
        ExceptionReporter.report(e);
      }
    }
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  public long getBssid() {
    return lastBssid;
  }
}
