/*
 * Applies the same fan-out to the legacy GpsStatus listener. The platform listener is added when
 * the first client listener arrives and removed when the last one leaves, both under the instance
 * lock. Each event code is reposted to every client on the Handler for its looper, or the main
 * looper when none was given.
 */
package com.amap.location.gps.locator.core.status;

import android.content.Context;
import android.location.GpsStatus;
import android.os.Handler;
import android.os.Looper;

import com.amap.location.gps.provider.GpsSystemApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fans one platform GpsStatus listener (before API 24) out to every listener added, each on its
 * own looper.
 */
public class GpsStatusHelper {
    private final GpsSystemApi gpsApi;
    private final Map<GpsStatus.Listener, Handler> listeners = new ConcurrentHashMap<>();
    private final GpsStatus.Listener systemListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(final int event) {
            for (final Map.Entry<GpsStatus.Listener, Handler> entry : listeners.entrySet()) {
                entry.getValue().post(new Runnable() {
                    public void run() {
                        entry.getKey().onGpsStatusChanged(event);
                    }
                });
            }
        }
    };

    public GpsStatusHelper(GpsSystemApi gpsApi, Context context) {
        this.gpsApi = gpsApi;
    }

    public synchronized boolean addListener(GpsStatus.Listener listener, Looper looper) {
        // If the platform add fails for the first client, nothing is stored and false is returned,
        // so the next add retries.
        if (listeners.isEmpty() && !gpsApi.addGpsStatusListener(systemListener)) {
            return false;
        }
        listeners.put(listener, new Handler(looper != null ? looper : Looper.getMainLooper()));
        return true;
    }

    public synchronized void removeListener(GpsStatus.Listener listener) {
        // Removing a listener that was never added leaves the platform listener in place.
        if (listeners.remove(listener) != null && listeners.isEmpty()) {
            gpsApi.removeGpsStatusListener(systemListener);
        }
    }
}
