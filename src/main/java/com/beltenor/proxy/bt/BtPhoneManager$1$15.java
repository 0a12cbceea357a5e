package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

/**
 * Tells each non-null contact listener that contacts changed. No data comes with the call.
 */
class BtPhoneManager$1$15 implements Runnable {
    final BtPhoneCallback outer;

    BtPhoneManager$1$15(BtPhoneCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            for (BtPhoneManager.OnContactChangedListener l : this.outer.manager.mOnContactChangedListener) {
                if (l != null) {
                    l.onContactChanged();
                }
            }
        } catch (ConcurrentModificationException e) {
            // A list change during the loop leaves later listeners unnotified.
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
