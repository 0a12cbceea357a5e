/*
 * Holds one app LocationListener with its own minTime and minDistance, which ProviderUpdater reads
 * and rewrites directly. It also holds a Handler on the caller's looper, or on the main looper
 * when none is given. Each dispatch method turns a callback into a Message with a what code, and
 * the handler turns it back into the listener call on that looper's thread. Exceptions while
 * posting are swallowed, so a failing registration does not stop its updater from reaching the
 * others.
 */
package com.amap.location.locator.gps;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.common.log.ConsoleLogger;

public class ProviderListenerRegistration {
    LocationListener listener;
    long minTime;
    float minDistance;
    private Handler handler;

    public ProviderListenerRegistration(LocationListener listener, long minTime, float minDistance, Looper looper) {
        this.listener = listener;
        this.minTime = minTime;
        this.minDistance = minDistance;

        if (looper == null) {
            looper = Looper.getMainLooper();
        }

        // 1: location, 2: status, 3: provider enabled, 4: provider disabled
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Copying gives this listener its own Location, so changes it makes do not
                        // reach other listeners that were handed the same object.
                        Location loc = new Location((Location)msg.obj);
                        listener.onLocationChanged(loc);
                        break;
                    case 2:
                        // The status code travels in arg1 and the extras bundle as the message
                        // data.
                        listener.onStatusChanged((String) msg.obj, msg.arg1, msg.getData());
                        break;
                    case 3:
                        listener.onProviderEnabled((String) msg.obj);
                        break;
                    case 4:
                        listener.onProviderDisabled((String) msg.obj);
                        break;
                }
            }
        };

    }


    void dispatchLocation(Location location) {
        try {
            // Only location dispatch makes this check: if the caller's looper thread has ended,
            // the fix is logged and dropped instead of posted.
            if(isThreadAlive(handler.getLooper())) {
                handler.obtainMessage(1, location).sendToTarget();
            }else {
                ConsoleLogger.e("ContentValues","dis loc error as thread is dead:" + describeLooper(handler.getLooper()));
            }
        }catch (Exception e) {
        }

    }

    void dispatchStatus(String provider, int status, Bundle extras) {
        try {
            Message msg = handler.obtainMessage(2, provider);
            msg.arg1 = status;
            msg.setData(extras);
            msg.sendToTarget();
        }catch (Exception e) {
        }
    }

    void dispatchProviderState(String provider, boolean enabled) {
        try {
            handler.obtainMessage(enabled ? 3 : 4, provider).sendToTarget();
        }catch (Exception e) {
        }
    }

    boolean isThreadAlive(Looper looper) {
        // A null looper, or a looper without a thread, counts as dead.
        return looper != null && looper.getThread() != null ? looper.getThread().isAlive() : false;
    }

    String describeLooper(Looper looper) {
        return looper != null && looper.getThread() != null ? looper.getThread().getName()+"#"+looper.getThread().getId() : "unknow";
    }

}
