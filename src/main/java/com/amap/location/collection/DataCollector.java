package com.amap.location.collection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.amap.location.collection.model.LocationSink;
import com.amap.location.collection.model.UploadEntry;
import com.amap.location.collection.upload.UploadBundle;
import com.amap.location.collection.upload.UploadData;
import com.amap.location.collector.LocationCollector;
import com.amap.location.common.AppInfo;
import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.network.IHttpClient;
import com.amap.location.encode.ProfileEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the location collector on its own thread: GPS fixes (passively, from whoever asks for them)
 * with the latest Wi-Fi scan go to LocationCollector, whose encoded samples wait here until an
 * upload takes them. At most MAX_PENDING samples are kept; the oldest go first.
 */
@SuppressWarnings("MissingPermission")
public class DataCollector {
    private static final String VERSION = "1.0.0";
    private static final int MAX_PENDING = 200;
    private static final int MAX_PER_UPLOAD = 20;

    private Context context;
    private CollectorConfig config;
    private IHttpClient httpClient;
    private HandlerThread thread;
    private LocationCollector collector;
    private final List<UploadEntry> pending = new ArrayList<UploadEntry>();
    private final ProfileEncoder encoder = new ProfileEncoder();
    private long lastScanTime;
    private boolean started;

    private final LocationSink sink = new LocationSink() {
        @Override
        public void write(int type, byte[] data) {
            synchronized (pending) {
                pending.add(new UploadEntry(type, data));
                while (pending.size() > MAX_PENDING) {
                    pending.remove(0);
                }
            }
        }
    };

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lastScanTime = SystemClock.elapsedRealtime();
        }
    };

    public static String getVersion() {
        return VERSION;
    }

    public synchronized void start(Context context, CollectorConfig config, IHttpClient httpClient) {
        if (started || context == null || config == null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.httpClient = httpClient;
        AppInfo.init(this.context);
        thread = new HandlerThread("DataCollector");
        thread.start();
        collector = new LocationCollector(this.context, sink, config.getLocationOptions(), thread.getLooper());
        collector.start();
        try {
            this.context.registerReceiver(scanReceiver,
                    new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION), null,
                    new android.os.Handler(thread.getLooper()));
            LocationManager lm = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            lm.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 0, locationListener, thread.getLooper());
        } catch (Exception e) {
            ConsoleLogger.log(e);
        }
        started = true;
    }

    /** A GPS fix with the current scan goes to the collector (on the collector thread). */
    void onLocation(Location location) {
        if (location == null || !LocationManager.GPS_PROVIDER.equals(location.getProvider())
                || !config.getLocationOptions().isEnabled()) {
            return;
        }
        List<ScanResult> scan = null;
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            scan = wm != null ? wm.getScanResults() : null;
        } catch (Exception e) {
            ConsoleLogger.log(e);
        }
        collector.onLocation(location, scan, lastScanTime, SystemClock.elapsedRealtime());
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        try {
            context.unregisterReceiver(scanReceiver);
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            lm.removeUpdates(locationListener);
        } catch (Exception e) {
            ConsoleLogger.log(e);
        }
        collector.stop();
        thread.quitSafely();
    }

    /** The oldest waiting samples, encoded for upload; null when none wait. */
    public UploadData takeUploadData() {
        UploadBundle bundle = new UploadBundle();
        synchronized (pending) {
            for (int i = 0; i < pending.size() && i < MAX_PER_UPLOAD; i++) {
                bundle.entries.add(pending.get(i));
            }
        }
        if (bundle.entries.isEmpty() || context == null) {
            return null;
        }
        byte[] data;
        synchronized (encoder) {
            data = encoder.encodeProfile(context, config, bundle);
        }
        return data == null ? null : new UploadData(data, bundle);
    }

    /** After a successful upload its samples are dropped; after a failure they stay for the next. */
    public void onUploadResult(boolean success, UploadData data) {
        if (!success || data == null || data.bundle == null) {
            return;
        }
        synchronized (pending) {
            pending.removeAll(data.bundle.entries);
        }
    }
}
