/*
 * Reports contact download progress, as a total and a downloaded count, to each non-null listener
 * in the manager's download progress collection when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class ContactDownloadProgressChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    final int downloaded;
    final int total;

    /**
     * Arguments arrive total first, then downloaded, and are passed on in that order; for example,
     * 200 and 50 reach listeners as onContactDownloadProgressChanged(200, 50).
     */
    ContactDownloadProgressChangedRunnable(BtPhoneCallback callback, int total, int downloaded) {
        this.callback = callback;
        this.total = total;
        this.downloaded = downloaded;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException ends delivery to later listeners and is logged.
        try {
            for (BtPhoneManager.OnContactDownloadProgressChangedListener l : this.callback.manager.mOnContactDownloadProgressChangedListenerObserver) {
                if (l != null) {
                    l.onContactDownloadProgressChanged(this.total, this.downloaded);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
