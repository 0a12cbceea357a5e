package com.beltenor.proxy.bt;

import java.util.ConcurrentModificationException;

/**
 * Tells each play-state listener that playback started.
 */
class BtPhoneManager$1$22 implements Runnable {
    final BtPhoneCallback outer;

    BtPhoneManager$1$22(BtPhoneCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            for (BtMusicPlayer.OnPlayStateListener l : this.outer.manager.mOnPlayStateListener) {
                if (l != null) {
                    l.onPlay();
                }
            }
        } catch (ConcurrentModificationException e) {
            // A list change during the loop leaves later listeners unaware of the start.
            LogUtil.e("onMusicPlay=" + e.getMessage());
        }
    }
}
