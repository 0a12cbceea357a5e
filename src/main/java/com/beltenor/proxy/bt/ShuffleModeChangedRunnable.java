/*
 * Sends an integer shuffle mode to the onShuffleModeChanged method of each non-null play state
 * listener held by the manager when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class ShuffleModeChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    final int mode;

    ShuffleModeChangedRunnable(BtPhoneCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException stops the loop for the remaining listeners and is only
        // logged.
        try {
            for (BtMusicPlayer.OnPlayStateListener l : this.callback.manager.mOnPlayStateListener) {
                if (l != null) {
                    l.onShuffleModeChanged(this.mode);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
