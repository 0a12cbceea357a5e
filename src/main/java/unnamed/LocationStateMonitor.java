/*
 * Singleton that watches connectivity and positioning conditions and pushes them to
 * LocationLinkMonitorNative, mostly as integer slot/value pairs through switchState plus dedicated
 * monitor calls. startMonitor registers a broadcast receiver for Wi-Fi, provider, connectivity and
 * airplane-mode changes. It also adds satellite and NMEA listeners on the main looper, requests
 * GPS updates when GPS is enabled and permitted, and then pushes a full snapshot. stopMonitor
 * undoes the registrations. The query helpers turn system state into 0/1 values and fall back to 0
 * or false when a service call throws.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.amap.location.sdk.fusion.interfaces.LocationNmeaListener;
import com.amap.location.sdk.fusion.interfaces.LocationSatelliteListener;
import com.autonavi.amapauto.location.LocationLinkMonitorNative;
import com.autonavi.amapauto.utils.Logger;
import com.autonavi.amapauto.utils.PermissionUtils;

import java.util.List;

/**
 *
 * 定位状态监控，告知融合层
 */

public class LocationStateMonitor {
    public static final String TAG = "mm";
    private Context context;
    private WifiManager wifiManager;
    private LocationManager locationManager;
    private TelephonyManager telephonyManager;
    private ConnectivityManager connectivityManager;
    private LocationManagerProxy locationManagerProxy;

    /**
     * Built eagerly when the class is first used, so AppContextHolder must already hold a context
     * at that point.
     */
    private static LocationStateMonitor sInstance = new LocationStateMonitor();

    public static LocationStateMonitor getInstance() {
        return sInstance;
    }

    private LocationStateMonitor() {
        // Holds the application context so this long-lived singleton does not keep a shorter-lived
        // context alive.
        context = AppContextHolder.getInstance().getContext().getApplicationContext();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        locationManagerProxy = LocationManagerProxy.getInstance();
    }

    /**
     * Maps each broadcast to a native update. A scan result sends the result count, and any
     * exception while reading results sends 0. A Wi-Fi state change is only logged. A provider
     * change resends slots 7 and 6, and a connectivity change resends slots 4 and 3. An
     * airplane-mode change reuses size to carry the setting value, which is sent on slot 1.
     */
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d(TAG, "onReceive:intent.getAction()={?}", intent.getAction());

            String action = intent.getAction();
            int size = 0;
            switch (action) {
                case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION:
                    try {
                        List<ScanResult> results = wifiManager.getScanResults();
                        size = results.size();
                    } catch (Exception e) {
                        size = 0;
                    }
                    LocationLinkMonitorNative.wifiResultMonitor(size);

                    Logger.d(TAG, "getScanResults.size={?}", size);
                    break;
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
                    Logger.d(TAG, "state={?}", state);
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    updateLocationStates();
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    updateConnectInfo();
                    break;
                case Intent.ACTION_AIRPLANE_MODE_CHANGED:
                     size = getAirplaneMode();
                    LocationLinkMonitorNative.switchState(1, size);
                    Logger.d(TAG, "isAirpLane={?}", size);
                    break;
            }
        }
    };

    /**
     * Checks against the holder's application context rather than the cached field; the result is
     * logged and returned.
     */
    public boolean checkPermission(String permission) {

        boolean hasPermission = ActivityCompat.checkSelfPermission(AppContextHolder.getInstance().getContext().getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
        Logger.d(TAG, "checkPermission,permission:{?},hasPermission:{?}", permission, hasPermission);
        return hasPermission;
    }

    /**
     * Registers the receiver and listeners first, then requests 1-second GPS updates only if GPS
     * is enabled and fine location is granted; a failure there is reported and does not stop the
     * rest. It then sends the GPS fix state on slot 0 before updateAllStates pushes the remaining
     * slots.
     */
    @SuppressLint("MissingPermission")
    public void startMonitor() {
        Logger.d(TAG, "startMonitor");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);

        AppContextHolder.getInstance().getContext().getApplicationContext().registerReceiver(wifiStateReceiver, intentFilter);

        locationManagerProxy.addSatelliteListener(satelliteListener, Looper.getMainLooper());
        locationManagerProxy.addNmeaListener(nmeaListener, Looper.getMainLooper());

        if (isGpsEnabled() && checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {

            try {
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 1000, 0, gpsListener, Looper.getMainLooper());
                Logger.d(TAG, "mLocationManager.requestLocationUpdates");
            } catch (Exception e) {
                ExceptionReporter.report(e);
                Logger.d(TAG, "mLocationManager.requestLocationUpdates Exception");
            }
        }

        Logger.d(TAG, "isProviderEnabled(LocationManagerProxy.AN_LOCATION_GPS)={?}", isGpsEnabled());
        Logger.d(TAG, "isProviderEnabled(LocationManagerProxy.AN_LOCATION_NETWORK)={?}", isNetworkEnabled());

        LocationLinkMonitorNative.switchState(0, getGpsFixState());

        updateAllStates();

    }

    /**
     * Must only follow startMonitor: unregisterReceiver sits outside the try and throws
     * IllegalArgumentException for a receiver that was never registered. Listener and update
     * removal failures are reported and swallowed.
     */
    @SuppressLint("MissingPermission")
    public void stopMonitor() {

        AppContextHolder.getInstance().getContext().getApplicationContext().unregisterReceiver(wifiStateReceiver);
        try {
            locationManagerProxy.removeSatelliteListener(satelliteListener);
            locationManagerProxy.removeNmeaListener(nmeaListener);
            locationManager.removeUpdates(gpsListener);
        } catch (Exception e) {
            ExceptionReporter.report(e);
            Logger.d(TAG, "mLocationManager.removeUpdates Exception");
        }
    }

    /**
     * With no active network, slots 4 and 3 are both 0. Wi-Fi sends 4=1 and 3=0, and mobile sends
     * 4=0 and 3=1. Any other network type sends nothing, so the native side keeps its previous
     * values. Exceptions are only logged.
     */
    @SuppressLint("MissingPermission")
    public void updateConnectInfo() {
        try {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            Logger.d(TAG, "updateConnectInfo,networkInfo={?}", networkInfo);
            if (networkInfo == null) {
                LocationLinkMonitorNative.switchState(4, 0);
                LocationLinkMonitorNative.switchState(3, 0);
                return;
            }

            int netType = networkInfo.getType();
            Logger.d(TAG, "updateConnectInfo，netType={?}", netType);
            if (netType == ConnectivityManager.TYPE_WIFI) {

                LocationLinkMonitorNative.switchState(4, 1);
                LocationLinkMonitorNative.switchState(3, 0);
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {

                LocationLinkMonitorNative.switchState(4, 0);
                LocationLinkMonitorNative.switchState(3, 1);
            }
        } catch (Exception e) {
            Logger.d(TAG, "updateConnectInfo，Exception={?}", e.getMessage());
        }
    }

    /**
     * Pushes slots 7 and 6 (providers), 4 and 3 (connectivity), 1 (airplane mode) and 5
     * (fine-location permission as 1/0). The results of getGpsFixState and getWifiState are not
     * sent from here.
     */
    public void updateAllStates() {

        getGpsFixState();

        updateLocationStates();
        updateConnectInfo();

        LocationLinkMonitorNative.switchState(1, getAirplaneMode());
        int hasFineLocPermission = hasFineLocationPermission();
        LocationLinkMonitorNative.switchState(5, hasFineLocPermission);

        getWifiState();

    }

    /**
     * Sends 1 or 0 for each provider: slot 7 for GPS and slot 6 for network.
     */
    public void updateLocationStates() {
        boolean isGPS = isGpsEnabled();
        boolean isNetworkLoc = isNetworkEnabled();
        LocationLinkMonitorNative.switchState(7, isGPS ? 1 : 0);
        LocationLinkMonitorNative.switchState(6, isNetworkLoc ? 1 : 0);

        Logger.d(TAG, "isGPS={?},isNetworkLoc={?}", isGPS, isNetworkLoc);
    }

    /**
     * Any exception, including a missing LocationManager, is treated as disabled.
     */
    public boolean isGpsEnabled() {
        boolean gpsEnabled;
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            gpsEnabled = false;
        }
        return gpsEnabled;
    }

    /**
     * 0/1 form of isGpsEnabled, also 0 when no LocationManager is available.
     */
    public int getGpsState() {
        if (locationManager == null) {
            return 0;
        }

        return isGpsEnabled() ? 1 : 0;
    }


    /**
     * Same fallback as isGpsEnabled: any exception means disabled.
     */
    public boolean isNetworkEnabled() {
        boolean networkEnabled;
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            networkEnabled = false;
        }

        return networkEnabled;
    }

    public int getNetworkState() {
        if (locationManager == null) {
            return 0;
        }

        return isNetworkEnabled() ? 1 : 0;
    }


    /**
     * Returns 1 only when the system GPS provider is enabled and the proxy reports its provider 1
     * enabled; otherwise 0.
     */
    public int getGpsFixState() {

        boolean isGPSEnable = isGpsEnabled();
        if (!isGPSEnable) {
            return 0;
        }

        if (locationManagerProxy == null) {
            return 0;
        }

        boolean isGPSFixReady = locationManagerProxy.isProviderEnabled(1);
        return isGPSFixReady ? 1 : 0;
    }

    /**
     * Reads the airplane-mode setting with 0 as the default when it is absent. The raw value is
     * returned as is, so callers send whatever non-zero value the setting holds.
     */
    public int getAirplaneMode() {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0);
    }

    /**
     * 1 when fine location is granted according to PermissionUtils, else 0.
     */
    public int hasFineLocationPermission() {

        return PermissionUtils.checkPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION) ? 1 : 0;
    }

    /**
     * Returns 0 when there is no WifiManager, ACCESS_WIFI_STATE is not granted, or the query
     * throws; otherwise 1 if Wi-Fi is enabled.
     */
    public int getWifiState() {

        if (wifiManager == null) {
            return 0;
        }

        boolean hasPerm = checkPermission(Manifest.permission.ACCESS_WIFI_STATE);
        if (!hasPerm) {
            return 0;
        }

        try {
            return wifiManager.isWifiEnabled() ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * On API 17 and up, returns 1 as soon as any cell in getAllCellInfo is registered; a null list
     * counts as unregistered. On older versions, any non-null cell location counts. A
     * SecurityException is logged and yields 0, but other exceptions propagate.
     */
    @SuppressLint("MissingPermission")
    public int hasCellRegistration() {
        boolean registerd = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
                if (cellInfoList != null) {
                    for (CellInfo cellInfo : cellInfoList) {
                        if (cellInfo.isRegistered()) {
                            registerd = true;
                            break;
                        }
                    }
                }
            } else {

                CellLocation location = telephonyManager.getCellLocation();
                registerd = location != null;
            }
        } catch (SecurityException e) {
            Logger.d(TAG, "SecurityException");
        }

        if (registerd) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * From KitKat on, location is on unless LOCATION_MODE equals LOCATION_MODE_OFF, and a missing
     * setting is reported and treated as off. Earlier versions count any non-empty
     * allowed-providers string as on.
     */
    public boolean isLocationServiceOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locMode = Settings.Secure.getInt(AppContextHolder.getInstance().getContext().getContentResolver(), Settings.Secure.LOCATION_MODE);
                if (locMode == Settings.Secure.LOCATION_MODE_OFF) {
                    return false;
                } else {
                    return true;
                }
            } catch (Settings.SettingNotFoundException e) {
                ExceptionReporter.report(e);
                return false;
            }
        } else {
            String locStr = Settings.Secure.getString(AppContextHolder.getInstance().getContext().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (TextUtils.isEmpty(locStr)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Only signals the native side that a GPS-provider fix arrived; no location data is passed.
     * The remaining callbacks deliberately do nothing.
     */
    private LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null && location.getProvider().equals(LocationManager.GPS_PROVIDER)) {

                Logger.d(TAG, "GpsListener.onLocationChanged");
                LocationLinkMonitorNative.sysGpsMonitor();
            }
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * Forwards the total and used-in-fix satellite counts on each change; tdop and the other
     * callbacks are unused.
     */
    private LocationSatelliteListener satelliteListener = new LocationSatelliteListener() {

        @Override
        public void onSatelliteChanged(int sateSum, int fixSateSum, float tdop) {
            Logger.d(TAG, "onSatelliteChanged，fixSateSum={?},sateSum={?}", sateSum, fixSateSum);
            LocationLinkMonitorNative.statelliteMonitor(sateSum, fixSateSum);
        }

        @Override
        public void onFirstFix(int ttff) {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onStopped() {

        }
    };

    /**
     * Throttles forwarding by wall-clock time. With minInterval at 500 ms and a forward at t=1000,
     * a message at t=1300 is dropped and one at t=1500 is forwarded. Because lastTime starts at 0,
     * the first message always passes. The unsynchronized state depends on delivery on the main
     * looper.
     */
    private LocationNmeaListener nmeaListener = new LocationNmeaListener() {
        private final int minInterval = 500;
        private long lastTime = 0;

        @Override
        public void onNmeaStringReceived(long timestamp, String s) {
            if (System.currentTimeMillis() - lastTime < minInterval) {
                return;
            }

            lastTime = System.currentTimeMillis();
            Logger.d(TAG, "onNmeaStringReceived，timestamp={?}", timestamp);
            LocationLinkMonitorNative.nmeaMonitor(timestamp);
        }
    };
}
