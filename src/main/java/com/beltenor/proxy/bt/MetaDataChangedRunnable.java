/*
 * Pushes one A2dpMetaData object to two listener collections on the manager in turn, first the
 * A2DP metadata listeners and then the music player metadata listeners. Unlike the other runnables
 * here, it catches Exception rather than only ConcurrentModificationException, and it prints stack
 * traces instead of logging through Log.
 */
package com.beltenor.proxy.bt;

class MetaDataChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    final A2dpMetaData metaData;

    MetaDataChangedRunnable(BtPhoneCallback callback, A2dpMetaData a2dpMetaData) {
        this.callback = callback;
        this.metaData = a2dpMetaData;
    }

    @Override
    public void run() {
        // The outer catch handles failures thrown while iterating either collection; if iterating
        // the first collection throws, the second collection is never reached.
        try {
            for (BtPhoneManager.OnA2dpMetaDataChangedListener l : this.callback.manager.mOnA2dpMetaDataChangedListener) {
                if (l != null) {
                    try {
                        l.onMetaDataChanged(this.metaData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // An exception from one listener is logged and does not stop the remaining
            // listeners in either loop.
            for (BtMusicPlayer.OnMetaDataChangedListener l2 : this.callback.manager.mOnMetaDataChangedListener) {
                if (l2 != null) {
                    try {
                        l2.onChanged(this.metaData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
