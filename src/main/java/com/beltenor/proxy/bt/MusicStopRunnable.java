/*
 * Calls onStop on each non-null play state listener held by the manager when run.
 */
package com.beltenor.proxy.bt;

import java.util.ConcurrentModificationException;

class MusicStopRunnable implements Runnable {
    final BtPhoneCallback callback;

    MusicStopRunnable(BtPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException ends delivery and is reported through LogUtil.e with
        // an "onMusicStop:" prefix, not through android.util.Log.
        try {
            for (BtMusicPlayer.OnPlayStateListener l : this.callback.manager.mOnPlayStateListener) {
                if (l != null) {
                    l.onStop();
                }
            }
        } catch (ConcurrentModificationException e) {
            LogUtil.e("onMusicStop:" + e.getMessage());
        }
    }
}
