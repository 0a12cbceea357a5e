/*
 * A single shared instance routes the host's location requests to two sources. GPS updates and
 * status callbacks go through LocationFacade, and network updates go straight to the platform
 * LocationManager. init must run first: until it sets the facade, each request method returns
 * early, with false, or with the status object it was given. One LocationListener can be added to
 * or removed from both sources in a single call. NMEA listeners are wrapped in a
 * ListenerRegistration that nmeaListeners keeps, so that removal can find the wrapper again.
 */
package com.amap.location.sdk.fusion;

import android.content.Context;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.locator.ListenerRegistration;
import com.amap.location.locator.LocationFacade;
import com.amap.location.sdk.fusion.interfaces.LocationNmeaListener;
import com.amap.location.sdk.fusion.interfaces.LocationSatelliteListener;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The location SDK's entry for the host. Providers are a mask: 1 GPS (through LocationFacade),
 * 2 network (the platform's network provider). Parameters set by id are kept for the SDK parts
 * that read them.
 */
public class LocationManagerProxy {
    /**
     * Bit values for the providers mask; a mask of 3 asks for both sources.
     */
    public static final int AN_LOCATION_GPS = 1;
    public static final int AN_LOCATION_NETWORK = 2;

    /**
     * Built eagerly; all state lives in this one instance, and init fills it.
     */
    private static final LocationManagerProxy INSTANCE = new LocationManagerProxy();

    private Context context;
    private LocationFacade facade;
    private LocationManager systemManager;
    /**
     * volatile, so a provider set on one thread is seen by readers on other threads without a
     * lock.
     */
    private volatile ILocationExternalProvider externalProvider;
    /**
     * ConcurrentHashMap rejects null values, which is why setParams skips a null value before put.
     */
    private final Map<Integer, JSONObject> params = new ConcurrentHashMap<>();
    /**
     * The facade only knows the wrapper, so this map is how a host listener is found again for
     * removal or replacement.
     */
    private final Map<LocationNmeaListener, ListenerRegistration> nmeaListeners = new ConcurrentHashMap<>();

    public static LocationManagerProxy getInstance() {
        return INSTANCE;
    }

    /**
     * Runs once: the first non-null context is kept, and later calls return at once. The lock
     * keeps two threads from both setting up. The application context is kept when there is one,
     * and it outlives any activity.
     */
    public synchronized void init(Context context) {
        if (this.context != null || context == null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.facade = LocationFacade.getInstance(this.context);
        this.systemManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationExternalImpl(ILocationExternalProvider provider) {
        this.externalProvider = provider;
    }

    public ILocationExternalProvider getLocationExternalImpl() {
        return externalProvider;
    }

    /**
     * Requests the providers in the mask and drops those not in it, so a later call with a
     * narrower mask narrows the updates. Updates come on the caller's looper, else the main one.
     */
    public void requestLocationUpdates(int providers, long minTime, float minDistance, LocationListener listener) {
        if (facade == null || listener == null) {
            return;
        }
        // Looper.myLooper() is null on a thread without a looper, so callbacks for such callers go
        // to the main looper.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        // Example: a listener first requested with mask 3 and then with mask 2 skips this branch
        // and is taken off the facade, so it keeps only network updates.
        if ((providers & AN_LOCATION_GPS) != 0) {
            facade.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener, looper);
        } else {
            facade.removeLocationListener(listener);
        }
        // Without the platform manager, the GPS part above has still been applied.
        if (systemManager == null) {
            return;
        }
        try {
            // getProvider returns null on devices without a network provider; the listener is then
            // removed instead of registered.
            if ((providers & AN_LOCATION_NETWORK) != 0 && systemManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
                systemManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, listener, looper);
            } else {
                systemManager.removeUpdates(listener);
            }
        } catch (RuntimeException e) {
            ConsoleLogger.logException("fusion", "network updates", e);
        }
    }

    /**
     * Takes the listener off both sources, whichever of them it was registered with.
     */
    public void removeUpdates(LocationListener listener) {
        if (facade == null || listener == null) {
            return;
        }
        facade.removeLocationListener(listener);
        if (systemManager != null) {
            systemManager.removeUpdates(listener);
        }
    }

    /**
     * Takes a single provider value, not a mask, so 3 returns false.
     */
    public boolean isProviderEnabled(int provider) {
        if (facade == null) {
            return false;
        }
        if (provider == AN_LOCATION_GPS) {
            return facade.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        if (provider == AN_LOCATION_NETWORK && systemManager != null) {
            try {
                return systemManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (RuntimeException e) {
                return false;
            }
        }
        return false;
    }

    public boolean registerGnssStatusCallback(GnssStatus.Callback callback, Looper looper) {
        // GnssStatus.Callback exists from API 24 (N). On older devices this returns false without
        // calling the facade, because the && chain stops before the last call.
        return facade != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && facade.addGnssStatusCallback(callback, looper);
    }

    public void unregisterGnssStatusCallback(GnssStatus.Callback callback) {
        if (facade != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            facade.removeGnssStatusCallback(callback);
        }
    }

    public boolean addGpsStatusListener(GpsStatus.Listener listener, Looper looper) {
        return facade != null && facade.addGpsStatusListener(listener, looper);
    }

    public void removeGpsStatusListener(GpsStatus.Listener listener) {
        if (facade != null) {
            facade.removeGpsStatusListener(listener);
        }
    }

    /**
     * Before init, the caller's object comes back unchanged.
     */
    public GpsStatus getGpsStatus(GpsStatus status) {
        return facade != null ? facade.fillGpsStatus(status) : status;
    }

    /** Keeps the parameters given under this id (1 request params, 3 feedback time, 8 CA and proxy). */
    public void setParams(int id, JSONObject value) {
        // A null value is ignored, so a null never replaces what an id already holds.
        if (value != null) {
            params.put(id, value);
        }
    }

    public JSONObject getParams(int id) {
        return params.get(id);
    }

    public boolean addSatelliteListener(LocationSatelliteListener listener, Looper looper) {
        return facade != null && facade.addSatelliteCallback(listener, looper);
    }

    public void removeSatelliteListener(LocationSatelliteListener listener) {
        if (facade != null) {
            facade.removeSatelliteCallback(listener);
        }
    }

    public boolean addNmeaListener(final LocationNmeaListener listener, Looper looper) {
        if (facade == null || listener == null) {
            return false;
        }
        // The facade calls onNmeaReceived on this wrapper, which forwards each sentence to the
        // host's onNmeaStringReceived.
        ListenerRegistration registration = new ListenerRegistration() {
            @Override
            public void onNmeaReceived(long timestamp, String nmea) {
                listener.onNmeaStringReceived(timestamp, nmea);
            }
        };
        // Adding the same listener again replaces its wrapper, and the old wrapper is removed from
        // the facade, so the listener is not registered twice.
        ListenerRegistration old = nmeaListeners.put(listener, registration);
        if (old != null) {
            facade.removeLocationCallback(old);
        }
        // The facade's result is returned; the map entry stays either way until removeNmeaListener
        // takes it out.
        return facade.addLocationCallback(registration, looper);
    }

    public void removeNmeaListener(LocationNmeaListener listener) {
        // A null listener is skipped before remove, because ConcurrentHashMap throws on null keys.
        ListenerRegistration registration = listener == null ? null : nmeaListeners.remove(listener);
        if (facade != null && registration != null) {
            facade.removeLocationCallback(registration);
        }
    }
}
