package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

/**
 * Tells play-state listeners whether the audio stream changed, using a single flag.
 */
class BtPhoneManager$1$25 implements Runnable {
    final BtPhoneCallback outer;
    final boolean state;

    BtPhoneManager$1$25(BtPhoneCallback outer, boolean state) {
        this.outer = outer;
        this.state = state;
    }

    @Override
    public void run() {
        try {
            for (BtMusicPlayer.OnPlayStateListener l : this.outer.manager.mOnPlayStateListener) {
                if (l != null) {
                    l.onStreamChanged(this.state);
                }
            }
        } catch (ConcurrentModificationException e) {
            // A list change during the loop skips the remaining listeners, so they keep the
            // previous stream state.
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
