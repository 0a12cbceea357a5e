/*
 * Gives the rest of the program one shared entry point to the platform location service: a lazily
 * created singleton wraps a GpsSystemApi from GpsSystemApiFactory and builds one helper or
 * dispatcher per callback kind around it. Each public method checks its argument and then forwards
 * to the matching helper. A null listener or callback makes the add methods return false and the
 * remove methods do nothing. Below API 24 the GNSS status, measurement and navigation objects are
 * never created, so GNSS status calls return false or do nothing there. The GNSS dispatchers' and
 * LocationDispatcher's broadcast receivers call getInstance to ask isProviderEnabled.
 */
package com.amap.location.locator;

import android.Manifest;
import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.annotation.RequiresPermission;

import com.amap.location.gps.locator.core.GpsSystemApiFactory;
import com.amap.location.locator.gnss.GnssMeasurementDispatcher;
import com.amap.location.locator.gnss.GnssNavigationDispatcher;
import com.amap.location.locator.gps.LocationDispatcher;
import com.amap.location.gps.nmea.NmeaListenerManager;
import com.amap.location.gps.provider.GpsSystemApi;
import com.amap.location.gps.locator.core.status.GnssStatusHelper;
import com.amap.location.gps.locator.core.status.GpsStatusHelper;
import com.amap.location.gps.locator.core.status.SatelliteHelper;

import java.util.List;

public class LocationFacade {
    private GpsSystemApi locationCore;
    private NmeaListenerManager passiveHelper;
    private GpsStatusHelper gpsStatusHelper;
    private SatelliteHelper satelliteHelper;
    private GnssStatusHelper gnssStatusHelper;
    private GnssMeasurementDispatcher gnssMeasurementDispatcher;
    private GnssNavigationDispatcher gnssNavigationDispatcher;
    private LocationDispatcher locationDispatcher;
    /**
     * Volatile so a thread that reads a non-null instance outside the lock also sees its fully
     * constructed fields; the double-checked locking in getInstance relies on this.
     */
    private static volatile LocationFacade instance;

    /**
     * Only the context given to the first getInstance call is kept. Later calls ignore their
     * argument. Every helper gets the application context of the context as passed.
     */
    private LocationFacade(Context context) {
        context = context.getApplicationContext();
        locationCore = GpsSystemApiFactory.getInstance(context);
        satelliteHelper = new SatelliteHelper(locationCore, context);

        // GNSS callbacks are only available from API 24 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            gnssStatusHelper = new GnssStatusHelper(locationCore, context);
            gnssMeasurementDispatcher = new GnssMeasurementDispatcher(locationCore, context);
            gnssNavigationDispatcher = new GnssNavigationDispatcher(locationCore, context);
        }

        gpsStatusHelper = new GpsStatusHelper(locationCore, context);
        passiveHelper = new NmeaListenerManager(locationCore);
        locationDispatcher = new LocationDispatcher(locationCore, context.getApplicationContext());
    }

    /**
     * The unlocked first check keeps the common path free of locking, and the second check inside
     * the lock stops two threads that both saw null from building two instances.
     */
    public static LocationFacade getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (LocationFacade.class) {
                if (instance == null) {
                    instance = new LocationFacade(context);
                }
            }
        }
        return instance;
    }



    @Deprecated
    public GpsStatus fillGpsStatus(GpsStatus status) {
        // Returns null rather than throwing when the factory gave no GpsSystemApi; getProviders
        // and isProviderEnabled use the same guard and return null and false.
        if (locationCore == null) {
            return null;
        }
        return locationCore.getGpsStatus(status);
    }

    public List<String> getProviders() {
        if (locationCore == null) {
            return null;
        }
        return locationCore.getProviders();
    }

    @Deprecated
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void removeGnssStatusCallback(GnssStatus.Callback callback) {
        if (callback == null || gnssStatusHelper == null) {
            return;
        }
        gnssStatusHelper.removeCallback(callback);
    }

    @Deprecated
    public void removeGpsStatusListener(GpsStatus.Listener listener) {
        if (listener == null) {
            return;
        }
        gpsStatusHelper.removeListener(listener);
    }

    public void removeLocationListener(LocationListener listener) {
        if (listener == null) {
            return;
        }

        // LocationDispatcher removes the listener from both its gps and passive updaters, so the
        // caller need not say which provider it was registered with.
        locationDispatcher.removeLocationListener(listener);
    }

    public void removeLocationCallback(ListenerRegistration callback) {
        if (callback == null) {
            return;
        }
        passiveHelper.removeListener(callback);
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
        if (listener == null) {
            return;
        }


        // Only the gps and passive provider names lead to a system request; any other name, such
        // as "network", is dropped by LocationDispatcher with no error reported to the caller.
        locationDispatcher.requestLocationUpdates(provider,minTime,minDistance,listener,looper);
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void removeSatelliteCallback(SatelliteCallback callback) {
        if (callback == null || satelliteHelper == null) {
            return;
        }
        satelliteHelper.removeCallback(callback);
    }

    @Deprecated
    @RequiresApi(api = Build.VERSION_CODES.N)
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public boolean addGnssStatusCallback(GnssStatus.Callback callback, Looper looper) {
        if (callback == null) {
            return false;
        }
        // Below API 24 gnssStatusHelper is null, so this returns false instead of throwing.
        return gnssStatusHelper != null && gnssStatusHelper.addCallback(callback, looper);
    }

    @Deprecated
    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public boolean addGpsStatusListener(GpsStatus.Listener listener, Looper looper) {
        if (listener == null) {
            return false;
        }

        // No null check is needed because the constructor creates gpsStatusHelper on every API
        // level.
        return gpsStatusHelper.addListener(listener, looper);
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public boolean addLocationCallback(ListenerRegistration callback, Looper looper) {
        if (callback == null) {
            return false;
        }
        // The boolean from the manager built over locationCore is passed straight back;
        // removeLocationCallback undoes this registration.
        return passiveHelper.addListener(callback, looper);
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public boolean addSatelliteCallback(SatelliteCallback callback, Looper looper) {
        if (callback == null) {
            return false;
        }

        return satelliteHelper != null && satelliteHelper.addCallback(callback, looper);
    }

    public boolean isProviderEnabled(String provider) {
        if (locationCore == null) {
            return false;
        }

        return locationCore.isProviderEnabled(provider);
    }
}
