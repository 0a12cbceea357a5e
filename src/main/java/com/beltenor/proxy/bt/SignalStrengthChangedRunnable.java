/*
 * Delivers one signal strength reading, as current, maximum and minimum values, to each non-null
 * listener in the manager's signal strength collection when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class SignalStrengthChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    final int currentStrength;
    final int maxStrength;
    final int minStrength;

    /**
     * Values are stored as given and passed in the order current, max, min; nothing here checks
     * that current lies within the range.
     */
    SignalStrengthChangedRunnable(BtPhoneCallback callback, int currentStrength, int maxStrength, int minStrength) {
        this.callback = callback;
        this.currentStrength = currentStrength;
        this.maxStrength = maxStrength;
        this.minStrength = minStrength;
    }

    @Override
    public void run() {
        // If iteration throws ConcurrentModificationException, the remaining listeners are skipped
        // and the error is logged.
        try {
            for (BtPhoneManager.OnSignalStrengthChangedListener l : this.callback.manager.mOnSignalStrengthChangedListenerObserver) {
                if (l != null) {
                    l.onSignalStrengthChanged(this.currentStrength, this.maxStrength, this.minStrength);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
