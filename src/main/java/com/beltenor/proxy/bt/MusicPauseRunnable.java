/*
 * Calls onPause on each non-null play state listener held by the manager; the event carries no
 * data.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class MusicPauseRunnable implements Runnable {
    final BtPhoneCallback callback;

    MusicPauseRunnable(BtPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException stops the loop and is logged, so later listeners miss
        // the pause.
        try {
            for (BtMusicPlayer.OnPlayStateListener l : this.callback.manager.mOnPlayStateListener) {
                if (l != null) {
                    l.onPause();
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
