package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

/**
 * Pushes playback progress to play-state listeners.
 */
class BtPhoneManager$1$24 implements Runnable {
    final BtPhoneCallback outer;
    final long pos;
    final long time;

    /**
     * The constructor takes pos before time, and the listener receives them in the same order.
     */
    BtPhoneManager$1$24(BtPhoneCallback outer, long pos, long time) {
        this.outer = outer;
        this.pos = pos;
        this.time = time;
    }

    @Override
    public void run() {
        try {
            for (BtMusicPlayer.OnPlayStateListener l : this.outer.manager.mOnPlayStateListener) {
                if (l != null) {
                    l.onProgress(this.pos, this.time);
                }
            }
        } catch (ConcurrentModificationException e) {
            // A list change during the loop skips the remaining listeners for this tick.
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
