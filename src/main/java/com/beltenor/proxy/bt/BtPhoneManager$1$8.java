package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

/**
 * Hands one discovered device to each non-null device-found listener.
 */
class BtPhoneManager$1$8 implements Runnable {
    final BtPhoneCallback outer;
    final BtDevice btDevice;

    BtPhoneManager$1$8(BtPhoneCallback outer, BtDevice btDevice) {
        this.outer = outer;
        this.btDevice = btDevice;
    }

    @Override
    public void run() {
        try {
            for (BtPhoneManager.OnDeviceFoundListener l : this.outer.manager.mOnDeviceFoundListener) {
                if (l != null) {
                    l.onDeviceFound(this.btDevice);
                }
            }
        } catch (ConcurrentModificationException e) {
            // A list change during the loop means later listeners never see this device.
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
