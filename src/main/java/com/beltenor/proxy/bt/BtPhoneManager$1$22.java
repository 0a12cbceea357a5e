package com.beltenor.proxy.bt;

import java.util.ConcurrentModificationException;

/**
 * Tells each play-state listener that playback started.
 */
class BtPhoneManager$1$22 implements Runnable {
    final BtPhoneManager$1 outer;

    BtPhoneManager$1$22(BtPhoneManager$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            for (BtMusicPlayer.OnPlayStateListener l : this.outer.this$0.mOnPlayStateListener) {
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
