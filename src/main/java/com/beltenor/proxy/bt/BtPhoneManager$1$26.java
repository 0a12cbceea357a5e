package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

/**
 * Sends the new repeat mode to each non-null play-state listener.
 */
class BtPhoneManager$1$26 implements Runnable {
    final BtPhoneCallback outer;
    final int mode;

    BtPhoneManager$1$26(BtPhoneCallback outer, int mode) {
        this.outer = outer;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            for (BtMusicPlayer.OnPlayStateListener l : this.outer.manager.mOnPlayStateListener) {
                if (l != null) {
                    l.onRepeatModeChanged(this.mode);
                }
            }
        } catch (ConcurrentModificationException e) {
            // A list change during the loop skips the remaining listeners, so they keep the
            // previous repeat mode.
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
