/*
 * Sends a playback position and a time value, both longs, to the onProgress method of each
 * non-null play state listener when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class MusicProgressRunnable implements Runnable {
    final BtPhoneCallback callback;
    final long pos;
    final long time;

    /**
     * Values are stored and passed in the order pos, then time; no unit conversion happens here.
     */
    MusicProgressRunnable(BtPhoneCallback callback, long pos, long time) {
        this.callback = callback;
        this.pos = pos;
        this.time = time;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException stops delivery to the remaining listeners and is
        // logged.
        try {
            for (BtMusicPlayer.OnPlayStateListener l : this.callback.manager.mOnPlayStateListener) {
                if (l != null) {
                    l.onProgress(this.pos, this.time);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
