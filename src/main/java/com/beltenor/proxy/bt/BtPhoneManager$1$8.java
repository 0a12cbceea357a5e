package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

/**
 * Hands one discovered device to each non-null device-found listener.
 */
class BtPhoneManager$1$8 implements Runnable {
    final BtPhoneManager$1 outer;
    final BtDevice btDevice;

    BtPhoneManager$1$8(BtPhoneManager$1 outer, BtDevice btDevice) {
        this.outer = outer;
        this.btDevice = btDevice;
    }

    @Override
    public void run() {
        try {
            for (BtPhoneManager.OnDeviceFoundListener l : this.outer.this$0.mOnDeviceFoundListener) {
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
