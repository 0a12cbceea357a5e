/*
 * Calls onPlay on each non-null play state listener held by the manager when run.
 */
package com.beltenor.proxy.bt;

import java.util.ConcurrentModificationException;

class MusicPlayRunnable implements Runnable {
    final BtPhoneCallback callback;

    MusicPlayRunnable(BtPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException ends delivery and is reported through LogUtil.e with
        // an "onMusicPlay=" prefix, not through android.util.Log.
        try {
            for (BtMusicPlayer.OnPlayStateListener l : this.callback.manager.mOnPlayStateListener) {
                if (l != null) {
                    l.onPlay();
                }
            }
        } catch (ConcurrentModificationException e) {
            LogUtil.e("onMusicPlay=" + e.getMessage());
        }
    }
}
