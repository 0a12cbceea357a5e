/*
 * Implements GpsSystemApi over the framework LocationManager, fetched once in the constructor.
 * Each method checks that the manager is present. The GNSS and OnNmeaMessageListener calls also
 * check that the device runs API 24 (N) or later before forwarding. Most add, register, request
 * and query calls catch exceptions, log them and return false or null. gpsActive records whether
 * location updates were last requested or removed.
 */
package com.amap.location.gps.provider;

import android.content.Context;
import android.location.GnssMeasurementsEvent;
import android.location.GnssNavigationMessage;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.RequiresPermission;

import com.amap.location.common.log.ConsoleLogger;

import java.util.List;

public class SystemGpsApi implements GpsSystemApi {
    /**
     * May be null if getSystemService returns no service, which is why every method checks it
     * first.
     */
    private LocationManager locationManager;

    /**
     * Volatile so that a change made on one thread is seen by others. It is set only after
     * requestLocationUpdates returns without throwing, and cleared only after removeUpdates
     * succeeds.
     */
    private volatile boolean gpsActive = false;

    public SystemGpsApi(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public GpsStatus getGpsStatus(GpsStatus status) {
        if (locationManager != null) {
            try {
                // A SecurityException, for example when location permission is missing, is logged
                // and yields null, the same as a missing manager.
                return locationManager.getGpsStatus(status);
            } catch (SecurityException e) {
                ConsoleLogger.logError("sysgps", "getGpsStatus error");
            }
        }
        return null;
    }

    @Override
    public List<String> getProviders() {
        if (locationManager == null) {
            return null;
        }
        // Returns the names of all providers, enabled or not, as the framework call does.
        return locationManager.getAllProviders();
    }

    @Override
    public void removeNmeaListener(GpsStatus.NmeaListener listener) {
        if (locationManager != null) {
            locationManager.removeNmeaListener(listener);
        }
    }

    @Override
    public void removeUpdates(LocationListener listener) {
        if (locationManager != null) {
            try {
                // If removal throws, the flag keeps its previous value and the error is only
                // logged.
                locationManager.removeUpdates(listener);
                gpsActive = false;
            } catch (Exception e) {
                ConsoleLogger.logError("sysgps", "remove gps error");
            }
        }
    }

    @Override
    public void removeNmeaListener(OnNmeaMessageListener listener) {
        // Below API 24 the call is skipped, since the OnNmeaMessageListener overload exists only
        // from N on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && locationManager != null) {
            locationManager.removeNmeaListener(listener);
        }
    }

    @Override
    public void requestLocationUpdates(
            String provider, long minTime, float minDistance,
            LocationListener listener, Looper looper) {
        try {
            if (locationManager == null) {
                return;
            }

            // Per the framework, minTime is in milliseconds and minDistance in meters; callbacks
            // arrive on the given looper.
            locationManager.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
            gpsActive = true;
        } catch (SecurityException e) {
            ConsoleLogger.logError("sysgps", "req gps error");
        } catch (Exception e) {
            ConsoleLogger.logError("sysgps", "req gps error: " + e.toString());
        }
    }

    @Override
    public boolean registerGnssMeasurementsCallback(GnssMeasurementsEvent.Callback callback) {
        if (locationManager != null) {
            try {
                // On devices below API 24 the framework call is not made and false is returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return locationManager.registerGnssMeasurementsCallback(callback);
                }
            } catch (SecurityException e) {
                ConsoleLogger.logError("sysgps", "rm gnssMeasurement error");
            }
        }
        return false;
    }

    @Override
    public boolean registerGnssNavigationMessageCallback(GnssNavigationMessage.Callback callback) {
        if (locationManager != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return locationManager.registerGnssNavigationMessageCallback(callback);
                }
            } catch (SecurityException e) {
                ConsoleLogger.logError("sysgps", "rm gnssNavigationMessage error");
            }
        }
        return false;
    }

    @Override
    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    public boolean registerGnssStatusCallback(GnssStatus.Callback callback) {
        if (locationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return locationManager.registerGnssStatusCallback(callback);
            } catch (SecurityException e) {
                ConsoleLogger.logError("sysgps", "regist gnss callback error");
            }
        }
        return false;
    }

    @Override
    public boolean addGpsStatusListener(GpsStatus.Listener listener) {
        if (locationManager == null) {
            return false;
        }

        try {
            return locationManager.addGpsStatusListener(listener);
        } catch (SecurityException e) {
            ConsoleLogger.logError("sysgps", "add gps status error");
        } catch (Exception e) {
            ConsoleLogger.logException("sysgps", "", e);
        }

        return false;
    }

    @Override
    public boolean addNmeaListener(GpsStatus.NmeaListener listener, Looper looper) {
        if (locationManager != null) {
            try {
                // Only the listener reaches the framework call; the looper argument is not
                // forwarded.
                return locationManager.addNmeaListener(listener);
            } catch (SecurityException e) {
                ConsoleLogger.logError("sysgps", "addNmeaListener error");
            }
        }
        return false;
    }

    @Override
    public boolean addNmeaListener(OnNmeaMessageListener listener, Looper looper) {
        if (locationManager != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return locationManager.addNmeaListener(listener);
                }
            } catch (SecurityException e) {
                ConsoleLogger.logError("sysgps", "rm nmea error");
            }
        }
        return false;
    }

    @Override
    public boolean isProviderEnabled(String provider) {
        // Catches any exception, not only SecurityException, so for example the
        // IllegalArgumentException for a null provider name also yields false.
        if (locationManager != null) {
            try {
                return locationManager.isProviderEnabled(provider);
            } catch (Exception e) {
                ConsoleLogger.logException("sysgps", "", e);
            }
        }
        return false;
    }

    @Override
    public void unregisterGnssMeasurementsCallback(GnssMeasurementsEvent.Callback callback) {
        // The unregister methods are not wrapped in try blocks, and they do nothing below API 24
        // or when there is no manager.
        if (locationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssMeasurementsCallback(callback);
        }
    }

    @Override
    public void unregisterGnssNavigationMessageCallback(GnssNavigationMessage.Callback callback) {
        if (locationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssNavigationMessageCallback(callback);
        }
    }

    @Override
    public void unregisterGnssStatusCallback(GnssStatus.Callback callback) {
        if (locationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(callback);
        }
    }

    @Override
    public void removeGpsStatusListener(GpsStatus.Listener listener) {
        if (locationManager != null) {
            locationManager.removeGpsStatusListener(listener);
        }
    }
}
