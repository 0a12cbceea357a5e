/*
 * Delivers one battery indicator reading, as current, maximum and minimum values, to each non-null
 * listener in the manager's battery indicator collection when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class BatteryIndicatorChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    final int currentValue;
    final int maxValue;
    final int minValue;

    /**
     * The three values are stored as given and passed on in the order current, max, min; nothing
     * here checks that current lies between min and max.
     */
    BatteryIndicatorChangedRunnable(BtPhoneCallback callback, int currentValue, int maxValue, int minValue) {
        this.callback = callback;
        this.currentValue = currentValue;
        this.maxValue = maxValue;
        this.minValue = minValue;
    }

    @Override
    public void run() {
        // If iteration throws ConcurrentModificationException, the remaining listeners are skipped
        // and the error is logged under the BtPhoneManager tag.
        try {
            for (BtPhoneManager.OnBatteryIndicatorChangedListener l : this.callback.manager.mOnBatteryIndicatorChangedListenerObserver) {
                if (l != null) {
                    l.onBatteryIndicatorChanged(this.currentValue, this.maxValue, this.minValue);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
