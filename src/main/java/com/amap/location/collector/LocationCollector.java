/*
 * Joins cell and Wi-Fi sampling for each position fix and writes an encoded record to the sink.
 * start starts both collectors and registers an NMEA callback whose only effect is to record the
 * latest NMEA timestamp. onLocation drops fixes within 10 m of the last accepted one, asks each
 * collector for a sample, and encodes only when at least one of them returns data. stop removes
 * the callback, clears the handler and stops both collectors, all of which share one looper.
 */
package com.amap.location.collector;

import android.content.Context;
import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.location.collection.CollectorConfig;
import com.amap.location.collection.model.CellSnapshot;
import com.amap.location.collection.model.LocationSink;
import com.amap.location.collection.model.PositionState;
import com.amap.location.collection.model.WifiEntry;
import com.amap.location.collection.util.PositionUtils;
import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.encode.LocationRequestEncoder;
import com.amap.location.locator.ListenerRegistration;
import com.amap.location.locator.LocationFacade;

import java.util.List;

@SuppressWarnings("MissingPermission")
public class LocationCollector {

  private LocationSink sink;

  private WifiCollector wifiCollector;

  private CellCollector cellCollector;

  private ListenerRegistration nmeaListener;

  private Handler handler;

  private LocationRequestEncoder packer;

  /**
   * The last fix that passed the 10 m filter, whether or not anything was written for it.
   */
  private Location lastLocation;

  private long lastNmeaTime;

  private long lastReportTime;

  private PositionState positionState = new PositionState();

  private Context context;

  public LocationCollector(Context context, LocationSink sink, CollectorConfig.Options options, Looper looper) {
    this.context = context;
    this.sink = sink;
    handler = new Handler(looper);
    cellCollector = new CellCollector(this.context, looper);
    wifiCollector = new WifiCollector(this.context, looper);
    packer = new LocationRequestEncoder();
  }

  public void start() {
    cellCollector.start();
    wifiCollector.start();
    nmeaListener = new ListenerRegistration() {
      @Override
      public void onNmeaReceived(long timeStamp, String nmea) {
        lastNmeaTime = timeStamp;
      }
    };
    try {
      // A SecurityException or any other exception is only logged, and start carries on; the cell
      // and Wi-Fi collectors are already running by then.
      LocationFacade.getInstance(context).addLocationCallback(nmeaListener, handler.getLooper());
    } catch (SecurityException e) {
      ConsoleLogger.log(e);
    } catch (Exception e) {
      ConsoleLogger.log(e);
    }
  }

  public void onLocation(Location location, List<ScanResult> scanList, long wifiTimeStamp, long currentTime) {
    long now = SystemClock.elapsedRealtime();
    // Example: a fix 8 m from the last accepted one returns here without touching either
    // collector, while one 12 m away goes on. The first fix always goes on.
    if (lastLocation != null && location.distanceTo(lastLocation) < 10) {
      return;
    }
    CellSnapshot cell = cellCollector.locate(location);
    List<WifiEntry> wifi = wifiCollector.getWifiList(location, scanList, wifiTimeStamp, currentTime);
    if (cell != null || wifi != null) { // do not report location only entry
      // positionState is reused and refilled for each record. lastNmeaTime stays 0 until the first
      // NMEA sentence arrives.
      PositionUtils.fillState(positionState, location, lastNmeaTime, currentTime);
      byte[] packedBytes = packer.encodeLocation(context, positionState, cell, wifiCollector.getBssid(), wifi);
      if (packedBytes != null) {
        sink.write(0, packedBytes);
      }
    }
    // Updated even when nothing was written, so the next 10 m check measures from this fix.
    lastLocation = location;
    lastReportTime = now;
  }

  public void stop() {
    try{
      LocationFacade.getInstance(context).removeLocationCallback(nmeaListener);
    }catch (Exception e){
      ConsoleLogger.log(e);
    }
    handler.removeCallbacksAndMessages(null);
    cellCollector.stop();
    wifiCollector.stop();
  }
}
