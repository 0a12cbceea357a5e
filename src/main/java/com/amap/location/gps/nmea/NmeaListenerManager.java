/*
 * Fans NMEA sentences from the location system out to any number of GpsNmeaListener callbacks,
 * each delivered on its own looper. The constructor picks one system listener by SDK level, and
 * that listener feeds dispatchNmea, which posts each sentence to every registration's handler.
 * addListener registers the system listener with the gps api only when the first registration is
 * added. removeListener unregisters it when the last registration is removed. Add, remove and
 * dispatch all synchronize on the registration list.
 */
package com.amap.location.gps.nmea;

import android.location.GpsStatus;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresPermission;

import com.amap.location.gps.core.GpsNmeaListener;
import com.amap.location.gps.provider.GpsSystemApi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NmeaListenerManager {
    private GpsSystemApi gpsApi;
    /**
     * Exactly one of these two adapters is non-null: the framework callback on API 24 (N) and
     * above, and the older GpsStatus listener below it.
     */
    private OnNmeaMessageListener nmeaListener;
    private GpsStatus.NmeaListener legacyNmeaListener;

    /**
     * Copy-on-write, so iteration in dispatchNmea sees a stable snapshot. Each listener appears at
     * most once because addListener checks findRegistration before adding.
     */
    private final List<ListenerRegistration> listeners = new CopyOnWriteArrayList<>();

    public NmeaListenerManager(GpsSystemApi gpsApi) {
        this.gpsApi = gpsApi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            nmeaListener = new OnNmeaMessageListener() {
                @Override
                public void onNmeaMessage(String message, long timestamp) {
                    // Both adapters reorder the arguments to (timestamp, message) before dispatch.
                    NmeaListenerManager.this.dispatchNmea(timestamp, message);
                }
            };
        } else {
            legacyNmeaListener = new GpsStatus.NmeaListener() {
                @Override
                public void onNmeaReceived(long timestamp, String nmea) {
                    NmeaListenerManager.this.dispatchNmea(timestamp, nmea);
                }
            };
        }
    }

    /**
     * Matches by reference identity rather than equals, and ignores the looper; returns null when
     * the listener is not registered.
     */
    private ListenerRegistration findRegistration(GpsNmeaListener listener) {
        for (ListenerRegistration registration : listeners) {
            if (registration.listener == listener) {
                return registration;
            }
        }
        return null;
    }


    /**
     * Binds one listener to a Handler on its looper, so the listener runs on that looper's thread
     * rather than inside dispatchNmea's caller.
     */
    static class ListenerRegistration {
        GpsNmeaListener listener;
        private Handler handler;

        ListenerRegistration(GpsNmeaListener listener, Looper looper) {
            this.listener = listener;
            // A null looper means the main looper, both here and in matches, so the two stay
            // consistent.
            if (looper == null) {
                looper = Looper.getMainLooper();
            }

            // NMEA messages are delivered on the looper the listener was registered with
            handler = new NmeaHandler(this.listener, looper);
        }


        /**
         * Packs both values into the message Bundle under the keys that NmeaHandler.handleMessage
         * reads back. sendToTarget only queues the message, so the listener runs later, not inside
         * this call.
         */
        void deliver(long timestamp, String nmea) {
            Message message = handler.obtainMessage();
            message.getData().putLong("timestamp", timestamp);
            message.getData().putString("nmea", nmea);
            message.sendToTarget();
        }

        /**
         * True only when both the listener and the looper are the same objects. For example, a
         * listener added with null (the main looper) matches a later call with
         * Looper.getMainLooper() but not one with a worker looper.
         */
        boolean matches(GpsNmeaListener listener, Looper looper) {
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            return this.listener == listener && handler.getLooper() == looper;
        }

        static class NmeaHandler extends Handler {
            private GpsNmeaListener listener;

            NmeaHandler(GpsNmeaListener listener, Looper looper) {
                super(looper);
                this.listener = listener;
            }

            @Override
            public void handleMessage(Message msg) {
                Bundle bundle = msg.getData();
                this.listener.onNmeaReceived(bundle.getLong("timestamp"), bundle.getString("nmea"));
            }

        }
    }

    /**
     * Called by the system adapters. It posts to each registration while holding the list lock, so
     * no add or remove interleaves with a dispatch.
     */
    public void dispatchNmea(long timestamp, String nmea) {
        synchronized (listeners) {
            for (ListenerRegistration listener : listeners) {
                listener.deliver(timestamp, nmea);
            }
        }
    }

    /**
     * Null or unregistered listeners are ignored.
     */
    public void removeListener(GpsNmeaListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            ListenerRegistration registration = findRegistration(listener);
            if (registration != null) {
                listeners.remove(registration);
                // the system listener is dropped once the last registration is gone
                if (listeners.size() == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (nmeaListener != null) {
                            gpsApi.removeNmeaListener(nmeaListener);
                        }
                    } else {
                        if (legacyNmeaListener != null) {
                            gpsApi.removeNmeaListener(legacyNmeaListener);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true if the listener ends up registered on the given looper. A new listener is added
     * first, and if it is the only entry the system listener is registered with this looper. If
     * that fails, the entry is removed again, so the list stays empty and a later call retries.
     * For a listener that is already known, nothing is added and the result is whether its looper
     * matches.
     */
    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    public boolean addListener(GpsNmeaListener listener, Looper looper) {
        if (listener == null) {
            return false;
        }

        synchronized (listeners) {
            ListenerRegistration registration = findRegistration(listener);
            if (registration == null) {
                registration = new ListenerRegistration(listener, looper);
                listeners.add(registration);
                // the system listener is registered with the first registration
                if (listeners.size() == 1) {
                    boolean result = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (nmeaListener != null) {
                            result = gpsApi.addNmeaListener(nmeaListener, looper);
                        }
                    } else {
                        if (legacyNmeaListener != null) {
                            result = gpsApi.addNmeaListener(legacyNmeaListener, looper);
                        }
                    }

                    if (!result) {
                        listeners.remove(registration);
                    }
                    return result;
                } else {
                    return true;
                }
            } else {
                return registration.matches(listener, looper);
            }
        }
    }
}
