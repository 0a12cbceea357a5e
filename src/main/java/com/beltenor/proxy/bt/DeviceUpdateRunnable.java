/*
 * Calls onDeviceUpdate, with no arguments, on each non-null listener in the manager's device
 * update collection when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class DeviceUpdateRunnable implements Runnable {
    final BtPhoneCallback callback;

    DeviceUpdateRunnable(BtPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException ends the loop, so later listeners are not called, and
        // the error is logged.
        try {
            for (BtPhoneManager.OnDeviceUpdateListener l : this.callback.manager.mOnDeviceUpdateListener) {
                if (l != null) {
                    l.onDeviceUpdate();
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
