/*
 * Sends an integer repeat mode to the onRepeatModeChanged method of each non-null play state
 * listener held by the manager when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class RepeatModeChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    final int mode;

    RepeatModeChangedRunnable(BtPhoneCallback callback, int mode) {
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
                    l.onRepeatModeChanged(this.mode);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
