/*
 * Fans the system's GNSS measurement callbacks out to a list of senders, each of which posts the
 * event as a Message to its own Handler: what is 1 for a measurements event and 2 for a status
 * code. The inner broadcast receiver renews this callback's system registration when GPS is
 * enabled again and at least one sender is listed. Dispatch and renewal both lock the listeners
 * list, so a renewal never overlaps a fan-out.
 */
package com.amap.location.locator.gnss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.GnssMeasurementsEvent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;

import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.locator.LocationFacade;
import com.amap.location.gps.provider.GpsSystemApi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RequiresApi(api = Build.VERSION_CODES.N)
public class GnssMeasurementDispatcher extends GnssMeasurementsEvent.Callback {

    /**
     * Moves delivery onto the handler's looper thread, so the receiving code runs there instead of
     * on the thread that delivers the system callback.
     */
    static class EventSender {
        private Handler handler;

        void send(int eventType, Object event) {
            Message message = handler.obtainMessage();
            message.what = eventType;
            message.obj = event;
            message.sendToTarget();
        }
    }

    /**
     * A copy-on-write list, but every access here also locks it, which serializes dispatch with
     * the receiver's renewal.
     */
    private final List<EventSender> listeners = new CopyOnWriteArrayList<EventSender>();
    private MeasurementStateReceiver stateReceiver;
    private GpsSystemApi locationCore;
    private Context context;

    public GnssMeasurementDispatcher(GpsSystemApi locationCore, Context context) {
        stateReceiver = new MeasurementStateReceiver(this);
        this.locationCore = locationCore;
        this.context = context;
    }

    @Override
    public void onGnssMeasurementsReceived(GnssMeasurementsEvent event) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).send(1, event);
            }
        }
    }

    @Override
    public void onStatusChanged(int status) {
        synchronized (listeners) {
            for (int i = 0; i < listeners.size(); i++) {
                // The int status is boxed into an Integer to travel in message.obj.
                listeners.get(i).send(2, status);
            }
        }
    }

    class MeasurementStateReceiver extends BroadcastReceiver {
        private GnssMeasurementsEvent.Callback callback;

        public MeasurementStateReceiver(GnssMeasurementsEvent.Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Asks the facade singleton; the context passed here only matters if this call is the
            // first to create it.
            if(!LocationFacade.getInstance(context).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return;
            }

            // GPS is back on: re-register the callback with the system
            synchronized (listeners) {
                if(listeners.size() > 0) {
                    try {
                        // Unregister followed by register renews the system registration of this
                        // same callback after the providers change.
                        locationCore.unregisterGnssMeasurementsCallback(callback);
                        locationCore.registerGnssMeasurementsCallback(callback);
                    }catch (SecurityException e) {
                        // A SecurityException from either call, such as when location permission
                        // is missing, is logged and swallowed so the broadcast does not crash the
                        // process.
                        ConsoleLogger.e("gnssmeasurement","GpsProvidersChangedReceiver error");
                    }

                }
            }
        }
    }
}
