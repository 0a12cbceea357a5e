/*
 * Passes one boolean stream state to the onStreamChanged method of each non-null play state
 * listener held by the manager when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class StreamChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    final boolean state;

    StreamChangedRunnable(BtPhoneCallback callback, boolean state) {
        this.callback = callback;
        this.state = state;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException ends delivery for listeners not yet reached and is
        // only logged.
        try {
            for (BtMusicPlayer.OnPlayStateListener l : this.callback.manager.mOnPlayStateListener) {
                if (l != null) {
                    l.onStreamChanged(this.state);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
