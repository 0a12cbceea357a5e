/*
 * Calls onContactChanged, with no arguments, on each non-null listener in the manager's contact
 * listener collection when run.
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ConcurrentModificationException;

class ContactChangedRunnable implements Runnable {
    final BtPhoneCallback callback;

    ContactChangedRunnable(BtPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A ConcurrentModificationException during iteration stops delivery to the rest of the
        // listeners and is only logged under the BtPhoneManager tag.
        try {
            for (BtPhoneManager.OnContactChangedListener l : this.callback.manager.mOnContactChangedListener) {
                if (l != null) {
                    l.onContactChanged();
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
