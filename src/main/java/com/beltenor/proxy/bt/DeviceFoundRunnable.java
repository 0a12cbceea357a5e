/*
 * Hands one BtDevice to each non-null listener in the manager's device found collection when run;
 * every listener receives the same object reference.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class DeviceFoundRunnable implements Runnable {
    final BtPhoneCallback callback;
    final BtDevice btDevice;

    DeviceFoundRunnable(BtPhoneCallback callback, BtDevice btDevice) {
        this.callback = callback;
        this.btDevice = btDevice;
    }

    @Override
    public void run() {
        // On ConcurrentModificationException the rest of the listeners are skipped and the
        // exception is logged.
        try {
            for (BtPhoneManager.OnDeviceFoundListener l : this.callback.manager.mOnDeviceFoundListener) {
                if (l != null) {
                    l.onDeviceFound(this.btDevice);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
