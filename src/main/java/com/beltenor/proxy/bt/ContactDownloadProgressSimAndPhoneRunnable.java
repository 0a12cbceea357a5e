/*
 * Forwards three progress integers, first, second and third, to each non-null listener in the
 * manager's SIM-and-phone download progress collection when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class ContactDownloadProgressSimAndPhoneRunnable implements Runnable {
    final BtPhoneCallback callback;
    final int first;
    final int second;
    final int third;

    /**
     * The three ints are stored and passed on by position alone, so swapping arguments at the call
     * site changes what listeners receive without any error.
     */
    ContactDownloadProgressSimAndPhoneRunnable(BtPhoneCallback callback, int first, int second, int third) {
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException stops the loop for the remaining listeners and is only
        // logged.
        try {
            for (BtPhoneManager.OnContactDownloadProgressChangedSimAndPhoneListener l : this.callback.manager.mOnContactDownloadProgressChangedSimAndPhoneListenerObserver) {
                if (l != null) {
                    l.onContactDownloadProgressChangedSimAndPhone(this.first, this.second, this.third);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
