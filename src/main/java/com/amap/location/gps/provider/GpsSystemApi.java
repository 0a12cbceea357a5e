/*
 * Describes the location system calls the GPS code needs: provider queries, location updates, NMEA
 * listeners, and GNSS status, measurement and navigation message callbacks, each with its removal
 * counterpart. Add and register methods report success as a boolean. The deprecated methods are
 * the GpsStatus-based forms of the newer callbacks.
 */
package com.amap.location.gps.provider;

import android.location.GnssMeasurementsEvent;
import android.location.GnssNavigationMessage;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.OnNmeaMessageListener;
import android.os.Looper;
import android.support.annotation.RequiresPermission;

import java.util.List;

public interface GpsSystemApi {
    /**
     * Takes a GpsStatus to fill, as the framework getGpsStatus does; SystemGpsApi returns null
     * when the call cannot be made.
     */
    GpsStatus getGpsStatus(GpsStatus status);

    List<String> getProviders();

    @Deprecated
    void removeNmeaListener(GpsStatus.NmeaListener listener);

    void removeUpdates(LocationListener listener);

    void removeNmeaListener(OnNmeaMessageListener listener);

    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener, Looper looper);

    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    boolean registerGnssMeasurementsCallback(GnssMeasurementsEvent.Callback callback);

    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    boolean registerGnssNavigationMessageCallback(GnssNavigationMessage.Callback callback);

    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    boolean registerGnssStatusCallback(GnssStatus.Callback callback);

    @Deprecated
    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    boolean addGpsStatusListener(GpsStatus.Listener listener);

    /**
     * The looper says where NmeaListenerManager wants callbacks. It passes the looper of its first
     * registration, which may be null.
     */
    @Deprecated
    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    boolean addNmeaListener(GpsStatus.NmeaListener listener, Looper looper);

    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    boolean addNmeaListener(OnNmeaMessageListener listener, Looper looper);

    boolean isProviderEnabled(String provider);

    void unregisterGnssMeasurementsCallback(GnssMeasurementsEvent.Callback callback);

    void unregisterGnssNavigationMessageCallback(GnssNavigationMessage.Callback callback);

    void unregisterGnssStatusCallback(GnssStatus.Callback callback);

    @Deprecated
    void removeGpsStatusListener(GpsStatus.Listener listener);
}
