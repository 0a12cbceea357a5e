/*
 * Multiplexes a single platform GnssStatus callback to many client callbacks. addCallback
 * registers systemCallback with the GpsSystemApi only when no client is present, and
 * removeCallback unregisters it once the last client leaves. Both methods are synchronized so the
 * emptiness check and the registration change happen together. Each platform event is reposted to
 * every client through a Handler on the looper that client gave, or on the main looper.
 */
package com.amap.location.gps.locator.core.status;

import android.content.Context;
import android.location.GnssStatus;
import android.os.Handler;
import android.os.Looper;

import com.amap.location.gps.provider.GpsSystemApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fans one platform GnssStatus callback out to every callback added, each on its own looper. The
 * platform callback is registered with the first add and unregistered with the last remove.
 */
public class GnssStatusHelper {
    private final GpsSystemApi gpsApi;
    /**
     * Maps each client callback to the Handler that delivers to it. The concurrent map lets
     * platform events iterate while clients are added or removed, and adding the same callback
     * again replaces its handler.
     */
    private final Map<GnssStatus.Callback, Handler> callbacks = new ConcurrentHashMap<>();
    private final GnssStatus.Callback systemCallback = new GnssStatus.Callback() {
        @Override
        public void onStarted() {
            for (final Map.Entry<GnssStatus.Callback, Handler> entry : callbacks.entrySet()) {
                // Posting instead of calling directly runs each client on its own looper thread
                // rather than on the platform's callback thread.
                entry.getValue().post(new Runnable() {
                    public void run() {
                        entry.getKey().onStarted();
                    }
                });
            }
        }

        @Override
        public void onStopped() {
            for (final Map.Entry<GnssStatus.Callback, Handler> entry : callbacks.entrySet()) {
                entry.getValue().post(new Runnable() {
                    public void run() {
                        entry.getKey().onStopped();
                    }
                });
            }
        }

        @Override
        public void onFirstFix(final int ttffMillis) {
            for (final Map.Entry<GnssStatus.Callback, Handler> entry : callbacks.entrySet()) {
                entry.getValue().post(new Runnable() {
                    public void run() {
                        entry.getKey().onFirstFix(ttffMillis);
                    }
                });
            }
        }

        @Override
        public void onSatelliteStatusChanged(final GnssStatus status) {
            for (final Map.Entry<GnssStatus.Callback, Handler> entry : callbacks.entrySet()) {
                entry.getValue().post(new Runnable() {
                    public void run() {
                        entry.getKey().onSatelliteStatusChanged(status);
                    }
                });
            }
        }
    };

    public GnssStatusHelper(GpsSystemApi gpsApi, Context context) {
        this.gpsApi = gpsApi;
    }

    public synchronized boolean addCallback(GnssStatus.Callback callback, Looper looper) {
        // Only the first client triggers platform registration. If that fails, nothing is stored
        // and false is returned, so a later add tries again.
        if (callbacks.isEmpty() && !gpsApi.registerGnssStatusCallback(systemCallback)) {
            return false;
        }
        callbacks.put(callback, new Handler(looper != null ? looper : Looper.getMainLooper()));
        return true;
    }

    public synchronized void removeCallback(GnssStatus.Callback callback) {
        // Unregisters only when this call actually removed a client and left the map empty.
        // Removing an unknown callback does nothing.
        if (callbacks.remove(callback) != null && callbacks.isEmpty()) {
            gpsApi.unregisterGnssStatusCallback(systemCallback);
        }
    }
}
