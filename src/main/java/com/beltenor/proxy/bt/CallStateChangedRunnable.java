/*
 * Forwards a call list change, as an old list and a new list, to each non-null call state listener
 * on the manager. Before each delivery it may move audio off the host: if the first entry of the
 * new list is a Contact whose call state equals the literal "ACTIVED" and the manager reports
 * isRgearing(), it calls setAudioInHost(false).
 */
package com.beltenor.proxy.bt;

import android.util.Log;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

class CallStateChangedRunnable implements Runnable {
    final BtPhoneCallback callback;
    /**
     * Raw lists: run casts the first element to Contact and casts both lists to ArrayList, so
     * callers must pass ArrayLists of Contact, or run throws ClassCastException, which is not
     * caught here.
     */
    final List newCall;
    final List oldCall;

    CallStateChangedRunnable(BtPhoneCallback callback, List newCall, List oldCall) {
        this.callback = callback;
        this.newCall = newCall;
        this.oldCall = oldCall;
    }

    @Override
    public void run() {
        try {
            for (BtPhoneManager.OnCallStateListener l : this.callback.manager.mOnCallStateListenerObserver) {
                if (l != null) {
                    // This check sits inside the loop, so with three non-null listeners and an
                    // active first call, setAudioInHost(false) runs three times; a null or empty
                    // newCall skips it.
                    if (this.newCall != null && this.newCall.size() > 0 && ((Contact) this.newCall.get(0)).getCallState().equals("ACTIVED") && this.callback.manager.isRgearing()) {
                        Log.i("BtPhoneManager", "isRgearing: setAudioInHost(false);");
                        this.callback.manager.setAudioInHost(false);
                    }
                    Log.i("BtPhoneManager", "onCallStateChanged run: oldCall=" + this.oldCall + ",newCall=" + this.newCall);
                    Log.i("BtPhoneManager", "onCallStateChanged run: oldCall.size=" + this.oldCall.size() + ",newCall.size=" + this.newCall.size());
                    l.onCallStateChanged((ArrayList) this.oldCall, (ArrayList) this.newCall);
                }
            }
        } catch (ConcurrentModificationException e) {
            Log.e("BtPhoneManager", String.valueOf(e.getMessage()), e);
        }
    }
}
