/*
 * Client-side singleton that forwards media source, play time and album image path updates through
 * IDouMediaManager. Each send method logs the update and calls mInterface only when
 * isAvailableUseSvr() returns true; otherwise it logs an error and does nothing. A RemoteException
 * is reported and swallowed, so callers never learn that a send failed.
 */
package com.beltenor.serversdk.interactive.media;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import unnamed.ExceptionReporter;

public class DoubleMediaProxy extends BaseProxy<IDouMediaManager> {

    public static final String TAG = "Double-MediaProxy";
    public static DoubleMediaProxy mInstance;

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls share one
     * object.
     */
    public static DoubleMediaProxy getInstance() {
        synchronized (DoubleMediaProxy.class) {
            if (null == mInstance) {
                mInstance = new DoubleMediaProxy();
            }
        }
        return mInstance;
    }

    @Override
    public String getServerName() {
        // The service name handed to BaseProxy through this override.
        return "com.beltenor.double.MEDIA_SERVICE";
    }

    public void sendMediaSource(CaMediaSource caMediaSource) {
        // A null argument is logged as an error and dropped before any remote call;
        // sendMediaPlayTime does the same for a null time.
        if (null == caMediaSource) {
            Log.e(TAG, "CaMediaSource is null");
            return;
        }
        Log.i(TAG, "CaMediaSource = " + caMediaSource.toString());
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendMediaSource(caMediaSource);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
    }

    public void sendMediaPlayTime(CaMediaTime caMediaTime) {
        if (null == caMediaTime) {
            Log.e(TAG, "CaMediaTime is null");
            return;
        }
        // Only the current time is logged, not the ID or the total.
        Log.i(TAG, "play time = " + caMediaTime.sourceCurTime);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendMediaPlayTime(caMediaTime);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
    }

    public void sendMediaAlbumPath(int sourceType, String songName, String imgPath) {
        // sourceType is passed in the remote method's id slot.
        Log.i(TAG, "id = " + sourceType + " path=" + imgPath);
        if (isAvailableUseSvr()) {
            try {
                mInterface.sendMediaAlbumPath(sourceType, songName, imgPath);
            } catch (RemoteException e) {
                ExceptionReporter.report(e);
            }
        } else {
            Log.e(TAG, "next: service is not bind");
        }
    }
}
