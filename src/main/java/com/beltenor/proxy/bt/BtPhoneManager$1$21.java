package com.beltenor.proxy.bt;

import java.util.ConcurrentModificationException;

/**
 * Tells each play-state listener that playback stopped.
 */
class BtPhoneManager$1$21 implements Runnable {
    final BtPhoneCallback outer;

    BtPhoneManager$1$21(BtPhoneCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            for (BtMusicPlayer.OnPlayStateListener l : this.outer.manager.mOnPlayStateListener) {
                if (l != null) {
                    l.onStop();
                }
            }
        } catch (ConcurrentModificationException e) {
            // A list change during the loop leaves later listeners unaware of the stop.
            LogUtil.e("onMusicStop:" + e.getMessage());
        }
    }
}
