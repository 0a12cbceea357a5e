/*
 * Turns platform GnssStatus updates into a per-update satellite summary for SatelliteCallback
 * clients. The platform callback exists only on API 24 and later; below that it stays null and
 * every add fails. As in the other status helpers, the platform callback is registered for the
 * first client and unregistered after the last. Each result is posted to the client's Handler.
 * Start, stop and first-fix events pass through unchanged.
 */
package com.amap.location.gps.locator.core.status;

import android.content.Context;
import android.location.GnssStatus;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.location.gps.provider.GpsSystemApi;
import com.amap.location.locator.SatelliteCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sums each platform GnssStatus into satellites in view, satellites used in the fix and their mean
 * C/N0, and passes that to every SatelliteCallback added, each on its own looper (API 24 on).
 */
public class SatelliteHelper {
    private final GpsSystemApi gpsApi;
    private final Map<SatelliteCallback, Handler> callbacks = new ConcurrentHashMap<>();
    /**
     * Null below API 24, which addCallback and removeCallback check before doing any work.
     */
    private GnssStatus.Callback systemCallback;

    public SatelliteHelper(GpsSystemApi gpsApi, Context context) {
        this.gpsApi = gpsApi;
        // Guarded because GnssStatus.Callback does not exist before API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemCallback = new GnssStatus.Callback() {
                @Override
                public void onStarted() {
                    for (final Map.Entry<SatelliteCallback, Handler> entry : callbacks.entrySet()) {
                        entry.getValue().post(new Runnable() {
                            public void run() {
                                entry.getKey().onStarted();
                            }
                        });
                    }
                }

                @Override
                public void onStopped() {
                    for (final Map.Entry<SatelliteCallback, Handler> entry : callbacks.entrySet()) {
                        entry.getValue().post(new Runnable() {
                            public void run() {
                                entry.getKey().onStopped();
                            }
                        });
                    }
                }

                @Override
                public void onFirstFix(final int ttffMillis) {
                    for (final Map.Entry<SatelliteCallback, Handler> entry : callbacks.entrySet()) {
                        entry.getValue().post(new Runnable() {
                            public void run() {
                                entry.getKey().onFirstFix(ttffMillis);
                            }
                        });
                    }
                }

                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    // Computed once per update, before any post, so every client receives the same
                    // three values.
                    final int total = status.getSatelliteCount();
                    int used = 0;
                    float snrSum = 0;
                    for (int i = 0; i < total; i++) {
                        if (status.usedInFix(i)) {
                            used++;
                            // Only satellites used in the fix add to the C/N0 sum. Satellites
                            // merely in view count toward total but are not averaged.
                            snrSum += status.getCn0DbHz(i);
                        }
                    }
                    final int usedCount = used;
                    // Mean C/N0 over the used satellites, or 0 when none are used, which avoids
                    // dividing by zero. For example, used satellites at 30, 40 and 35 dB-Hz give
                    // 105 / 3 = 35.
                    final float snr = used > 0 ? snrSum / used : 0;
                    for (final Map.Entry<SatelliteCallback, Handler> entry : callbacks.entrySet()) {
                        entry.getValue().post(new Runnable() {
                            public void run() {
                                entry.getKey().onSatelliteChanged(total, usedCount, snr);
                            }
                        });
                    }
                }
            };
        }
    }

    public synchronized boolean addCallback(SatelliteCallback callback, Looper looper) {
        // Below API 24 no callback can ever be added.
        if (systemCallback == null) {
            return false;
        }
        if (callbacks.isEmpty() && !gpsApi.registerGnssStatusCallback(systemCallback)) {
            return false;
        }
        callbacks.put(callback, new Handler(looper != null ? looper : Looper.getMainLooper()));
        return true;
    }

    public synchronized void removeCallback(SatelliteCallback callback) {
        // The null check keeps devices below API 24 from touching GnssStatus; on those devices the
        // map stays empty anyway.
        if (callbacks.remove(callback) != null && callbacks.isEmpty() && systemCallback != null) {
            gpsApi.unregisterGnssStatusCallback(systemCallback);
        }
    }
}
